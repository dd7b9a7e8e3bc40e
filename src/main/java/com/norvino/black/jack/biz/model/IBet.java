package com.norvino.black.jack.biz.model;

import android.view.View;

/**
 * Callback for betting chips
 *
 */
public interface IBet {
	void bet(ChipEnum chipEnum);

    /**
     * Receives the view of the chip being removed along with its denomination.
     */
    void undoBet(ChipEnum chipEnum, View chipView);
}
