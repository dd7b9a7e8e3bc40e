/*
 * Positive-button handler for the update dialog when no update package is configured. It opens the
 * store page of this app's own package.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

import com.norvino.black.jack.util.SharedPreferencesUtil;

class DialogPlayStoreClickListener implements DialogInterface.OnClickListener
{
    final UpdateDialogTask task;

    DialogPlayStoreClickListener(UpdateDialogTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Clearing the flag first means ConfigUpdateListener will not post the update dialog again
        // after the user has gone to the store.
        SharedPreferencesUtil.getInstance().writeBoolean(task.activity.getApplicationContext(),
                SharedPreferencesUtil.SHOW_UPDATE_DIALOG, false);
        dialog.dismiss();
        task.activity.gotoPlayStore(task.activity.getPackageName());
    }
}
