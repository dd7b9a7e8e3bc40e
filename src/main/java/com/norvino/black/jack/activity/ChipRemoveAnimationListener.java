package com.norvino.black.jack.activity;

import android.view.View;

import com.b.b.a;
import com.b.b.c;

import java.util.List;

class ChipRemoveAnimationListener extends c {

    final MainActivity activity;
    final List chips;

    ChipRemoveAnimationListener(MainActivity activity, List chips) {
        this.activity = activity;
        this.chips = chips;
    }

    /**
     * Removes the animated chip views from the heap layout. Then it clears the passed list itself,
     * so the caller's list ends up empty.
     */
    @Override
    public void onAnimationEnd(a animation) {
        super.onAnimationEnd(animation);
        for (int i = 0; i < this.chips.size(); i++) {
            this.activity.chipHeapLayout.removeView((View) this.chips.get(i));
        }
        this.chips.clear();
    }
}
