/*
 * Singleton that stores game settings, statistics and the chip balance in the private preferences
 * file game_stat.dat, one key per value. Each reader opens the file and returns the stored value
 * or a default; each writer opens an editor, puts one value and commits before returning. Enum
 * settings are stored as ordinals and read back by indexing values(), so a stored number depends
 * on constant order. Every method uses the Context from the first getInstance call, including
 * those that take a Context parameter.
 */
package com.norvino.black.jack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvino.black.jack.constant.GameStatus;
import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardBackStyle;
import com.valrevik.enums.CardStyle;

public class StatusSaver {

	/**
	 * Chip balance that readPlayerChip returns when none has been saved.
	 */
	private static final float DEFAULT_PLAYERTOTALCHIP = 500;
	/**
	 * Keys within game_stat.dat; renaming one leaves values already saved under the old name
	 * unread.
	 */
	private static final String GAME_STATUS = "game_status";
	private static final String SPLIT_TIMES = "split_times";
	private static final String WIN_TIMES = "win_times";
	private static final String BLACKJACK_TIMES = "blackjack_times";
	private static final String DOUBLE_WIN_TIMES = "double_win_times";
	private static final String DOUBLE_TIMES = "double_times";
	private static final String GIVE_UP_TIMES = "give_up_times";
	private static final String ALL_PLAY_TIMES = "all_play_times";	
	private static final String ALL_WASTE_MONEY = "all_waste_money";
	private static final String BIGGEST_WIN_MONEY = "biggest_win_money";
	private static final String SYSTEM_BG = "system_bg";
	private static final String CARD_BACKGROUND_TYPE = "card_background_type";
	private static final String CARD_TYPE = "card_type";
	private static final String PLAYER_CHIPS = "player_chips";
	private static final String SOUND = "sound";
	private static final String INSURANCE = "insurance";
	public static StatusSaver instance;
	/**
	 * The first caller's Context, held for the life of the singleton.
	 */
	private Context context;

	private StatusSaver(Context context) {
		this.context = context;
	}

	/**
	 * Synchronized lazy creation; the Context argument matters only on the first call.
	 */
	public static synchronized StatusSaver getInstance(Context context) {
		if (instance == null) {
			instance = new StatusSaver(context);
		}
		return instance;
	}

	public float readAllWasteMoney(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		// Like every counter reader here, returns 0 before the first write.
		return sp.getFloat(ALL_WASTE_MONEY,0);
	}

	public BackgroundColor readBgTypeStatus() {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		// Defaults to the first BackgroundColor's ordinal, which is 0; a saved ordinal outside
		// values() throws ArrayIndexOutOfBoundsException.
		int index = sp.getInt(SYSTEM_BG, BackgroundColor.values()[0].ordinal());
		return BackgroundColor.values()[index];
	}

	public float readBiggestWinMoney(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getFloat(BIGGEST_WIN_MONEY,0);
	}

	public int readBlackjackTimes(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getInt(BLACKJACK_TIMES,0);
	}

	public CardBackStyle readCardBgTypeStatus() {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		// Same ordinal scheme as the background: the first CardBackStyle when unset.
		int index = sp.getInt(CARD_BACKGROUND_TYPE, CardBackStyle.values()[0].ordinal());
		return CardBackStyle.values()[index];
	}
	public CardStyle readCardTypeStatus() {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		// Defaults to 0, the first CardStyle, when no card type is saved.
		int index = sp.getInt(CARD_TYPE, 0);
		return CardStyle.values()[index];
	}

	public int readDoubleTimes(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getInt(DOUBLE_TIMES,0);
	}

	public int readDoubleWinTimes(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getInt(DOUBLE_WIN_TIMES,0);
	}

	public GameStatus readGameStatus() {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		sp.edit();
		// Without a saved status the result is GameStatus.no_playing; otherwise the saved ordinal
		// indexes values().
		int index = sp.getInt(GAME_STATUS, GameStatus.no_playing.ordinal());
		return GameStatus.values()[index];
	}	

