/*
 * Builds a plain-text send intent and starts it through the menu activity. The subject is the app
 * name. The text is the share string followed by the store details address for the running app's
 * own package, so the link follows whatever package the build installs under.
 */
package com.norvino.black.jack.activity;

import android.content.Intent;
import android.view.View;

import com.happysky.blackjack.R;

/**
 * Shares the game as plain text with its store link.
 */
class MenuShareClickListener implements View.OnClickListener
{
    /**
     * The menu screen that resolves the strings, supplies the package name and starts the
     * chooser-less send intent.
     */
    final MenuActivity activity;

    MenuShareClickListener(MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(intent);
    }
}
