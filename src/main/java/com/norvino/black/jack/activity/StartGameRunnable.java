package com.norvino.black.jack.activity;

/**
 * Hides the processing indicator, then starts the game once the deck has been built.
 */
class StartGameRunnable implements Runnable {
	final DeckBuildRunnable deckBuildTask;

	StartGameRunnable(final DeckBuildRunnable deckBuildRunnable) {
		deckBuildTask = deckBuildRunnable;
	}

	@Override
	public void run() {
		deckBuildTask.activity.hideProcessing();
		deckBuildTask.activity.BlackJackStart();
	}
}
