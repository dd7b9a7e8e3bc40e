package com.norvino.black.jack.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.norvino.black.jack.util.StatusSaver;
import com.valrevik.game.klondike.common.Card;
import com.valrevik.game.klondike.common.CardView;

// build and shuffle the deck, then start the game
class DeckBuildRunnable implements Runnable {
	final MainActivity ins;

	DeckBuildRunnable(final MainActivity activity) {
		ins = activity;
	}

	@Override
	public void run() {
		// init card
		for (int i = 1; i < 209; i++) {
			// There are 208 cards, four 52-card decks. i%13 with 0 mapped to 13 gives ranks 1 to
			// 13; for example, i=26 gives 13.
			int index = i % 13;
			if (index == 0)
				index = 13;
			// seq counts down per 52-card block: i 1 to 52 gets 3, and i 157 to 208 gets 0.
			int seq = 0;
			if (i > 156)
				seq = 0;
			else if (i > 104)
				seq = 1;
			else if (i > 52)
				seq = 2;
			else
				seq = 3;
			final Card c = new Card(index, seq);
			final CardView cv = new CardView(c, ins.screenMetrics.getWidth(),
					ins.screenMetrics.getHeight() / 2, ins.card_width, ins.card_height,
					ins, StatusSaver.getInstance(ins).readCardTypeStatus());
			cv.set_w(ins.card_width);
			cv.set_h(ins.card_height);
			cv.setVisibility(View.INVISIBLE);
			cv.setCardBackType(StatusSaver.getInstance(ins).readCardBgTypeStatus());

			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ins.card_width, ins.card_height, Gravity.TOP| Gravity.LEFT);
			params.leftMargin = ins.screenMetrics.getWidth();
			params.topMargin = ins.screenMetrics.getHeight() / 2;
			// The view is added through the handler, while the list is filled here directly.
			ins.handler.post(new AddCardViewRunnable(this, cv, params));

			ins.allPokerArray.add(cv);
		}

		// card shuffle
		for (int i = 0; i < 52 * 200; i++) {
			// Each pass swaps slot i%208 with a random index 0 to 207. 10400 passes visit every
			// slot 50 times.
			final int randomNum = (int) (Math.random() * 208);
			int x = i % 208;
			if (randomNum != x) {
				final CardView temp = ins.allPokerArray.get(x);
				ins.allPokerArray.set(x, ins.allPokerArray.get(randomNum));
				ins.allPokerArray.set(randomNum, temp);
			}
		}
		// Posted after every add-view post, so all card views exist before the game starts.
		ins.handler.post(new StartGameRunnable(this));
	}

}
