/*
 * Dialog button handler that only dismisses the dialog it is attached to. It takes no other action
 * on MainActivity.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;

class MainDismissClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    MainDismissClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
