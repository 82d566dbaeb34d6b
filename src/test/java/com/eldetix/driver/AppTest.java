package com.eldetix.driver;

import com.eldetix.driver.base.DataHolder;
import com.eldetix.host.AppHost;
import com.valsavan.base.AppStatusManager;

import java.lang.reflect.Field;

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

    /** What a new process would not have kept: open activities, the login held in memory, routes. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        host.close();
        Field login = DataHolder.class.getDeclaredField("loginVo");
        login.setAccessible(true);
        login.set(DataHolder.getInstance(), null);
        AppStatusManager.getInstance().setAppStatus(-1);
        AppHost.resetRouter();
    }
}
