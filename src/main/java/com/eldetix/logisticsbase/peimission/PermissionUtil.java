/*
 * Wraps XXPermissions so a caller requests a group of permissions and gets one no-argument
 * callback once all of them are granted. A caller builds it with a Context, chains setCallBack,
 * then calls showPermission with one of the preset arrays or any permission strings. With an
 * Activity the library runs the request. With any other Context no request is made, so the
 * callback fires only if the permissions are already held.
 */
package com.eldetix.logisticsbase.peimission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 申请一组权限，全部授予后回调CallBack.onGranted；说明弹窗和拒绝处理由PermissionInterceptor完成
 */
public class PermissionUtil {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Background location is requested in the same call as the foreground pair;
     * LOCATION_NOBACKGROUND asks only for the foreground pair.
     */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    public static final String[] LOCATION_NOBACKGROUND = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Context context;
    /**
     * May stay null; each use checks it first, so without a callback the result is dropped.
     */
    private CallBack callBack;

    public PermissionUtil(Context context) {
        this.context = context;
    }

    public PermissionUtil setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void showPermission(String... permissions) {
        // 广播或服务里（如开机恢复轨迹记录）无法弹窗申请，只有已授予时才继续
        if (!(context instanceof Activity)) {
            if (context != null && callBack != null && XXPermissions.isGranted(context, permissions)) {
                callBack.onGranted();
            }
            return;
        }
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false on a partial grant, and then the callback does not run.
                        if (all && callBack != null) {
                            callBack.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }

    public interface CallBack {
        void onGranted();
    }
}
