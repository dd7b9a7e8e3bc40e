/*
 * Checks PermissionUtil.gainPermission for a permission not yet held: it returns false and shows a
 * dialog explaining the request. The dialog's positive button requests the permission with the
 * caller's request code. Once the permission is granted, the same call returns true without
 * opening another dialog.
 */
package com.norvino.black.jack.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.happysky.blackjack.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    @Test
    public void explainsThenRequestsAMissingPermissionAndPassesAGrantedOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Request code 7 is passed in here and read back from the recorded request below.
        assertFalse(PermissionUtil.gainPermission(activity, 7, Manifest.permission.CAMERA));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.request_permission_dialog_message),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.gainPermission(activity, 7, Manifest.permission.CAMERA));
        // The latest dialog is still the first one, so the granted call opened none.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
