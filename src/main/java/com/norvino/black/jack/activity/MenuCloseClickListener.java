/*
 * Click handler that finishes MenuActivity, closing the menu.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class MenuCloseClickListener implements View.OnClickListener
{
    final MenuActivity activity;

    MenuCloseClickListener(MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
