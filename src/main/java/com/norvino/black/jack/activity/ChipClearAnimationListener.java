/*
 * When a chip animation ends, removes every chip view in the given list from the activity's chip
 * heap layout, then empties that same list object.
 */
package com.norvino.black.jack.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.List;

class ChipClearAnimationListener extends AnimatorListenerAdapter {

    final MainActivity activity;
    final List chips;

    ChipClearAnimationListener(MainActivity activity, List chips) {
        this.activity = activity;
        this.chips = chips;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Every element must be a View, or the cast throws.
        for (int i = 0; i < this.chips.size(); i++) {
            this.activity.chipHeapLayout.removeView((View) this.chips.get(i));
        }
        // This empties the list the caller passed in, not a copy, so the caller sees an empty list
        // afterwards.
        this.chips.clear();
    }
}
