/*
 * Reward-video button. It plays Chartboost's "Default" rewarded video when one is ready. Otherwise
 * it shows a failure toast and requests a video to be cached.
 */
package com.norvino.black.jack.activity;

import android.view.View;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.happysky.blackjack.R;

class RewardVideoClickListener implements View.OnClickListener {

    final MainActivity activity;

    RewardVideoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Chartboost.hasRewardedVideo("Default")) {
            Chartboost.showRewardedVideo("Default");
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.tip_show_reward_video_fail), Toast.LENGTH_SHORT).show();
            // Caching after a failed tap lets a later tap find a video ready.
            Chartboost.cacheRewardedVideo("Default");
        }
    }
}
