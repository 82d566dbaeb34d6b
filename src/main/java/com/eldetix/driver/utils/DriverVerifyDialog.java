/*
 * A confirmation dialog that asks the logged-in driver to type an SMS verification code sent to
 * their own mobile number. The constructor takes the login data from DataHolder, and onCreate
 * inflates the layout, binds the views, sizes the window and shows the driver's mobile. The send
 * button calls getCode, which requests a code for the encrypted phone and starts the shared
 * CountDownUtil countdown when the request succeeds. The confirm button passes the phone and the
 * typed code to CheckCodeListener. Dismissing the dialog unregisters the countdown and disposes
 * any pending requests.
 */
package com.eldetix.driver.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.WalletApi;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are package-private so that the generated binder can assign them after
 * ButterKnife.bind runs.
 */
public class DriverVerifyDialog extends Dialog {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tSendCode)
    TextView tvSendCode;
    @BindView(R.id.etCode)
    EditText etCode;

    private Activity context;
    private LoginVo loginVo;
    /**
     * Holds every request subscription made by getCode so that dismissal can cancel them.
     */
    private List<Disposable> disposables = new ArrayList<>();
    private CheckCodeListener checkCodeListener;

    public DriverVerifyDialog(Activity context, CheckCodeListener checkCodeListener) {
        super(context, R.style.Dialog);
        this.context = context;
        // Read once at construction, so the phone shown is the one stored when the dialog was
        // created.
        loginVo = DataHolder.getInstance().getLoginVo();
        this.checkCodeListener = checkCodeListener;
    }

    /**
     * Sets only the theme; context, loginVo and checkCodeListener stay null with this constructor.
     */
    public DriverVerifyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driver_verify);
        // Must run after setContentView, because the binder looks up views in the window's decor
        // view.
        ButterKnife.bind(this);
        setDialog();
        // When CountDownUtil.isBindFinish is true, the plain send label is shown. Otherwise the
        // button is attached to the running countdown, which keeps it disabled until onFinish.
        if (CountDownUtil.isBindFinish) {
            tvSendCode.setText(context.getResources().getString(R.string.regist_send_check_code));
        } else {
            bindCountDown(tvSendCode);
        }
        // Both the login data and its driver may be null, and then the phone label keeps its
        // layout text.
        if (loginVo != null && loginVo.getDriver() != null) {
            tvPhone.setText(loginVo.getDriver().getMobile());
        }
    }

    private void setDialog() {
        int defaultDisplay = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams ll = getWindow().getAttributes();
        // The window is 90% of the screen width: for example, 1080 px gives 972.
        ll.width = (int) (defaultDisplay * 0.9);
        ll.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        ll.gravity = Gravity.CENTER;
        onWindowAttributesChanged(ll);
        // Neither the back key nor a touch outside closes the dialog, so it closes only through an
        // explicit dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Without this cleanup, the countdown and network callbacks could still update the
                // views of a dialog that is already closed.
                CountDownUtil.unRegist();
                for (Disposable d : disposables) {
                    d.dispose();
                }
                disposables.clear();
            }
        });
    }

    @OnClick({R.id.tSendCode, R.id.tvPositive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tSendCode:
                // Sends the phone as the label shows it, not the value taken from loginVo.
                getCode(tvPhone.getText().toString());
                break;
            case R.id.tvPositive:
                // An empty code shows a toast and returns without calling the listener.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.showShortlToast(context.getResources().getString(R.string.login_code_isnull));
                    return;
                }
                if (checkCodeListener != null) {
                    checkCodeListener.checkCode(tvPhone.getText().toString(), etCode.getText().toString());
                }
                break;
        }
    }

    /**
     * This method is static, so it reaches the button only through the captured tvSend, and the
     * resend label comes from App.mContext rather than from the dialog's context.
     */
    private static void bindCountDown(final TextView tvSend) {
        // Disabled at once so that a second tap cannot send another request while the countdown
        // runs.
        tvSend.setEnabled(false);
        CountDownUtil.bindCountDown(new CountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(String str) {
                tvSend.setText(str);
            }

            @Override
            public void onFinish() {
                tvSend.setEnabled(true);
                tvSend.setText(App.mContext.getResources().getString(R.string.check_code_resend));
            }
        });
    }

    /**
     * Encrypts the phone with AESOperator.encryptECB and sends it. LogisStatusFunc maps the
     * response, the request runs on the io scheduler, and the callbacks run on the main thread.
     * The subscriber is built with showProgress(false).
     */
    public void getCode(final String phone) {
        Network.createService(WalletApi.class)
                .addPaySendSmsCode(AESOperator.encryptECB(phone))
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String data) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button enabled.
                        bindCountDown(tvSendCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the server's message when the LogisApiException carries
                        // one. In every other case it shows the generic failure string.
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                ToastUtil.showShortlToast(logisStatusVo.getMsg());
                            } else {
                                ToastUtil.showShortlToast(context.getResources().getString(R.string.regist_verify_check_code_failure));
                            }
                        } else {
                            ToastUtil.showShortlToast(context.getResources().getString(R.string.regist_verify_check_code_failure));
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, context).showProgress(false));
    }

    public interface CheckCodeListener {
        void checkCode(String phone, String checkCode);
    }
}
