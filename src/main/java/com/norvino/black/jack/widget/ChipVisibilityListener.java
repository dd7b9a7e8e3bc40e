package com.norvino.black.jack.widget;

import android.view.View;

class ChipVisibilityListener extends com.b.b.c {
    final ChipPreDrawListener preDrawListener;
    ChipVisibilityListener(ChipPreDrawListener preDrawListener){
        this.preDrawListener = preDrawListener;
    }

    /**
     * Makes the target label visible once the chip move ends.
     */
    @Override
    public void onAnimationEnd(com.b.b.a animation) {
        this.preDrawListener.chipLabel.setVisibility(View.VISIBLE);
    }
}
