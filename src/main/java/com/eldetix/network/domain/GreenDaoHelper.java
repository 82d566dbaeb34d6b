package com.eldetix.network.domain;

import android.app.Application;

/**
 * 应用启动时打开数据库，之后各处通过getDaoSession读写
 */
public class GreenDaoHelper {

    private static final String DB_NAME = "logistics.db";

    private static DaoSession daoSession;

    public static void init(Application application) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
