/*
 * Reuses the WebView setup, navigation and back handling of CustomWebViewActivity, but inflates
 * activity_acct_web_view. That layout must hold a view with id webView, since the base class binds
 * that id.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;

import com.eldetix.driver.R;

/**
 * 账户H5页面：extra "url" 为页面地址，页面放在 LollipopFixedWebView 中
 */
public class AcctWebViewActivity extends CustomWebViewActivity {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_acct_web_view;
    }
}
