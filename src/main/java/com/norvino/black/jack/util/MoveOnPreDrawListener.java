/*
 * Moves one view onto another's position during the first pre-draw pass, when layout coordinates
 * are ready. It removes itself from the observer so the work runs once. It then builds x and y
 * animators from movingView's current coordinates to targetView's and appends both to the shared
 * animators list. Last, it tells the callback whether its index is the final one, which decides
 * whether the shared set starts.
 */
package com.norvino.black.jack.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.norvino.black.jack.listener.OnPreDrawListenerImpl;

import java.util.List;

final class MoveOnPreDrawListener extends OnPreDrawListenerImpl {
    final ViewTreeObserver observer;
    final View movingView;
    final View targetView;
    final ViewGroup parentGroup;
    final List animators;
    final int index;

    MoveOnPreDrawListener(View view, AnimationUtil.AnimationEntity entity, OnPreDrawListenerImpl.Callback callback, ViewTreeObserver observer, View movingView, View targetView, ViewGroup parentGroup, List animators, int index) {
        super(view, entity, callback);
        this.observer = observer;
        this.movingView = movingView;
        this.targetView = targetView;
        this.parentGroup = parentGroup;
        this.animators = animators;
        this.index = index;
    }

    @Override
    public boolean onPreDraw() {
        this.observer.removeOnPreDrawListener(this);
        // Both coordinates come from ViewHelper, so each is that view's position within its own
        // parent.
        ValueAnimator xAnimator = ObjectAnimator.ofFloat(this.movingView, "x", new float[]{ViewHelper.getX(this.movingView), ViewHelper.getX(this.targetView)});
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(this.movingView, "y", new float[]{ViewHelper.getY(this.movingView), ViewHelper.getY(this.targetView)});
        // Only the x animator carries this listener, so movingView leaves parentGroup once x
        // finishes.
        xAnimator.addListener(new RemoveViewListener(this));
        this.animators.add(xAnimator);
        this.animators.add(yAnimator);
        this.getCallback().doCallback(this.getCallback().canDo(this.index));
        // Returning true lets the current draw go ahead.
        return true;
    }
}
