package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.StatusSaver;

class GameEndAnimationListener extends AnimatorListenerAdapter {
	final GameEndRunnable ins;

	GameEndAnimationListener(final GameEndRunnable gameEndRunnable) {
		ins = gameEndRunnable;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		ins.ins.ins.totalChipLabel.setText(String.format("$ %.2f",
				ins.ins.ins.playerTotalChip));
		// The free-chips branch shows no deal button, places no auto-bet and skips the update
		// check.
		if (ins.ins.ins.doGiveFreeChips) {
			try {
				Thread.sleep(500);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
			ins.ins.ins.giveFreeChips();
			StatusSaver.getInstance(ins.ins.ins).writeGameStatus(ins.ins.ins,
					GameStatus.no_playing);
			ins.ins.ins.stopPlayingSetting();
		} else {
			ins.ins.ins.dealButton.setVisibility(View.VISIBLE);
			StatusSaver.getInstance(ins.ins.ins).writeGameStatus(ins.ins.ins,
					GameStatus.no_playing);
			ins.ins.ins.stopPlayingSetting();
			// check for updates every fourth finished game
			if (ins.ins.ins.gameEndCount++ % 4 == 3) {
				ins.ins.ins.gameEndCount = 0;
				ins.ins.ins.configCenter.checkUDAsync(ins.ins.ins
						.getApplicationContext());
			}
			// The auto-bet is capped at the chips left; for example, 30 left with a 50 auto-bet
			// bets 30. The cast drops cents.
			if (ins.ins.ins.playerTotalChip < ins.ins.ins.autoBetChipMoney) {
				ins.ins.ins.autoBet((int) ins.ins.ins.playerTotalChip);
			} else {
				ins.ins.ins.autoBet((int) ins.ins.ins.autoBetChipMoney);
			}
			super.onAnimationEnd(animation);
		}
	}
}
