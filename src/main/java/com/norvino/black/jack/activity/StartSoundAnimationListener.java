/*
 * Plays the card-flip sound when an animation starts. It holds only a Context, so it can be
 * attached to any animator.
 */
package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import android.content.Context;

import com.norvino.black.jack.util.SoundUtil;

final class StartSoundAnimationListener extends AnimatorListenerAdapter {
	final Context context;

	StartSoundAnimationListener(final Context c) {
		context = c;
	}

	@Override
	public void onAnimationStart(final Animator animation) {
		super.onAnimationStart(animation);
		SoundUtil.getInstance(context).playSound(SoundUtil.SoundEnum.FLIP_CARD_1, 1);
	}
}
