/*
 * Dialog button handler that clears the update-dialog flag, opens the store page of this app's own
 * package, and then exits MainActivity.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

import com.norvino.black.jack.util.SharedPreferencesUtil;

class ExitPlayStoreClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitPlayStoreClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferencesUtil.getInstance().writeBoolean(activity.getApplicationContext(),
                SharedPreferencesUtil.SHOW_UPDATE_DIALOG, false);
        dialog.dismiss();
        activity.gotoPlayStore(activity.getPackageName());
        // Exit runs after the store request is made, so the store launch is issued before the
        // activity shuts down.
        activity.exit();
    }
}
