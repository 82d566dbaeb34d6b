// Stand-in for XXPermissions (not served): reads the real permission state and requests through the interceptor and PermissionFragment.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final String REQUEST_INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";

    private static OnPermissionInterceptor sInterceptor;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permission(permissions.toArray(new String[0]));
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Already granted: straight to grantedPermissionRequest; otherwise launchPermissionRequest. */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("XXPermissions needs an Activity context");
        }
        OnPermissionInterceptor i = interceptor != null ? interceptor : sInterceptor != null ? sInterceptor
                : new OnPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            i.grantedPermissionRequest(activity, all, all, true, callback);
        } else {
            i.launchPermissionRequest(activity, all, callback);
        }
    }

    public static void setInterceptor(OnPermissionInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static OnPermissionInterceptor getInterceptor() {
        return sInterceptor;
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(context, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            if (!isSpecial(p) && !granted(activity, p) && Build.VERSION.SDK_INT >= 23
                    && !activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        activity.startActivity(settingsIntent(activity, permissions.length > 0 ? permissions[0] : null));
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionPageFragment.launch(activity, permissions, callback);
    }

    /**
     * Only all-files access and installing packages count as special in this stub, so only they
     * get a settings page. XXPermissions also treats others, such as SYSTEM_ALERT_WINDOW and
     * WRITE_SETTINGS, as settings-page permissions; here those go through requestPermissions like
     * runtime ones.
     */
    static boolean isSpecial(String permission) {
        return MANAGE_EXTERNAL_STORAGE.equals(permission) || REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    static Intent settingsIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        if (MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
        }
        if (REQUEST_INSTALL_PACKAGES.equals(permission) && Build.VERSION.SDK_INT >= 26) {
            return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkg);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }

    private static boolean granted(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return sdk >= 30 ? Environment.isExternalStorageManager()
                    : granted(context, "android.permission.READ_EXTERNAL_STORAGE")
                    && granted(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return sdk < 26 || context.getPackageManager().canRequestPackageInstalls();
        }
        if (POST_NOTIFICATIONS.equals(permission) && sdk < 33) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (ACCESS_BACKGROUND_LOCATION.equals(permission) && sdk < 29) {
            return granted(context, "android.permission.ACCESS_FINE_LOCATION");
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
