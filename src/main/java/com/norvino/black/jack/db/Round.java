/*
 * Serializable record of one finished round, with string constants naming the rounds table columns
 * that SqliteHelper creates; DataHelper copies each field to and from its column, and its reads
 * depend on the columns' order rather than these names.
 */
package com.norvino.black.jack.db;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据表的round项
 *
 */
public class Round implements Serializable{
    /** 表的round项id号*/
    public static final String ID = "id";
    /** 表的玩家牌点*/
    public static final String PLAYER_POINT = "player_point";
    /** 表的玩家第二手牌点*/
    public static final String PLAYER_SPLIT_POINT = "player_split_point";
    /** 表的dealer牌点*/
    public static final String BANKER_POINT = "banker_point";
    /** 表的投注金额信息，为整数*/
    public static final String CHIP_MONEY = "chip_money";
    /** 投注的双倍*/
    public static final String IS_DOUBLE = "is_double";
    /** 投注的split*/
    public static final String IS_SPLIT = "is_split";
    /** 胜、负、平结果*/
    public static final String IS_WIN = "is_win";
    /** 是否为black Jack*/
    public static final String IS_BLACKJACK = "is_blackjack";
    /** 是否为投降*/
    public static final String IS_SURRENDER = "is_surrender";
    /** 游戏时间信息*/
    public static final String TIME = "time";

    /** 当前round数据表id项*/
    private long id;
    /** 第一手牌的点数*/
    private int playerPoint;
    /** 第二手牌的点数*/
    private int playerSplitPoint;
    /** 庄的点数*/
    private int bankerPoint;
    /** 筹码投入*/
    private int chipMoney;
    /** 是否双倍投入*/
    private boolean isDouble;
    /** 是否split*/
    private boolean isSplit;
    /** 赢，败，平枚举标记*/
    private Result isWin;
    /** 是否为black jack牌*/
    private boolean isBlackjack;
    /** 是否投降*/
    private boolean isSurrender;
    /** 游戏时间信息*/
    private Date time;

    public int getBankerPoint() {
        return bankerPoint;
    }

    public int getChipMoney() {
        return chipMoney;
    }

    /**
     * The id is the table's primary key and is not generated here; it stays 0 until setId, so two
     * unsaved rounds share it.
     */
    public long getId() {
        return id;
    }

    /**
     * Null until setIsWin is called; DataHelper.saveRound and updateRound call ordinal on it and
     * would throw NullPointerException.
     */
    public Result getIsWin() {
        return isWin;
    }

    public int getPlayerPoint() {
        return playerPoint;
    }

    public int getPlayerSplitPoint() {
        return playerSplitPoint;
    }

    /**
     * Null until setTime; saveRound reads its milliseconds, and getRoundList fills it from the
     * stored text, falling back to Integer.MIN_VALUE milliseconds.
     */
    public Date getTime() {
        return time;
    }

    public boolean isBlackjack() {
        return isBlackjack;
    }

    /**
     * The four boolean flags are stored as 1/0 in tinyint columns and read back as true for any
     * nonzero value.
     */
    public boolean isDouble() {
        return isDouble;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public boolean isSurrender() {
        return isSurrender;
    }

    public void setBankerPoint(int bankerPoint) {
        this.bankerPoint = bankerPoint;
    }

    public void setBlackjack(boolean isBlackjack) {
        this.isBlackjack = isBlackjack;
    }

    public void setChipMoney(int chipMoney) {
        this.chipMoney = chipMoney;
    }

    public void setDouble(boolean isDouble) {
        this.isDouble = isDouble;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The value set here fixes the ordinal written to is_win, so the Result enum's order is part
     * of the stored format.
     */
    public void setIsWin(Result isWin) {
        this.isWin = isWin;
    }

    public void setPlayerPoint(int playerPoint) {
        this.playerPoint = playerPoint;
    }

    public void setPlayerSplitPoint(int playerSplitPoint) {
        this.playerSplitPoint = playerSplitPoint;
    }

    public void setSplit(boolean isSplit) {
        this.isSplit = isSplit;
    }

    public void setSurrender(boolean isSurrender) {
        this.isSurrender = isSurrender;
    }

    /**
     * updateRound does not write this field, so changing the time of a round already saved has no
     * effect in the table.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Lists every field by name; time prints through Date.toString and shows null when unset.
     */
    @Override
    public String toString() {
        return "Round{" +
                "id=" + id +
                ", playerPoint=" + playerPoint +
                ", playerSplitPoint=" + playerSplitPoint +
                ", bankerPoint=" + bankerPoint +
                ", chipMoney=" + chipMoney +
                ", isDouble=" + isDouble +
                ", isSplit=" + isSplit +
                ", isWin=" + isWin +
                ", isBlackjack=" + isBlackjack +
                ", isSurrender=" + isSurrender +
                ", time=" + time +
                '}';
    }

    /**
     * 一局的结果
     *
     */
    public enum Result {
        /**
         * Stored as ordinal 0 in is_win; lose is 1 and push is 2.
         */
        win,
        lose,
        /**
         * The tie outcome; adding new outcomes after it keeps the ordinals of existing stored rows
         * valid.
         */
        push
    }
}
