/*
 * Runs an UploadThread for as long as the service exists: onCreate creates and starts it, and
 * onDestroy stops it. Binding is refused because onBind returns null.
 */
package com.eldetix.locationrecord;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UploadService extends Service {
    private UploadThread uploadThread;
    @Override
    public void onCreate() {
        super.onCreate();
        uploadThread = new UploadThread();
        uploadThread.startThread();
    }

    @Override
    public void onDestroy() {
        if (uploadThread != null) {
            uploadThread.stopThread();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
