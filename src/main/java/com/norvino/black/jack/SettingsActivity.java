/*
 * Fullscreen, untitled preference screen backed by the user_setting preferences file. Once
 * creation finishes, it loads the setting XML and gives the statstics entry an ACTION_VIEW intent
 * that carries this activity's own launch extras.
 */
package com.norvino.black.jack;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Window;
import android.view.WindowManager;

import com.happysky.blackjack.R;

public class SettingsActivity extends PreferenceActivity {

	private void setupPreferencesScreen() {
		addPreferencesFromResource(R.xml.setting);
		PreferenceScreen statistics = (PreferenceScreen) findPreference("statstics");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Bundle extras = getIntent().getExtras();
		intent.putExtras(extras);
		statistics.setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);
		// This is set before onPostCreate loads the XML, so those preferences bind to
		// user_setting.
		getPreferenceManager().setSharedPreferencesName("user_setting");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setupPreferencesScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
