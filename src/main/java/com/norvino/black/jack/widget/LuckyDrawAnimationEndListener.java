/*
 * When the wheel's spin ends, maps the final angle given at construction to a Block against the
 * pointer radian and passes that block to the label's revolveCallback.
 */
package com.norvino.black.jack.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.norvino.black.jack.widget.LuckyDrawLabel.Block;

class LuckyDrawAnimationEndListener extends AnimatorListenerAdapter {
    final LuckyDrawLabel label;
    final float angle;
    LuckyDrawAnimationEndListener(LuckyDrawLabel label, float angle){
        this.label = label;
        this.angle = angle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Block block = null;
        try {
            block = Block.whichBlock(this.angle, LuckyDrawLabel.POINTER_RADIAN);
        }
        catch (Exception e) {
            // If whichBlock throws, the trace is printed and the callback still runs, receiving
            // null.
            e.printStackTrace();
        }
        if(null != this.label.revolveCallback){
            this.label.revolveCallback.callback(block);
        }

    }
}
