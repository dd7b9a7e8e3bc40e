/*
 * Once the chip animation ends, detaches each listed chip view from the chip heap layout and
 * clears the list it was given.
 */
package com.norvino.black.jack.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.List;

class ChipRemoveAnimationListener extends AnimatorListenerAdapter {

    final MainActivity activity;
    final List chips;

    ChipRemoveAnimationListener(MainActivity activity, List chips) {
        this.activity = activity;
        this.chips = chips;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The cast requires each element to be a View.
        for (int i = 0; i < this.chips.size(); i++) {
            this.activity.chipHeapLayout.removeView((View) this.chips.get(i));
        }
        // The caller's own list is emptied here, so it can be refilled for the next round of
        // chips.
        this.chips.clear();
    }
}
