// Stand-in for Google Mobile Ads' listener (see InterstitialAd in this folder): the callbacks the
// app overrides, each doing nothing here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
