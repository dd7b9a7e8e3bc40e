/*
 * Removes the center button's scale animation when a pulse ends. It reaches the button through the
 * pulse task, then its timer task, then the lottery activity that owns the button.
 */
package com.norvino.black.jack.activity;

import android.view.animation.Animation;

class CenterButtonAnimationListener implements Animation.AnimationListener
{
    final CenterButtonPulseTask pulseTask;

    CenterButtonAnimationListener(CenterButtonPulseTask pulseTask)
    {
        this.pulseTask = pulseTask;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Clearing the animation and then setting it to null detaches the finished pulse, so the
        // button carries no old animation when the next pulse starts.
        pulseTask.timerTask.activity.centerButton.clearAnimation();
        pulseTask.timerTask.activity.centerButton.setAnimation(null);
    }
}
