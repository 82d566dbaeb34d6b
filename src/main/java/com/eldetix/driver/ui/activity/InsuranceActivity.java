/*
 * Loads url into a JavaScript-enabled WebView and exposes AndroidInterface to the page as
 * "androidInterface", so the page can open a PDF after storage permission is granted. Navigation
 * is intercepted: "alipay…" scheme links are handed to an external app and an EventBus
 * buy-insurance success event is posted. http links stay in the WebView, and every other scheme is
 * consumed without loading. onDestroy destroys the WebView and disposes any collected disposables.
 */
package com.eldetix.driver.ui.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.InsurancePresenter;
import com.eldetix.driver.ui.view.InsuranceView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 运单货险
 */
public class InsuranceActivity extends MBaseActivity<InsurancePresenter> implements InsuranceView {

    /**
     * Filled by the ARouter injector from the "url" extra. initView loads it directly.
     */
    String url;

    public class AndroidInterface {
        @JavascriptInterface
        public void showPdf(final String pdfUrl) {
            PermissionUtil permissionUtil = new PermissionUtil(activity);
            permissionUtil.setCallBack(new PermissionUtil.CallBack() {
                @Override
                public void onGranted() {
                    // ShowPdfActivity opens only when permission is granted. A denial does nothing
                    // here.
                    ARouter.getInstance().build("/logis_app/ShowPdfActivity").withString("pdfUrl", pdfUrl).navigation();
                }
            }).showPermission(PermissionUtil.STORAGE);
        }
    }


    @Override
    public void initPresenter() {
        mPresenter = new InsurancePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_insurance;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }



    @BindView(R.id.webView)
    WebView webView;

    private List<Disposable> disposables = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.waybill_buy_insurance);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);


        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用 DOM storage
        webSettings.setDomStorageEnabled(true);
        //设置 AppCache 缓存大小
        webSettings.setAppCacheMaxSize(1024*1024*8);
        String appCachePath=getApplicationContext().getCacheDir().getAbsolutePath();
        //设置 AppCache 缓存的路径
        webSettings.setAppCachePath(appCachePath);
        //文件权限
        webSettings.setAllowFileAccess(true);
        //启用 AppCache
        webSettings.setAppCacheEnabled(true);
        // Replaces the whole default user agent, so pages see only this value.
        webSettings.setUserAgentString("yunshun");
        // Page scripts reach showPdf as window.androidInterface.showPdf(pdfUrl).
        webView.addJavascriptInterface(new AndroidInterface(), "androidInterface");
        webView.loadUrl(url);
        //设置Web视图,没有调webView系统浏览器的话设置这个
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("alipays") || url.startsWith("alipay")) {
                    try {
                        if (checkAliPayInstalled(InsuranceActivity.this)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            // The success event is posted as soon as the external app is started,
                            // without waiting for any payment result.
                            EventBus.getDefault().post(new MessageEvent(MessageType.EVENT_TYPE_BUY_INSURANCE_SUCCESS, null));
                        } else {
                            new AlertDialog.Builder(InsuranceActivity.this)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    } catch (Exception e) {
                        // A launch failure is shown as a toast, and the URL is still reported as
                        // handled.
                        ToastUtil.showShortlToast(e.getMessage());
                    }
                    return true;
                } else if (url.startsWith("http") || 		url.startsWith("https")) {
                    //防止跳出 app
                    view.loadUrl(url);
                    return true;
                }
                // Returning true for any other scheme keeps the WebView from loading it at all.
                return true;
            }
        });
    }

    /**
     * Reports whether any activity can handle an ACTION_VIEW on the "alipays" scheme URI, by
     * checking if PackageManager resolves a component.
     */
    public boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the base activity's teardown.
        webView.destroy();
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
