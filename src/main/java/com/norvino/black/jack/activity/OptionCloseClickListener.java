/*
 * Click handler that finishes OptionActivity, closing the options screen.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class OptionCloseClickListener implements View.OnClickListener
{
    final OptionActivity activity;

    OptionCloseClickListener(OptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
