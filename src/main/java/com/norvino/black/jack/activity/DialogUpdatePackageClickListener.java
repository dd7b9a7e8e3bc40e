/*
 * Positive-button handler for the update dialog when the config names an update package. It opens
 * the store page for that package, not this app.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

import com.norvino.black.jack.util.SharedPreferencesUtil;

class DialogUpdatePackageClickListener implements DialogInterface.OnClickListener
{
    final UpdateDialogTask task;

    DialogUpdatePackageClickListener(UpdateDialogTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Turning the flag off before leaving stops later config updates from showing the same
        // dialog again.
        SharedPreferencesUtil.getInstance().writeBoolean(task.activity.getApplicationContext(),
                SharedPreferencesUtil.SHOW_UPDATE_DIALOG, false);
        dialog.dismiss();
        task.activity.gotoPlayStore(task.activity.updatePackage);
    }
}
