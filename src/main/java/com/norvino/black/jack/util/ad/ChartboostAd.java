/*
 * Wraps Chartboost interstitials as a single shared instance. getInstance builds it from the first
 * Activity passed and returns that same object afterwards, whatever Activity is given later.
 * show() displays an interstitial for the "Default" location only when the SDK reports one is
 * available, and returns whether it did.
 */
package com.norvino.black.jack.util.ad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class ChartboostAd implements IAd {

    private static ChartboostAd instance;
    private Activity activity;

    private ChartboostAd(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ChartboostAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new ChartboostAd(activity);
        }
        return instance;
    }

    @Override
    public void destroy() {
        activity = null;
    }

    @Override
    public boolean show() {
        boolean showing = false;
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
            showing = true;
        }
        return showing;
    }
}
