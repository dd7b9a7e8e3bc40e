package com.norvino.black.jack.util.ad;

import android.app.Activity;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.k;

/**
 * AdMob插页广告
 */
public class AdMobAd implements IAd {
    private k interstitialAd;

    public AdMobAd(Activity activity, String unitId) {
        interstitialAd = new k(activity);
        interstitialAd.a(unitId);
        loadAd();

        // Set ad listener.
        AdMobListener myAdListener = new AdMobListener(this, activity);
        interstitialAd.a(myAdListener);

    }

    @Override
    public void destory() {
        // After this, loadAd does nothing and show always returns false.
        interstitialAd = null;
    }

    public void loadAd() {
        if (interstitialAd != null) {
            interstitialAd.a(new f().a());
        }
    }

    @Override
    public boolean show() {
        boolean isAdShowing = false;
        if (interstitialAd != null && interstitialAd.a()) {
            try {
                interstitialAd.b();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Counts as shown once the readiness check passes, even if the call above throws.
            isAdShowing = true;
        }
        return isAdShowing;
    }
}
