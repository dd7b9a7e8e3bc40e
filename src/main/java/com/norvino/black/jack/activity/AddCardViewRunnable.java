/*
 * Attaches one prepared card view to the activity's desktopView with its layout parameters;
 * DeckBuildRunnable creates one per card and posts it to the activity handler.
 */
package com.norvino.black.jack.activity;

import android.widget.FrameLayout;

import com.valrevik.game.klondike.common.CardView;

class AddCardViewRunnable implements Runnable {
	final DeckBuildRunnable deckBuildTask;
	final CardView cardView;
	final FrameLayout.LayoutParams params;

	AddCardViewRunnable(final DeckBuildRunnable deckBuildRunnable, final CardView cv, final FrameLayout.LayoutParams layoutParams) {
		deckBuildTask = deckBuildRunnable;
		cardView = cv;
		params = layoutParams;
	}

	@Override
	public void run() {
		// The owning DeckBuildRunnable is kept only to reach the activity.
		deckBuildTask.activity.desktopView.addView(cardView, params);
	}
}
