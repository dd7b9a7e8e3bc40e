/*
 * Finishes a round once the chip animation from GameEndRunnable ends. It shows the final total,
 * saves the no_playing status and resets the table. It then either gives free chips or shows the
 * deal button and places an automatic bet.
 */
package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import android.view.View;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.StatusSaver;

class GameEndAnimationListener extends AnimatorListenerAdapter {
	final GameEndRunnable gameEndTask;

	GameEndAnimationListener(final GameEndRunnable gameEndRunnable) {
		gameEndTask = gameEndRunnable;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		// The total is formatted to two decimals; for example, 12.5 is shown as "$ 12.50".
		gameEndTask.resultTask.activity.totalChipLabel.setText(String.format("$ %.2f",
				gameEndTask.resultTask.activity.playerTotalChip));
		if (gameEndTask.resultTask.activity.doGiveFreeChips) {
			try {
				// This pauses the thread running the listener for half a second before the free
				// chips are given.
				Thread.sleep(500);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
			gameEndTask.resultTask.activity.giveFreeChips();
			StatusSaver.getInstance(gameEndTask.resultTask.activity)
					.writeGameStatus(gameEndTask.resultTask.activity, GameStatus.no_playing);
			gameEndTask.resultTask.activity.stopPlayingSetting();
		} else {
			gameEndTask.resultTask.activity.dealButton.setVisibility(View.VISIBLE);
			StatusSaver.getInstance(gameEndTask.resultTask.activity)
					.writeGameStatus(gameEndTask.resultTask.activity, GameStatus.no_playing);
			gameEndTask.resultTask.activity.stopPlayingSetting();
			// check for updates every fourth finished game
			if (gameEndTask.resultTask.activity.gameEndCount++ % 4 == 3) {
				// The post-increment compares the old count, so the check fires when the count was
				// 3, on every fourth finished game, and then the count restarts from 0.
				gameEndTask.resultTask.activity.gameEndCount = 0;
				gameEndTask.resultTask.activity.configCenter.checkUDAsync(
						gameEndTask.resultTask.activity.getApplicationContext());
			}
			// The automatic bet is the smaller of the player's total and autoBetChipMoney, cut to
			// an int; for example, a total of 7.9 against 10 bets 7.
			if (gameEndTask.resultTask.activity.playerTotalChip
					< gameEndTask.resultTask.activity.autoBetChipMoney) {
				gameEndTask.resultTask.activity.autoBet(
						(int) gameEndTask.resultTask.activity.playerTotalChip);
			} else {
				gameEndTask.resultTask.activity.autoBet(
						(int) gameEndTask.resultTask.activity.autoBetChipMoney);
			}
			super.onAnimationEnd(animation);
		}
	}
}
