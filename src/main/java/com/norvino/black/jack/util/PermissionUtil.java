/*
 * Checks a runtime permission and, when it is missing, shows an explanatory dialog. The dialog's
 * positive button is wired to a PermissionAction built from the activity, request code and
 * permission. showTipDialog builds the dialog from string resource ids and treats
 * Integer.MIN_VALUE as the signal to leave a button out.
 */
package com.norvino.black.jack.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.happysky.blackjack.R;

public class PermissionUtil {

    static void applyPermission(Activity context, int requestCode, String... permissions) {
        // The outcome arrives later in the activity's onRequestPermissionsResult, with the same
        // requestCode.
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    /**
     * @return true - permission have been granted, there is no need to request it again, otherwise it is false.
     */
    public static boolean gainPermission(Activity context, int requestCode, String permission) {
        // Returns at once. When the result is false, whether the permission gets granted is only
        // known later, through the dialog's action.
        boolean permissionGranted = true;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionGranted = false;
            showTipDialog(context, R.string.request_permission_dialog_title,
                    R.string.request_permission_dialog_message,
                    R.string.request_permission_dialog_positive_btn,
                    Integer.MIN_VALUE,
                    new PermissionAction(context, requestCode, permission));
        }
        return permissionGranted;
    }

    public static void showTipDialog(Context context, int titleId, int messageId,
                                     int positiveBtnTextId, int negativeBtnTextId,
                                     PermissionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(titleId))
                .setMessage(context.getResources().getString(messageId));
        // A button is added only when its id is not Integer.MIN_VALUE. Both click handlers are
        // given the same listener.
        if (positiveBtnTextId != Integer.MIN_VALUE){
            builder.setPositiveButton(context.getResources().getString(positiveBtnTextId), new PositiveClickListener(listener));
        }
        if (negativeBtnTextId != Integer.MIN_VALUE) {
            builder.setNegativeButton(context.getResources().getString(negativeBtnTextId), new NegativeClickListener(listener));
        }
        // The button colors are set after show() because AlertDialog creates its buttons only when
        // it is shown.
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(android.R.color.white));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(android.R.color.white));
    }
}
