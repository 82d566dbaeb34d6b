/*
 * Shows the confirmation screen after an order is accepted, reached by route from RecOrderActivity
 * with the waybill id injected into orderId. Its one action opens the order detail screen for that
 * waybill and finishes this one.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

@Route(path = "/logis_app/RecOrderSuccessActivity")
public class RecOrderSuccessActivity extends MBaseActivity {
    @Autowired()
    String orderId;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_rec_order_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleColor(R.color.transparent);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
    }

    @OnClick(R.id.tvCheckDetail)
    public void onCheckDetailClick(View v) {
        // The id arrives as "orderId" but is sent on under the key "waybillId".
        ARouter.getInstance().build("/logis_app/OrderDetailActivity")
                .withString("waybillId", orderId).navigation();
        finish();
    }
}
