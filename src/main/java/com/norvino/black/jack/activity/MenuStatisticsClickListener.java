/*
 * Click handler that opens StatisticsActivity from the menu with a plain intent. MenuActivity
 * stays open beneath it, because nothing here finishes it.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

class MenuStatisticsClickListener implements View.OnClickListener
{
    final MenuActivity activity;

    MenuStatisticsClickListener(MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, StatisticsActivity.class);
        activity.startActivity(intent);
    }
}
