/*
 * Runs after the player's last card in a stand-type move. It shows the player's total, then either
 * settles the round or passes control on through stand().
 */
package com.norvino.black.jack.activity;

import android.view.View;

class PlayerStandCheckCallback implements MainActivity.AnimationMoveCallBack {

    final MainActivity activity;

    PlayerStandCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback() {
        activity.playerPokerPointCalculate();
        activity.playerTotalPointLabel
                .setVisibility(View.VISIBLE);
        // In split state 1, stand() is called without looking at the total.
        if (activity.usingSplitCard == 1) {
            activity.stand();
        } else {
            // Over 21 with no split, or with a bust split hand, settles at once. Every other
            // outcome calls stand().
            if (activity.playerTotalPoint > 21) {
                if (activity.usingSplitCard == 0
                        || activity.playerTotalPoint_split > 21) {
                    activity.pokersPointPK();
                } else {
                    activity.stand();
                }
            } else {
                activity.stand();
            }
        }
    }
}
