/*
 * Shows one web page in a WebView, with its address taken from the url field and its heading from
 * the title field. The page loads with caching off. Links whose address contains ".pdf" go to the
 * PDF screen through the router, and every other link loads in the same WebView. The hardware back
 * key and the on-screen back button both step back through the WebView history before the screen
 * closes. onDestroy detaches and destroys the WebView and then deletes the cache directory and the
 * WebView database files.
 */
package com.eldetix.driver.ui.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class UserAgreementActivity extends MBaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @Autowired
    String title;
    @Autowired
    String url;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_user_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        WebSettings webSettings = webView.getSettings();
        WebSettings settings = webView.getSettings();
        //清除缓存
        webView.clearCache(true);
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setAllowFileAccess(false); // 禁止访问文件
        settings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        settings.setSupportMultipleWindows(false); // 相比较打开WebView不支持多窗口
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染优先级

        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The current time in milliseconds is added as a query value so each visit asks for a
        // different address, for example url + "?time=<millis>". Together with LOAD_NO_CACHE this
        // stops a stored copy from being reused.
        webView.loadUrl(url + "?time=" + System.currentTimeMillis());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The match is anywhere in the address, so "doc.pdf?x=1" also goes to the PDF
                // screen. Returning true keeps the WebView from loading the address itself.
                if (url.contains(".pdf")) {
                    ARouter.getInstance()
                            .build("/logis_app/LoadPdfActivity")
                            .withString("pdfUrl", url)
                            .navigation();
                    return true;
                } else {
                    // Loading here keeps every followed link inside this WebView and its back
                    // history, so the back handling below can return to earlier pages.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时停止加载
                handler.cancel();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns webView and connects the imgbtnBack click to onViewClicked.
        ButterKnife.bind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while there is history to return to. Otherwise the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.imgbtnBack)
    public void onViewClicked() {
        // Same rule as onKeyDown, so the on-screen button and the hardware key behave alike.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearHistory();
        webView.clearFormData();
        // The WebView is removed from its parent before destroy() so it is not destroyed while
        // still in the view tree.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        // File.delete() removes a directory only when it is empty. The two deleteDatabase calls
        // simply return false when those files do not exist.
        getCacheDir().delete();
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }
}
