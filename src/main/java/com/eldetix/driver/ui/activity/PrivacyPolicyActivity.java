/*
 * Shows the web page named by the url extra under the title extra, in an AgentWeb view that fills
 * llContainer. Each load adds a timestamp query to the URL. onDestroy clears the web cache and
 * ends the web view's lifecycle.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class PrivacyPolicyActivity extends MBaseActivity {
    String title;
    String url;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    AgentWeb mAgentWeb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Both sizes of -1 are MATCH_PARENT, so the web view fills llContainer.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(llContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go((url + "?time=" + System.currentTimeMillis()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAgentWeb is still null if initView never ran, so cleanup is skipped in that case.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
