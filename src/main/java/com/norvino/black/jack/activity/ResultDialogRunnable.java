/*
 * Schedules the result display, then the end of the round.
 */
package com.norvino.black.jack.activity;

// show result
class ResultDialogRunnable implements Runnable {

	final MainActivity activity;
	final boolean isBlackJack;

	ResultDialogRunnable(final MainActivity activity, final boolean isBlackJack) {
		this.activity = activity;
		this.isBlackJack = isBlackJack;
	}

	@Override
	public void run() {
		// A blackjack result waits one second on the running thread before anything is posted.
		if (isBlackJack) {
			try {
				Thread.sleep(1000);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.handler.post(new ShowResultDialogRunnable(this));
		// The round ends 1.5 s after the result dialog is queued, so the dialog stays up that
		// long.
		activity.handler.postDelayed(new GameEndRunnable(this), 1500);
	}
}
