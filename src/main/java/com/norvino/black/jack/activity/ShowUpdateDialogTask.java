/*
 * Runnable posted by ConfigUpdateListener. It reaches MainActivity through that listener and asks
 * it to show the update dialog.
 */
package com.norvino.black.jack.activity;

class ShowUpdateDialogTask implements Runnable
{
    final ConfigUpdateListener listener;

    ShowUpdateDialogTask(ConfigUpdateListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.showUpdateDialog();
    }
}
