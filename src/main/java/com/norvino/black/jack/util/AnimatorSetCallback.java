/*
 * Starts one shared AnimatorSet once the last step of a sequence of pre-draw callbacks reports in.
 * Each step passes canDo's answer for its own index to doCallback, so only the step at the final
 * position of sequence starts the set, and the others pass false and change nothing.
 */
package com.norvino.black.jack.util;

import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.norvino.black.jack.listener.OnPreDrawListenerImpl;

import java.util.ArrayList;
import java.util.List;

final class AnimatorSetCallback implements OnPreDrawListenerImpl.Callback {
    final List animators;
    final AnimatorSet animatorSet;
    final List followAnimators;
    final int startDelay;
    final ArrayList sequence;

    AnimatorSetCallback(List animators, AnimatorSet animatorSet, List followAnimators, int startDelay, ArrayList sequence) {
        this.animators = animators;
        this.animatorSet = animatorSet;
        this.followAnimators = followAnimators;
        this.startDelay = startDelay;
        this.sequence = sequence;
    }

    @Override
    public boolean canDo(int index) {
        // For a sequence of size 3, only index 2 returns true.
        return index == this.sequence.size() - 1;
    }

    @Override
    public void doCallback(boolean suc) {
        if(suc) {
            for(int i = 0; i < this.animators.size(); ++i) {
                // Entries must be AnimatorListener instances or the cast throws; null entries are
                // skipped.
                Animator.AnimatorListener listener = (Animator.AnimatorListener)this.animators.get(i);
                if(listener != null) {
                    this.animatorSet.addListener(listener);
                }
            }

            // Listeners are attached before start so they see the set begin; the followAnimators
            // then run in parallel after startDelay.
            this.animatorSet.playTogether(this.followAnimators);
            this.animatorSet.setStartDelay(this.startDelay);
            this.animatorSet.setInterpolator(new DecelerateInterpolator());
            this.animatorSet.start();
        }

    }
}
