/*
 * Lazily created singleton that reads and writes boolean and integer values in the private
 * preferences file named by STORE_NAME, which is a different file from the one StatusSaver uses.
 * It keeps no state, so each call opens the file through the Context it is given.
 */
package com.norvino.black.jack.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	private static final String STORE_NAME = "blackjack_by_dev.dat";
	private static SharedPreferencesUtil instance;

	private SharedPreferencesUtil() {

	}
	public static final String SHOW_UPDATE_DIALOG = "SHOW_UPDATE_DIALOG";

	/**
	 * Synchronized so two threads cannot each build an instance.
	 */
	public static synchronized SharedPreferencesUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesUtil();
		}
		return instance;
	}

	public boolean readBoolean(Context context, String key, boolean defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}

	public int readInteger(Context context, String key, int defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}

	public void writeBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		// commit writes to storage synchronously on the calling thread and returns whether it
		// succeeded; that result is not checked.
		editor.commit();
	}

	public void writeInteger(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}
}
