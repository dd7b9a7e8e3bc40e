/*
 * Chartboost callback delegate for TestActivity. Most overrides forward to the base class, and
 * closing a rewarded video does nothing.
 */
package com.norvino.black.jack.activity;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

class TestChartboostDelegate extends ChartboostDelegate
{
    final TestActivity activity;

    TestChartboostDelegate(TestActivity activity)
    {
        super();

        this.activity = activity;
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
     * The body is empty and does not call super, so this event is ignored here.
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
