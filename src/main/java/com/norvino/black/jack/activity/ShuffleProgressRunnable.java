/*
 * Runs a loop that polls the shuffle dialog and posts updated text every 200 ms until the dialog
 * is no longer showing.
 */
package com.norvino.black.jack.activity;

import com.happysky.blackjack.R;

// animate trailing dots while the shuffle dialog is showing
class ShuffleProgressRunnable implements Runnable {
	final MainActivity activity;

	ShuffleProgressRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int i = 0;
		while (activity.shuffleDialog.isShowing()) {
			String dots = "";
			// i % 6 is 0 to 5 and the loop is inclusive, so 1 to 6 dots are shown; for example, i
			// = 7 gives two dots.
			for (int j = 0; j <= i % 6; j++) {
				dots += ".";
			}
			final String content = activity.getResources().getString(
					R.string.progressdialog)
					+ dots;
			activity.handler.post(new ShuffleProgressTextRunnable(this, content));
			i++;
			try {
				Thread.sleep(200);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
