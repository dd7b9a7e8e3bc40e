// Stand-in for the Chartboost SDK's delegate (see Chartboost in this folder): the callbacks the
// app overrides, each doing nothing here.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public abstract class ChartboostDelegate {
    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didClickRewardedVideo(String location) {
    }

    public void didCloseInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBImpressionError error) {
    }

    public void didCloseRewardedVideo(String location) {
    }

    public void didFailToLoadRewardedVideo(String location, CBImpressionError error) {
    }
}
