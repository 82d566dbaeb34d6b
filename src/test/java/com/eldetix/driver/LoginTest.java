/*
 * Tests the login screen end to end through the Flows helpers and the AppHost kept in the
 * inherited host field, against the backend reached by Flows.backend(). The positive tests check
 * which activity each way of logging in returns. They also check the token saved in shared
 * preferences and the login record in the local database. The negative tests check the toasts for
 * input that is refused, and that a refused login leaves the app on LoginActivity.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.eldetix.driver.haier.ui.HaierMainActivity;
import com.eldetix.driver.ui.activity.AccountActivity;
import com.eldetix.driver.ui.activity.FaceAuthAgreementActivity;
import com.eldetix.driver.ui.activity.LoginActivity;
import com.eldetix.host.AppHost;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.domain.GreenDaoHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in (password, SMS code, one-click), logging out, and the forced return to login. */
public class LoginTest extends AppTest {

    /**
     * Returns null when no token is saved, so the lookup in the first test would then be made with
     * a null token.
     */
    private static String token() {
        return SharedPreferenceUtils.getStringValue("shared_preference_token", null);
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMainScreen() {
        Activity a = Flows.login(host, Flows.DRIVER);
        assertEquals(MainActivity.class, a.getClass());
        // The saved token must map back, on the backend, to the same mobile number that logged in,
        // which ties the stored token to the one the server issued.
        assertEquals(Flows.DRIVER, Flows.backend().state().driverForToken(token()).mobile);
        // A single login must leave exactly one cached login record in the local database.
        assertEquals(1, GreenDaoHelper.getDaoSession().getLoginVoDao().loadAll().size());
    }

    @Test
    public void loginGoesWhereTheDriverBelongs() {
        assertEquals(HaierMainActivity.class, Flows.login(host, Flows.HAIER_DRIVER).getClass());
        // A fresh AppHost keeps this second login apart from the screen that host already reached
        // with the first driver.
        AppHost other = new AppHost();
        assertEquals(FaceAuthAgreementActivity.class, Flows.login(other, Flows.NEW_DRIVER).getClass());
    }

    @Test
    public void smsCodeLogin() {
        assertEquals(MainActivity.class, Flows.loginBySms(host, Flows.DRIVER).getClass());
    }

    @Test
    public void oneClickLogin() {
        assertEquals(MainActivity.class, Flows.loginOneClick(host, Flows.DRIVER).getClass());
    }

    @Test
    public void logoutReturnsToLogin() {
        Flows.login(host, Flows.DRIVER);
        // The path to logout runs through the Me tab and its security row to AccountActivity, and
        // the logout button there asks for confirmation first.
        Flows.click(host.current(), R.id.rbMe);
        assertTrue(host.click(host.current().getString(R.string.me_safe)));
        AccountActivity account = host.followTo(AccountActivity.class, 5000);
        Flows.click(account, R.id.tvLogout);
        assertTrue(host.click(account.getString(R.string.confirm)));
        assertNotNull(host.followTo(LoginActivity.class, 5000));
    }

    @Test
    public void invalidTokenSendsBackToLogin() {
        Flows.login(host, Flows.DRIVER);
        // Overwrites the saved token with one the backend never issued, so the next request
        // carries a token it cannot match to a driver.
        SharedPreferenceUtils.putStringValue("shared_preference_token", "a-token-the-server-never-issued");
        // Pull-to-refresh sends a request with the bad token; the app must then open LoginActivity
        // and show the token_invalid toast.
        Flows.find(host.current().getWindow().getDecorView(), SmartRefreshLayout.class).autoRefresh();
        assertNotNull(host.followTo(LoginActivity.class, 8000));
        assertTrue(ShadowToast.showedToast(host.current().getString(R.string.token_invalid)));
    }

    @Test
    public void loginChecksItsInput() {
        LoginActivity login = Flows.openLogin(host);
        // Each click is refused by the next check in order: agreement unchecked, then empty
        // username, then a username that is not a mobile number, then a short password.
        Flows.click(login, R.id.tvLogin);
        assertEquals(login.getString(R.string.agreement_not_checked), Flows.toast());
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(login, R.id.tvLogin);
        assertEquals(login.getString(R.string.login_username_isnull), Flows.toast());
        // "12345" fails the mobile-number check, so the three-character password is not yet
        // reported.
        Flows.type(login, R.id.livUsername, "12345");
        Flows.type(login, R.id.livPwd, "abc");
        Flows.click(login, R.id.tvLogin);
        assertEquals(login.getString(R.string.login_username_not_mobile), Flows.toast());
        // With a valid number, the same "abc" password leaves only the length check to fail.
        Flows.type(login, R.id.livUsername, Flows.DRIVER);
        Flows.type(login, R.id.livPwd, "abc");
        Flows.click(login, R.id.tvLogin);
        assertEquals(login.getString(R.string.login_password_too_short), Flows.toast());
        // None of the refused attempts may leave a dialog open.
        assertNull(AppHost.dialog());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = Flows.openLogin(host);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.type(login, R.id.livUsername, Flows.DRIVER);
        Flows.type(login, R.id.livPwd, "wrong-pass1");
        Flows.click(login, R.id.tvLogin);
        // The password login passes a captcha before the request reaches the backend.
        Flows.solveCaptcha();
        // The toast must be the server's own error text, compared verbatim.
        assertTrue(AppHost.waitFor(() -> "密码错误".equals(Flows.toast()), 5000));
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = Flows.openLogin(host);
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(login, R.id.tvLoginToggle);
        Flows.type(login, R.id.livUsername, Flows.DRIVER);
        Flows.click(login, R.id.tvCheckCode);
        Flows.solveCaptcha();
        assertTrue(AppHost.waitFor(() -> Flows.backend().lastSmsCode(Flows.DRIVER) != null, 5000));
        // Picks whichever of two six-digit codes differs from the one the backend actually sent:
        // if it issued 000000 the test types 111111, otherwise 000000.
        String wrong = Flows.backend().lastSmsCode(Flows.DRIVER).equals("000000") ? "111111" : "000000";
        Flows.type(login, R.id.livSms, wrong);
        Flows.click(login, R.id.tvLogin);
        // Lets the app run for 1.5 s with a condition that is never true, which gives the refused
        // login time to settle before the screen is checked.
        host.follow(() -> false, 1500);
        assertTrue(host.current() instanceof LoginActivity);
    }
}
