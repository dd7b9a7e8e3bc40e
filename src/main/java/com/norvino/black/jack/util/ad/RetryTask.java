package com.norvino.black.jack.util.ad;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 在UI线程上重新加载广告
 */
class RetryTask extends TimerTask {
    final AdMobListener listener;
    final Timer timer;

    RetryTask(AdMobListener listener, Timer timer) {
        this.listener = listener;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Timer runs this off the UI thread, so the reload is posted back to it.
        listener.activity.runOnUiThread(new ReloadRunnable(this));
        // The timer's thread ends once its one retry has run.
        timer.cancel();
    }

}
