package com.huantansheng.easyphotos.callback;

/**
 * <CameraCallback由外部继承并且实现其唯一的方法onCameraClick来处理相机的点击事件
 * <CameraCallback.onCameraClick
 */
public interface CameraCallback {
    /**
     * 点击相机的逻辑由外部处理
     */
    void onCameraClick();
}
