/*
 * Runs on the activity handler and pulses the deal button to prompt the player to deal. The pulse
 * only happens while chips are on the table, the last bet is at least DEAL_TIP_INTERVAL old, no
 * round is in play and the button is visible.
 */
package com.norvino.black.jack.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.StatusSaver;

class DealTipAnimator implements Runnable {

    final DealTipTimerTask timerTask;

    DealTipAnimator(DealTipTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        // All four checks must hold. With chips placed but a bet made too recently, nothing
        // happens on this tick, and a later timer tick retries.
        if (!this.timerTask.activity.chipHeapUsed.empty()
                && System.currentTimeMillis() - this.timerTask.activity.lastBetTime >= this.timerTask.activity.DEAL_TIP_INTERVAL
                && StatusSaver.getInstance(timerTask.activity).readGameStatus() == GameStatus.no_playing
                && timerTask.activity.dealButton.getVisibility() == View.VISIBLE) {
            // Grows the button from 100% to 120% around its own center, which is the 0.5 pivot on
            // each axis.
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f,
                    1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200l);
            animation.setRepeatMode(Animation.REVERSE);
            // REVERSE with 3 repeats gives four 200 ms passes (up, down, up, down), so the pulse
            // lasts 800 ms and ends at normal size.
            animation.setRepeatCount(3);
            animation
                    .setAnimationListener(new DealTipAnimationListener(this));
            if (this.timerTask.activity.dealButton.getVisibility() == View.VISIBLE) {
                this.timerTask.activity.dealButton.clearAnimation();
                this.timerTask.activity.dealButton.startAnimation(animation);
            }
        }
    }
}
