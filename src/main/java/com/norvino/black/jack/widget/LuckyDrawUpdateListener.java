/*
 * Redraws the lucky-draw label on every animation frame; postInvalidate also works when called off
 * the UI thread.
 */
package com.norvino.black.jack.widget;

import com.nineoldandroids.animation.ValueAnimator;

class LuckyDrawUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LuckyDrawLabel label;
    LuckyDrawUpdateListener(LuckyDrawLabel label){
        this.label = label;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.label.postInvalidate();
    }

}
