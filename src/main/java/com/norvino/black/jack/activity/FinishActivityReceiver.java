package com.norvino.black.jack.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the Context the broadcast arrives on, not the stored activity, so it must be registered
 * on an Activity or the cast fails.
 */
class FinishActivityReceiver extends BroadcastReceiver
{
    final BaseActivity activity;

    FinishActivityReceiver(BaseActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ((Activity) context).finish();
    }
}
