/*
 * Singleton that loads every SoundEnum clip into one SoundPool when created and plays clips at a
 * volume scaled to the music stream, skipping playback when StatusSaver reports sound off. The
 * Context, pool and key-to-sound-ID map are static and set only by the first getInstance call;
 * later calls ignore their Context.
 */
package com.norvino.black.jack.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.happysky.blackjack.R;

import java.util.HashMap;
import java.util.Map;

public class SoundUtil {

	public static SoundUtil instance;
	private static Context context;
	private static Map map;
	private static SoundPool sp;

	private SoundUtil(Context context) {
		SoundUtil.context = context;
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		map = new HashMap();
		for (int i = 0; i < SoundEnum.values().length; i++) {
			// Keyed by each enum's key string; load returns the pool's sound ID, which playSound
			// unboxes, so every SoundEnum has an entry.
			map.put(SoundEnum.values()[i].key, sp.load(context, SoundEnum.values()[i].resId, 1));
		}
	}

	public static synchronized SoundUtil getInstance(Context context) {
		if (instance == null) {
			// Only this first call's Context is kept, for loading and for every later playSound.
			instance = new SoundUtil(context);
		}
		return instance;
	}

	public void playSound(SoundEnum sound, int loop) {
		//如果声音可用
		if (StatusSaver.getInstance(context).readSoundStatus()) {
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			float audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			// With current volume 7 of a maximum 15, both channels play at about 0.47.
			float volumeRatio = volumeCurrent / audioMaxVolume;
			sp.play((Integer) map.get(sound.key),
					volumeRatio, // left volume
					volumeRatio, // right volume	
					1, //priority
					0, //no repeat
					1.0f); //default speed
		}
	}

	public enum SoundEnum {
		FLIP_CARD_1("R.raw.flip_card_1", R.raw.flip_card_1), 
		BLACKJACK("R.raw.blackjack", R.raw.blackjack), 
		CHIP_MOVE_1("R.raw.chip_move_1",R.raw.chip_move_1), 
		PUSH("R.raw.push", R.raw.push), 
		WIN("R.raw.win", R.raw.win),
		TAP_CHIP_1("R.raw.tap_chip_1",R.raw.tap_chip_1); 
		public String key;
		public int resId;

		private SoundEnum(String key, int resId) {
			this.key = key;
			this.resId = resId;
		}
	}
}
