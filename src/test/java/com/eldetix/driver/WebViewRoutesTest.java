/*
 * Navigates to each of the two web-view routes with a "url" extra and checks that the opened
 * activity's WebView last loaded exactly that address.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.ui.activity.AcctWebViewActivity;
import com.eldetix.driver.ui.activity.CustomWebViewActivity;

import org.junit.Test;

/** The two web-view routes open the page they are given. */
public class WebViewRoutesTest extends AppTest {

    /**
     * The type given must be the class the route opens, because host.followTo looks for the page
     * by that class; AcctWebViewActivity fits the bound because it extends CustomWebViewActivity.
     */
    private void opens(String route, Class<? extends CustomWebViewActivity> type) {
        Flows.openLogin(host);
        String url = Flows.backend().url() + "files/banner-1.png";
        ARouter.getInstance().build(route).withString("url", url).navigation();
        CustomWebViewActivity page = host.followTo(type, 5000);
        // getLastLoadedUrl keeps only the latest load, so any later navigation in that WebView
        // would fail the check.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void customWebViewShowsTheGivenPage() {
        opens("/logis_app/CustomWebViewActivity", CustomWebViewActivity.class);
    }

    @Test
    public void accountWebViewShowsTheGivenPage() {
        opens("/logis_app/AcctWebViewActivity", AcctWebViewActivity.class);
    }
}
