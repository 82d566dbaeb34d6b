package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * ETC/车品商城H5页面，地址由首页取得token后通过extra "url" 传入
 */
public class CarShopActivity extends MBaseActivity {

    WebView webView;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_shop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.home_etc);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内跳转仍在本WebView中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
