package com.norvino.black.jack.activity;

import android.content.Context;

import com.norvino.black.jack.util.SoundUtil;

final class StartSoundAnimationListener extends com.b.b.c {
	final Context context;

	StartSoundAnimationListener(final Context c) {
		context = c;
	}

	@Override
	public void onAnimationStart(final com.b.b.a animation) {
		// Parent start handling runs first, then the sound plays as the animation begins.
		super.onAnimationStart(animation);
		SoundUtil.getInstance(context).playSound(SoundUtil.SoundEnum._1, 1);
	}
}
