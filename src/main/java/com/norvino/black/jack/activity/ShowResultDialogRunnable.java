package com.norvino.black.jack.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.happysky.blackjack.R;

class ShowResultDialogRunnable implements Runnable {
	final ResultDialogRunnable ins;

	ShowResultDialogRunnable(final ResultDialogRunnable resultDialogRunnable) {
		ins = resultDialogRunnable;
	}

	@Override
	public void run() {
		// Kept on the activity so GameEndRunnable can dismiss it. It shows gameResult full screen.
		ins.ins.fullScreenDialog = new Dialog(ins.ins,
				R.style.FullscreenDialog);
		ins.ins.fullScreenDialog.setContentView(R.layout.dialog_fullscreen);
		final TextView tv = (TextView) ins.ins.fullScreenDialog
				.findViewById(R.id.content);
		tv.setText(ins.ins.gameResult);
		ins.ins.fullScreenDialog.show();
	}
}
