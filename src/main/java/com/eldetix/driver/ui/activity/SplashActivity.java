/*
 * Waits one second and then opens the login screen. On a run where the "firstRun" preference is
 * still true, it first shows a non-cancelable privacy dialog holding a WebView. Agreeing starts
 * the timer; declining goes straight to login. Only the timer path writes firstRun false, so after
 * declining the dialog appears again next time. The timer's Disposable is kept and disposed in
 * onDestroy, so a pending navigation does not fire after the screen is gone.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.LollipopFixedWebView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 闪屏界面
 */
public class SplashActivity extends MBaseActivity {

    /**
     * Delay in milliseconds. It is public, static and non-final, so other code can change it
     * before the timer starts.
     */
    public static int SPLASH_TIME = 1 * 1000;
    /**
     * Each timer subscription adds one entry; onDestroy disposes every entry still active.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, false);

        SharedPreferenceUtils.getBooleanValue("isRead", false);
        SharedPreferenceUtils.getIntValue("code", 1);

        boolean firstRun = SharedPreferenceUtils.getBooleanValue("firstRun", true);
        if(firstRun){
            // The dialog is built on whichever activity ActivityManager reports in the foreground,
            // not on this instance directly.
            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
            View view = getLayoutInflater().inflate(R.layout.logiso_dialog_privacy_policy, null);
           LollipopFixedWebView webView = (LollipopFixedWebView) view.findViewById(R.id.webView);
            webView.loadUrl("https://logistics.example/secret_right.html");
            builder.setTitle(App.mContext.getResources().getString(R.string.first_run_agree_title))
                    .setContentView(view)
                    .setLineShow(true)
                    .setNegativeShow(true)
                    .setTvNegativeShow(true)
                    .setPositive(App.mContext.getResources().getString(R.string.first_run_agree), (dialog, which) -> {
                        dialog.dismiss();
                        requestPermissionsSuccess();
                    })
                    .setNegative((dialog, which) -> {
                        dialog.dismiss();
                        // Declining still leads to login, but it skips the timer and leaves
                        // firstRun true.
                        ARouter.getInstance().build("/logis_app/LoginActivity").navigation();
                        finish();
            });
            CustomDialog dialog = builder.create();
            // Together these stop the back key and outside taps from closing the dialog, so the
            // user has to press one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

        }else{
            requestPermissionsSuccess();
        }
    }

    /**
     * 延时后进入登录页
     */
    private void requestPermissionsSuccess() {
        // The timer emits once after SPLASH_TIME ms on the io scheduler. observeOn moves onNext to
        // the main thread, where navigation and finish must run.
        Observable.timer(SPLASH_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can cancel the wait. If the activity closes first,
                        // onNext never runs and firstRun stays true.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // This is the only place firstRun is cleared, after the delay, so the
                        // privacy dialog returns until login has been reached through this path
                        // once.
                        SharedPreferenceUtils.putBooleanValue("firstRun", false);
                        ARouter.getInstance().build("/logis_app/LoginActivity").navigation();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            // Null and already disposed entries are skipped.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {

    }
}
