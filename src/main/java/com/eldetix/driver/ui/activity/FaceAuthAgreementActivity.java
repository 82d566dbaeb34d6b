/*
 * Presents the face-authentication agreement: typeFrom picks the title and whether a skip option
 * shows, the consent text gets two tappable, colored phrases, and a checkbox must be ticked before
 * verification can start. The @Autowired fields hold the Intent extras, initView styles the
 * screen, and taps on back, skip and start all arrive in onViewClicked. Starting asks for camera
 * permission and then calls FaceAuthPresenter, either on the phone-change path with bizToken,
 * driverId, oldPhone and identify, or on the e-sign path with typeFrom. An OK result for
 * REQUEST_CODE_AUTH_AGAIN asks for the camera again and restarts the matching presenter call.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.FaceAuthPresenter;
import com.eldetix.driver.ui.view.FaceAuthView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.utils.ToastUtil;

public class FaceAuthAgreementActivity extends MBaseActivity<FaceAuthPresenter> implements FaceAuthView {

    /**
     * Selects the flow: "phone" is the phone-number change, while "login", "home", "driver_auth"
     * and "me" each decide where skipping leads; any other value makes skip and the auth-again
     * result do nothing.
     */
    @Autowired
    String typeFrom;
    @BindView(R.id.tvNoAuth)
    TextView tvNoAuth;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * bizToken, driverId, oldPhone and identify go to the presenter only on the phone flow, and
     * identify alone is reused when that flow restarts.
     */
    @Autowired
    String bizToken;
    @Autowired
    String driverId;

    @Autowired
    String oldPhone;
    @Autowired
    String identify;


    @Override
    public void initPresenter() {
        mPresenter = new FaceAuthPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_face_auth_agreement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // "phone".equals tolerates a null typeFrom, so null or any other value gets the face-auth
        // title with skip visible; the phone flow hides skip, so tvNoAuth clicks only come from
        // the other flows.
        if ("phone".equals(typeFrom)) {
            tvNoAuth.setVisibility(View.GONE);
            tvTitle.setText(R.string.login_update_phone);
        } else {
            tvTitle.setText(getString(R.string.title_face_auth));
            tvNoAuth.setVisibility(View.VISIBLE);
        }

        // Each span runs from the last occurrence of its start character to the last occurrence of
        // its end character in the layout text; the text must contain all four, since lastIndexOf
        // gives -1 otherwise and setSpan rejects a negative start.
        int start = tvAgreement.getText().toString().lastIndexOf("认");
        int end = tvAgreement.getText().toString().lastIndexOf("议");

        int start2 = tvAgreement.getText().toString().lastIndexOf("隐");
        int end2 = tvAgreement.getText().toString().lastIndexOf("策");

        SpannableStringBuilder style = new SpannableStringBuilder(tvAgreement.getText().toString());

        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges, so neither
        // phrase would respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan spanUserAgreement = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/logis_app/UserAgreementActivity")
                        .withString("title", getString(R.string.title_face_auth))
                        .withString("url", "https://agreement.example/face_detect.html")
                        .navigation();
            }
        };

        // setSpan treats the end as exclusive, hence end + 1; with the start character at index 10
        // and the end character at 15, the span covers indices 10 through 15.
        style.setSpan(spanUserAgreement, start, end + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan spanSecret = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/logis_app/SecretRightActivity")
                        .navigation();
            }
        };

        style.setSpan(spanSecret, start2, end2 + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The color spans reuse the same two ranges, so exactly the tappable phrases are drawn in
        // this color.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d8dff)), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d8dff)), start2, end2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(style);

    }

    @OnClick({R.id.imgbtnBack, R.id.tvToAuth, R.id.tvNoAuth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvNoAuth:
                // Skipping from login opens a main screen chosen by the driver's source without
                // closing this one, and does nothing when the login data has no driver;
                // driver_auth opens the main screen and closes this one; home and me only close
                // it.
                switch (typeFrom) {
                    case "login":
                        LoginVo loginVo1 = DataHolder.getInstance().getLoginVo();
                        if (loginVo1.getDriver() != null) {
                            if ("1".equals(loginVo1.getDriver().getSource())) {
                                //从海尔登录
                                ARouter.getInstance().build("/logis_app/HaierMainActivity").navigation();
                            } else {
                                ARouter.getInstance().build("/logis_app/MainActivity").navigation();
                            }
                        }
                        break;
                    case "home":
                        finish();
                        break;
                    case "driver_auth":
                        ARouter.getInstance().build("/logis_app/MainActivity").navigation();
                        finish();
                        break;
                    case "me":
                        finish();
                        break;
                }
                break;
            case R.id.tvToAuth:
                // Verification stays blocked behind a toast until the agreement box is ticked.
                if (!cbAgreement.isChecked()) {

                    ToastUtil.showShortlToast(getString(R.string.check_face_auth));
                } else {
                    // The presenter call sits only in onGranted, so nothing starts unless camera
                    // permission is granted.
                    new PermissionUtil(FaceAuthAgreementActivity.this).setCallBack(new PermissionUtil.CallBack() {
                        @Override
                        public void onGranted() {
                            // The phone flow skips the login-data check; every other flow needs a
                            // driver in DataHolder and shows a toast instead of calling the
                            // presenter.
                            if ("phone".equals(typeFrom)) {
                                mPresenter.preDetectToUpdatePhone(bizToken, driverId, oldPhone, identify);
                            } else {
                                LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                                if (loginVo == null || loginVo.getDriver() == null) {
                                    ToastUtil.showShortlToast("未获取到司机信息");
                                    return;
                                }
                                mPresenter.getESignResult(typeFrom);
                            }

                        }
                    }).showPermission(PermissionUtil.CAMERA);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a return for REQUEST_CODE_AUTH_AGAIN, and only RESULT_OK restarts
        // verification.
        if (requestCode == ActivityManager.REQUEST_CODE_AUTH_AGAIN) {
            if (resultCode == RESULT_OK) {
                // typeFrom is first mapped to a number, with -1 left for unknown values so no
                // branch below runs; for example "me" becomes 3 and joins the e-sign path, while
                // "phone" becomes 4.
                int type = -1;
                switch (typeFrom) {
                    case "login":
                        type = 0;
                        break;
                    case "home":
                        type = 1;
                        break;
                    case "driver_auth":
                        type = 2;
                        break;
                    case "me":
                        type = 3;
                        break;
                    case "phone":
                        type = 4;
                        break;
                }
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        new PermissionUtil(FaceAuthAgreementActivity.this).setCallBack(new PermissionUtil.CallBack() {
                            @Override
                            public void onGranted() {
                                mPresenter.getESignResult(typeFrom);
                            }
                        }).showPermission(PermissionUtil.CAMERA);
                        break;
                    case 4:
                        new PermissionUtil(FaceAuthAgreementActivity.this).setCallBack(new PermissionUtil.CallBack() {
                            @Override
                            public void onGranted() {
                                // The phone restart calls getBizTokenToUpDate with identify alone
                                // rather than reusing the earlier bizToken.
                                mPresenter.getBizTokenToUpDate(identify);
                            }
                        }).showPermission(PermissionUtil.CAMERA);
                        break;
                }

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and click handlers against the window's views after
        // super.onCreate has run.
        ButterKnife.bind(this);
    }
}
