package com.norvino.black.jack.activity;

import android.view.View;

import com.norvino.black.jack.constant.GameStatus;
import com.norvino.black.jack.util.StatusSaver;

import java.util.ArrayList;
import java.util.List;

class GameEndRunnable implements Runnable {
	final ResultDialogRunnable ins;

	GameEndRunnable(final ResultDialogRunnable resultDialogRunnable) {
		ins = resultDialogRunnable;
	}

	@Override
	public void run() {
		// Clears the table before chips move: the dialog, both hands and all point labels.
		ins.ins.fullScreenDialog.dismiss();
		ins.ins.dismissUserPoker();
		ins.ins.dismissBankerPoker();
		ins.ins.playerTotalPointLabel.setVisibility(View.INVISIBLE);
		ins.ins.playerTotalPointLabel_split.setVisibility(View.INVISIBLE);
		ins.ins.bankerTotalPointLabel.setVisibility(View.INVISIBLE);
		ins.ins.chipHeapRest.refresh(ins.ins.playerTotalChip);
		final GameEndAnimationListener listener = new GameEndAnimationListener(
				this);
		final List listeners = new ArrayList();
		listeners.add(listener);
		switch (ins.ins.result) {
		case lose:
			// On a loss by the blackjack path with insurance bought, chipToMove is first moved in,
			// then moved out.
			if (ins.delayed && ins.ins.insurance) {
				ins.ins.moveChip(ins.ins.chipToMove, listeners);
			}
			ins.ins.moveChip(-ins.ins.chipToMove, listeners);
			break;
		case win:
			ins.ins.moveChip(ins.ins.chipToMove, listeners);
			break;
		case push:
			ins.ins.moveChip(ins.ins.chipToMove, listeners);
			break;
		default:
			// Other results run no chip animation, so the game is closed here instead of in the
			// listener.
			StatusSaver.getInstance(ins.ins).writeGameStatus(ins.ins, GameStatus.no_playing);
			ins.ins.stopPlayingSetting();
			break;
		}
	}
}
