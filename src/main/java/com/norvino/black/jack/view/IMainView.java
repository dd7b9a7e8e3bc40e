package com.norvino.black.jack.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * chipHeapRest takes the chip heap and chipHeapUsed the game table, matching ChipLabel's REST and
 * USED statuses.
 */
public interface IMainView {
    /***
     * decide the chip display
     */
    void chipHeapRest(Context context, RelativeLayout chipHeap, float totalMoney);

    /**
     * move the moved chip to the display place
     */
    void moveChip(float times, List listeners);

    void hideImgTip();

    void showImgTip();

    /***
     * decide the chip display
     */
    void chipHeapUsed(Context context, ViewGroup gameTable);

}
