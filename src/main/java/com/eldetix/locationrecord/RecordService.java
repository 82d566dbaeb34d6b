/*
 * Records the device position every 30 seconds into the local GreenDao Location table under the
 * current waybillId. onStartCommand replaces any previous LocationManager, registers a listener
 * and calls record, which requests one fix. Each listener callback posts message 0 to the
 * main-thread handler 30 s later, and that message calls record again. The loop keeps running
 * until onDestroy clears the handler and releases the manager. START_REDELIVER_INTENT has a
 * restarted service receive the same Intent again, which restores waybillId.
 */
package com.eldetix.locationrecord;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.eldetix.network.domain.GreenDaoHelper;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 定位服务，用来记录车辆移动轨迹
 */
public class RecordService extends Service {
    /**
     * Keeps its previous value when a later Intent has no waybillId extra.
     */
    private String waybillId;
    private LocationManager locationManager;
    /**
     * Coordinates of the last stored fix; the listener uses them to skip saving an unchanged
     * position.
     */
    private double lastLatitude;
    private double lastLongitude;

    /**
     * Runs on the main looper. Message 0 triggers the next record call;
     * removeCallbacksAndMessages(null) cancels a pending one.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    record();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        //创建通道
        CreateChannels.showNotification(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On a repeated start, the pending poll is cancelled and the old manager released, so two
        // polling chains do not run at once.
        if (null != locationManager) {
            mHandler.removeCallbacksAndMessages(null);
            locationManager.release();
        }
        locationManager = new LocationManager();
        locationManager.init(new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(LocationManager.Location location) {
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        Log.d("定位中：" + waybillId + "_" + location.getLatitude() + "," + location.getLongitude() + "_" + location.getBearing() + "_" + location.getSpeed());
                        // 位置未变化或坐标无效时不记录
                        if (lastLatitude == location.getLatitude() && lastLongitude == location.getLongitude()
                                || location.getLatitude() == 0 || location.getLongitude() == 0) {
                            mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                            return;
                        }
                        com.eldetix.network.domain.Location item = new com.eldetix.network.domain.Location();
                        item.setWaybillId(waybillId);
                        item.setTime(location.getTime());
                        item.setLatitude(String.valueOf(location.getLatitude()));
                        item.setLongitude(String.valueOf(location.getLongitude()));
                        item.setSpeed(String.valueOf(location.getSpeed()));
                        item.setBearing(String.valueOf(location.getBearing()));
                        lastLatitude = location.getLatitude();
                        lastLongitude = location.getLongitude();
                        // insertOrReplace overwrites an existing row with the same key instead of
                        // failing.
                        GreenDaoHelper.getDaoSession().getLocationDao().insertOrReplace(item);
                    } else {
                        mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                        return;
                    }
                }
                // A null location also reaches this point, so polling continues even without a
                // fix.
                mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
            }
        });
        if (intent.getStringExtra("waybillId") != null) {
            waybillId = intent.getStringExtra("waybillId");
        }
        // The first request is made immediately; the handler schedules the later ones.
        record();
        return START_REDELIVER_INTENT;
    }

    /**
     * In debug builds only, appends the text to "location--.log" under FileUtil's log directory
     * when external storage is mounted. It returns the file name on success and null otherwise;
     * exceptions are swallowed.
     */
    private String saveLocationInfo2File(String result) {
        String filename = "";
        boolean flag = false;
        if (AndroidUtil.isApkInDebug(this)) {
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 获取扩展存储设备的文件目录
                    String dirPath = FileUtil.getLogPath();
                    File dirFile = new File(dirPath);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }

                    filename = "location--.log";

                    // 日志信息
                    String logMsg = result;
                    FileOutputStream fos = null;
                    try {
                        // Opened in append mode, so each call adds to the existing log instead of
                        // truncating it.
                        fos = new FileOutputStream(dirPath + filename, true);
                        fos.write(logMsg.getBytes());
                        flag = true;
                        FileUtil.notifySystemToScan(dirPath + filename);
                    } finally {
                        if (fos != null)
                            fos.close();
                    }
                }
            } catch (Exception e) {
            }
        }

        if (flag) {
            return filename;
        } else {
            return null;
        }
    }

    public void record() {
        // Does nothing until onStartCommand has created the manager.
        if (locationManager != null) {
            locationManager.requestLoc(false);
        }
    }

    @Override
    public void onDestroy() {
        // Pending polls are cancelled before the manager is released, so no queued message calls
        // record afterwards.
        mHandler.removeCallbacksAndMessages(null);
        if (null != locationManager) {
            locationManager.release();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }
}
