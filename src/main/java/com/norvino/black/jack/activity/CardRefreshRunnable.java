/*
 * Re-applies the saved card face style and the current card size to every card view the activity
 * holds, then asks each view to redraw.
 */
package com.norvino.black.jack.activity;

import com.norvino.black.jack.util.StatusSaver;
import com.valrevik.enums.CardBackStyle;
import com.valrevik.enums.CardStyle;
import com.valrevik.game.klondike.common.CardView;

// refresh card style
class CardRefreshRunnable implements Runnable {
	final MainActivity activity;

	CardRefreshRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Both styles are read once before the loops, so every card gets the same pair of values.
		final CardStyle cs = StatusSaver.getInstance(activity).readCardTypeStatus();
		final CardBackStyle cbs = StatusSaver.getInstance(activity)
				.readCardBgTypeStatus();
		for (int i = 0; i < activity.allPokerArray.size(); i++) {
			final CardView c = activity.allPokerArray.get(i);
			c.set_w(activity.card_width);
			c.set_h(activity.card_height);
			// Only allPokerArray and bankerPokerArray also get the saved back style; the player
			// and split hands get size and face only.
			c.setCardBackType(cbs);
			c.updateClassic(c.getCard(), cs);
			// postInvalidate only requests a redraw, so the new size and style show on the next
			// draw pass.
			c.postInvalidate();
		}
		for (int i = 0; i < activity.playerPokerArray.size(); i++) {
			final CardView c = activity.playerPokerArray.get(i);
			c.set_w(activity.card_width);
			c.set_h(activity.card_height);
			c.updateClassic(c.getCard(), cs);
			c.postInvalidate();
		}
		for (int i = 0; i < activity.playerPokerArray_split.size(); i++) {
			final CardView c = activity.playerPokerArray_split.get(i);
			c.set_w(activity.card_width);
			c.set_h(activity.card_height);
			c.updateClassic(c.getCard(), cs);
			c.postInvalidate();
		}
		for (int i = 0; i < activity.bankerPokerArray.size(); i++) {
			final CardView c = activity.bankerPokerArray.get(i);
			c.set_w(activity.card_width);
			c.set_h(activity.card_height);
			c.setCardBackType(cbs);
			c.updateClassic(c.getCard(), cs);
			c.postInvalidate();
		}
	}

}
