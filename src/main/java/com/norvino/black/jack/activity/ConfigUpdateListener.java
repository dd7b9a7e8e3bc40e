/*
 * Reacts to a config-center refresh by copying "udtype" and the next update package into
 * MainActivity fields. It then posts a task that shows the update dialog, but only while the
 * stored update-dialog flag is true.
 */
package com.norvino.black.jack.activity;

import com.norvino.black.jack.util.ConfigCenter;
import com.norvino.black.jack.util.SharedPreferencesUtil;

class ConfigUpdateListener implements ConfigCenter.OnConfigCenterUpdateListener
{
    final MainActivity activity;

    ConfigUpdateListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfigCenterUpdated()
    {
        activity.udtype = activity.configCenter.getConfig("udtype");
        activity.updatePackage = activity.configCenter.getNextUpdate();

        // Reads false when the preference was never written, so no dialog is posted until
        // something sets the flag.
        if (SharedPreferencesUtil.getInstance().readBoolean(activity.getApplicationContext(),
                SharedPreferencesUtil.SHOW_UPDATE_DIALOG, false))
        {
            // Posting through the activity's handler runs showUpdateDialog on that handler's
            // thread instead of inside this callback.
            activity.handler.post(new ShowUpdateDialogTask(this));
        }
    }
}
