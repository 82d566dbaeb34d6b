/*
 * Shows a banner's detail in a WebView. initView enables JavaScript, DOM storage and an app cache,
 * and keeps every link inside the view. It then fills the "#contentHtml" placeholder of the
 * bundled assets template with the banner's HTML and writes the result to tmp.html. Finally it
 * loads either the banner URL, with driverId and token query parameters, or the filled HTML.
 * bannerVo comes from the intent before initView reads it. Both the back key and the back button
 * step back through the WebView history before leaving the screen.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.vo.BannerVo;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.FileUtil;

import java.io.FileOutputStream;

public class BannerDetailActivity extends MBaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    //请求参数
    BannerVo bannerVo;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(App.mContext.getString(R.string.home_news));
        //改变状态栏的颜色
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        reSizeContent();
        WebSettings webSettings = webView.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 gives an app cache limit of 8,388,608 bytes, stored under the
        // application's cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated URL in this same WebView; returning true tells the WebView
                // the navigation has been handled.
                view.loadUrl(url);
                return true;
            }
        });
        // Any exception in this block, including a null bannerVo or a missing asset, is caught and
        // printed, and the WebView is left without content.
        try {
            String html = FileUtil.getFromAssets("banners/index.html");
            String content = bannerVo.getContent() == null ? "" : bannerVo.getContent();
            // A null content becomes "", and every "x-large;" is removed first; for example,
            // style="font-size:x-large;" becomes style="font-size:".
            html = html.replace("#contentHtml", content.replace("x-large;", ""));
            //保存html到本地
            FileOutputStream outputStream = new FileOutputStream(FileUtil.getAppDataPath() + "/tmp.html");
            outputStream.write(html.getBytes());
            outputStream.close();

            // urlFlag is checked first and wins over flag; when neither equals 1, nothing is
            // loaded.
            if (1 == bannerVo.getUrlFlag()) {
                String driverId = null;
                LoginVo userVo = DataHolder.getInstance().getLoginVo();
                if (null != userVo) {
                    DriverBean driver = userVo.getDriver();
                    driverId = null != driver ? driver.getDriverId() : null;
                }

                // With no login or no driver, driverId stays null, and concatenation puts the text
                // "null" into the query, as in "?driverId=null&token=...".
                String url = bannerVo.getUrl() + "?driverId=" + driverId + "&token=" +
                        SharedPreferenceUtils.getStringValue(
                                "shared_preference_token", "");
                webView.loadUrl(url);
            } else if (1 == bannerVo.getFlag()) {
                // Renders the HTML string directly, with a null base URL and the tmp.html path as
                // the history URL.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", FileUtil.getAppDataPath() + "/tmp.html");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed while the WebView has history; otherwise the base activity
            // handles it.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume; each call replaces the previous listener, and the button leaves
        // only when there is no WebView history.
        findViewById(R.id.imgbtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
