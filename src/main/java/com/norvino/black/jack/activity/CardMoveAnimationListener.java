/*
 * Listener for card-movement animations. It passes the animated objects to its base class and
 * defers to it at start and end. When the move ends it turns the cards face up, asks the table
 * view to lay out again, runs the optional follow-up callback and finally lets user input through
 * again.
 */
package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.valrevik.game.klondike.common.AnimationRestoreListener;
import com.valrevik.game.klondike.common.CardView;

import java.util.ArrayList;
import java.util.Iterator;

class CardMoveAnimationListener extends AnimationRestoreListener {

    final MainActivity activity;
    final MainActivity.AnimationMoveCallBack callback;

    CardMoveAnimationListener(MainActivity activity, ArrayList objects, MainActivity.AnimationMoveCallBack callback) {
        super(objects);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // turn up all player cards and every banker card except the first
        Iterator<CardView> iterator = activity.playerPokerArray.iterator();
        while (iterator.hasNext()) {
            CardView card = iterator.next();
            card.getCard().setFaceUp(true);
            card.postInvalidate();
        }
        // Index 0 is skipped, so a banker hand of 2 cards turns up only its second card.
        for (int i = 1; i < activity.bankerPokerArray.size(); i++) {
            CardView card = activity.bankerPokerArray.get(i);
            card.getCard().setFaceUp(true);
            card.postInvalidate();
        }
        activity.desktopView.requestLayout();
        // A null callback is allowed for moves with no follow-up. When one is given it runs while
        // userInputBlock is still set, so taps stay blocked during its game logic.
        if(callback != null){
            callback.callback();
        }
        // This is cleared last, after any follow-up callback has returned.
        activity.userInputBlock = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
