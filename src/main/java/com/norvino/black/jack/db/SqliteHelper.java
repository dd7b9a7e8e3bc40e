/*
 * SQLite open helper that creates the rounds table from Round's column names and, on any version
 * increase, drops and recreates it, so stored rounds do not survive an upgrade.
 */
package com.norvino.black.jack.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {

    public static final String TB_NAME = "rounds";

    private void createTable(SQLiteDatabase db) {
        // Column order here fixes the indexes DataHelper.getRoundList reads by position; putting a
        // column in the middle shifts them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TB_NAME + "("
                + Round.ID + " BIGINT          primary key,"
                + Round.PLAYER_POINT + " int,"
                + Round.PLAYER_SPLIT_POINT + " int,"
                + Round.BANKER_POINT + " int,"
                + Round.CHIP_MONEY + " int,"
                + Round.IS_DOUBLE + " tinyint,"
                + Round.IS_SPLIT + " tinyint,"
                + Round.IS_WIN + " int,"
                + Round.IS_BLACKJACK + " tinyint,"
                + Round.IS_SURRENDER + " tinyint,"
                + Round.TIME + " string)"
        );
    }

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version){
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs on first open, when the database file does not exist yet.
        createTable(db);
    }

    public void updateColumn(SQLiteDatabase db, String oldColumn, String newColumn, String columnType){
        String alterSql = "ALTER TABLE " + TB_NAME  + " CHANGE " + oldColumn + " " + newColumn + " " + columnType;
        // Any failure of the ALTER statement is printed and swallowed, so callers get no signal
        // that the column was not changed.
        try{db.execSQL(alterSql);}catch(Exception e){e.printStackTrace();}
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TB_NAME);
        createTable(db);
    }
}
