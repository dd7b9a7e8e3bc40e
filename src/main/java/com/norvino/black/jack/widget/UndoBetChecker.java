/*
 * Decides, for ChipClickListener, whether a bet may be undone given the saved game status: only
 * playing forbids it, while no_playing and every other status allow it.
 */
package com.norvino.black.jack.widget;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.impl.IGameStatus;

class UndoBetChecker implements IGameStatus{
    final ChipClickListener listener;

    UndoBetChecker(ChipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean canUndoBet(GameStatus gameStatus){
        boolean canUndo = true;
        switch (gameStatus){
            case no_playing:
                break;
            case playing:
                canUndo = false;
                break;
            default:
                break;
        }
        return canUndo;
    }
}
