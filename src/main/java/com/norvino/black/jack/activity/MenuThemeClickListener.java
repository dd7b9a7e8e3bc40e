/*
 * Click handler that opens ThemeActivity from the menu with a plain intent. MenuActivity stays
 * open beneath it, because nothing here finishes it.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

class MenuThemeClickListener implements View.OnClickListener
{
    final MenuActivity activity;

    MenuThemeClickListener(MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ThemeActivity.class);
        activity.startActivity(intent);
    }
}
