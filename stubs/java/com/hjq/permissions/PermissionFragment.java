// Stand-in for XXPermissions (not served): a headless fragment that asks the system for the still-denied permissions and reports through the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions go through requestPermissions; the first special one (all-files access,
 * installing packages) through its settings page. The outcome is re-read from the system state.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static int nextCode = 1;

    private ArrayList<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private int requestCode;
    private boolean requested;
    private boolean pageShown;

    public static void launch(Activity activity, ArrayList<String> permissions, OnPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor != null ? interceptor : new OnPermissionInterceptor() { };
        fragment.callback = callback;
        fragment.requestCode = nextCode++ & 0xFF;
        activity.getFragmentManager().beginTransaction().add(fragment, "PermissionFragment" + fragment.requestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested || permissions == null) {
            return;
        }
        requested = true;
        List<String> runtime = new ArrayList<>();
        for (String p : XXPermissions.getDenied(getActivity(), permissions)) {
            if (!XXPermissions.isSpecial(p)) {
                runtime.add(p);
            }
        }
        if (runtime.isEmpty()) {
            next();
        } else {
            requestPermissions(runtime.toArray(new String[0]), requestCode);
        }
    }

    /** The outcome is read from the system state, so the code and results are not needed. */
    @Override
    public void onRequestPermissionsResult(int code, String[] asked, int[] grantResults) {
        next();
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        if (code == requestCode) {
            report();
        }
    }

    private void next() {
        if (!pageShown) {
            for (String p : XXPermissions.getDenied(getActivity(), permissions)) {
                if (XXPermissions.isSpecial(p)) {
                    pageShown = true;
                    startActivityForResult(XXPermissions.settingsIntent(getActivity(), p), requestCode);
                    return;
                }
            }
        }
        report();
    }

    private void report() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
            return;
        }
        interceptor.deniedPermissionRequest(activity, permissions, denied,
                XXPermissions.isDoNotAskAgainPermissions(activity, denied), callback);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
        }
    }
}
