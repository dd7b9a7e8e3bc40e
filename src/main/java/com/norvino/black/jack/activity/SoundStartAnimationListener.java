/*
 * Attach to a card animation and the card-flip sound plays as it begins. The shared SoundUtil
 * instance is obtained from the activity.
 */
package com.norvino.black.jack.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.norvino.black.jack.util.SoundUtil;

/**
 * Plays sound FLIP_CARD_1 when the animation starts, after the base start handler.
 */
class SoundStartAnimationListener extends AnimatorListenerAdapter {

    final MainActivity activity;

    SoundStartAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        SoundUtil.getInstance(activity).playSound(
                SoundUtil.SoundEnum.FLIP_CARD_1, 1);
    }
}
