/*
 * Reads and writes rows of the rounds table: the constructor opens a writable database through
 * SqliteHelper at DB_VERSION, and the query, insert, update and delete methods then share that one
 * handle until close releases it. Rows map to Round objects field by field, with booleans stored
 * as 1/0 and the result stored as its enum ordinal.
 */
package com.norvino.black.jack.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * rounds表的读写帮助类，记录每一局的结果，包含输赢、split等信息
 *
 */
public class DataHelper {

    /**
     * Raising this number makes SqliteHelper.onUpgrade drop and recreate the table, discarding all
     * saved rounds.
     */
    private static int DB_VERSION = 2;
    private static String DB_NAME = "Blackjack.db";
    private SqliteHelper dbHelper;
    private SQLiteDatabase db;

    public DataHelper(Context context) {
        dbHelper = new SqliteHelper(context, DB_NAME , null, DB_VERSION);
        db = dbHelper.getWritableDatabase();
    }

    //根据ID刪除一条数据记录
    public int deleteRound(String id) {
        return db.delete("rounds", "id=?", new String[]{id});
    }

    //查询所有数据
    public List getRoundList() {
        List list = new ArrayList();
        // A null projection returns every column in table order, so the indexes below must follow
        // the CREATE TABLE order in SqliteHelper.
        Cursor c = db.query("rounds", null, null, null, null, null, "id ASC");
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // Reading stops at the first row whose player_point is null; that row and any after it
            // are left out of the list.
            if (c.getString(1) == null) {
                break;
            }

            Round round = new Round();
            round.setId(c.getLong(0));
            round.setPlayerPoint(c.getInt(1));
            round.setPlayerSplitPoint(c.getInt(2));
            round.setBankerPoint(c.getInt(3));
            round.setChipMoney(c.getInt(4));
            round.setDouble(c.getShort(5) != 0);
            round.setSplit(c.getShort(6) != 0);
            // is_win holds Result's ordinal, so reordering Result changes how stored rows read
            // back, and a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            round.setIsWin(Round.Result.values()[c.getInt(7)]);
            round.setBlackjack(c.getShort(8) != 0);
            round.setSurrender(c.getShort(9) != 0);
            try {
                // saveRound stores milliseconds, which Date(String) cannot parse, so the
                // numeric fallback below is the usual path.
                round.setTime(new Date(c.getString(10)));
            } catch (java.lang.IllegalArgumentException iae) {
                iae.printStackTrace();
                // 日期字符串无法解析时，按毫秒数解析
                try {
                    // A stored value such as "5000" becomes 5000 milliseconds after the epoch; if
                    // this parse also fails, the time falls back to Integer.MIN_VALUE
                    // milliseconds.
                    round.setTime(new Date(Long.parseLong(c.getString(10))));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // 都无法解析时使用默认时间
                    round.setTime(new Date(Integer.MIN_VALUE));
                }
            }
            list.add(round);
            c.moveToNext();
        }
        c.close();
        return list;
    }

    //插入一条数据记录
    public Long saveRound(Round round) {
        ContentValues cv = new ContentValues();
        // The id is written explicitly, so saving a second round with an existing id violates the
        // primary key and insert returns -1.
        cv.put("id", round.getId());
        cv.put("player_point", round.getPlayerPoint());
        cv.put("player_split_point", round.getPlayerSplitPoint());
        cv.put("banker_point", round.getBankerPoint());
        cv.put("chip_money", round.getChipMoney());
        cv.put("is_double", round.isDouble());
        cv.put("is_split", round.isSplit());
        cv.put("is_win",round.getIsWin().ordinal());
        cv.put("is_blackjack", round.isBlackjack());
        cv.put("is_surrender", round.isSurrender());
        cv.put("time",round.getTime().getTime());

        return db.insert("rounds", "id", cv);
    }

    //修改一条数据
    public int updateRound(Round round) {
        ContentValues cv = new ContentValues();
        cv.put("id", round.getId());
        cv.put("player_point", round.getPlayerPoint());
        cv.put("player_split_point", round.getPlayerSplitPoint());
        cv.put("banker_point", round.getBankerPoint());
        cv.put("chip_money", round.getChipMoney());
        cv.put("is_double", round.isDouble());
        cv.put("is_split", round.isSplit());
        cv.put("is_win",round.getIsWin().ordinal());
        cv.put("is_blackjack", round.isBlackjack());
        cv.put("is_surrender", round.isSurrender());

        // The time column is not rewritten on update, and the row is matched by id alone; the
        // result counts changed rows, 0 when the id is absent.
        return db.update("rounds", cv, "id=" + round.getId(), null);
    }

    /**
     * 关闭数据库
     */
    public void close(){
        db.close();
        dbHelper.close();
    }

}
