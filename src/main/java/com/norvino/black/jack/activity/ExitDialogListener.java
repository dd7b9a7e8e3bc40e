/*
 * Exit-confirmation button. It dismisses the dialog and offers the back press to Chartboost first.
 * The activity does its normal back handling only when Chartboost does not consume it.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

import com.chartboost.sdk.Chartboost;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!Chartboost.onBackPressed()) {
            MainActivity.superOnBackPressed(this.activity);
        }
    }
}
