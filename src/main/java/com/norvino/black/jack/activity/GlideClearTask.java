/*
 * Wipes Glide's disk cache, using the lottery activity as the context. Glide requires
 * clearDiskCache to run off the main thread.
 */
package com.norvino.black.jack.activity;

import com.bumptech.glide.Glide;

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
        Glide.get(activity).clearDiskCache();
    }
}
