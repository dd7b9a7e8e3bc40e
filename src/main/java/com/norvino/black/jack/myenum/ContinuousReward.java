/*
 * Each constant pairs a drawable and a title string resource with a chip amount kept as text. The
 * amount rises from 100 on the first day to 800 on the fifth; declaration order is day order, so
 * ordinal 0 is day one.
 */
package com.norvino.black.jack.myenum;

import com.happysky.blackjack.R;

/**
 * The reward of each day played in a row, in day order.
 */
public enum ContinuousReward {
    DAY_1(R.drawable.continuous_reward_1, R.string.continuous_reward_day_1, "100"),
    DAY_2(R.drawable.continuous_reward_2, R.string.continuous_reward_day_2, "200"),
    DAY_3(R.drawable.continuous_reward_3, R.string.continuous_reward_day_3, "300"),
    DAY_4(R.drawable.continuous_reward_4, R.string.continuous_reward_day_4, "500"),
    DAY_5(R.drawable.continuous_reward_5, R.string.continuous_reward_day_5, "800");

    public final int res;
    public final int title;
    /**
     * Held as text, e.g. "500" for DAY_4, ready to show without formatting.
     */
    public final String chipValueString;

    ContinuousReward(int res, int title, String chipValueString) {
        this.res = res;
        this.title = title;
        this.chipValueString = chipValueString;
    }
}
