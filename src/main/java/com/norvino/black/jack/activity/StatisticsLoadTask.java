/*
 * Loads every stored round from DataHelper and hands the rounds to the activity to build the chart
 * points. It then works out the totals into StatisticsActivity fields and posts
 * StatisticsUpdateTask to the activity's handler to show them. The totals are added onto whatever
 * the activity's fields already hold, except allCount, which is overwritten.
 */
package com.norvino.black.jack.activity;

import com.norvino.black.jack.db.DataHelper;
import com.norvino.black.jack.db.Round;

import java.util.ArrayList;
import java.util.List;

class StatisticsLoadTask implements Runnable
{
    final StatisticsActivity activity;

    StatisticsLoadTask(StatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        ArrayList<Round> userList = new ArrayList<>();
        DataHelper dh = new DataHelper(activity);
        userList.clear();
        // Rounds are copied into a local list, so the database can be closed further down while
        // the list is still read.
        userList.addAll(dh.getRoundList());
        List pointsList = new ArrayList<>();
        if (null != userList)
        {
            // The activity fills pointsList from the rounds. The filled list is then given to
            // lineChartView.
            activity.addPayPoints(userList, pointsList);
        }
        for (int i = 0; i < pointsList.size(); i++)
        {

        }
        activity.lineChartView.setPointList(pointsList);

        // Closed only after the chart is set. No statistics loop needs the database, because they
        // all read the copied list.
        dh.close();

        for (int i = 0; i < userList.size(); i++)
        {
            // Keeps the largest chip money seen. For example, with maxWinMoney at 0 and rounds of
            // 50, 120 and 80, it ends at 120. If every value is 0 or below, it stays at 0.
            activity.maxWinMoney = userList.get(i).getChipMoney() > activity.maxWinMoney ?
                    userList.get(i).getChipMoney() : activity.maxWinMoney;
        }
        for (int i = 0; i < userList.size(); i++)
        {
            // Sums the chip money of all rounds. For the same 50, 120 and 80 it adds 250 to the
            // field's current value.
            activity.allWasteMoney = activity.allWasteMoney + userList.get(i).getChipMoney();
        }
        for (int i = 0; i < userList.size(); i++)
        {
            // The pre-increment changes the field and the result is assigned back, so each winning
            // round adds exactly 1.
            activity.winCount = userList.get(i).getIsWin() == Round.Result.win
                    ? ++activity.winCount : activity.winCount;
        }
        // Set, not added to, so roundsPlayed always equals the number of rounds just loaded.
        activity.allCount = userList.size();
        for (int i = 0; i < userList.size(); i++)
        {
            activity.blackjackCount =
                    userList.get(i).isBlackjack() ? ++activity.blackjackCount : activity.blackjackCount;
        }
        for (int i = 0; i < userList.size(); i++)
        {
            activity.splitCount = userList.get(i).isSplit() ? ++activity.splitCount : activity.splitCount;
        }
        for (int i = 0; i < userList.size(); i++)
        {
            activity.doubleCount = userList.get(i).isDouble() ? ++activity.doubleCount : activity.doubleCount;
        }
        for (int i = 0; i < userList.size(); i++)
        {
            Round round = userList.get(i);
            // A round counts here only when it was both doubled and won. For example, a doubled
            // loss adds 0.
            activity.doubleWinCount = (round.isDouble() && round.getIsWin() == Round.Result.win) ?
                    ++activity.doubleWinCount : activity.doubleWinCount;
        }

        // All fields are written before the post, so the update task reads finished totals.
        activity.handler.post(new StatisticsUpdateTask(this));
    }
}
