package com.eldetix.driver;

import com.eldetix.host.AppHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of the app in its host, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    /** Before any test's Application starts, so that the app's base address points at the stand-in. */
    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @After
    public void resetRouter() {
        AppHost.resetRouter();
    }
}
