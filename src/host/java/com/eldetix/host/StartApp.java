package com.eldetix.host;

import com.eldetix.driver.R;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test): runs the app in its host with the backend stand-in up, as a device
 * starts it from the launcher, agrees to the first-run privacy dialog as a user would, and shows the
 * screen it reaches: target/start/screen.png and the texts on it.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
