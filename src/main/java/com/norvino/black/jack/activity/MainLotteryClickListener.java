/*
 * Click handler that opens LotteryDrawActivity from MainActivity with a plain intent. No extras
 * are added, so a new draw screen is started on each click.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

class MainLotteryClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainLotteryClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, LotteryDrawActivity.class);
        activity.startActivity(intent);
    }
}
