// Stand-in for XXPermissions (not served): result of a trip to the permission settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
