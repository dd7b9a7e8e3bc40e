/*
 * Forwards a tap on the dialog's negative button to the builder's negativeButtonClickListener,
 * passing the dialog and BUTTON_NEGATIVE; that listener must be set before the tap.
 */
package com.norvino.black.jack.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener{
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    NegativeButtonListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.builder.negativeButtonClickListener.onClick(this.dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }

}
