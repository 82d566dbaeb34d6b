/*
 * Lets the driver choose how to prove identity before changing the phone number: by a code sent to
 * the old phone, or by the face and ID card route. initView reads the cached login from DataHolder
 * and shows the code option only when the driver has a stored mobile number. Clicks on the two
 * options and the back button all go to onViewClicked, which opens an ARouter route or closes the
 * screen. The face option's visibility is never changed here.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.LoginVo;

public class SelectWayToUpdatePhoneActivity extends MBaseActivity {

    @BindView(R.id.rlByCode)
    RelativeLayout rlByCode;
    @BindView(R.id.rlByFace)
    RelativeLayout rlByFace;

    private LoginVo loginVo;
    private String oldMobile;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_way_to_update_phone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle(R.string.login_update_phone);

        // A missing login or driver record falls through to the else branch, which hides the code
        // option.
        loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {

            oldMobile = loginVo.getDriver().getMobile();
            // TextUtils.isEmpty treats null and "" the same, so both hide the code option.
            if (!TextUtils.isEmpty(oldMobile)) {

                /**老手机号不为空的,显示为原手机号验证方式 **/
                rlByCode.setVisibility(View.VISIBLE);
            } else {

                rlByCode.setVisibility(View.GONE);
            }
        } else {
            /** 默认隐藏 **/
            rlByCode.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind creates SelectWayToUpdatePhoneActivity_ViewBinding, which fills
        // rlByCode and rlByFace and wires the three clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.imgbtnBack, R.id.rlByFace,R.id.rlByCode})
    public void onViewClicked(View view) {
        // Only these three ids have listeners attached, so no other view reaches this switch.
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.rlByFace:

                // The route is opened without extras, so the target screen must get its data
                // elsewhere.
                ARouter.getInstance().build("/logis_app/EditIdCardActivity").navigation();
                break;
            case R.id.rlByCode:

                ARouter.getInstance().build("/logis_app/OldPhoneActivity").navigation();
                break;
        }
    }
}
