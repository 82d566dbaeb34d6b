/*
 * Opens logistics.db once and keeps the single DaoSession in a static field. init must run before
 * any getDaoSession call, which otherwise returns null.
 */
package com.eldetix.network.domain;

import android.app.Application;

import org.greenrobot.greendao.database.Database;

/**
 * 应用启动时打开数据库，之后各处通过getDaoSession读写
 */
public class GreenDaoHelper {

    private static final String DB_NAME = "logistics.db";

    private static DaoSession daoSession;

    public static void init(Application application) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(application, DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // 升级时保留已有数据（未上传的定位、账号），只补建新增的表
                DaoMaster.createAllTables(db, true);
            }
        };
        // getWritableDb opens or creates the file here, running onCreate or onUpgrade on the
        // calling thread before the session exists.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
