package com.norvino.black.jack.activity;

import android.view.View;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.StatusSaver;

// sound on/off
class SoundToggleListener implements View.OnClickListener {
	final MainActivity ins;

	SoundToggleListener(final MainActivity activity) {
		ins = activity;
	}

	@Override
	public void onClick(final View v) {
		// The saved state is read first. The image set here matches the inverted value written
		// below.
		final boolean status = StatusSaver.getInstance(ins).readSoundStatus();
		if (status) {
			ins.soundControlImageView.setImageResource(R.drawable.sound_off);
		} else {
			ins.soundControlImageView.setImageResource(R.drawable.sound_on);
		}
		StatusSaver.getInstance(ins).writeSoundStatus(ins, !status);
	}

}
