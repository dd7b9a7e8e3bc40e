/*
 * Dialog click handler that just dismisses the dialog, for any button index it is given.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CloseDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
