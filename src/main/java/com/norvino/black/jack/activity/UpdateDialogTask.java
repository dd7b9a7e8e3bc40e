/*
 * Builds and shows the update dialog on MainActivity, storing both the builder and the dialog in
 * activity fields. The positive button depends on whether the config named an update package. The
 * dialog can only be closed with its buttons.
 */
package com.norvino.black.jack.activity;

import android.support.v7.app.AlertDialog;

import com.happysky.blackjack.R;

class UpdateDialogTask implements Runnable
{
    final MainActivity activity;

    UpdateDialogTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Each run replaces the activity's stored builder, and later its dialog, with new ones.
        activity.updateBuilder = new AlertDialog.Builder(activity);
        activity.updateBuilder.setTitle(R.string.update_app_dialog_title);
        activity.updateBuilder.setMessage(R.string.update_app_dialog_content);

        // An empty updatePackage means no separate package was configured, so the button opens
        // this app's own store page. Any other value opens that package's page. updatePackage must
        // not be null here, or equals throws.
        if (activity.updatePackage.equals(""))
        {
            activity.updateBuilder.setPositiveButton(R.string.update_app_dialog_positive_btn,
                    new DialogPlayStoreClickListener(this));
        }
        else
        {
            activity.updateBuilder.setPositiveButton(R.string.update_app_dialog_positive_btn,
                    new DialogUpdatePackageClickListener(this));
        }

        // The negative button only dismisses, leaving the update-dialog flag on, so the dialog can
        // appear again on a later config update.
        activity.updateBuilder.setNegativeButton(R.string.update_app_dialog_negative_btn,
                new DialogDismissListener(this));

        activity.updateAlertDialog = activity.updateBuilder.create();
        // Back presses and touches outside the dialog do not close it, so the user has to pick one
        // of the two buttons.
        activity.updateAlertDialog.setCancelable(false);
        activity.updateAlertDialog.setCanceledOnTouchOutside(false);

        // The dialog was just created above, so it is not yet showing and show() is reached.
        if (!activity.updateAlertDialog.isShowing())
        {
            activity.updateAlertDialog.show();
        }
    }
}
