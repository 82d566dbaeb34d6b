/*
 * Process-wide singleton for one int status; it lives only in memory, so each new process starts
 * again from -1.
 */
package com.valsavan.base;

/**
 * 应用状态：-1 进程新建（被回收后重建），启动页置为2，回收后转登录时置为0。
 */
public class AppStatusManager {
    private static final AppStatusManager instance = new AppStatusManager();

    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
