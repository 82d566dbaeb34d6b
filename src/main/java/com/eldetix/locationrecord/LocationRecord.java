/*
 * Tracks which waybill is being recorded and starts or stops the services that do the work. Each
 * LocationWaybill row in the greenDAO store has a Now flag that marks the current waybill.
 * startRecord moves the flag to one id and launches RecordService with it once location permission
 * is granted. start relaunches the service for the flagged row, for example on boot. stopRecord
 * clears the flag of the id held in the static waybillId and stops RecordService. UploadService
 * starts on its own through init.
 */
package com.eldetix.locationrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.domain.GreenDaoHelper;
import com.eldetix.network.domain.LocationWaybill;
import com.eldetix.network.domain.LocationWaybillDao;
import com.valsavan.base.utils.ServiceUtil;

import java.util.List;

public class LocationRecord {
    /**
     * Set by startRecordService and read by stopRecord; it holds the last requested id, even an
     * empty one.
     */
    public static String waybillId;

    public static void init(Context ctx) {
        start(ctx);
        startUploadService(ctx);

    }

    public static void start(Context ctx) {
        List<LocationWaybill> list = GreenDaoHelper.getDaoSession().getLocationWaybillDao().queryBuilder()
                .where(LocationWaybillDao.Properties.Now.eq(true))
                .list();
        // If several rows are flagged, only the first returned is resumed.
        if (list != null && list.size() > 0) {
            startRecordService(ctx, list.get(0).getWaybillId());
        }
    }

    public static void startRecordService(Context ctx, String id) {
        waybillId = id;
        // An empty or null id still replaces waybillId above but starts nothing.
        if (!TextUtils.isEmpty(id)) {
            new PermissionUtil(ctx).setCallBack(new PermissionUtil.CallBack() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(ctx, RecordService.class);
                    intent.putExtra("waybillId", id);
                    // If RecordService is already running no intent is sent, so a new waybillId
                    // extra does not reach it.
                    if (!ServiceUtil.isServiceRunning(ctx, RecordService.class.getName())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ctx.startForegroundService(intent);
                        } else {
                            ctx.startService(intent);
                        }
                    }
                }
            }).showPermission(PermissionUtil.LOCATION);
        }
    }

    public static void startUploadService(Context ctx) {
        Intent intent = new Intent(ctx, UploadService.class);
        if (!ServiceUtil.isServiceRunning(ctx, UploadService.class.getName())) {
            try {
                // Starting a background service can throw on some system versions; the exception
                // is printed and ignored.
                ctx.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, with rows A (Now) and B, startRecord(ctx, "B") sets A to false and B to true;
     * an unknown id "C" instead gets a new row with Now true.
     */
    public static void startRecord(Context ctx, String id) {
        List<LocationWaybill> list = GreenDaoHelper.getDaoSession().getLocationWaybillDao().queryBuilder().list();
        LocationWaybill now = null;
        for (LocationWaybill wb : list) {
            if (wb.getWaybillId().equals(id)) {
                now = wb;
            } else {
                wb.setNow(false);
            }
        }
        if (now == null) {
            now = new LocationWaybill();
            now.setWaybillId(id);
        }
        now.setNow(true);

        // Every row is saved first and then the current one, so a matched row is written twice
        // with the same values.
        GreenDaoHelper.getDaoSession().getLocationWaybillDao().insertOrReplaceInTx(list);
        GreenDaoHelper.getDaoSession().getLocationWaybillDao().insertOrReplace(now);

        startRecordService(ctx, id);
    }

    public static void stopRecord(Context ctx) {
        // Matches on the static waybillId, so this depends on an earlier startRecordService call
        // in this process.
        List<LocationWaybill> list = GreenDaoHelper.getDaoSession().getLocationWaybillDao().queryBuilder()
                .where(LocationWaybillDao.Properties.WaybillId.eq(waybillId))
                .list();
        if (list != null && list.size() > 0) {
            LocationWaybill now = list.get(0);
            now.setNow(false);
            GreenDaoHelper.getDaoSession().getLocationWaybillDao().insertOrReplace(now);
        }
        // The service is stopped even when no matching row was found.
        ctx.stopService(new Intent(ctx, RecordService.class));
    }

    /**
     * 发送定位间隔
     */
    public final static int interval = 30 * 1000;
    /**
     * 发送定位距离
     */
    public final static int distance = 1;
}
