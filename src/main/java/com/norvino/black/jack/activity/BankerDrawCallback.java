/*
 * Runs after a banker card is dealt. It recomputes the banker's total and shows either the number
 * or the busted text, then either deals the banker another card or settles the round.
 */
package com.norvino.black.jack.activity;

import com.happysky.blackjack.R;

class BankerDrawCallback implements MainActivity.AnimationMoveCallBack {

    final MainActivity activity;

    BankerDrawCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback() {
        activity.bankerPokerPointCalculate();
        if (activity.bankerTotalPoint > 21){
            activity.bankerTotalPointLabel.setText(activity.getResources().getString(R.string.busted));
        } else {
            activity.bankerTotalPointLabel.setText(String.valueOf(activity.bankerTotalPoint));
        }
        // The banker draws again only below 17. A total of 17 or more goes to the comparison, and
        // that includes a bust, since anything over 21 also reaches this branch.
        if (activity.bankerTotalPoint < 17){
            activity.bankerHit();
        } else{
            activity.pokersPointPK();
        }
    }
}
