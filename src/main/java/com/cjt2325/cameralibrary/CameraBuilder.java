/*
 * Opens CameraActivity through ARouter once camera permission is granted. create keeps the
 * activity in a static weak reference, and setOnSelectListener stores the listener in Setting.
 * start then requests the permission and navigates with savePath as an extra and cameraCode as the
 * request code.
 */
package com.cjt2325.cameralibrary;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.logisticsbase.peimission.PermissionUtil;

import java.lang.ref.WeakReference;

public class CameraBuilder {
    private static CameraBuilder instance;
    /**
     * Static, so each create call replaces it. get() may return null after the activity is
     * collected.
     */
    public static WeakReference<Activity> mActivity;
    public CameraBuilder(Activity context) {
        mActivity = new WeakReference<>(context);
    }

    public static CameraBuilder create(Activity activity) {
        instance = new CameraBuilder(activity);
        return instance;
    }

    public CameraBuilder setOnSelectListener(OnSelectListener selectListener) {
        Setting.selectListener = selectListener;
        return instance;
    }

    public void start(int cameraCode, final String savePath) {
        new PermissionUtil(mActivity.get()).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                ARouter.getInstance().build("/logis_camera/CameraActivity")
                        .withString("savePath", savePath)
                        .navigation(mActivity.get(), cameraCode);
            }
        }).showPermission(PermissionUtil.CAMERA);
    }

    public interface OnSelectListener {
        void onSelect();
    }
}
