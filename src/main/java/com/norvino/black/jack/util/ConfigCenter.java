/*
 * Keeps a string-to-string configuration map, filled from a stored file and refreshed from a
 * remote endpoint. The constructor records a first-launch time in shared preferences, then reads
 * the stored file, undoes its byte shift and merges its JSON keys into the caller's map. checkUD
 * downloads fresh bytes, writes them to the same file, then decodes and merges them and notifies
 * the listener. checkUDAsync only starts background work once ten minutes have passed since first
 * launch. getConfig and parseConfig synchronize on the instance.
 */
package com.norvino.black.jack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCenter {
	private static String tag = "CONFIGCENTER";
	private static String filename = "ccdata.db";
	private long firstin;
	private long lastcheck;
	/**
	 * decode adds this to each byte modulo 256. Both the stored file and the downloaded response
	 * are kept in the unshifted form and decoded only after reading.
	 */
	private static int SHIFT_OFFSET = 43;
	/**
	 * The map passed to the constructor is used directly, so merged keys appear in the caller's
	 * map.
	 */
	private HashMap config;
	public interface OnConfigCenterUpdateListener {
		public void onConfigCenterUpdated();
	}
	public ConfigCenter(Context c, HashMap data) {
		this.config = data;
		this.loadLog(c);
		// The buffer is sized to the stored file's length. When the file is absent, opening it
		// fails and loadConfig returns 0, so nothing is decoded or parsed.
		byte[] bytes = new byte[(int) c.getFileStreamPath(filename).length()];
		int r = this.loadConfig(c, filename, bytes);
		if (r > 0) {
			this.decode(bytes, r);
			this.parseConfig(bytes, r);
		}
	}
	private SharedPreferences preferences;
	private OnConfigCenterUpdateListener listener;

	private void saveLog() {
		// checkUD calls this before its request, so the check time is recorded even when the
		// download fails.
		this.lastcheck = System.currentTimeMillis();
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putLong("lc", this.lastcheck);
		editor.commit();
	}
	private void loadLog(Context c) {
		this.preferences = c.getSharedPreferences("cc_logs", Context.MODE_PRIVATE);
		this.firstin = this.preferences.getLong("fi", 0);
		this.lastcheck = this.preferences.getLong("lc", 0);
		// fi is written only on the very first run, so later instances keep the original
		// first-launch time that checkUDAsync measures from.
		if(this.firstin == 0) {
			this.firstin = System.currentTimeMillis();
			SharedPreferences.Editor editor = this.preferences.edit();
			editor.putLong("fi", System.currentTimeMillis());
			editor.commit();
		}
	}
	public String getNextUpdate() {
		return this.getConfig("n");
	}
	public synchronized String getConfig(String key) {
		// Missing keys yield an empty string rather than null.
		if (this.config.containsKey(key)) {
			return (String) this.config.get(key);
		} else {
			return "";
		}
	}
	private synchronized boolean parseConfig(byte[] bytes, int r) {
		try {
			String jsonstring = new String(bytes, 0, r);
			JSONObject json = new JSONObject(jsonstring);
			// A response carrying retcode 0 is not merged and counts as no update, so the listener
			// is not called. Any other retcode, or none, lets every top-level key be copied.
			if (json.has("retcode") && json.getInt("retcode") == 0) return false;
			for (Iterator<String> iter = json.keys(); iter.hasNext();) {
				String key = iter.next();
				// Values are read with getString, so non-string values are stored as text.
				// Existing keys are overwritten, while keys absent from the JSON stay in the map.
				this.config.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			// On malformed JSON, keys merged before the error stay in the map and false is
			// returned.
			e.printStackTrace();
			return false;
		}
		return true;
	}
	private static PackageInfo getPackageInfo(Context c) {
		PackageInfo pi = null;
		
		try {
			pi = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Returns null if the package lookup throws.
		return pi;
	}
	private void makeRootDirectory(String filePath)
	{
		try
		{
			File file = null;
			file = new File(filePath);
			if (!file.exists())
			{
				file.mkdir();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	// shifts every byte by SHIFT_OFFSET to decode the stored config
	private void decode(byte []bytes, int r) {
		for(int i=0; i<r; i++) {
			// The sum is computed as an int and the cast keeps the low eight bits, so negative
			// byte values wrap the same way as adding the offset modulo 256.
			bytes[i] = (byte) ((bytes[i] + SHIFT_OFFSET) % 256);
		}
	}
	private int loadConfig(Context c, String filename, byte[] configBytes) {
		this.makeRootDirectory(c.getFilesDir().getAbsolutePath());
		int readLength = 0;
		try {
			FileInputStream fis = c.openFileInput(filename);
			// One read fills at most configBytes.length bytes. It returns the count actually read,
			// or -1 at end of stream, which the constructor treats like 0.
			readLength = fis.read(configBytes);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return readLength;
	}
	private void saveConfig(Context c, String filename, byte[] configBytes, int r) {
		try {
			FileOutputStream fos = c.openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(configBytes, 0, r);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public boolean checkUDAsync(Context c) {
		long curr = System.currentTimeMillis();
		// 600000 ms is ten minutes. Before then no thread is started and false is returned.
		if (curr - this.firstin < 600000){
			return false;
		}
		// The work runs in CheckUpdateRunnable on a new thread, given this instance and the
		// context. A true result only means the thread was started.
		new Thread(new CheckUpdateRunnable(this, c)).start();
		return true;
	}
	public void checkUD(Context c) {
		this.saveLog();

		String id = c.getPackageName();
		PackageInfo pi = getPackageInfo(c);
		int v = pi.versionCode;
		// The base address can be overridden through the configcenter.base system property.
		// Package name and version code are sent as query parameters.
		String urlString = System.getProperty("configcenter.base", "https://config.example")
				+ "/cgi-bin/android/useslog?id=" + id + "&v=" + v;
		try {
			URL url = new URL(urlString);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			try {
				urlConnection.setRequestProperty("Connection", "close");
				BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] bytes = new byte[1024];
				int r;
				// Reads the whole response into memory in 1 KB chunks.
				while ((r = in.read(bytes)) > 0) {
					out.write(bytes, 0, r);
				}
				bytes = out.toByteArray();
				r = bytes.length;
				if (r <= 0) {
					return;
				}
				// The raw response is saved before decode shifts the buffer in place, so the file
				// holds the same form that the constructor decodes on a later launch.
				this.saveConfig(c, filename, bytes, r);
				
				this.decode(bytes, r);
				boolean hasupdated = this.parseConfig(bytes, r);
				// The listener is called on whichever thread ran checkUD.
				if(hasupdated && this.listener != null){
					this.listener.onConfigCenterUpdated();
				}
			} catch(Exception e) {
				e.printStackTrace();
			} finally {
				// disconnect runs whether or not reading or parsing threw.
				urlConnection.disconnect();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void setOnConfigCenterUpdateListener(OnConfigCenterUpdateListener l){
		this.listener = l;
	}
}
