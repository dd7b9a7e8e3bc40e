/*
 * Callback with one method per dialog outcome, accept or reject.
 */
package com.norvino.black.jack.util;

interface PermissionListener {
    void onAccept();

    void onReject();
}
