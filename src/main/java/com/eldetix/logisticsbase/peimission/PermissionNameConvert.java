/*
 * Turns Android permission strings into short Chinese labels for user prompts. permissionsToNames
 * maps each permission through permissionToName and keeps the first-seen order while dropping
 * repeats, so the fine and coarse location permissions become a single 定位权限 label. listToString
 * then joins those labels with 、 for display. Neither public method reads its Context argument.
 */
package com.eldetix.logisticsbase.peimission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限转成给用户看的名称，同一名称只出现一次
 */
public class PermissionNameConvert {

    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        if (permissions == null) {
            return names;
        }
        for (String permission : permissions) {
            String name = permissionToName(permission);
            // List.contains keeps insertion order without extra structures, e.g. [CAMERA,
            // ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION] gives [相机权限, 定位权限].
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public static String listToString(Context context, List<String> names) {
        StringBuilder builder = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                // The separator goes only before the second and later names, so [A, B] gives A、B,
                // and an empty or null list gives an empty string.
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(name);
            }
        }
        return builder.toString();
    }

    private static String permissionToName(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位权限";
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                return "后台定位权限";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return "所有文件访问权限";
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.READ_PHONE_STATE:
                return "手机识别码权限";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限";
            case Manifest.permission.CALL_PHONE:
                return "电话权限";
            default:
                // Unlisted permissions use the text after the last dot, e.g.
                // android.permission.SEND_SMS becomes SEND_SMS权限; a string with no dot is kept
                // whole because lastIndexOf returns -1 and substring starts at 0.
                return permission.substring(permission.lastIndexOf('.') + 1) + "权限";
        }
    }
}
