package com.norvino.black.jack.activity;

import com.b.b.a;
import com.b.b.c;

class InputUnblockAnimationListener extends c {

    final MainActivity activity;

    InputUnblockAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets the player act again once this animation ends.
     */
    @Override
    public void onAnimationEnd(a animation) {
        this.activity.userInputBlock = false;
    }
}
