package com.norvino.black.jack.util.ad;

import java.util.TimerTask;

/**
 * 在UI线程上重新加载广告
 */
class RetryTask extends TimerTask {
    final AdMobListener listener;

    RetryTask(AdMobListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Timer runs this off the UI thread, so the reload is posted back to it.
        listener.activity.runOnUiThread(new ReloadRunnable(this));
    }

}
