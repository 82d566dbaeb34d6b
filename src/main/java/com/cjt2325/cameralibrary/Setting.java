/*
 * Holds one static select listener shared by CameraBuilder and CameraActivity.
 */
package com.cjt2325.cameralibrary;

public class Setting {
    public static CameraBuilder.OnSelectListener selectListener;
}
