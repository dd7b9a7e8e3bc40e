/*
 * Chartboost callback delegate for MainActivity. Most overrides only forward to the base class. A
 * completed rewarded video triggers a shake animation and a chip refresh, and closing a rewarded
 * video is ignored.
 */
package com.norvino.black.jack.activity;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

class MainChartboostDelegate extends ChartboostDelegate
{
    final MainActivity activity;

    MainChartboostDelegate(MainActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward)
    {
        // Calls the base class first, then runs the reward effects. Both MainActivity calls
        // receive 200, as a float and as an int.
        super.didCompleteRewardedVideo(location, reward);

        activity.showShakeAnimation(200.0F);
        activity.showRefreshChip(200);
    }

    @Override
    public void didClickRewardedVideo(String location)
    {
        super.didClickRewardedVideo(location);
    }

    @Override
    public void didCloseInterstitial(String location)
    {
        super.didCloseInterstitial(location);
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBImpressionError error)
    {
        super.didFailToLoadInterstitial(location, error);
    }

    /**
     * The body is empty and does not call super, so closing a rewarded video does nothing here.
     * Any reward is handled only in didCompleteRewardedVideo.
     */
    @Override
    public void didCloseRewardedVideo(String location)
    {

    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBImpressionError error)
    {
        super.didFailToLoadRewardedVideo(location, error);
    }

}
