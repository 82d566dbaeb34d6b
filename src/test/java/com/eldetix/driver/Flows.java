package com.eldetix.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.shadows.ShadowToast;

/** Steps the tests share: reaching the login screen from the launcher, the captcha, logging in, a picture for the album, the PDF a viewer shows. */
public final class Flows {
    public static final String DRIVER = "13800000001";
    public static final String HAIER_DRIVER = "13800000002";
    public static final String NEW_DRIVER = "13800000003";
    public static final String PASSWORD = "abc12345";
    /** The asset page the app shows a PDF in, the PDF's address after "?". */
    public static final String VIEWER = "file:///android_asset/index.html?";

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

    /** A small picture made for the run. */
    public static File image(String name, int color) throws Exception {
        File f = new File(AppHost.app().getCacheDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    /** Waits for the screen's PDF viewer to show a downloaded file; returns that file. */
    public static byte[] pdfShown(Activity a) throws IOException {
        String[] url = new String[1];
        assertTrue(AppHost.waitFor(() -> {
            WebView web = find(a.getWindow().getDecorView(), WebView.class);
            url[0] = web == null ? null : shadowOf(web).getLastLoadedUrl();
            return url[0] != null;
        }, 8000));
        assertTrue(url[0], url[0].startsWith(VIEWER + "/"));
        return Files.readAllBytes(Paths.get(url[0].substring(VIEWER.length())));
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
