/*
 * Click handler that finishes ThemeActivity, closing the theme screen.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class ThemeCloseClickListener implements View.OnClickListener
{
    final ThemeActivity activity;

    ThemeCloseClickListener(ThemeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
