/*
 * Decides whether a bet may be undone: every status except playing allows it, and a null status
 * would make the switch throw NullPointerException.
 */
package com.norvino.black.jack.biz.model;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.impl.IGameStatus;

class UndoBetStatusChecker implements IGameStatus {
    /** 上级类引用*/
    final ChipUndoClickListener clickListener;

    UndoBetStatusChecker(ChipUndoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean canUndoBet(GameStatus gameStatus) {
        boolean canUndo = true;
        switch (gameStatus) {
            case playing:
                canUndo = false;
                break;
            default:
        }
        return canUndo;
    }
}
