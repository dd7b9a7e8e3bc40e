package com.norvino.black.jack.util.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.norvino.black.jack.activity.MainActivity;

import java.util.Timer;

/**
 * admob's interstitial ad event listener
 */
class AdMobListener extends AdListener {
    final AdMobAd ad;
    final Activity activity;
    //加载失败的次数，超过3次则通知MainActivity重新加载
    private int failCount = 0;

    AdMobListener(AdMobAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    //若无法加载广告，则10秒后尝试重新加载
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Failures 1 to 3 each retry after 10 s; the 4th sets MainActivity.reloadAd instead.
        // failCount is reset only here.
        failCount++;
        if (failCount > 3) {
            MainActivity.reloadAd = true;
            failCount = 0;
        } else {
            Timer timer = new Timer();
            timer.schedule(new RetryTask(this, timer), 10000L);
        }

    }

    // 加载下一次的广告
    @Override
    public void onAdClosed() {
        ad.loadAd();
    }

}
