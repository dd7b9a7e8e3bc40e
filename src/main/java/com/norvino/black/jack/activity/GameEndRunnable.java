/*
 * Clears the table after a result and starts the chip animation that settles the round.
 * GameEndAnimationListener does the final reset when that animation ends.
 */
package com.norvino.black.jack.activity;

import android.view.View;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.StatusSaver;

import java.util.ArrayList;
import java.util.List;

class GameEndRunnable implements Runnable {
	final ResultDialogRunnable resultTask;

	GameEndRunnable(final ResultDialogRunnable resultDialogRunnable) {
		resultTask = resultDialogRunnable;
	}

	@Override
	public void run() {
		// This closes the dialog that ShowResultDialogRunnable opened.
		resultTask.activity.fullScreenDialog.dismiss();
		resultTask.activity.dismissUserPoker();
		resultTask.activity.dismissBankerPoker();
		resultTask.activity.playerTotalPointLabel.setVisibility(View.INVISIBLE);
		resultTask.activity.playerTotalPointLabel_split.setVisibility(View.INVISIBLE);
		resultTask.activity.bankerTotalPointLabel.setVisibility(View.INVISIBLE);
		// The heap is redrawn from the current total before any chip animation starts.
		resultTask.activity.chipHeapRest.refresh(resultTask.activity.playerTotalChip);
		final GameEndAnimationListener listener = new GameEndAnimationListener(
				this);
		final List listeners = new ArrayList();
		listeners.add(listener);
		switch (resultTask.activity.result) {
		case lose:
			// On a banker blackjack with insurance taken, chips are first moved toward the player
			// and then moved away. Both moves carry the same listener list.
			if (resultTask.isBlackJack && resultTask.activity.insurance) {
				resultTask.activity.moveChip(resultTask.activity.chipToMove, listeners);
			}
			resultTask.activity.moveChip(-resultTask.activity.chipToMove, listeners);
			break;
		case win:
			resultTask.activity.moveChip(resultTask.activity.chipToMove, listeners);
			break;
		case push:
			resultTask.activity.moveChip(resultTask.activity.chipToMove, listeners);
			break;
		// Results other than lose, win or push start no animation, so the status is saved and the
		// table reset here instead of in the listener.
		default:
			StatusSaver.getInstance(resultTask.activity)
					.writeGameStatus(resultTask.activity, GameStatus.no_playing);
			resultTask.activity.stopPlayingSetting();
			break;
		}
	}
}
