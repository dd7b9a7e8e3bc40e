/*
 * Dialog button handler that closes its dialog whichever button was pressed, with no other effect
 * on the game.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
