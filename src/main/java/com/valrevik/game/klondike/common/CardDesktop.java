/*
 * FrameLayout used as the card table; draw only delegates to the framework.
 */
package com.valrevik.game.klondike.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardDesktop extends FrameLayout {

	public CardDesktop(Context context) {
		super(context);
	}
	public CardDesktop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}
	
}
