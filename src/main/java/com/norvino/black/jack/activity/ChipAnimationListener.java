/*
 * Listener for chip-move animations: it plays the chip sound when the animation starts and redraws
 * the chip heap from the player's total when it ends.
 */
package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.norvino.black.jack.util.SoundUtil;

class ChipAnimationListener extends AnimatorListenerAdapter {
	final MainActivity activity;

	ChipAnimationListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		// Refreshing on end, not start, keeps the heap showing the old amount while the chips are
		// still moving.
		activity.chipHeapRest.refresh(activity.getPlayerTotalChip());
	}

	@Override
	public void onAnimationStart(final Animator animation) {
		SoundUtil.getInstance(activity).playSound(SoundUtil.SoundEnum.CHIP_MOVE_1, 1);
	}
}
