/*
 * Base class for the game's activities that keeps the window in sticky immersive fullscreen and
 * links them through an exit broadcast. onCreate registers a FinishActivityReceiver for
 * BROADCAST_ACTION_EXIT and onDestroy unregisters it, so exit() reaches every live instance of a
 * subclass. Subclasses supply their root layout through getContainerLayout.
 */
package com.norvino.black.jack.activity;

import android.support.v7.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActivity extends AppCompatActivity {
	public static final String BROADCAST_ACTION_EXIT = "BROADCAST_ACTION_EXIT";
	private FinishActivityReceiver exitBroadcastReceiver;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void hideNavigationBar() {
		setSystemUiVisibility();
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
				new UiVisibilityListener(this));
	}

	/**
	 * Does nothing below API 19. Sticky immersive mode lets the bars reappear briefly after a
	 * swipe, so the flags are set again on resume and on each focus change.
	 */
	final void setSystemUiVisibility() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
							View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		}
	}

	public void exit() {
		Intent i = new Intent(BROADCAST_ACTION_EXIT);
		sendBroadcast(i);
	}

	protected abstract ViewGroup getContainerLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		regExitBroadcastReceiver();
	}

	@Override
	protected void onDestroy() {
		// The receiver is registered in onCreate, so subclasses must keep calling super.onCreate
		// for this to have something to unregister.
		unregisterReceiver(exitBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		hideNavigationBar();
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		setSystemUiVisibility();
	}

	public void regExitBroadcastReceiver() {
		exitBroadcastReceiver = new FinishActivityReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST_ACTION_EXIT);
		registerReceiver(exitBroadcastReceiver, filter);
	}
}
