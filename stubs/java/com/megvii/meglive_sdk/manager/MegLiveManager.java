// Stand-in for Megvii MegLive (vendor SDK, not served): preDetect and startDetect succeed (code 1000) on the main thread; the data is a Base64 JSON record of the check.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An empty biz token fails preDetect with code 1001. The record's liveness verdict is the setting
 * {@value #LIVENESS} (default "PASS"); the server's verify judges it.
 */
public class MegLiveManager {
    public static final String LIVENESS = "meglive.liveness";
    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String manifestPack;
    private String bizToken;
    private String language;
    private int verticalDetectionType;

    private MegLiveManager() {
    }

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void setManifestPack(Context context, String pack) {
        this.manifestPack = pack;
    }

    public void setVerticalDetectionType(int type) {
        this.verticalDetectionType = type;
    }

    public void preDetect(Context context, String bizToken, String language, String host, String modelPath,
                          PreCallback callback) {
        this.bizToken = bizToken;
        this.language = language;
        main.post(() -> {
            callback.onPreStart();
            if (TextUtils.isEmpty(bizToken)) {
                callback.onPreFinish(bizToken, 1001, "INVALID_BIZ_TOKEN");
            } else {
                callback.onPreFinish(bizToken, 1000, "");
            }
        });
    }

    public void startDetect(DetectCallback callback) {
        final String token = bizToken;
        main.post(() -> {
            JSONObject record = new JSONObject();
            try {
                record.put("biz_token", token);
                record.put("liveness", System.getProperty(LIVENESS, "PASS"));
                record.put("vertical_detection_type", verticalDetectionType);
                record.put("language", language);
                record.put("package", manifestPack);
                record.put("timestamp", System.currentTimeMillis());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            String data = Base64.encodeToString(record.toString().getBytes(), Base64.NO_WRAP);
            callback.onDetectFinish(token, 1000, "", data);
        });
    }
}
