/*
 * Dialog button handler that dismisses the dialog and then calls onAccept on the given listener;
 * with a null listener it only dismisses.
 */
package com.norvino.black.jack.util;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final PermissionListener callback;

    PositiveClickListener(PermissionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(this.callback != null) {
            this.callback.onAccept();
        }

    }
}
