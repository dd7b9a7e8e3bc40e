/*
 * Builds one pulse of the lottery activity's center button and starts it. The pulse runs only
 * while the button is visible. The end listener removes the animation once the pulse is done.
 */
package com.norvino.black.jack.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class CenterButtonPulseTask implements Runnable
{
    final LotteryTimerTask timerTask;

    CenterButtonPulseTask(LotteryTimerTask timerTask)
    {
        this.timerTask = timerTask;
    }

    @Override
    public void run()
    {
        // Scales from 1 to 1.2 on both axes, with the pivot at half the view's width and height,
        // so the button grows about its center.
        ScaleAnimation anim = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        // A repeat count of 3 with REVERSE gives four 200 ms passes (grow, shrink, grow, shrink),
        // about 800 ms in all, ending at normal size.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(3);
        anim.setAnimationListener(new CenterButtonAnimationListener(this));

        // A hidden button is skipped. Any running animation is cleared first, so a new pulse
        // restarts instead of overlapping.
        if (timerTask.activity.centerButton.getVisibility() == View.VISIBLE)
        {
            timerTask.activity.centerButton.clearAnimation();
            timerTask.activity.centerButton.startAnimation(anim);
        }
    }
}
