package com.eldetix.host;

import com.eldetix.driver.Flows;
import com.eldetix.driver.R;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test): runs the app in its host with the backend stand-in up, as a device
 * starts it from the launcher, agrees to the first-run privacy dialog as a user would, and shows the
 * screen it reaches: target/start/screen.png and the texts on it. With -Dstart.login=password, sms or
 * onekey it then logs in the seeded driver -Dstart.mobile (default 13800000001) that way, as a user
 * would, and shows the screen the app opens.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.login=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        if (AppHost.dialog() != null) {
            System.out.println("== first run: " + host.texts().replace('\n', '|'));
            host.click(AppHost.app().getString(R.string.first_run_agree));
        }
        host.follow(() -> !(host.current() instanceof com.eldetix.driver.ui.activity.SplashActivity), 5000);
        String mobile = System.getProperty("start.mobile", Flows.DRIVER);
        String login = System.getProperty("start.login", "");
        if (login.equals("password")) {
            Flows.login(host, mobile);
        } else if (login.equals("sms")) {
            Flows.loginBySms(host, mobile);
        } else if (login.equals("onekey")) {
            Flows.loginOneClick(host, mobile);
        }
        File png = new File("target/start/screen.png");
        host.screenshot(png);
        System.out.println("== screen: " + host.current().getClass().getName());
        System.out.println(host.texts());
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    @After
    public void tearDown() {
        AppHost.resetRouter();
    }
}
