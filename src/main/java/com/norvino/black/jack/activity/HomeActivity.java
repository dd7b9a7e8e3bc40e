/*
 * Activity that adds nothing to BaseActivity and reports no container layout.
 */
package com.norvino.black.jack.activity;

import android.view.ViewGroup;

public class HomeActivity extends BaseActivity {

    @Override
    protected ViewGroup getContainerLayout() {
        return null;
    }

}
