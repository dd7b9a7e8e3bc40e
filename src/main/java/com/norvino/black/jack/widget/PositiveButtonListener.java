/*
 * Forwards a tap on the dialog's positive button to the builder's positiveButtonClickListener,
 * passing the dialog and BUTTON_POSITIVE; that listener must be set before the tap.
 */
package com.norvino.black.jack.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    PositiveButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.positiveButtonClickListener.onClick(this.dialog,
                DialogInterface.BUTTON_POSITIVE);

    }

}
