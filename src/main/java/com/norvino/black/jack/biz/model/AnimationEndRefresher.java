/*
 * Listener that, once an animation ends, calls refresh with the stored argument on the given
 * ChipHeapRest, but only when the refresh flag was set at construction; otherwise the end event
 * does nothing beyond the adapter's default.
 */
package com.norvino.black.jack.biz.model;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 动画结束时按需刷新剩余筹码
 */
class AnimationEndRefresher extends AnimatorListenerAdapter {
    /** 上级类对象引用*/
    final ChipHeapRest rest;
    /** 动画结束时是否刷新*/
    final boolean refresh;
    /** 刷新时传入的参数*/
    final float refreshArg;

    AnimationEndRefresher(ChipHeapRest rest, boolean refresh, float refreshArg) {
        this.rest = rest;
        this.refresh = refresh;
        this.refreshArg = refreshArg;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (refresh) {
            rest.refresh(refreshArg);
        }
    }
}
