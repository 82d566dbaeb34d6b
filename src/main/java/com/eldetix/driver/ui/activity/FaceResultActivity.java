/*
 * Shows how a face authentication ended: on success the failure panel is hidden and, unless home
 * is set, the presenter is asked for the driver's vehicle list; on failure the retry panel shows
 * with a title picked by typeForm. The hardware back key and the toolbar back button share one
 * routing: phone-change flows reopen the ID card edit screen, others go to a main screen chosen by
 * the driver's source and post a finish-driver-auth event. Retry reopens that edit screen on the
 * phone flow or asks the presenter for a new e-sign result. The presenter answers with
 * vehicleIsNull, reloadSign or reloadSuccess.
 */
package com.eldetix.driver.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.FaceResultPresenter;
import com.eldetix.driver.ui.view.FaceResultView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.systembar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class FaceResultActivity extends MBaseActivity<FaceResultPresenter> implements FaceResultView {

    @Autowired
    boolean success;
    @Autowired
    String result;
    /**
     * When home is true, success skips the vehicle check and back skips all routing, so leaving
     * only closes this screen.
     */
    @Autowired
    boolean home;
    @BindView(R.id.llSuccess)
    LinearLayout llSuccess;
    @BindView(R.id.llFailure)
    LinearLayout llFailure;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * "phone" marks the phone-change flow; any other value, or null, follows the driver-auth
     * routing.
     */
    @Autowired
    String typeForm;
    @Autowired
    String driverId;
    @Autowired
    String identityCard;

    @Override
    public void initPresenter() {
        mPresenter = new FaceResultPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_face_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_auth);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        if (success) {
            llSuccess.setVisibility(View.VISIBLE);
            llFailure.setVisibility(View.GONE);
            if (!home) {
                LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                if (loginVo.getDriver() != null) {
                    // Drivers with source "1" skip the vehicle check, and a login without driver
                    // data still runs it.
                    if (!"1".equals(loginVo.getDriver().getSource())) {
                        mPresenter.getVehicleList();
                    }
                } else {
                    mPresenter.getVehicleList();
                }

            }
        } else {
            llSuccess.setVisibility(View.GONE);
            llFailure.setVisibility(View.VISIBLE);
            // An empty or null typeForm gets the same title as any non-phone value.
            if (!TextUtils.isEmpty(typeForm)) {
                if ("phone".equals(typeForm)) {
                    setTitle(R.string.login_update_phone);
                } else {
                    setTitle(R.string.me_auth);
                }
            } else {
                setTitle(R.string.me_auth);
            }
        }

        // A missing result message hides the text view rather than leaving an empty line.
        if (!TextUtils.isEmpty(result)) {
            tvResult.setText(result);
        } else {
            tvResult.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set on each resume; setting it again replaces the earlier one.
        findViewById(R.id.imgbtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!home) {
                    if ("phone".equals(typeForm)) {
                        ARouter.getInstance().build("/logis_app/EditIdCardActivity")
                                .withString("identityCard", identityCard)
                                .navigation();
                        finish();
                    } else {
                        toHome();
                        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_FINISH_DRIVER_AUTH, null));
                    }
                }
                // finish runs on every path, so with home set the button simply closes the screen.
                finish();
            }
        });
    }

    @OnClick(R.id.tvAuth)
    public void onAuthClick(View view) {
        if ("phone".equals(typeForm)) {
            ARouter.getInstance().build("/logis_app/EditIdCardActivity")
                    .withString("identityCard", identityCard)
                    .navigation();
            finish();
        } else {
            // Non-phone retries keep this screen open and pass driverId and typeForm to the
            // presenter.
            mPresenter.getESignResult(driverId, typeForm);
        }

    }

    /**
     * Offers adding a vehicle: the positive button opens the add-vehicle screen after the main
     * screen from toHome, the negative one only goes home, and both close this screen.
     */
    @Override
    public void vehicleIsNull() {
        // The dialog is built on the foreground activity, while its strings come from the
        // application context.
        CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
        builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                .setMessage(R.string.dialog_vehicle_isnull)
                .setLineShow(true)
                .setPositive(
                        App.mContext.getResources().getString(R.string.dialog_vehicle_add),
                        (dialog, which) -> {
                            dialog.dismiss();
                            toHome();
                            ARouter.getInstance().build("/logis_app/AddVehicleActivity").navigation(activity);
                            finish();
                        })
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toHome();
                        finish();
                    }
                });
        CustomDialog customDialog = builder.create();
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    @Override
    public void reloadSign() {
        finish();
    }

    /**
     * Closing with RESULT_OK tells a caller waiting for a result that verification can restart;
     * FaceAuthAgreementActivity does this for REQUEST_CODE_AUTH_AGAIN.
     */
    @Override
    public void reloadSuccess() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the default handling never runs; the routing matches the
        // toolbar back listener set in onResume.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!home) {
                if ("phone".equals(typeForm)) {
                    ARouter.getInstance().build("/logis_app/EditIdCardActivity")
                            .withString("identityCard", identityCard)
                            .navigation();
                    finish();
                } else {
                    toHome();
                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_FINISH_DRIVER_AUTH, null));
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without login data or a driver it opens nothing, so callers end up only closing this screen.
     */
    private void toHome() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null) {
            return;
        }
        if ("1".equals(loginVo.getDriver().getSource())) {
            //从海尔登录
            ARouter.getInstance().build("/logis_app/HaierMainActivity").navigation();
        } else {
            ARouter.getInstance().build("/logis_app/MainActivity").navigation();
        }
    }
}
