package com.eldetix.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.eldetix.backend.Backend;
import com.eldetix.backend.CaptchaEndpoints;
import com.eldetix.backend.State;
import com.eldetix.driver.ui.activity.LoginActivity;
import com.eldetix.driver.ui.activity.SplashActivity;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.host.AppHost;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;

import org.robolectric.shadows.ShadowToast;

/** Steps the tests share: reaching the login screen from the launcher, the captcha, logging in. */
public final class Flows {
    public static final String DRIVER = "13800000001";
    public static final String HAIER_DRIVER = "13800000002";
    public static final String NEW_DRIVER = "13800000003";
    public static final String PASSWORD = "abc12345";

    private Flows() {
    }

    public static Backend backend() {
        return AppHost.backend();
    }

    /** Launches the app (consent already given) and follows it to the login screen. */
    public static LoginActivity openLogin(AppHost host) {
        SharedPreferenceUtils.putBooleanValue("firstRun", false);
        if (!(host.current() instanceof SplashActivity)) {
            host.launch();
        }
        return host.followTo(LoginActivity.class, 5000);
    }

    public static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof LoginInputView) {
            ((LoginInputView) v).getEditText().setText(text);
        } else {
            ((android.widget.TextView) v).setText(text);
        }
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Slides the puzzle piece of the captcha dialog to where the stand-in drew its hole. */
    public static void solveCaptcha() {
        SeekBar[] bar = new SeekBar[1];
        AppHost.waitFor(() -> {
            Dialog d = AppHost.dialog();
            bar[0] = d == null ? null : find(d.getWindow().getDecorView(), SeekBar.class);
            return bar[0] != null && bar[0].isEnabled();
        }, 5000);
        State.Captcha c = backend().state().lastCaptcha();
        bar[0].setProgress(Math.round(c.x * (float) bar[0].getMax() / (CaptchaEndpoints.WIDTH - CaptchaEndpoints.PIECE)));
        shadowOf(bar[0]).getOnSeekBarChangeListener().onStopTrackingTouch(bar[0]);
    }

    /** Logs in with phone and password from the login screen; returns the screen the app opens. */
    public static Activity login(AppHost host, String mobile) {
        LoginActivity login = openLogin(host);
        type(login, R.id.livUsername, mobile);
        type(login, R.id.livPwd, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        click(login, R.id.tvLogin);
        solveCaptcha();
        return host.follow(() -> !(host.current() instanceof LoginActivity), 8000);
    }

    /** Logs in with an SMS code: toggle, send the code (captcha first), type what the stand-in sent. */
    public static Activity loginBySms(AppHost host, String mobile) {
        LoginActivity login = openLogin(host);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        click(login, R.id.tvLoginToggle);
        type(login, R.id.livUsername, mobile);
        click(login, R.id.tvCheckCode);
        solveCaptcha();
        AppHost.waitFor(() -> backend().lastSmsCode(mobile) != null, 5000);
        type(login, R.id.livSms, backend().lastSmsCode(mobile));
        click(login, R.id.tvLogin);
        return host.follow(() -> !(host.current() instanceof LoginActivity), 8000);
    }

    /** One-click login with this device's number (the one-click SDK stand-in's setting). */
    public static Activity loginOneClick(AppHost host, String mobile) {
        System.setProperty("gatewayauth.mobile", mobile);
        LoginActivity login = openLogin(host);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        click(login, R.id.tvOneKeyLogin);
        return host.follow(() -> !(host.current() instanceof LoginActivity), 8000);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
