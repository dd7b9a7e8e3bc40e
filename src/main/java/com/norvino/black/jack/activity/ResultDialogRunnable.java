package com.norvino.black.jack.activity;

// show result
class ResultDialogRunnable implements Runnable {

	final MainActivity ins;
	final boolean delayed;

	ResultDialogRunnable(final MainActivity activity, final boolean isBlackJack) {
		ins = activity;
		delayed = isBlackJack;
	}

	@Override
	public void run() {
		// A blackjack result waits one extra second before the dialog is posted.
		if (delayed) {
			try {
				Thread.sleep(1000);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
		ins.handler.post(new ShowResultDialogRunnable(this));
		// The result dialog stays up for 1.5 s before the game-end cleanup closes it.
		ins.handler.postDelayed(new GameEndRunnable(this), 1500);
	}
}
