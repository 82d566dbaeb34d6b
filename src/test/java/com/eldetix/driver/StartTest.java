/*
 * Covers the launcher's first-run check on the "firstRun" preference. On a first run, the splash
 * shows a consent dialog, and agreeing stores false and moves on to login. With false already
 * stored, no dialog appears and the app goes straight to login.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldetix.driver.ui.activity.LoginActivity;
import com.eldetix.driver.ui.activity.SplashActivity;
import com.eldetix.host.AppHost;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;

import org.junit.Test;

/** The app's start chain: launcher, first-run privacy consent, login screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunAsksForConsentThenOpensLogin() {
        assertTrue(host.launch() instanceof SplashActivity);
        assertNotNull("privacy dialog", AppHost.dialog());
        assertTrue(host.click(AppHost.app().getString(R.string.first_run_agree)));
        assertNotNull(host.followTo(LoginActivity.class, 5000));
        // The default of true means a missing key would fail; only a stored false passes.
        assertFalse((boolean) SharedPreferenceUtils.getBooleanValue("firstRun", true));
    }

    @Test
    public void laterRunGoesStraightToLogin() {
        // Stored before launch, so the splash reads false on its first check.
        SharedPreferenceUtils.putBooleanValue("firstRun", false);
        host.launch();
        assertNull(AppHost.dialog());
        assertNotNull(host.followTo(LoginActivity.class, 5000));
    }
}
