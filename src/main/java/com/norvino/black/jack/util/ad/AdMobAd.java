/*
 * Wraps an AdMob interstitial. The constructor sets the unit id, starts the first load and
 * attaches an AdMobListener, which loads again after each close and retries failed loads. show()
 * plays the ad only once it has loaded. destroy() drops the reference, so later loadAd and show
 * calls do nothing.
 */
package com.norvino.black.jack.util.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob插页广告
 */
public class AdMobAd implements IAd {
    private InterstitialAd interstitialAd;

    public AdMobAd(Activity activity, String unitId) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(unitId);
        loadAd();

        // Set ad listener.
        AdMobListener myAdListener = new AdMobListener(this, activity);
        interstitialAd.setAdListener(myAdListener);

    }

    @Override
    public void destroy() {
        interstitialAd = null;
    }

    public void loadAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean show() {
        boolean isAdShowing = false;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            try {
                interstitialAd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True is returned once show() was attempted on a loaded ad, even if that call threw.
            isAdShowing = true;
        }
        return isAdShowing;
    }
}
