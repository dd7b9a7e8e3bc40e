/*
 * Makes the chip label of the owning ChipPreDrawListener visible once the chip-move animation
 * ends, so the label appears where the moving chips land.
 */
package com.norvino.black.jack.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import android.view.View;

class ChipVisibilityListener extends AnimatorListenerAdapter {
    final ChipPreDrawListener preDrawListener;
    ChipVisibilityListener(ChipPreDrawListener preDrawListener){
        this.preDrawListener = preDrawListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.preDrawListener.chipLabel.setVisibility(View.VISIBLE);
    }
}
