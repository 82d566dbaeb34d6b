package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.LollipopFixedWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户H5页面：extra "url" 为页面地址；isPayee 为收款人流程打开时，离开页面后通知收款人列表刷新
 */
public class AcctWebViewActivity extends MBaseActivity {

    @BindView(R.id.webView)
    LollipopFixedWebView webView;

    private boolean isPayee;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_acct_web_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isPayee = getIntent().getBooleanExtra("isPayee", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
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

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view.getTitle() != null) {
                    setTitle(view.getTitle());
                }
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
        if (isPayee) {
            EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_ADD_PAYEE_SUCCESS, null));
        }
        super.onDestroy();
    }
}
