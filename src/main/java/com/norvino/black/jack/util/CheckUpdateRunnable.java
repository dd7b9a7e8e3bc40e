/*
 * Runnable that calls checkUD on the held ConfigCenter with the held Context, so the call can go
 * wherever a Runnable is accepted.
 */
package com.norvino.black.jack.util;

import android.content.Context;

class CheckUpdateRunnable implements Runnable {
    final ConfigCenter configCenter;
    final Context context;

    CheckUpdateRunnable(ConfigCenter configCenter, Context context) {
        this.configCenter = configCenter;
        this.context = context;
    }

    @Override
    public void run() {
        this.configCenter.checkUD(this.context);
    }
}
