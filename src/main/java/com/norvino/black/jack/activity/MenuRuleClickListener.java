/*
 * Click handler that opens RuleActivity from the menu with a plain intent. MenuActivity stays open
 * beneath it, because nothing here finishes it.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

class MenuRuleClickListener implements View.OnClickListener
{
    final MenuActivity activity;

    MenuRuleClickListener(MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, RuleActivity.class);
        activity.startActivity(intent);
    }
}
