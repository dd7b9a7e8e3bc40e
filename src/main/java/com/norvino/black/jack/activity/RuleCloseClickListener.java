/*
 * Click handler that finishes RuleActivity, closing the rules screen.
 */
package com.norvino.black.jack.activity;

import android.view.View;

class RuleCloseClickListener implements View.OnClickListener
{
    final RuleActivity activity;

    RuleCloseClickListener(RuleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
