/*
 * Dialog button that starts the rating action and then dismisses, without touching stored
 * preferences.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class RateDialogOnlyListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    RateDialogOnlyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.doRate();
        dialog.dismiss();
    }
}
