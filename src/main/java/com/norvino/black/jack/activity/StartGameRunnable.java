package com.norvino.black.jack.activity;

class StartGameRunnable implements Runnable {
	final DeckBuildRunnable ins;

	StartGameRunnable(final DeckBuildRunnable deckBuildRunnable) {
		ins = deckBuildRunnable;
	}

	@Override
	public void run() {
		// The processing indicator is hidden before the first round starts.
		ins.ins.hideProcessing();
		ins.ins.BlackJackStart();
	}
}
