package com.norvino.black.jack.impl;

import com.norvino.black.jack.constant.GameStatus;

/**
 * Decides whether a bet may be taken back in the given game status.
 */
public interface IGameStatus {
    boolean canUndoBet(GameStatus gameStatus);
}
