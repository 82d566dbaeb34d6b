// Stand-in for xUtils3's entry point (not served): keeps the Application and hands out the HTTP manager.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManagerImpl;

public final class x {
    private x() {
    }

    public static Application app() {
        return Ext.app;
    }

    public static HttpManager http() {
        return HttpManagerImpl.getInstance();
    }

    public static class Ext {
        private static Application app;

        private Ext() {
        }

        public static void init(Application app) {
            Ext.app = app;
        }
    }
}
