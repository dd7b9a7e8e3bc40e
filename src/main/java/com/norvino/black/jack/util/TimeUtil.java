package com.norvino.black.jack.util;

import android.content.Context;

import com.happysky.blackjack.R;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Same calendar day in the default time zone.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The short weekday name of a millisecond timestamp, from the week_days array (Sunday first).
     */
    public static String getWeekOfDate(Context context, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        String[] weekDays = context.getResources().getStringArray(R.array.week_days);
        return weekDays[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
