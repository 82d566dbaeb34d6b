package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;

public class ToWxMinProgramActivity extends MBaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Filled by ToWxMinProgramActivity$$ARouter$$Autowired from the "url" extra; it stays null if
     * the extra is missing.
     */
    @Autowired(name = "url")
    String wxurl;
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(Bundle state) {
        tvTitle.setText("跳转青易办小程序");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle a null url itself.
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://")) {//weixin:// 链接交给微信打开
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The new-task flag is needed to start the external activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        return true;
                    }
                } catch (Exception e) {

                    return false;
                }
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    // Removing the bridge before a web page loads keeps remote pages from calling
                    // getData.
                    webView.removeJavascriptInterface("my");
                    webView.loadUrl(url);
                }
                // True is returned for every non-null url, so the WebView never navigates by
                // itself; a scheme such as tel: is just dropped.
                return true;
            }
        });

        //支持js
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //大部分网站需要开启DOM
        webSettings.setDomStorageEnabled(true);
        //缓存数据的最大大小
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        //设置路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // File pages may not read other file URLs or cross-origin content, though the asset itself
        // stays loadable.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        // The bridge is added before the asset loads so the page's script can call my.getData().
        webView.addJavascriptInterface(new GetUrl(), "my");
        webView.loadUrl("file:///android_asset/towxmin.html");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tvTitle and webView and wires the back button through
        // ToWxMinProgramActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle state) {

    }

    @Override
    protected int getLayoutId(Bundle state) {
        return R.layout.activity_to_wx_min_program;
    }

    @OnClick(R.id.imgbtnBack)
    public void onViewClicked() {
        finish();
    }

    public class GetUrl {

        @JavascriptInterface
        public String getData() {//为js 提供返回
            return wxurl;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources after the base class's own teardown.
        webView.destroy();
    }
}
