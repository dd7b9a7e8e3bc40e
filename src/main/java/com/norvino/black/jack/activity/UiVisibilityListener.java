/*
 * Whenever system UI visibility changes, asks the activity to reapply its own system UI visibility
 * settings.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final BaseActivity activity;

    UiVisibilityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        activity.setSystemUiVisibility();
    }
}
