package com.norvino.black.jack.activity;

import android.view.View;

/**
 * Reapplies the activity's UI visibility whenever the system changes it.
 */
class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final BaseActivity activity;

    UiVisibilityListener(BaseActivity acivity) {
        this.activity = acivity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        activity.setSystemUiVisibility();
    }
}
