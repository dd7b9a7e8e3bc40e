/*
 * Timer tick that posts the deal-tip check to the activity handler, so view work runs on that
 * handler's thread, not the timer's.
 */
package com.norvino.black.jack.activity;

import java.util.TimerTask;

class DealTipTimerTask extends TimerTask {

    final MainActivity activity;

    DealTipTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler
                .post(new DealTipAnimator(this));
    }
}
