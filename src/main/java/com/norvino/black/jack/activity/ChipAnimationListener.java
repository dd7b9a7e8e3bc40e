package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.norvino.black.jack.util.SoundUtil;

/**
 * Plays a sound when chips start moving and refreshes the heap when they land.
 */
class ChipAnimationListener extends AnimatorListenerAdapter {
	final MainActivity ins;

	ChipAnimationListener(final MainActivity activity) {
		ins = activity;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		ins.chipHeapRest.refresh(ins.getPlayerTotalChip());
	}

	@Override
	public void onAnimationStart(final Animator animation) {
		SoundUtil.getInstance(ins).playSound(SoundUtil.SoundEnum.CHIP_MOVE_1, 1);
	}
}
