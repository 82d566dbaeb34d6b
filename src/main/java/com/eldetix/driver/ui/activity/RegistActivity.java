/*
 * Runs the driver registration screen. It builds agreement text with tappable links and limits
 * what the password fields accept. It passes the phone number, both passwords, the SMS code and
 * the consent checkbox to RegistPresenter, which answers through the RegistView callbacks below.
 * Asking for an SMS code goes through a phone-number check, then a block-puzzle dialog, then the
 * presenter request, and only the success callback starts the resend countdown. The countdown
 * state sits in CountDownUtil's static fields, so initView rejoins a countdown that is still
 * running, and onDestroy unregisters from it.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.RegistPresenter;
import com.eldetix.driver.ui.view.RegistView;
import com.eldetix.driver.utils.CountDownUtil;
import com.eldetix.driver.utils.textFilter.NoChineseFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.verifycationcode.widget.BlockPuzzleDialog;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.Log;

public class RegistActivity extends MBaseActivity<RegistPresenter> implements RegistView {

    @BindView(R.id.tvWelcome)
    TextView tvWelcome;

    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;

    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    @BindView(R.id.livUsername)
    LoginInputView livUsername;

    @BindView(R.id.livPwd)
    LoginInputView livPwd;

    @BindView(R.id.livPwdRepeat)
    LoginInputView livPwdRepeat;

    @BindView(R.id.livSms)
    LoginInputView livSms;

    @BindView(R.id.tvsms_imgview)
    ImageView tvsms_imgview;

    @BindView(R.id.livSms_img)
    LoginInputView livSms_img;

    @BindView(R.id.tvAgreement)
    TextView tvAgreement;

    @BindView(R.id.tvSecretRight)
    TextView tvSecretRight;

    @Override
    public void initPresenter() {
        mPresenter = new RegistPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers through RegistActivity_ViewBinding;
        // until this runs, every view field here is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // The welcome template takes one format argument, which is filled with the app name.
        tvWelcome.setText(String.format(getResources().getString(R.string.login_top_welcome2), getResources().getString(R.string.app_name)));

        // Filters run in array order, and LengthFilter(20) caps the field at 20 characters. Both
        // password fields get the same three filters, so a repeat typed the same way comes out the
        // same.
        livPwd.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
        livPwdRepeat.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});

        // isRegistFinish is static, so when the screen is recreated while a countdown is still
        // running, this branch rebinds the button to that countdown instead of showing the send
        // label.
        if (CountDownUtil.isRegistFinish) {
            tvCheckCode.setText(getResources().getString(R.string.regist_send_check_code));
        } else {
            bindCountDown(tvCheckCode);
        }

        // Loads the image code from the base URL plus account/createCode; the base URL comes from
        // a system property, with a default. The URL never changes, so both memory and disk
        // caching are off, or Glide would keep showing the cached image.
        Glide.with(RegistActivity.this).load(System.getProperty("logistics.base.url", "https://service.carrier.example/") + "account/createCode")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(tvsms_imgview);


        // Each link range runs from the last occurrence of its start character to the last
        // occurrence of its end character. The text must contain all six characters, so that no
        // index handed to setSpan below is -1.
        int user1 = tvAgreement.getText().toString().lastIndexOf("用");
        int user2 = tvAgreement.getText().toString().lastIndexOf("议");

        int secret1 =  tvAgreement.getText().toString().lastIndexOf("隐");
        int secret2 =  tvAgreement.getText().toString().lastIndexOf("策");

        int thrid1 = tvAgreement.getText().toString().lastIndexOf("第");
        int thrid2 = tvAgreement.getText().toString().lastIndexOf("单");

        SpannableStringBuilder span = new SpannableStringBuilder(tvAgreement.getText().toString());
        // Without LinkMovementMethod, the ClickableSpans below would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // Opens the agreement route with a title and a page address as string extras.
                ARouter.getInstance().build("/logis_app/UserAgreementActivity")
                        .withString("title",getString(R.string.user_agreement_title))
                        .withString("url","https://hy.carrier.example/driver_agreement.html").navigation();
            }
        };

        // setSpan's end index is exclusive, so +1 takes in the end character. With the start
        // character at 4 and the end character at 9, the range is 4 to 10, covering characters 4
        // through 9.
        span.setSpan(clickableSpan1, user1, user2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ARouter.getInstance().build("/logis_app/SecretRightActivity").navigation();
            }
        };

        span.setSpan(clickableSpan2, secret1, secret2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ARouter.getInstance().build("/logis_app/UserAgreementActivity")
                        .withString("title",getString(R.string.account_share_third))
                        .withString("url","https://hy.carrier.example/third_privacy.html").navigation();
            }
        };

        span.setSpan(clickableSpan3, thrid1, thrid2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same three ranges are coloured as well. Each range gets its own span object, because
        // setting one span instance again on a Spannable moves it rather than copying it.
        ForegroundColorSpan redspan = new ForegroundColorSpan(getResources().getColor(R.color.color_3d8dff));
        span.setSpan(redspan, user1, user2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources ().getColor(R.color.color_3d8dff)), secret1, secret2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources ().getColor(R.color.color_3d8dff)), thrid1, thrid2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The builder holds a copy of the text, so none of the spans show until it is set back on
        // the view.
        tvAgreement.setText(span);

    }



    /**
     * Static, so there is no activity instance here, and onFinish reads the resend label through
     * App.mContext instead. The button stays disabled from the start until onFinish, which blocks
     * repeat requests while the countdown runs.
     */
    private static void bindCountDown(TextView tvSend) {
        tvSend.setEnabled(false);
        CountDownUtil.registCountDown(new CountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(String text) {
                tvSend.setText(text);
            }

            @Override
            public void onFinish() {
                tvSend.setEnabled(true);
                tvSend.setText(App.mContext.getResources().getString(R.string.check_code_resend));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.tvsms_imgview)
    public void onCheckCodeClickImg(View view) {
        // Tapping the image reloads it with caching off, which fetches a fresh image from the same
        // URL.
        Glide.with(this).load(System.getProperty("logistics.base.url", "https://service.carrier.example/") + "account/createCode")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(tvsms_imgview);
    }

    @OnClick(R.id.tvCheckCode)
    public void onCheckCodeClick(View view) {

        String str_loginname = livUsername.getText();

        // An empty number, or one that AndroidUtil.isMobile rejects, stops here with a toast,
        // before any dialog or request.
        if (TextUtils.isEmpty(str_loginname)) {
            showToast(R.string.regist_username_isnull);
            return;
        }

        if (!AndroidUtil.isMobile(str_loginname)) {
            showToast(R.string.login_username_not_mobile);
            return;

        }

        // The SMS request is sent only after the puzzle succeeds, and it carries the random value
        // from checkSuccess along with the phone number.
        final BlockPuzzleDialog dialog = new BlockPuzzleDialog(this);

        dialog.setOnCheckListener(new BlockPuzzleDialog.OnCheckListener() {
            @Override
            public void checkSuccess(String imgRand) {

                mPresenter.getCheckSms(livUsername.getText(), imgRand);

            }
        });

        dialog.show();
    }

    @OnClick(R.id.tvRegist)
    public void onRegistClick(View view) {

        String str_loginname = livUsername.getText();
        String str_pwd = livPwd.getText();
        String str_pwdRepeat = livPwdRepeat.getText();
        String str_sms = livSms.getText();

        // No checks are made here; all four field values and the checkbox state go to the
        // presenter, which answers through registSuccess.
        mPresenter.regist(str_loginname, str_pwd, str_pwdRepeat, str_sms, cbAgreement.isChecked());
    }

    @OnClick(R.id.tvToLogin)
    public void onToLoginClick(View view) {
        RegistActivity.this.finish();
    }

    @Override
    public void registSuccess(LoginVo loginVo) {

        // Passes the returned LoginVo to the driver authentication route as a Parcelable extra;
        // this activity is not finished here.
        ARouter.getInstance().build("/logis_app/DriverAuthActivity")
                .withParcelable("loginVo", loginVo)
                .navigation();
    }

    @Override
    public void getCheckCodeSuccess() {
        // The countdown starts only from this success callback, not when the request is sent.
        bindCountDown(tvCheckCode);
    }

    @Override
    public void getImgSuccess(String img) {

        // Only logs the value; the image on screen comes from the Glide loads above.
        Log.v("===img", img);
    }


    @Override
    public void onDestroy() {

        // Unregisters from CountDownUtil's static countdown before the base class tears the screen
        // down.
        CountDownUtil.unRegist();
        super.onDestroy();
    }
}
