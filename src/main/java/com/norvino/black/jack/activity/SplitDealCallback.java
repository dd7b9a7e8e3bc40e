/*
 * Deals the split hand its card once the first split animation ends. It shows the player's total,
 * moves the top card of allPokerArray into the split hand face up, then re-lays out the cards.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class SplitDealCallback implements MainActivity.AnimationMoveCallBack {

    final MainActivity activity;

    SplitDealCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback() {
        activity.playerPokerPointCalculate();
        activity.playerTotalPointLabel.setVisibility(View.VISIBLE);

        // Index 0 is the next card to deal. It is made visible and face up before it joins the
        // split hand, and is then removed so it cannot be dealt twice.
        activity.allPokerArray.get(0).setVisibility(View.VISIBLE);
        activity.allPokerArray.get(0).getCard().setFaceUp(true);
        activity.playerPokerArray_split.add(activity.allPokerArray.get(0));
        activity.allPokerArray.remove(0);

        MainActivity.AnimationMoveCallBack callback = new SplitPointCallback(this);
        // The new callback runs after this re-layout and fills in the split-hand total.
        activity.reCalculateCardPosition(false, callback);
    }
}
