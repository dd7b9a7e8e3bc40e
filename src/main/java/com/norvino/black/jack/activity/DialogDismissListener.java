/*
 * Negative-button handler for the update dialog built by UpdateDialogTask. It only dismisses the
 * dialog and leaves the update-dialog preference as it is.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final UpdateDialogTask task;

    DialogDismissListener(UpdateDialogTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
