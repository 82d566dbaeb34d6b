/*
 * Application that keeps itself in a static field for app-wide context access and initializes
 * ARouter on startup.
 */
package com.valsavan.base.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class App extends Application {

    public static App mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        //路由表
        ARouter.init(this);
    }
}
