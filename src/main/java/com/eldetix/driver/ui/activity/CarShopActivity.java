/*
 * This is the same page as CustomWebViewActivity, but the title is set to home_etc after the base
 * initView. That replaces any title given in the "title" extra.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;

import com.eldetix.driver.R;

/**
 * ETC/车品商城H5页面，地址由首页取得token后通过extra "url" 传入
 */
public class CarShopActivity extends CustomWebViewActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.home_etc);
    }
}
