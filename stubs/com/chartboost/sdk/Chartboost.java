// Stand-in for the Chartboost ad SDK, which no registry serves: not the SDK, only the members the
// app calls. Caching makes an ad of a location available at once; showing one consumes it and
// reports to the delegate on the main thread, as a closed interstitial or a completed rewarded
// video. No ad is ever on screen, so onBackPressed answers false.
package com.chartboost.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate;

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheInterstitial(String location) {
        interstitials.add(location);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) {
            new Handler(Looper.getMainLooper()).post(new Report(location, false));
        }
    }

    public static void cacheRewardedVideo(String location) {
        rewardedVideos.add(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location)) {
            new Handler(Looper.getMainLooper()).post(new Report(location, true));
        }
    }

    public static boolean onBackPressed() {
        return false;
    }

    private static class Report implements Runnable {
        private final String location;
        private final boolean rewarded;

        Report(String location, boolean rewarded) {
            this.location = location;
            this.rewarded = rewarded;
        }

        @Override
        public void run() {
            if (delegate == null) {
                return;
            }
            if (rewarded) {
                delegate.didCompleteRewardedVideo(location, 0);
                delegate.didCloseRewardedVideo(location);
            } else {
                delegate.didCloseInterstitial(location);
            }
        }
    }
}
