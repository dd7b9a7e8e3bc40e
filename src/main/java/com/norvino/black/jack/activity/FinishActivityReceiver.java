/*
 * Holds the BaseActivity passed in at construction. Every broadcast delivered to this receiver
 * ends that activity.
 */
package com.norvino.black.jack.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity that registered it.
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
        // The context and intent are ignored, so the action and extras of the broadcast make no
        // difference.
        activity.finish();
    }
}
