/*
 * Click handler that finishes StatisticsActivity, closing the statistics screen.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class StatisticsCloseClickListener implements View.OnClickListener
{
    final StatisticsActivity activity;

    StatisticsCloseClickListener(StatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
