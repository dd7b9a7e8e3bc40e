/*
 * Builds movement animations that carry chip views from one set of on-screen positions to another.
 * moveChip pairs source and destination views by index. For each pair whose positions differ, it
 * adds a temporary copy of the source to the root view and leaves the rest of the work to a
 * pre-draw listener on that copy. All those listeners share one AnimatorSet and one animator list,
 * plus an AnimatorSetCallback holding the caller's listeners, offset and source list, so every
 * move is gathered into a single set. AnimationEntity pairs a node list with an animator listener.
 */
package com.norvino.black.jack.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;
import com.norvino.black.jack.widget.ChipLabel;
import com.norvino.black.jack.widget.ChipLabel.ChipStatus;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtil {

    private static final String TAG = AnimationUtil.class.getSimpleName();

    /**
     * Precondition: view must be a ChipLabel, since it is cast directly. The copy keeps the
     * source's chip enum and layout params but uses the ANIMATION status, and it is attached to
     * rootView and made visible before it is returned.
     */
    private static ChipLabel generateButton(Context context, ViewGroup rootView, View view){
        ChipLabel chipLabel = (ChipLabel)view;
        ChipLabel ret = new ChipLabel(context, chipLabel.getChipEnum(), ChipStatus.ANIMATION);
        ret.setLayoutParams(chipLabel.getLayoutParams());
        rootView.addView(ret);
        ret.setVisibility(View.VISIBLE);
        return ret;
    }

    public static void moveChip(final Context context, final ViewGroup rootView, final int offset, final ArrayList sourceList, final ArrayList destinationList, final List listeners) {
        // Lists of unequal length are ignored entirely: no copies are made and no listener is
        // registered.
        if(sourceList.size() == destinationList.size()) {
            final AnimatorSet animatorSet = new AnimatorSet();
            final ArrayList animators = new ArrayList();
            if (sourceList.size() != 0) {
                for (int i = 0; i < sourceList.size(); i++) {
                    // A pair already at the same X and Y needs no movement, so no copy or listener
                    // is created for it. For example, with three pairs where only index 1 differs,
                    // just one copy is added.
                    if (ViewHelper.getX((View) sourceList.get(i)) == ViewHelper.getX((View)destinationList.get(i)) &&
                            ViewHelper.getY((View)sourceList.get(i)) == ViewHelper.getY((View)destinationList.get(i))) {
                        continue;
                    }
                    View present = (View) sourceList.get(i);
                    View future = (View) destinationList.get(i);
                    ChipLabel finalButton = generateButton(context, rootView, present);
                    ViewTreeObserver viewTreeObserver = finalButton.getViewTreeObserver();
                    // The listener gets the index i along with the shared animatorSet and
                    // animators list, so each moving chip contributes to the same set.
                    viewTreeObserver.addOnPreDrawListener(new MoveOnPreDrawListener(finalButton,
                            null,
                            new AnimatorSetCallback(listeners, animatorSet, animators, offset, sourceList),
                            viewTreeObserver, finalButton, future, rootView, animators, i));
                }
            }
        }
    }

    public static class AnimationEntity {
        List nodeList;
        Animator.AnimatorListener listener;

        public AnimationEntity(List nodeList, Animator.AnimatorListener listener) {
            this.nodeList = nodeList;
            this.listener = listener;
        }

        public Animator.AnimatorListener getListener() {
            return listener;
        }

        public List getNodeList() {
            return nodeList;
        }
    }
}
