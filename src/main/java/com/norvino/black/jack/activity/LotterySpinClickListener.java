/*
 * Starts a lottery spin when the button is clicked. It stops the pulse timer, draws a random tier,
 * rotates the wheel to that tier's angle, and passes the tier to a listener that posts it when the
 * spin starts and when it ends.
 */
package com.norvino.black.jack.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.norvino.black.jack.util.RandomProbabilityUtil;

class LotterySpinClickListener implements View.OnClickListener
{
    final LotteryDrawActivity activity;
    final View view;

    LotterySpinClickListener(LotteryDrawActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        // Cancelling mTimer stops further LotteryTimerTask runs, so the center button no longer
        // pulses during the spin.
        activity.mTimer.cancel();
        // The tier is drawn first and then turned into the final rotation angle. The same tier
        // object goes to the animation listener, so the posted result matches where the wheel
        // stops.
        RandomProbabilityUtil util = RandomProbabilityUtil.getRandomTier();
        float angle = RandomProbabilityUtil.getAngle(util);
        // Rotates from 0 to the angle about the view's center (pivot at 0.5 of its width and
        // height).
        RotateAnimation rotateAnimation =
                new RotateAnimation(0, angle, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        // fillAfter keeps the wheel at the final angle after 2000 ms, instead of snapping back to
        // 0.
        rotateAnimation.setFillAfter(true);
        // A factor of 4 makes the spin start fast and slow down sharply near the end.
        rotateAnimation.setInterpolator(new DecelerateInterpolator(4));
        rotateAnimation.setAnimationListener(new LotterySpinAnimationListener(this, util));
        activity.wheel.startAnimation(rotateAnimation);
    }
}
