package com.norvino.black.jack.activity;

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
        activity.updateBuilder = new android.support.v7.a.v(activity);
        activity.updateBuilder.a(R.string.update_app_dialog_title);
        activity.updateBuilder.b(R.string.update_app_dialog_content);

        // An empty updatePackage points the store at this app's own package, otherwise at
        // updatePackage. updatePackage must not be null here.
        if (activity.updatePackage.equals(""))
        {
            activity.updateBuilder.a(R.string.update_app_dialog_positive_btn,
                    new DialogPlayStoreClickListener(this));
        }
        else
        {
            activity.updateBuilder.a(R.string.update_app_dialog_positive_btn,
                    new DialogUpdatePackageClickListener(this));
        }

        activity.updateBuilder.b(R.string.update_app_dialog_negative_btn,
                new DialogDismissListener(this));

        activity.updateAlertDialog = activity.updateBuilder.b();
        // With cancel and outside-touch turned off, only the two buttons can close the dialog.
        activity.updateAlertDialog.setCancelable(false);
        activity.updateAlertDialog.setCanceledOnTouchOutside(false);

        if (!activity.updateAlertDialog.isShowing())
        {
            activity.updateAlertDialog.show();
        }
    }
}
