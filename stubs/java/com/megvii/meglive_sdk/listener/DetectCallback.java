// Stand-in for Megvii MegLive (vendor SDK, not served): result of a liveness check.
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
