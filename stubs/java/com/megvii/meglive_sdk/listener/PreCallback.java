// Stand-in for Megvii MegLive (vendor SDK, not served): result of preparing a liveness check.
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
