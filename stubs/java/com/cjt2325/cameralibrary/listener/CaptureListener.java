// Stand-in for JCameraView's capture listener (cjt2325 cameralibrary, not served; the in-tree module lacks it).
package com.cjt2325.cameralibrary.listener;

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();
}
