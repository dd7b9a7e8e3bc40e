/*
 * Builds a new full-screen dialog showing the activity's gameResult text. It stores the dialog in
 * fullScreenDialog so that GameEndRunnable can dismiss it.
 */
package com.norvino.black.jack.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.happysky.blackjack.R;

class ShowResultDialogRunnable implements Runnable {
	final ResultDialogRunnable resultTask;

	ShowResultDialogRunnable(final ResultDialogRunnable resultDialogRunnable) {
		resultTask = resultDialogRunnable;
	}

	@Override
	public void run() {
		resultTask.activity.fullScreenDialog = new Dialog(resultTask.activity,
				R.style.FullscreenDialog);
		// The content view must be set before findViewById can return the text view.
		resultTask.activity.fullScreenDialog.setContentView(R.layout.dialog_fullscreen);
		final TextView tv = (TextView) resultTask.activity.fullScreenDialog
				.findViewById(R.id.content);
		tv.setText(resultTask.activity.gameResult);
		resultTask.activity.fullScreenDialog.show();
	}
}
