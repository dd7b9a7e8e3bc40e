/*
 * PermissionListener whose accept passes the stored activity, request code and permission to
 * PermissionUtil.applyPermission; reject does nothing. Each instance holds one fixed request.
 */
package com.norvino.black.jack.util;

import android.app.Activity;

final class PermissionAction implements PermissionListener {
    final Activity activity;
    final int requestCode;
    final String permission;

    PermissionAction(Activity activity, int requestCode, String permission) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permission = permission;
    }

    @Override
    public void onAccept() {
        PermissionUtil.applyPermission(this.activity, this.requestCode, this.permission);
    }

    @Override
    public void onReject() {
    }
}
