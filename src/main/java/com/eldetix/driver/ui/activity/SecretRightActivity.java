/*
 * Shows one remote web page in a WebView with caching switched off, so each opening fetches the
 * page afresh. initView configures the WebView, loads the page with a time-stamped query and
 * installs a client that keeps link navigation inside the view and cancels the load on certificate
 * errors. The hardware back key and the on-screen back button both step back through the page
 * history first, and close the screen only when there is none. onDestroy tears the WebView down
 * and removes its history, form data, cache directory and two WebView database files.
 */
package com.eldetix.driver.ui.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 隐私权协议
 */

public class SecretRightActivity extends MBaseActivity {

    /**
     * Filled by SecretRightActivity_ViewBinding from the layout's webView id; initView, onKeyDown,
     * onViewClicked and onDestroy all use it without a null check.
     */
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.secret_right_title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        webView.getSettings();
        webView.clearCache(true);
        //获取WebSettings
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //设置自适应屏幕，大视图模式
        webSettings.setUseWideViewPort(true);
        //不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭AppCache
        webSettings.setAppCacheEnabled(false);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启地理定位
        webSettings.setGeolocationEnabled(true);
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Writes the current user agent back unchanged, so the WebView keeps its default string.
        webSettings.setUserAgentString(webSettings.getUserAgentString());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The time parameter is the current millisecond count, so each visit requests a distinct
        // URL and no copy stored under an earlier URL can match it.
        webView.loadUrl("https://portal.example/secret_right.html?time="+ System.currentTimeMillis());

        // Returning true tells the WebView the link has been handled here, and the explicit
        // loadUrl keeps every followed link inside this same view.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Consumes the back key while the page has history, so back steps to the previous page; with
     * no history the key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @OnClick(R.id.imgbtnBack)
    public void onViewClicked() {
        //网页能后退则后退，否则关闭页面
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
    }

    /**
     * History and form data are cleared before destroy() because the WebView must not be used
     * after it; deleteDatabase returns false and does nothing when a file of that name does not
     * exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearHistory();
        webView.clearFormData();
        webView.destroy();
        getCacheDir().delete();
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // The layout must contain the webView and imgbtnBack ids, which the binding class looks up
        // as required views.
        return R.layout.logis_activity_user_agreement;
    }
}
