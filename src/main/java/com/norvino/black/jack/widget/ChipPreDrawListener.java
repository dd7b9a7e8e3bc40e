/*
 * Waits for a ChipLabel to be laid out, then animates chips from the start entity's nodes onto
 * that label and shows the label when the move ends. ChipVisibilityListener reads chipLabel back
 * from this listener. The end entity supplies a second animator listener that runs alongside it.
 */
package com.norvino.black.jack.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.norvino.black.jack.listener.OnPreDrawListenerImpl;
import com.norvino.black.jack.listener.OnPreDrawListenerImpl.Callback;
import com.norvino.black.jack.util.AnimationUtil;
import com.norvino.black.jack.util.AnimationUtil.AnimationEntity;

import java.util.ArrayList;
import java.util.List;

class ChipPreDrawListener extends OnPreDrawListenerImpl {
    final ViewGroup group;
    final AnimationEntity entity;
    final ViewTreeObserver observer;
    final ChipLabel chipLabel;

    ChipPreDrawListener(ChipLabel chipLabel, View view, AnimationEntity startEntity, Callback callback,
                        ViewTreeObserver observer, AnimationEntity endEntity, ViewGroup group) {
        super(view, startEntity, callback);
        this.chipLabel = chipLabel;
        this.observer = observer;
        this.entity = endEntity;
        this.group = group;
    }

    // moves the chips from the start nodes onto this label once it is laid out
    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the move run once, on the first pre-draw after registration.
        observer.removeOnPreDrawListener(this);
        List<View> list = new ArrayList<View>();
        list.add(this.chipLabel);
        AnimationEntity labelEntity = new AnimationEntity(list, null);
        if (null != getStartNodeList() && null != labelEntity) {
            ChipVisibilityListener listener = new ChipVisibilityListener(this);
            // Both listeners go to the animation: one makes the label visible at the end, and the
            // other is whatever listener the end entity carries.
            List animatorListenerList = new ArrayList();
            animatorListenerList.add(listener);
            animatorListenerList.add(entity.getListener());
            AnimationUtil.moveChip(chipLabel.context, group, 500,
                    (ArrayList) getStartNodeList().getNodeList(), (ArrayList) labelEntity.getNodeList(), animatorListenerList);
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
