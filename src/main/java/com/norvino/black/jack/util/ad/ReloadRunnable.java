/*
 * Posted to the UI thread by RetryTask, it starts a fresh load of the listener's AdMob
 * interstitial.
 */
package com.norvino.black.jack.util.ad;

/**
 * 重新加载广告
 */
class ReloadRunnable implements Runnable {
    final RetryTask task;

    ReloadRunnable(RetryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.ad.loadAd();
    }
}
