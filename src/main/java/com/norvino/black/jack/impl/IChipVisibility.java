package com.norvino.black.jack.impl;

import android.view.View;

/**
 * Takes the whole bet back to the chip heap.
 */
public interface IChipVisibility {
    void resetChips(View view);
}
