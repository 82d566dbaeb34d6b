/*
 * Robolectric tests that drive the account screens through their UI against a test backend whose
 * state (drivers, tokens, image and SMS codes) is read through Flows.backend(). Each test reaches
 * its starting screen by clicks, types into fields, solves captchas and follows the activity the
 * app moves to. It then checks both the UI outcome (toast, current activity) and the backend or
 * local data. Helpers at the end cover recurring steps: opening register or the account page,
 * logging out and in, binding a new phone number and fetching a freshly sent SMS code.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eldetix.backend.Driver;
import com.eldetix.backend.State;
import com.eldetix.driver.ui.activity.AccountActivity;
import com.eldetix.driver.ui.activity.DelAccountActivity;
import com.eldetix.driver.ui.activity.DriverAuthActivity;
import com.eldetix.driver.ui.activity.EditIdCardActivity;
import com.eldetix.driver.ui.activity.FaceAuthAgreementActivity;
import com.eldetix.driver.ui.activity.ForgetPwd2Activity;
import com.eldetix.driver.ui.activity.ForgetPwdActivity;
import com.eldetix.driver.ui.activity.LoadPdfActivity;
import com.eldetix.driver.ui.activity.LoginActivity;
import com.eldetix.driver.ui.activity.ModifyPhone2Activity;
import com.eldetix.driver.ui.activity.ModifyPhoneActivity;
import com.eldetix.driver.ui.activity.ModifyPwdActivity;
import com.eldetix.driver.ui.activity.OldPhoneActivity;
import com.eldetix.driver.ui.activity.PrivacyPolicyActivity;
import com.eldetix.driver.ui.activity.RegistActivity;
import com.eldetix.driver.ui.activity.SecretRightActivity;
import com.eldetix.driver.ui.activity.SelectWayToUpdatePhoneActivity;
import com.eldetix.driver.ui.activity.UserAgreementActivity;
import com.eldetix.host.AppHost;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.domain.GreenDaoHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.junit.Test;

/**
 * Account jobs, each from where the app opens it: register, forgotten password, change password,
 * change phone (logged in, by old phone, by face), close the account, the legal pages. Each job
 * that changes an account uses its own seeded driver (139000000xx).
 */
public class AccountJobsTest extends AppTest {

    /**
     * Shared by the register, reset and change-password tests; each then logs in with it to prove
     * the stored password works.
     */
    private static final String NEW_PASSWORD = "road2024x";

    /**
     * Fetched again on each call so assertions see the backend's current state.
     */
    private static State state() {
        return Flows.backend().state();
    }

