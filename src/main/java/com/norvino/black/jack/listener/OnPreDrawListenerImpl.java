package com.norvino.black.jack.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import com.norvino.black.jack.util.AnimationUtil;

/**
 * Pre-draw listener that carries the view it watches, the animation entity to start from and a
 * callback told when the animation may run.
 */
public abstract class OnPreDrawListenerImpl implements ViewTreeObserver.OnPreDrawListener {
    private final View view;
    private final AnimationUtil.AnimationEntity startNodeList;
    private final Callback callback;

    public OnPreDrawListenerImpl(View view, AnimationUtil.AnimationEntity startNodeList, Callback callback) {
        this.view = view;
        this.startNodeList = startNodeList;
        this.callback = callback;
    }

    public AnimationUtil.AnimationEntity getStartNodeList() {
        return startNodeList;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        boolean canDo(int index);

        void doCallback(boolean suc);
    }
}
