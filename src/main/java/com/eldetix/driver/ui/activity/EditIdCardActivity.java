/*
 * Screen where the user enters an 18-character identity code before going on to a
 * face-authentication agreement screen. ARouter injection fills identityCard, which initView
 * copies into the input field. ButterKnife binds etIdCode and sends both back and next clicks to
 * onViewClicked. On next, the text is checked and EditIdCardPresenter is asked for a biz token.
 * The presenter's success callback, getBizTokenSuccess, then navigates on with the token, driver
 * id, phone and the entered code.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.EditIdCardPresenter;
import com.eldetix.driver.ui.view.EditIdCardView;
import com.eldetix.driver.utils.textFilter.NoChineseFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.BizTokenVo;

public class EditIdCardActivity extends MBaseActivity<EditIdCardPresenter> implements EditIdCardView {

    /**
     * Set from the launching Intent's "identityCard" extra by
     * EditIdCardActivity$$ARouter$$Autowired; it may be null or empty.
     */
    @Autowired
    String identityCard;

    @BindView(R.id.etIdCode)
    EditText etIdCode;


    @Override
    public void initPresenter() {
        mPresenter = new EditIdCardPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_id_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.login_update_phone);
        // Filters run in array order on each edit, and the length filter caps input at 18
        // characters. Together with the length check in onViewClicked, this means only codes of
        // exactly 18 characters reach the presenter.
        etIdCode.setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(18)});
        if (!TextUtils.isEmpty(identityCard)){
            etIdCode.setText(identityCard);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.imgbtnBack, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvNext:
                // Empty input and short input get different toasts. For example, 17 characters
                // fails the second check, while 18 passes because the filter blocks anything
                // longer.
                if (TextUtils.isEmpty(etIdCode.getText().toString())) {
                    showToast(R.string.driver_auth_id_code_isnull);
                    return;
                }
                if (etIdCode.getText().toString().length() < 18){
                    showToast(R.string.driver_auth_id_code_wrong_format);
                    return;
                }
                // The untrimmed text is sent here, while getBizTokenSuccess passes the trimmed
                // text on as identify.
                mPresenter.getBizToken(etIdCode.getText().toString());
                break;
        }
    }

    @Override
    public void getBizTokenSuccess(BizTokenVo bizTokenVo) {
        // A null result does nothing, so the user stays on this screen with no message.
        if (bizTokenVo != null) {
            // The old phone comes from the token result, not from anything typed on this screen,
            // and typeFrom is fixed to "phone".
            ARouter.getInstance().build("/logis_app/FaceAuthAgreementActivity")
                    .withString("bizToken", bizTokenVo.getBizToken())
                    .withString("driverId", bizTokenVo.getDriverId())
                    .withString("oldPhone", bizTokenVo.getPhone())
                    .withString("identify", etIdCode.getText().toString().trim())
                    .withString("typeFrom", "phone")
                    .navigation();
        }
    }

}
