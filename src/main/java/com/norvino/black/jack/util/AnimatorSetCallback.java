package com.norvino.black.jack.util;

import android.view.animation.DecelerateInterpolator;

import com.b.b.d;
import com.norvino.black.jack.listener.OnPreDrawListenerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the collected animators to animatorSet only after the last listener in the sequence has
 * reported.
 */
final class AnimatorSetCallback implements OnPreDrawListenerImpl.Callback {
    final List animators;
    final d animatorSet;
    final List followAnimators;
    final int startDelay;
    final ArrayList sequence;

    AnimatorSetCallback(List animators, d animatorSet, List followAnimators, int startDelay, ArrayList sequence) {
        this.animators = animators;
        this.animatorSet = animatorSet;
        this.followAnimators = followAnimators;
        this.startDelay = startDelay;
        this.sequence = sequence;
    }

    @Override
    public boolean canDo(int index) {
        // True only for the last position; with 3 entries, only index 2 qualifies.
        return index == this.sequence.size() - 1;
    }

    @Override
    public void doCallback(boolean suc) {
        // Earlier listeners do nothing here, and their animators wait in the shared list.
        if(suc) {
            for(int i = 0; i < this.animators.size(); ++i) {
                com.b.b.b animator = (com.b.b.b)this.animators.get(i);
                // Null entries are skipped.
                if(animator != null) {
                    this.animatorSet.a(animator);
                }
            }

            this.animatorSet.a(this.followAnimators);
            this.animatorSet.c(this.startDelay);
            this.animatorSet.a(new DecelerateInterpolator());
            // Kept last, after the animators, delay and interpolator have been set.
            this.animatorSet.a();
        }

    }
}
