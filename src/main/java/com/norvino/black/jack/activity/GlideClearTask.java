package com.norvino.black.jack.activity;

import android.content.Context;

import com.bumptech.glide.f_2;

/**
 * Holds the activity only to supply the Context for the call in run.
 */
class GlideClearTask implements Runnable
{
    final LotteryDrawActivity activity;

    GlideClearTask(LotteryDrawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        f_2.a((Context) activity).f();
    }
}
