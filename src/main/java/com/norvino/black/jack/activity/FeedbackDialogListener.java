/*
 * Dialog button that runs the activity's feedback action and only then dismisses the dialog it
 * came from.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class FeedbackDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    FeedbackDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.doFeedback();
        dialog.dismiss();
    }

}
