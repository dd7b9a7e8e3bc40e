/*
 * Dialog button handler that clears the update-dialog flag, opens the store page for the
 * configured update package, and then exits MainActivity.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

import com.norvino.black.jack.util.SharedPreferencesUtil;

class ExitUpdatePlayStoreClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitUpdatePlayStoreClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SharedPreferencesUtil.getInstance().writeBoolean(activity.getApplicationContext(),
                SharedPreferencesUtil.SHOW_UPDATE_DIALOG, false);
        dialog.dismiss();
        // Uses activity.updatePackage as it was last set by ConfigUpdateListener from the config
        // center.
        activity.gotoPlayStore(activity.updatePackage);
        activity.exit();
    }
}
