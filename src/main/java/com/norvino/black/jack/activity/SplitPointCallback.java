/*
 * Second step after a split deal. It computes the split hand's total and shows its label, reaching
 * the activity through the SplitDealCallback that created it.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class SplitPointCallback implements MainActivity.AnimationMoveCallBack {

    final SplitDealCallback splitDealCallback;

    SplitPointCallback(SplitDealCallback splitDealCallback) {
        this.splitDealCallback = splitDealCallback;
    }

    @Override
    public void callback() {
        this.splitDealCallback.activity.playerPokerPointCalculate_split();
        this.splitDealCallback.activity.playerTotalPointLabel_split.setVisibility(View.VISIBLE);
    }
}