    @Test
    public void registerLogsTheNewAccountInAndOpensDriverAuth() {
        String mobile = "13900000021";
        // Taken before the register screen opens, so the wait below can tell when that screen has
        // fetched a new image code.
        String image = state().lastImageCode();
        RegistActivity reg = openRegister();
        assertTrue(AppHost.waitFor(() -> !Objects.equals(image, state().lastImageCode()), 5000));
        Flows.type(reg, R.id.livUsername, mobile);
        // sms clicks the code button, solves the captcha and returns the code then sent to this
        // number.
        Flows.type(reg, R.id.livSms, sms(mobile, () -> Flows.click(reg, R.id.tvCheckCode)));
        Flows.type(reg, R.id.livPwd, NEW_PASSWORD);
        Flows.type(reg, R.id.livPwdRepeat, NEW_PASSWORD);
        ((CheckBox) reg.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(reg, R.id.tvRegist);
        assertNotNull(host.followTo(DriverAuthActivity.class, 8000));
        // The backend stored the typed password, the saved login token maps to that very driver
        // object, and the local database's first driver row carries its id.
        Driver d = state().driverByMobile(mobile);
        assertEquals(NEW_PASSWORD, d.password);
        assertSame(d, state().driverForToken(SharedPreferenceUtils.getStringValue("shared_preference_token", null)));
        assertEquals(d.driverId, GreenDaoHelper.getDaoSession().getDriverBeanDao().loadAll().get(0).getDriverId());
    }

    @Test
    public void registerChecksItsInput() {
        RegistActivity reg = openRegister();
        Flows.type(reg, R.id.livUsername, "13900000022");
        Flows.type(reg, R.id.livPwd, "abcdefgh");
        // The repeat field is still empty on the first two attempts, and both passwords draw the
        // password hint.
        Flows.click(reg, R.id.tvRegist);
        assertEquals(reg.getString(R.string.hint_verify_password), Flows.toast());
        Flows.type(reg, R.id.livPwd, "abcx2468");
        Flows.click(reg, R.id.tvRegist);
        assertEquals(reg.getString(R.string.hint_verify_password), Flows.toast());
        Flows.type(reg, R.id.livPwd, NEW_PASSWORD);
        Flows.type(reg, R.id.livPwdRepeat, NEW_PASSWORD);
        Flows.click(reg, R.id.tvRegist);
        // With matching passwords, the empty code field is what gets reported next.
        assertEquals(reg.getString(R.string.regist_check_code_isnull), Flows.toast());
        Flows.type(reg, R.id.livSms, "123456");
        // This code was never sent, yet the mismatch is still what gets reported.
        Flows.type(reg, R.id.livPwdRepeat, NEW_PASSWORD + "1");
        Flows.click(reg, R.id.tvRegist);
        assertEquals(reg.getString(R.string.password_not_equals), Flows.toast());
        // None of the rejected attempts created a driver.
        assertNull(state().driverByMobile("13900000022"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        String mobile = "13900000011";
        Flows.click(Flows.openLogin(host), R.id.tvForgetPwd);
        ForgetPwdActivity forget = host.followTo(ForgetPwdActivity.class, 5000);
        Flows.type(forget, R.id.livUsername, mobile);
        Flows.type(forget, R.id.livSms, sms(mobile, () -> Flows.click(forget, R.id.tvCheckCode)));
        // A valid code moves on to the new-password screen without another click.
        ForgetPwd2Activity reset = host.followTo(ForgetPwd2Activity.class, 5000);
        Flows.type(reset, R.id.livNewPwd, NEW_PASSWORD);
        Flows.type(reset, R.id.livNewPwdRepeat, NEW_PASSWORD);
        Flows.click(reset, R.id.tvSave);
        LoginActivity login = host.followTo(LoginActivity.class, 5000);
        // The toast is checked after the login screen appears, using the finished reset screen's
        // resources.
        assertEquals(reset.getString(R.string.set_pwd_success), Flows.toast());
        assertEquals(NEW_PASSWORD, state().driverByMobile(mobile).password);
        assertEquals(MainActivity.class, signIn(login, mobile, NEW_PASSWORD).getClass());
    }

    @Test
    public void changePasswordWhenLoggedIn() {
        String mobile = "13900000012";
        AccountActivity account = openAccount(mobile);
        Flows.click(account, R.id.tvModifyPwd);
        ModifyPwdActivity modify = host.followTo(ModifyPwdActivity.class, 5000);
        Flows.type(modify, R.id.livOldPwd, Flows.PASSWORD);
        Flows.type(modify, R.id.livNewPwd, NEW_PASSWORD);
        Flows.type(modify, R.id.livNewPwdRepeat, NEW_PASSWORD);
        Flows.click(modify, R.id.tvSave);
        // The same AccountActivity instance comes back, so the modify screen closes rather than
        // opening a new account page.
        assertSame(account, host.follow(() -> host.current() == account, 5000));
        assertEquals(account.getString(R.string.account_pwd_modify_success), Flows.toast());
        assertEquals(NEW_PASSWORD, state().driverByMobile(mobile).password);
        assertEquals(MainActivity.class, signIn(logout(account), mobile, NEW_PASSWORD).getClass());
    }

    @Test
    public void changePhoneWhenLoggedIn() {
        String old = "13900000013";
        String fresh = "13900000033";
        Flows.click(openAccount(old), R.id.tvModifyPhone);
        ModifyPhoneActivity verify = host.followTo(ModifyPhoneActivity.class, 5000);
        enterCode(verify, old);
        ModifyPhone2Activity next = host.followTo(ModifyPhone2Activity.class, 5000);
        // Flows.DRIVER is an already registered number, so the already-registered message is
        // expected before a free number is used.
        Flows.type(next, R.id.livPhone, Flows.DRIVER);
        Flows.click(next, R.id.tvSave);
        assertTrue(AppHost.waitFor(() -> "该手机号已注册，请更换其他手机号".equals(Flows.toast()), 5000));
        LoginActivity login = bindNewPhone(fresh);
        // Seeded driver ids follow the last two digits of their numbers, e.g. the driver ending in
        // 13 has id 1013.
        assertEquals(fresh, state().driverById("1013").mobile);
        assertEquals(MainActivity.class, signIn(login, fresh, Flows.PASSWORD).getClass());
    }

    @Test
    public void changePhoneWithoutLoginByOldPhone() {
        String old = "13900000014";
        String fresh = "13900000034";
        // Logging out reaches the login screen, where the change-phone link is offered without a
        // session.
        Flows.click(logout(openAccount(old)), R.id.tvUpdatePhone);
        Flows.click(host.followTo(SelectWayToUpdatePhoneActivity.class, 5000), R.id.rlByCode);
        OldPhoneActivity oldPhone = host.followTo(OldPhoneActivity.class, 5000);
        Flows.type(oldPhone, R.id.livUsername, old);
        Flows.type(oldPhone, R.id.livSms, sms(old, () -> Flows.click(oldPhone, R.id.tvCheckCode)));
        LoginActivity login = bindNewPhone(fresh);
        assertEquals(fresh, state().driverById("1014").mobile);
        assertEquals(MainActivity.class, signIn(login, fresh, Flows.PASSWORD).getClass());
    }

    @Test
    public void changePhoneWithoutLoginByFace() {
        String fresh = "13900000035";
        // Camera permission is granted up front so the face step can proceed.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        Flows.click(Flows.openLogin(host), R.id.tvUpdatePhone);
        Flows.click(host.followTo(SelectWayToUpdatePhoneActivity.class, 5000), R.id.rlByFace);
        EditIdCardActivity idCard = host.followTo(EditIdCardActivity.class, 5000);
        // The identity card number is read from the backend's seed, so it matches the driver.
        Flows.type(idCard, R.id.etIdCode, state().driverById("1015").identityCard);
        Flows.click(idCard, R.id.tvNext);
        FaceAuthAgreementActivity face = host.followTo(FaceAuthAgreementActivity.class, 5000);
        ((CheckBox) face.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(face, R.id.tvToAuth);
        LoginActivity login = bindNewPhone(fresh);
        assertEquals(fresh, state().driverById("1015").mobile);
        // Exactly one face attempt was recorded for the driver.
        assertEquals(1, state().driverById("1015").faceTries);
        assertEquals(MainActivity.class, signIn(login, fresh, Flows.PASSWORD).getClass());
    }

    @Test
    public void closedAccountCanNoLongerLogIn() {
        String mobile = "13900000016";
        Flows.click(openAccount(mobile), R.id.tvDelAccount);
        DelAccountActivity del = host.followTo(DelAccountActivity.class, 5000);
        Flows.click(del, R.id.tvDelAccount);
        // assertTrue requires the confirmation button to be found by its text and pressed.
        assertTrue(host.click(del.getString(R.string.confirm)));
        LoginActivity login = host.followTo(LoginActivity.class, 8000);
        // Closing sets a flag on the driver, so its mobile still resolves to it.
        assertTrue(state().driverByMobile(mobile).closed);
        Flows.type(login, R.id.livUsername, mobile);
        Flows.type(login, R.id.livPwd, Flows.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(login, R.id.tvLogin);
        Flows.solveCaptcha();
        assertTrue(AppHost.waitFor(() -> "该账号已注销".equals(Flows.toast()), 5000));
        // The app stays on the same login screen after the refusal.
        assertSame(login, host.current());
    }

    @Test
    public void legalPages() throws Exception {
        Flows.click(Flows.openLogin(host), R.id.tvSecretRight);
        SecretRightActivity secret = host.followTo(SecretRightActivity.class, 5000);
        // The loaded address must carry a time query parameter after the page path.
        assertTrue(loaded(secret).startsWith("https://portal.example/secret_right.html?time="));
        Flows.click(secret, R.id.imgbtnBack);
        AccountActivity account = openAccount(Flows.DRIVER);
        Flows.click(account, R.id.tvPrivacyPolicy);
        PrivacyPolicyActivity privacy = host.followTo(PrivacyPolicyActivity.class, 5000);
        // The shown texts must include the label the account page used for this entry.
        assertTrue(host.texts().contains(account.getString(R.string.account_privacy_policy)));
        assertTrue(loaded(privacy).startsWith("https://docs.example/secret_right.html?time="));
        privacy.onBackPressed();
        assertSame(account, host.follow(() -> host.current() == account, 5000));
        Flows.click(account, R.id.tvShareThird);
        UserAgreementActivity third = host.followTo(UserAgreementActivity.class, 5000);
        assertTrue(host.texts().contains(account.getString(R.string.account_share_third)));
        WebView web = Flows.find(third.getWindow().getDecorView(), WebView.class);
        String pdf = "https://docs.example/files/third_list.pdf";
        // The page's client must claim a PDF link rather than let the WebView load it, and
        // claiming it opens the PDF viewer.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf));
        LoadPdfActivity viewer = host.followTo(LoadPdfActivity.class, 5000);
        // The viewer loads the bundled page with the PDF address as its query string.
        assertEquals("file:///android_asset/index.html?" + pdf, loaded(viewer));
        // the viewer page may show the address it is given, but its script may not read other files
        WebSettings settings = ((WebView) viewer.findViewById(R.id.wvPdf)).getSettings();
        assertFalse(settings.getAllowUniversalAccessFromFileURLs() || settings.getAllowFileAccessFromFileURLs());
        try (InputStream page = viewer.getAssets().open("index.html")) {
            // The bundled page must read location.search, which is where the address is passed.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("location.search"));
        }
    }

    private RegistActivity openRegister() {
        // Opens register from the login screen's sign-up link.
        Flows.click(Flows.openLogin(host), R.id.tvRegistNew);
        return host.followTo(RegistActivity.class, 5000);
    }

    /** Logs in, then Me → 账号与安全. */
    private AccountActivity openAccount(String mobile) {
        // Flows.login must land on MainActivity before the Me tab is used.
        assertEquals(MainActivity.class, Flows.login(host, mobile).getClass());
        Flows.click(host.current(), R.id.rbMe);
        assertTrue(host.click(host.current().getString(R.string.me_safe)));
        return host.followTo(AccountActivity.class, 5000);
    }

    private LoginActivity logout(AccountActivity account) {
        Flows.click(account, R.id.tvLogout);
        // Logout asks for confirmation, and pressing it must lead back to login.
        assertTrue(host.click(account.getString(R.string.confirm)));
        return host.followTo(LoginActivity.class, 5000);
    }

    private Activity signIn(LoginActivity login, String mobile, String password) {
        Flows.type(login, R.id.livUsername, mobile);
        Flows.type(login, R.id.livPwd, password);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(login, R.id.tvLogin);
        // The login click opens a captcha, which is solved before waiting for the next screen.
        Flows.solveCaptcha();
        // Returns whichever activity replaces login, so callers can assert that it is
        // MainActivity.
        return host.follow(() -> !(host.current() instanceof LoginActivity), 8000);
    }

    /** ModifyPhone2Activity → the new number → its SMS code → back at login. */
    private LoginActivity bindNewPhone(String fresh) {
        ModifyPhone2Activity next = host.followTo(ModifyPhone2Activity.class, 5000);
        Flows.type(next, R.id.livPhone, fresh);
        Flows.click(next, R.id.tvSave);
        ModifyPhoneActivity confirm = host.followTo(ModifyPhoneActivity.class, 5000);
        enterCode(confirm, fresh);
        LoginActivity login = host.followTo(LoginActivity.class, 8000);
        assertEquals(login.getString(R.string.update_mobile_success), Flows.toast());
        return login;
    }

    private static void enterCode(ModifyPhoneActivity a, String mobile) {
        ((EditText) a.findViewById(R.id.etCode)).setText(sms(mobile, () -> Flows.click(a, R.id.tvCheckCode)));
        // The code was set straight on the EditText rather than typed; idle lets pending work run
        // before the caller waits for the next screen.
        AppHost.idle();
    }

    /** Runs send (a click that opens the captcha), solves the captcha, returns the new code the stand-in sent. */
    private static String sms(String mobile, Runnable send) {
        // The previous code is remembered so that a code left over from an earlier send is never
        // returned.
        String before = Flows.backend().lastSmsCode(mobile);
        send.run();
        Flows.solveCaptcha();
        assertTrue(AppHost.waitFor(() -> !Objects.equals(before, Flows.backend().lastSmsCode(mobile)), 5000));
        return Flows.backend().lastSmsCode(mobile);
    }

    private static String loaded(Activity a) {
        // Reads the last address loaded by the first WebView found in the activity's window.
        return shadowOf(Flows.find(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}
