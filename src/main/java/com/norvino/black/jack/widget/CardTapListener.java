/*
 * Turns a single tap on a CheckableCardView into that card's callback followed by a click; every
 * other gesture hook does nothing or returns false.
 */
package com.norvino.black.jack.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CardTapListener implements GestureDetector.OnGestureListener {
	final CheckableCardView cardView;

	CardTapListener(CheckableCardView cardView){
		this.cardView = cardView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	/**
	 * The card's callback runs before performClick, and the tap counts as handled only when
	 * performClick reports that a click listener took it.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if(null != this.cardView.callback){
			this.cardView.callback.callback(cardView);
		}
		
		return this.cardView.performClick();
	}
	
	
}
