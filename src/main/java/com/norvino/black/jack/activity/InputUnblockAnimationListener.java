/*
 * Lets user taps through again by clearing the activity's userInputBlock flag when the animation
 * ends.
 */
package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class InputUnblockAnimationListener extends AnimatorListenerAdapter {

    final MainActivity activity;

    InputUnblockAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.userInputBlock = false;
    }
}
