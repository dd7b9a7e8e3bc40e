/*
 * Holds the file name used for SharedPreferences game state storage.
 */
package com.norvino.black.jack.constant;

/**
 * SharedPreferences存储文件的名称
 */
public class SharedPreferencesConstants {
    public static final String STORE_NAME = "game_stat.dat";
}
