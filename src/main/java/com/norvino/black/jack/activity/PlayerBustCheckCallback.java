/*
 * Runs after a card is added to the player's hand. It recomputes and shows the player's total.
 * Only a bust leads anywhere: the round is settled or play moves on through stand(). Otherwise
 * play waits for the player.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class PlayerBustCheckCallback implements MainActivity.AnimationMoveCallBack {

    final MainActivity activity;

    PlayerBustCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback() {
        activity.playerPokerPointCalculate();
        activity.playerTotalPointLabel
                .setVisibility(View.VISIBLE);
        if (activity.playerTotalPoint > 21) {
            // The round is settled only with no split (0), or in state 2 when the split hand is
            // also bust. Any other bust calls stand() instead.
            if (activity.usingSplitCard == 0
                    || (activity.usingSplitCard == 2 && activity.playerTotalPoint_split > 21)) {
                activity.pokersPointPK();
            } else {
                activity.stand();
            }
        }
    }
}
