/*
 * Builds 208 card views, queues each for attachment to the table, shuffles the list in place and
 * then queues the game start. Cards start hidden at the right screen edge, half-way down.
 */
package com.norvino.black.jack.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.norvino.black.jack.util.StatusSaver;
import com.valrevik.game.klondike.common.Card;
import com.valrevik.game.klondike.common.CardView;

// build and shuffle the deck, then start the game
class DeckBuildRunnable implements Runnable {
	final MainActivity activity;

	DeckBuildRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// init card
		for (int i = 1; i < 209; i++) {
			// A remainder of 0 becomes 13, so ranks run 1 to 13; for example, i = 13 gives 13 and
			// i = 14 gives 1.
			int index = i % 13;
			if (index == 0)
				index = 13;
			int seq = 0;
			// Each block of 52 shares one seq value and cycles the 13 ranks four times: i = 1..52
			// gives 3, 53..104 gives 2, 105..156 gives 1, 157..208 gives 0.
			if (i > 156)
				seq = 0;
			else if (i > 104)
				seq = 1;
			else if (i > 52)
				seq = 2;
			else
				seq = 3;
			final Card c = new Card(index, seq);
			final CardView cv = new CardView(c, activity.screenMetrics.getWidth(),
					activity.screenMetrics.getHeight() / 2, activity.card_width, activity.card_height,
					activity, StatusSaver.getInstance(activity).readCardTypeStatus());
			cv.set_w(activity.card_width);
			cv.set_h(activity.card_height);
			cv.setVisibility(View.INVISIBLE);
			cv.setCardBackType(StatusSaver.getInstance(activity).readCardBgTypeStatus());

			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					activity.card_width, activity.card_height, Gravity.TOP| Gravity.LEFT);
			params.leftMargin = activity.screenMetrics.getWidth();
			params.topMargin = activity.screenMetrics.getHeight() / 2;
			// The view is added through the handler, but the card joins allPokerArray at once, so
			// the list order is fixed here.
			activity.handler.post(new AddCardViewRunnable(this, cv, params));

			activity.allPokerArray.add(cv);
		}

		// card shuffle
		for (int i = 0; i < 52 * 200; i++) {
			// The random index is 0 to 207. x walks positions 0 to 207 in turn, giving 50 full
			// passes over the 10400 steps.
			final int randomNum = (int) (Math.random() * 208);
			int x = i % 208;
			if (randomNum != x) {
				final CardView temp = activity.allPokerArray.get(x);
				activity.allPokerArray.set(x, activity.allPokerArray.get(randomNum));
				activity.allPokerArray.set(randomNum, temp);
			}
		}
		// This is posted after all the AddCardViewRunnables, so the handler runs it only after
		// every card view has been added.
		activity.handler.post(new StartGameRunnable(this));
	}

}
