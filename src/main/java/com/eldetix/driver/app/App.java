/*
 * Sets up the application: in onCreate it starts networking, xUtils, AMap location privacy
 * consent, XUI, the greenDao database and a swipe-back gesture for most activities. On API 28 and
 * above it sets the current ActivityThread's mHiddenApiWarningShown flag to true through
 * reflection. attachBaseContext installs MultiDex, and Android calls it before onCreate.
 */
package com.eldetix.driver.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.billy.android.swipe.SmartSwipeBack;
import com.linchaolong.android.imagepicker.cropper.CropImageActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.eldetix.driver.MainActivity;
import com.eldetix.driver.haier.ui.HaierMainActivity;
import com.eldetix.driver.ui.activity.AcctWebViewActivity;
import com.eldetix.driver.ui.activity.LoginActivity;
import com.eldetix.driver.ui.activity.RegistActivity;
import com.eldetix.driver.ui.activity.SplashActivity;

import com.eldetix.network.domain.GreenDaoHelper;
import com.eldetix.network.network.Network;
import com.valsavan.base.utils.AndroidUtil;
import com.xuexiang.xui.XUI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

import skin.support.utils.Slog;

public class App extends com.eldetix.logisticsbase.app.App {


    public static boolean USE_SIGN = true;

    public static final String YKF_ACCESSID = "YOUR_YKF_ACCESS_ID";


    @Override
    public void onCreate() {
        // The base class's setup runs before any library here is initialized.
        super.onCreate();
        disableAPIDialog();
        Network.init();
        x.Ext.init(this);
        // Records that the privacy notice was shown and included a policy, and that the user
        // agreed; the AMap location SDK expects both before a location client is used.
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        Slog.DEBUG = true;
        XUI.init(this);
        //初始化greenDao
        GreenDaoHelper.init(this);
        // The filter returns true for activities that get the swipe-back gesture. Both sizes go
        // through dp2px, so they scale with screen density. The colors use alpha 0x80, which is
        // about half opacity.
        SmartSwipeBack.activitySlidingBack(this, new SmartSwipeBack.ActivitySwipeBackFilter() {
            @Override
            public boolean onFilter(Activity activity) {
                // Any of the eight listed activities makes the expression false. For example, a
                // RegistActivity yields !true, so the whole && chain is false and that screen
                // cannot be swiped back.
                return !(activity instanceof MainActivity)
                        && !(activity instanceof SplashActivity)
                        && !(activity instanceof LoginActivity)
                        && !(activity instanceof RegistActivity)
                        && !(activity instanceof HaierMainActivity) && !(activity instanceof CropImageActivity)
                        &&
                        !(activity instanceof LoginAuthActivity) && !(activity instanceof AcctWebViewActivity);
            }
        }, AndroidUtil.dp2px(100), Color.parseColor("#80000000")
                , Color.parseColor("#80000000")
                , AndroidUtil.dp2px(10)
                , 0.5F, 1);
    }

    /**
     * 反射 获取隐藏Api
     */
    private void disableAPIDialog() {
        // Below API 28 the method returns without touching anything.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            // currentActivityThread is static, so it is invoked with a null receiver. The field is
            // then set on the instance it returns. Any missing class, method or field, or any
            // access failure, lands in the catch and is only printed, so startup goes on.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs after super.attachBaseContext so the base context exists. It runs before
        // onCreate, so classes in secondary dex files can load when onCreate starts the libraries.
        MultiDex.install(this);
    }

}
