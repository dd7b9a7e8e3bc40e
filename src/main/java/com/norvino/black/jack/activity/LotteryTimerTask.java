package com.norvino.black.jack.activity;

import java.util.TimerTask;

/**
 * Fires on the Timer's thread and hands each tick to the activity's handler, which then runs one
 * center-button pulse.
 */
class LotteryTimerTask extends TimerTask
{
    final LotteryDrawActivity activity;

    LotteryTimerTask(LotteryDrawActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void run()
    {
        // A new pulse task is created on each tick, so every tick gives its own fresh animation.
        activity.handler.post(new CenterButtonPulseTask(this));
    }
}
