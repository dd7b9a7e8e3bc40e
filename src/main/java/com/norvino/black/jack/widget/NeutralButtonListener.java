/*
 * Forwards a tap on the dialog's neutral button to the builder's neutralButtonClickListener,
 * passing the dialog and BUTTON_NEUTRAL; that listener must be set before the tap.
 */
package com.norvino.black.jack.widget;

import android.content.DialogInterface;
import android.view.View;

class NeutralButtonListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NeutralButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.neutralButtonClickListener.onClick(this.dialog,
                DialogInterface.BUTTON_NEUTRAL);
    }

}
