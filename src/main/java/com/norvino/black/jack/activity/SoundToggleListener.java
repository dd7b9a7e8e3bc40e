/*
 * Flips the saved sound setting when the control is clicked.
 */
package com.norvino.black.jack.activity;

import android.view.View;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.StatusSaver;

// sound on/off
class SoundToggleListener implements View.OnClickListener {
	final MainActivity activity;

	SoundToggleListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final boolean status = StatusSaver.getInstance(activity).readSoundStatus();
		// The icon shows the new state: a saved "on" switches to the sound_off image before the
		// inverse is written.
		if (status) {
			activity.soundControlImageView.setImageResource(R.drawable.sound_off);
		} else {
			activity.soundControlImageView.setImageResource(R.drawable.sound_on);
		}
		StatusSaver.getInstance(activity).writeSoundStatus(activity, !status);
	}

}
