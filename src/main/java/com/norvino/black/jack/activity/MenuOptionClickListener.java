/*
 * Click handler that opens OptionActivity from the menu with a plain intent. MenuActivity stays
 * open beneath it, because nothing here finishes it.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

class MenuOptionClickListener implements View.OnClickListener
{
    final MenuActivity activity;

    MenuOptionClickListener(MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, OptionActivity.class);
        activity.startActivity(intent);
    }
}
