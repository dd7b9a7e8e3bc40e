/*
 * Rate button. It opens the rating action, stores true under the "adblk" preference key and closes
 * the dialog.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RateDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.doRate();
        SharedPreferences.Editor edit = activity.preferences.edit();
        edit.putBoolean("adblk", true);
        // commit() writes synchronously, so the flag is on disk before the dialog closes.
        edit.commit();
        dialog.dismiss();
    }
}
