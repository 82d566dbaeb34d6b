/*
 * Permission interceptor for XXPermissions. Before the system prompt it shows an explanation
 * dialog chosen by permission group, and it starts the real request only after the user confirms.
 * A permission is recorded in SharedPreferences with the value 1 when it is denied with
 * do-not-ask-again, and the record is removed when the permission is granted. If a recorded
 * permission is still blocked, the request goes straight to a dialog that opens the settings page.
 * Other denials show a toast; a lone background-location or background-sensor denial also opens
 * its settings page.
 */
package com.eldetix.logisticsbase.peimission;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.eldetix.logisticsbase.R;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionInterceptor implements OnPermissionInterceptor {

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // Only the permissions still denied are explained, but the full list is requested on
        // confirm.
        List<String> needPermission = XXPermissions.getDenied(activity, allPermissions);

        boolean askDoNotGet = false;
        for(String temp : needPermission){
            // Both conditions must hold: a stored flag for this permission, and the library
            // reporting do-not-ask-again for the whole denied list.
            if(SharedPreferenceUtils.getIntValue(temp, 0)==1
            && XXPermissions.isDoNotAskAgainPermissions(activity, needPermission)){
                askDoNotGet = true;
                break;
            }
        }
        if(askDoNotGet){
            showPermissionSettingDialog(activity, needPermission, callback);
            return;
        }
        String content;
        String title;
        // The specific texts apply only when the denied permissions map to exactly that one name;
        // anything else falls to the generic message that lists the names.
        String permNames = PermissionNameConvert.listToString(activity, PermissionNameConvert.permissionsToNames(activity, needPermission));
        if("定位权限".equals(permNames)
                || "后台定位权限".equals(permNames)){
            title = "请求使用定位权限";
            content = activity.getString(R.string.dialog_permission_location);
        }else if("存储权限".equals(permNames)
                || "所有文件访问权限".equals(permNames)){
            title = "请求使用存储权限";
            content = activity.getString(R.string.dialog_permission_album);
        }else if("相机权限".equals(permNames)){
            content = activity.getString(R.string.dialog_permission_camera);
            title = "请求使用相机权限";
        }else if("手机识别码权限".equals(permNames)){
            title = "请求使用手机识别码权限";
            content = "为了确保您的账号在唯一设备上登录，保障账号安全并对除您登陆设备之外的其他设备进行限制，提高安全性，我们需要获取您的IMEI号码。如您拒绝将无法登陆。";
        }else if("麦克风权限".equals(permNames)){
            content = activity.getString(R.string.dialog_permission_audio);
            title = "请求使用麦克风权限";
        }else if("电话权限".equals(permNames)){
            content = activity.getString(R.string.dialog_permission_phone);
            title = "请求使用电话权限";
        }else{
            content = "为保证您正常使用该功能，需获取您的"+permNames;
            title = "请求获取权限";
        }
        // With dismissal off and only a confirm button, the user can go on only by tapping it.
        new DialogUtil(activity)
                .setTitle(title)
                .setContent(content)
                .setCancelable()
                .setConfirm( "好的")
                .asOneBtn(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Passes this interceptor along, so the grant and deny results come back
                        // to the two methods below.
                        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionInterceptor.this, callback);
                    }
                });
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback) {
        // Without a callback, the stored denial flags are also left in place.
        if (callback == null) {
            return;
        }
        // The caller is notified first; then each granted permission's stored flag is removed, so
        // it is explained normally next time.
        callback.onGranted(grantedPermissions, allGranted);
        // 已授予的权限清除永久拒绝标记
        for(String temp : grantedPermissions){
            SharedPreferenceUtils.remove(temp);
        }
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        // The caller hears about the denial before any toast or dialog is shown.
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }

        if (doNotAskAgain) {
            // A lone media-location denial only shows a toast and is not recorded.
            if (deniedPermissions.size() == 1 &&
                    "android.permission.ACCESS_MEDIA_LOCATION".equals(deniedPermissions.get(0))) {
                Toast.makeText(activity, R.string.common_permission_media_location_hint_fail, Toast.LENGTH_SHORT).show();
                return;
            }

            // An empty request list returns before anything is recorded or shown.
            if (allPermissions == null || allPermissions.isEmpty()) {
                return;
            }

            for(String temp : deniedPermissions){
                // Records each permanently denied permission, so the next launchPermissionRequest
                // goes straight to the settings dialog.
                SharedPreferenceUtils.putIntValue(temp,1);
            }

            // 提示用户进入权限设置界面
            showPermissionSettingDialog(activity, deniedPermissions, callback);
            return;
        }

        // These background permissions are handled only when denied on their own, by sending the
        // user to their specific settings page.
        if (deniedPermissions.size() == 1) {

            String deniedPermission = deniedPermissions.get(0);
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(deniedPermission)) {
                Toast.makeText(activity, R.string.common_permission_background_location_fail_hint, Toast.LENGTH_SHORT).show();
                // 跳转到允许后台定位权限的设置界面
                XXPermissions.startPermissionActivity(activity, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"});
                return;
            }
            if ("android.permission.BODY_SENSORS_BACKGROUND".equals(deniedPermission)) {
                Toast.makeText(activity, R.string.common_permission_background_sensors_fail_hint, Toast.LENGTH_SHORT).show();
                // 跳转到允许后台传感器权限的设置界面
                XXPermissions.startPermissionActivity(activity, new String[]{"android.permission.BODY_SENSORS_BACKGROUND"});
                return;
            }
        }
        // Falls back to a generic hint when no display names can be resolved.
        List<String> permissionNames = PermissionNameConvert.permissionsToNames(activity, deniedPermissions);
        String hint;
        if (!permissionNames.isEmpty()) {
            hint = activity.getString(R.string.common_permission_fail_assign_hint, PermissionNameConvert.listToString(activity, permissionNames));
        } else {
            hint = activity.getString(R.string.common_permission_fail_hint);
        }
        Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
    }

    /**
     *
     * 更新授权拒绝权限 popup
     */
    public void showPermissionSettingDialog(Activity activity, List<String> deniedPermissions, OnPermissionCallback callback) {
        // No dialog is shown for a missing, finishing or destroyed activity; isDestroyed exists
        // only from API 17.
        if (activity == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
            return;
        }

        String content;
        String title;
        // Same name matching as launchPermissionRequest, but the texts tell the user to turn the
        // permission on in settings.
        String permNames = PermissionNameConvert.listToString(activity, PermissionNameConvert.permissionsToNames(activity, deniedPermissions));
        if("定位权限".equals(permNames)
                || "后台定位权限".equals(permNames)){
            content = activity.getString(R.string.dialog_permission_location1);
            title = "无法获取定位权限";
        }else if("存储权限".equals(permNames)
                || "所有文件访问权限".equals(permNames)){

            content = activity.getString(R.string.dialog_permission_album1);
            title = "无法获取存储权限";
        }else if("相机权限".equals(permNames)){
            content = activity.getString(R.string.dialog_permission_camera1);
            title = "无法获取相机权限";
        }else if("麦克风权限".equals(permNames)){
            content = activity.getString(R.string.dialog_permission_audio1);
            title =  "请求使用麦克风权限";
        }else if("电话权限".equals(permNames)){
            content = activity.getString(R.string.dialog_permission_phone1);
            title = "请求使用电话权限";
        }else if("手机识别码权限".equals(permNames)){
            content = "为了确保您的账号在唯一设备上登录，保障账号安全并对除您登陆设备之外的其他设备进行限制，提高安全性，我们需要获取您的IMEI号码"
                    + "，为保证您正常使用，请前往设置>应用管理去开启。";
            title = "无法获取手机识别码权限";
        }else{
            content = "您还未开启"+permNames + ",请手动开启";
            title = "提示";
        }
        // The cancel button has no listener, so cancelling only closes the dialog.
        new DialogUtil(activity)
                .setTitle(title)
                .setContent(content)
                .setCancelable()
                .setCancel( "取消")
                .setConfirm("去设置")
                .asTwoBtn(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Opens the system settings page for exactly the denied permissions.
                        XXPermissions.startPermissionActivity(activity, deniedPermissions, new OnPermissionPageCallback() {

                            @Override
                            public void onGranted() {
                                if (callback == null) {
                                    return;
                                }
                                // Reports every permission passed in as granted, with allGranted
                                // set to true.
                                callback.onGranted(deniedPermissions, true);
                            }
                        });
                    }
                });
    }

}
