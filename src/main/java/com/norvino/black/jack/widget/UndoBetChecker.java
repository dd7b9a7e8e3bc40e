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
        boolean b = true;
        switch (gameStatus){
            case no_playing:
                break;
            case playing:
                b = false;
                break;
            default:
                break;
        }
        return b;
    }
}
