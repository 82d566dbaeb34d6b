/*
 * Extends the base activity manager with a block of distinct request codes for activity results
 * and an exit routine that closes every tracked activity and stops background work. The codes are
 * handed out from one counter, in the order the constants are declared, during static
 * initialization. exit closes the activities first and then stops the services through the
 * application context.
 */
package com.eldetix.driver.app;

import android.content.Intent;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.locationrecord.UploadService;
import com.eldetix.logisticsbase.utils.watermark.Watermark;
import com.valsavan.base.utils.Log;

public class ActivityManager extends com.valsavan.base.ActivityManager {
    /**
     * Static fields initialize in source order, so this counter must stay above every constant
     * that reads it. Each constant takes the current value and then bumps it. The 58 codes run
     * from 0x1000 (4096) to 0x1039 (4153), all within 16 bits. Inserting, removing or reordering a
     * constant shifts the value of every constant after it.
     */
    private static int BASE_CODE = 0x00001000;

    /**
     * This is the first code, 4096; the next line gets 4097.
     */
    public static final int REQUEST_CODE_CAMERA_IDCARD_FORGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_IDCARD_FORGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_IDCARD_BACKGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_IDCARD_BACKGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_DRIVE_CARD_FORGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_DRIVE_CARD_FORGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_DRIVE_CARD_BACKGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_DRIVE_CARD_BACKGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_CERTIFICATION_CARD_FORGROUND = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_CERTIFICATION_CARD_FORGROUND = BASE_CODE++;

    /**
     * As the eleventh constant this gets 4106, and the camera variant below gets 4107.
     */
    public static final int REQUEST_CODE_PHOTOS_SELECT_AVATAR = BASE_CODE++;
    public static final int REQUEST_CODE_CAMERA_AVATAR = BASE_CODE++;
    public static final int REQUEST_CODE_PHOTOS_SELECT_AVATAR_ME = BASE_CODE++;
    public static final int REQUEST_CODE_CAMERA_AVATAR_ME = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_DRIVE_LICENSE = BASE_CODE++;
    public static final int REQUEST_CODE_SELECT_DRIVE_LICENSE = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_TRANS_CERTI = BASE_CODE++;
    public static final int REQUEST_CODE_SELECT_TRANS_CERTI = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_LICENSE_NO_PIC = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_LICENSE_NO_PIC = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD = BASE_CODE++;

    /**
     * As the twenty-fifth constant this gets 4120.
     */
    public static final int REQUEST_CODE_CROP_AVATAR = BASE_CODE++;
    public static final int REQUEST_CODE_CROP_AVATAR_ME = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_WEIGHT_PAPER = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_WEIGHT_PAPER = BASE_CODE++;
    public static final int REQUEST_CODE_SELECT_BANK_CARD = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_BANK_CARD = BASE_CODE++;
    public static final int REQUEST_CODE_VEHICLE_ADD = BASE_CODE++;

    public static final int REQUEST_CODE_VEHICLE_TYPE = BASE_CODE++;
    public static final int REQUEST_CODE_SCAN_QRCODE = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_VEHICLE = BASE_CODE++;


    public static final int REQUEST_CODE_SELECT_DATE = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_DATE_START = BASE_CODE++;


    public static final int REQUEST_CODE_SELECT_DATE_END = BASE_CODE++;

    public static final int REQUEST_CODE_LOAD_OR_UNLOAD = BASE_CODE++;


    public static final int REQUEST_CODE_BIND_CARD = BASE_CODE++;



    public static final int REQUEST_CODE_TO_AUTH = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_LOAD_WEIGHT_PAPER = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_LOAD_WEIGHT_PAPER = BASE_CODE++;


    public static final int REQUEST_CODE_SELECT_UNLOAD_WEIGHT_PAPER = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_UNLOAD_WEIGHT_PAPER = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_LOAD_DATE = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_UNLOAD_DATE = BASE_CODE++;

    public static final int REQUEST_CODE_AUTH_AGAIN = BASE_CODE++;

    public static final int REQUEST_CODE_HAND_CAR_ADD = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_HAND_CAR = BASE_CODE++;

    public static final int REQUEST_CODE_SELECT_REPORT_INSURANCE = BASE_CODE++;
    public static final int REQUEST_CODE_SELECT_REPORT_SENCE = BASE_CODE++;
    public static final int REQUEST_CODE_SELECT_REPORT_POLICE = BASE_CODE++;
    public static final int REQUEST_CODE_CAMERA_REPORT_INSURANCE = BASE_CODE++;
    public static final int REQUEST_CODE_CAMERA_REPORT_SENCE = BASE_CODE++;
    public static final int REQUEST_CODE_CAMERA_REPORT_POLICE = BASE_CODE++;
    public static final int REQUEST_CODE_REASON_EX = BASE_CODE++;

    public static final int REQUEST_CODE_CAMERA_COMPULSORY_INSURANCE = BASE_CODE++;

    /**
     * This is the last code assigned, 4153, which leaves BASE_CODE at 4154.
     */
    public static final int REQUEST_CODE_SELECT_COMPULSORY_INSURANCE = BASE_CODE++;

    /**
     * Logs the logout first, then calls finishAll. After that the steps use App.mContext rather
     * than an activity, so they do not depend on any activity that finishAll has just closed.
     */
    public static void exit() {
        Log.d("Logout__" + "exit");
        finishAll();
        // stopService is given an explicit intent naming the service class, and it has no effect
        // if that service is not running.
        Intent intent = new Intent(App.mContext, UploadService.class);
        App.mContext.stopService(intent);
        intent = new Intent(App.mContext, AutowiredService.class);
        App.mContext.stopService(intent);
        // Releases the location open-API manager, then passes null to the shared Watermark
        // instance's multi-line setting to clear it.
        LocationOpenApiManager.release();
        Watermark.getInstance().setMultiLine(null);
    }
}
