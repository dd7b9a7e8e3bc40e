/*
 * Stops the deal-button pulse when it finishes. The activity is reached through the animator and
 * then its timer task.
 */
package com.norvino.black.jack.activity;

import android.view.animation.Animation;

class DealTipAnimationListener implements Animation.AnimationListener {

    final DealTipAnimator tipRunnable;

    DealTipAnimationListener(DealTipAnimator tipRunnable) {
        this.tipRunnable = tipRunnable;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing and detaching the finished animation leaves the button without a pending
        // animation, so the next pulse starts cleanly.
        tipRunnable.timerTask.activity.dealButton.clearAnimation();
        tipRunnable.timerTask.activity.dealButton.setAnimation(null);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
        // No op
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // No op
    }

}
