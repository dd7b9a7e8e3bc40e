package com.norvino.black.jack.activity;

import com.b.b.a;
import com.b.b.c;
import com.norvino.black.jack.util.SoundUtil;

/**
 * Plays sound _1 when the animation starts, after the base start handler.
 */
class SoundStartAnimationListener extends c {

    final MainActivity activity;

    SoundStartAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(a animation) {
        super.onAnimationStart(animation);
        SoundUtil.getInstance(activity).playSound(
                SoundUtil.SoundEnum._1, 1);
    }
}
