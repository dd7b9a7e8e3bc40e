package com.norvino.black.jack.constant;

/**
 * 当前游戏状态
 *
 */
public enum  GameStatus {
    /** 正在游戏中*/
    playing,
    /** 不在游戏中*/
    no_playing
}
