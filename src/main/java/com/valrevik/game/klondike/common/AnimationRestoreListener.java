/*
 * Animator listener that, when an animation ends, fixes each listed view at its current on-screen
 * position in its layout. The list is held by reference and can be swapped with setViews before
 * the listener is reused. The finished flag, cleared in onAnimationStart, lets the end handling
 * run once per start, so a repeated end callback does nothing. Elements are cast to View, so a
 * non-View element throws ClassCastException.
 */
package com.valrevik.game.klondike.common;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class AnimationRestoreListener implements Animator.AnimatorListener {
    /**
     * Starts false, so the first end callback runs even if no start callback came before it.
     */
    private boolean finished;
    private ArrayList views;

    public AnimationRestoreListener(ArrayList views) {
        this.views = views;
    }

    public void setViews(ArrayList views) {
        this.views = views;
    }

    // Moves each view's animated position into its layout so it stays there after the animation.
    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.finished) {
            this.finished = true;
            int left;
            int top;
            int i;
            // Below API 11, translation is not zeroed here: the reported position is copied into
            // margins or bounds, then clearAnimation is called.
            if (Build.VERSION.SDK_INT < 11 && this.views != null) {
                for (i = 0; i < this.views.size(); i++) {
                    left = (int) ViewHelper.getX((View) this.views.get(i));
                    top = (int) ViewHelper.getY((View) this.views.get(i));
                    if (((View) this.views.get(i)).getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) this.views.get(i)).getLayoutParams();
                        params.leftMargin = left;
                        params.topMargin = top;
                        ((View) this.views.get(i)).requestLayout();
                    } else {
                        ((View) this.views.get(i)).layout((int) ViewHelper.getX((View) this.views.get(i)), (int) ViewHelper.getY((View) this.views.get(i)), ((int) ViewHelper.getX((View) this.views.get(i))) + ((View) this.views.get(i)).getWidth(), ((int) ViewHelper.getY((View) this.views.get(i))) + ((View) this.views.get(i)).getHeight());
                    }
                    ((View) this.views.get(i)).clearAnimation();
                }
            } else if (this.views != null) {
                for (i = 0; i < this.views.size(); i++) {
                    // X and Y are read before translation is reset because getX and getY include
                    // translation.
                    left = (int) ViewHelper.getX((View) this.views.get(i));
                    top = (int) ViewHelper.getY((View) this.views.get(i));
                    // Zeroing translation keeps the view from being shifted twice: margin 10 plus
                    // translation 30 reports X 40, so the margin becomes 40, translation 0, and
                    // the view still draws at 40.
                    ViewHelper.setTranslationX((View) this.views.get(i), 0.0f);
                    ViewHelper.setTranslationY((View) this.views.get(i), 0.0f);
                    // FrameLayout parents get margins and requestLayout; other parents only get
                    // layout(), which a later layout pass may override.
                    if (((View) this.views.get(i)).getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((View) this.views.get(i)).getLayoutParams();
                        params.leftMargin = left;
                        params.topMargin = top;
                        ((View) this.views.get(i)).requestLayout();
                    } else {
                        ((View) this.views.get(i)).layout(left, top, left + ((View) this.views.get(i)).getWidth(), top + ((View) this.views.get(i)).getHeight());
                    }
                    ((View) this.views.get(i)).clearAnimation();
                }
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Re-arms the end handling so a reused listener handles the next end.
        this.finished = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
