/*
 * Click handler for undoing a bet: it reads the saved game status, asks UndoBetStatusChecker
 * whether undo is allowed, and if so resets the chips through the heap's chipVisibility.
 */
package com.norvino.black.jack.biz.model;

import android.content.Context;
import android.view.View;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.StatusSaver;

class ChipUndoClickListener implements View.OnClickListener {
    /** 使用该类的上级类引用*/
    final ChipHeapUsed chipHeap;
    /** 上下文对象*/
    final Context context;

    ChipUndoClickListener(ChipHeapUsed chipHeap, Context context) {
        this.chipHeap = chipHeap;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        UndoBetStatusChecker statusChecker = new UndoBetStatusChecker(this);
        GameStatus gs = StatusSaver.getInstance(context).readGameStatus();
        // 只有不在游戏中时才能撤销
        if (statusChecker.canUndoBet(gs)) {
            // chipVisibility may be unset, in which case a click that is allowed to undo does
            // nothing.
            if (chipHeap.chipVisibility != null) {
                // 下面是撤销下注的操作
                chipHeap.chipVisibility.resetChips(null);
            }
        }
    }
}