	public int readGiveUpTimes(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getInt(GIVE_UP_TIMES,0);
	}
	public boolean readInsuranceStatus() {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		sp.edit();
		// Insurance defaults to on when never set.
		return sp.getBoolean(INSURANCE, true);
	}

	public int readPlayTimes(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getInt(ALL_PLAY_TIMES,0);
	}
	public float readPlayerChip() {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		sp.edit();
		// Returns 500 until writePlayerChip has stored a balance.
		return sp.getFloat(PLAYER_CHIPS, DEFAULT_PLAYERTOTALCHIP);
	}

	public boolean readSoundStatus() {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		sp.edit();
		// Sound defaults to on; SoundUtil checks this before each play.
		return sp.getBoolean(SOUND, true);
	}

	public int readSplitTimes(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getInt(SPLIT_TIMES,0);
	}

	public int readWinTimes(){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		return sp.getInt(WIN_TIMES,0);
	}

	public void writeAllWasteMoney(float point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(ALL_WASTE_MONEY,point);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();
	}
	public void writeBgTypeStatus(BackgroundColor bgType) {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stores the ordinal, so reordering BackgroundColor constants changes which colour a saved
		// value maps to.
		editor.putInt(SYSTEM_BG, bgType.ordinal());
		editor.commit();
	}

	public void writeBiggestWinMoney(float point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Overwrites whatever was stored, so any comparison with the earlier maximum has to happen
		// in the caller.
		editor.putFloat(BIGGEST_WIN_MONEY,point);
		editor.commit();
	}

	public void writeBlackjackTimes(int point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Counters are replaced, not incremented: to count one more blackjack, pass
		// readBlackjackTimes() + 1.
		editor.putInt(BLACKJACK_TIMES,point);
		editor.commit();
	}

	public void writeCardBgTypeStatus(CardBackStyle cardBgType) {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Ordinal of the card back, read back by readCardBgTypeStatus.
		editor.putInt(CARD_BACKGROUND_TYPE, cardBgType.ordinal());
		editor.commit();
	}
	public void writeCardTypeStatus(CardStyle cardType) {
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Ordinal of the card style; readCardTypeStatus indexes values() with it.
		editor.putInt(CARD_TYPE, cardType.ordinal());
		editor.commit();
	}


	public void writeDoubleTimes(int point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(DOUBLE_TIMES,point);
		editor.commit();
	}


	public void writeDoubleWinTimes(int point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(DOUBLE_WIN_TIMES,point);
		editor.commit();
	}

	public void writeGameStatus(Context context, GameStatus status) {
		// The context parameter is not used; the stored Context opens the file.
		SharedPreferences sp = this.context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(GAME_STATUS, status.ordinal());
		editor.commit();
	}	
	public void writeGiveUpTimes(int point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(GIVE_UP_TIMES,point);
		editor.commit();
	}

	public void writeInsuranceStatus(Context context, boolean status) {
		// As in writeGameStatus, the Context argument is not used.
		SharedPreferences sp = this.context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(INSURANCE, status);
		editor.commit();
	}

	public void writePlayTimes(int point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(ALL_PLAY_TIMES,point);
		editor.commit();
	}
	public void writePlayerChip(Context context, float playerChip) {
		// Stored as a float under player_chips, the key readPlayerChip reads.
		SharedPreferences sp = this.context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(PLAYER_CHIPS, playerChip);
		editor.commit();
	}

	public void writeSoundStatus(Context context, boolean sound) {
		// Read back by readSoundStatus, which SoundUtil consults before playing.
		SharedPreferences sp = this.context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(SOUND, sound);
		editor.commit();
	}	

	public void writeSplitTimes(int point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Like the other counter writers, stores the exact value passed and keeps no running
		// total.
		editor.putInt(SPLIT_TIMES,point);
		editor.commit();
	}

	public void writeWinTimes(int point){
		SharedPreferences sp = context.getSharedPreferences("game_stat.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(WIN_TIMES,point);
		editor.commit();
	}
}
