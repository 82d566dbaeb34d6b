/*
 * Shows a web page inside a WebView. initView configures the view and initData asks the presenter
 * for the shop address. setUrl, the ShopView callback, loads whatever non-empty URL it receives. A
 * custom WebViewClient keeps every navigation inside the same WebView and cancels loading on
 * certificate errors. Back presses walk the WebView history before leaving the screen, and the
 * WebView is destroyed with the activity.
 */
package com.eldetix.driver.ui.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.ShopPresenter;
import com.eldetix.driver.ui.view.ShopView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.Log;

public class ShopActivity extends MBaseActivity<ShopPresenter> implements ShopView {

    @BindView(R.id.shopView)
    WebView webView;

    /**
     * Holds the last value handed to setUrl, even a null or empty one, in which case nothing is
     * loaded.
     */
    private String shopUrl;

    @Override
    public void initPresenter() {
        mPresenter = new ShopPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getShopUrl();
    }


    @Override
    public void setUrl(String url) {
        Log.d(".............setUrl url is " + url);
        shopUrl = url;
        // A null or empty URL skips the load and leaves the WebView showing whatever it had
        // before, which is a blank page on the first call.
        if (shopUrl != null && !shopUrl.isEmpty()) {
            webView.loadUrl(shopUrl);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_shop);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        Log.d("this is initView func ...........................");

        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport with overview mode lets the page lay out at its declared width and start
        // zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Text zoom is fixed at 100 percent, so the system font size setting does not rescale the
        // page text.
        webView.getSettings().setTextZoom(100);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same WebView and returns true to mark the navigation as
                // handled here, so no outside browser is opened.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back goes one page back while the WebView has history; only on the first page does it
        // close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_shop;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is being torn down.
        webView.destroy();
    }
}
