/*
 * When the animation it is attached to ends, removes the owner's movingView from the owner's
 * parentGroup, reading both fields from the owning MoveOnPreDrawListener.
 */
package com.norvino.black.jack.util;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
class RemoveViewListener extends AnimatorListenerAdapter {
    final MoveOnPreDrawListener owner;

    RemoveViewListener(MoveOnPreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.parentGroup.removeView(this.owner.movingView);
    }
}
