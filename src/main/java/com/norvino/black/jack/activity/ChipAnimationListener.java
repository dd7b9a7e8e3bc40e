package com.norvino.black.jack.activity;

import com.norvino.black.jack.util.SoundUtil;

/**
 * Plays a sound when chips start moving and refreshes the heap when they land.
 */
class ChipAnimationListener extends com.b.b.c {
	final MainActivity ins;

	ChipAnimationListener(final MainActivity activity) {
		ins = activity;
	}

	@Override
	public void onAnimationEnd(final com.b.b.a animation) {
		ins.chipHeapRest.refresh(ins.getPlayerTotalChip());
	}

	@Override
	public void onAnimationStart(final com.b.b.a animation) {
		SoundUtil.getInstance(ins).playSound(SoundUtil.SoundEnum._3, 1);
	}
}
