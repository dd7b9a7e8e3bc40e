/*
 * Sets one line of progress text on the shuffle dialog.
 */
package com.norvino.black.jack.activity;

import android.widget.TextView;

import com.happysky.blackjack.R;

class ShuffleProgressTextRunnable implements Runnable {
	final ShuffleProgressRunnable progressTask;
	final String text;

	ShuffleProgressTextRunnable(final ShuffleProgressRunnable shuffleProgressRunnable, final String content) {
		progressTask = shuffleProgressRunnable;
		text = content;
	}

	@Override
	public void run() {
		// The content view is looked up again on each run, through the progress task's activity.
		final TextView tv = (TextView) progressTask.activity.shuffleDialog.findViewById(R.id.content);
		tv.setText(text);
	}
}
