package com.norvino.black.jack.activity;

import android.view.View;

import com.b.b.a;
import com.b.b.c;

import java.util.List;

class ChipClearAnimationListener extends c {

    final MainActivity activity;
    final List chips;

    ChipClearAnimationListener(MainActivity activity, List chips) {
        this.activity = activity;
        this.chips = chips;
    }

    /**
     * Removes the chip views from the heap layout, then empties the stored list, which is the same
     * list the caller passed in.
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
