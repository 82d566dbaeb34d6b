/*
 * Tests the main screen after a seeded driver logs in: its four tabs, the city and bank
 * dictionaries loaded at start-up, the privacy-policy, first-login and insurance prompts, the call
 * button and the Home feed. The static main helper grants location permissions, logs in and waits
 * for a known news title, so each test starts after start-up has loaded. The change helper edits a
 * backend seed row in place and returns a runnable that puts the old value back. Tests run that
 * runnable in finally, so later tests see the seed as it was. MeTabTest reuses both helpers.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.backend.Driver;
import com.eldetix.backend.State;
import com.eldetix.bankselect.BankParseHelper;
import com.eldetix.driver.ui.activity.BannerDetailActivity;
import com.eldetix.driver.ui.activity.NewsDetailActivity;
import com.eldetix.driver.ui.activity.VehicleActivity;
import com.eldetix.driver.ui.fragment.HomeFragment;
import com.eldetix.driver.ui.fragment.MeFragment;
import com.eldetix.driver.ui.fragment.SettleTabFragment;
import com.eldetix.driver.ui.fragment.WaybillTabFragment;
import com.eldetix.host.AppHost;
import com.eldetix.locationrecord.LocationRecord;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

/** The main screen's start-up, its tabs, and the Home feed. */
@Config(qualifiers = "w360dp-h1400dp")
public class MainScreenTest extends AppTest {

    /** Logs the seeded driver in (location already granted) and waits for the start-up requests. */
    static MainActivity main(AppHost host) {
        // Location permissions are granted before login so the start-up path runs with them
        // already held.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity main = (MainActivity) Flows.login(host, Flows.DRIVER);
        // This seeded news title shows only once the Home feed has loaded, so it marks the end of
        // the start-up requests.
        assertTrue(AppHost.waitFor(() -> host.texts().contains("冬季道路运输安全提示"), 8000));
        return main;
    }

    /** Changes a live seed row for one test; the returned runnable puts the old value back. */
    static Runnable change(JsonObject row, String key, Object value) {
        State s = Flows.backend().state();
        // The old element is captured before the edit; if the key was absent it is null, and
        // Gson's add then stores JsonNull instead of removing the key.
        JsonElement old = row.get(key);
        // The edit and the restore both lock the State object, so they are serialised with any
        // other code that synchronises on it.
        synchronized (s) {
            // Numbers keep their JSON numeric type; anything else is stored as its string form, so
            // 2 stays a number while a LocalDate becomes its ISO yyyy-MM-dd text.
            if (value instanceof Number) {
                row.addProperty(key, (Number) value);
            } else {
                row.addProperty(key, String.valueOf(value));
            }
        }
        return () -> {
            synchronized (s) {
                row.add(key, old);
            }
        };
    }

    /**
     * Returns the first row whose key equals value; the row object itself is returned, so change
     * edits the live state rather than a snapshot.
     */
    private static JsonObject row(String table, String key, String value) {
        return Flows.backend().state().rows(table, key, value).get(0);
    }

    @Test
    public void startUpHandsOnTheDictionariesAndResumesTheLoadedWaybill() {
        MainActivity main = main(host);
        // The pager order home, waybill, settle, me is what the tab indices below rely on: settle
        // is 2 and waybill is 1.
        assertEquals(4, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof HomeFragment && main.fragments.get(1) instanceof WaybillTabFragment
                && main.fragments.get(2) instanceof SettleTabFragment && main.fragments.get(3) instanceof MeFragment);
        // Two separate city-list loaders and the bank table must all be non-null before their
        // contents are compared.
        assertTrue(AppHost.waitFor(() -> BankParseHelper.getBankCodeBeans() != null
                && com.lljjcodercmbc.style.citylist.utils.CityListLoader.getInstance().getCityListData() != null
                && CityListLoader.getInstance().getCityListData() != null, 5000));
        // The loaded city list must hold one entry per row of the backend's cities table.
        assertEquals(Flows.backend().state().table("cities").size(), CityListLoader.getInstance().getCityListData().size());
        assertEquals("青岛市", CityListLoader.getInstance().getCityListData().get(5).getName());
        assertEquals("370000", com.lljjcodercmbc.style.citylist.utils.CityListLoader.getInstance().getCityListData().get(1).getDivisionCode());
        // Two card numbers from different banks must resolve to different codes from the
        // downloaded table.
        assertEquals("102", BankParseHelper.getBankCodesBean("6222020200112233445").getBankCode());
        assertEquals("308", BankParseHelper.getBankCodesBean("6225880012345678").getBankCode());
        // Start-up picks up the seeded waybill and hands its id to LocationRecord.
        assertEquals("W202612100001", LocationRecord.waybillId);
        // For this seeded driver, start-up must end with no dialog open.
        assertNull(AppHost.dialog());
    }

    @Test
    public void tabsSwitchByTheBarAndTheLoadTileAndBackTwiceExits() {
        MainActivity main = main(host);
        Flows.click(main, R.id.rbSettle);
        assertEquals(2, main.mViewPager.getCurrentItem());
        Flows.click(main, R.id.rbHome);
        // The Home tile with this label moves the pager to page 1 and also checks the bar's
        // waybill button, so both views stay in step.
        assertTrue(host.click("装卸车"));
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(main.rbWaybill.isChecked());
        // The first back press only shows the exit hint and keeps the activity; an immediate
        // second press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.main_exit_hint), Flows.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Advances the main looper by 2 s so tasks posted during the presses run before the test
        // ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void newerPrivacyPolicyNotYetReadAsksForConsent() {
        // Raises the served policy version (the appType 11 row) to 2; after the driver agrees,
        // that 2 is what the app stores under code.
        Runnable restore = change(row("versions", "appType", "11"), "versionCode", 2);
        try {
            main(host);
            // A one-slot array lets the wait lambda pass the found WebView out, because locals a
            // lambda captures must be effectively final.
            WebView[] policy = new WebView[1];
            assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                    && (policy[0] = Flows.find(AppHost.dialog().getWindow().getDecorView(), WebView.class)) != null, 5000));
            assertTrue(shadowOf(policy[0]).getLastLoadedUrl().startsWith("https://policy.example/secret_general.html"));
            assertTrue(host.click(host.current().getString(R.string.first_run_agree)));
            // Agreeing records both the read flag and the version that was agreed to.
            assertTrue(SharedPreferenceUtils.getBooleanValue("isRead", false));
            assertEquals(2, SharedPreferenceUtils.getIntValue("code", 1));
        } finally {
            restore.run();
        }
    }

    @Test
    public void policyAgreedToEarlierIsAskedForAgainWhenANewerOneComes() {
        // Stored consent is for version 2 while the backend serves version 3, so the prompt
        // returns and the stored code is already 3 without any click.
        SharedPreferenceUtils.putIntValue("code", 2);
        SharedPreferenceUtils.putBooleanValue("isRead", true);
        Runnable restore = change(row("versions", "appType", "11"), "versionCode", 3);
        try {
            main(host);
            assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null
                    && Flows.find(AppHost.dialog().getWindow().getDecorView(), WebView.class) != null, 5000));
            assertEquals(3, SharedPreferenceUtils.getIntValue("code", 1));
        } finally {
            restore.run();
        }
    }

    @Test
    public void callButtonDialsTheNumberItOffers() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = main(host);
        // The floating button offers a number in a confirm dialog; confirming must start an
        // ACTION_CALL intent for it.
        main.findViewById(R.id.flbtn).performClick();
        assertTrue(host.click(main.getString(R.string.confirm)));
        Intent call;
        // Earlier started activities are still queued, so intents are drained until the first
        // ACTION_CALL; call ends null if none was started.
        do {
            call = shadowOf(AppHost.app()).getNextStartedActivity();
        } while (call != null && !Intent.ACTION_CALL.equals(call.getAction()));
        assertNotNull(call);
        assertEquals("tel:0000-00000000", call.getDataString());
    }

    @Test
    public void firstLoginAsksToCheckTheVehicles() {
        // The Driver is shared seed state, so loginCount is set to zero only for this test and
        // restored in finally.
        Driver d = Flows.backend().state().driverByMobile(Flows.DRIVER);
        int logins = d.loginCount;
        d.loginCount = 0;
        try {
            main(host);
            // A zero login count makes the app show the first-month reminder, whose finish button
            // leads to VehicleActivity.
            assertTrue(AppHost.waitFor(() -> host.texts().contains(host.current().getString(R.string.dialog_tip_firstmonth_login)), 5000));
            assertTrue(host.click(host.current().getString(R.string.dialog_tip_tofinish)));
            assertNotNull(host.followTo(VehicleActivity.class, 5000));
        } finally {
            d.loginCount = logins;
        }
    }

    @Test
    public void lapsedInsuranceIsReminded() {
        // Sets truck 3001's insurance expiry three days in the past; change stores the date as its
        // ISO text.
        Runnable restore = change(row("vehicles", "truckId", "3001"), "syExpirationDate", LocalDate.now().minusDays(3));
        try {
            main(host);
            // The reminder is a bullet, the plate and the expiry message joined by a newline, and
            // it must match one visible text exactly.
            String reminder = "• 鲁B12345\n" + host.current().getString(R.string.overdate_syexpirationdate);
            assertTrue(AppHost.waitFor(() -> host.texts().contains(reminder), 5000));
        } finally {
            restore.run();
        }
    }

    @Test
    public void homeFeedShowsBannersAndNewsAndRefreshes() {
        MainActivity main = main(host);
        View home = main.fragments.get(0).getView();
        // The banner holds the two seeded images.
        assertEquals(2, Flows.find(home, Banner.class).getRealCount());
        assertTrue(host.texts().contains("平台运费结算时间调整通知"));
        // Renaming news 1 and refreshing must replace the list: the new title appears and the
        // title main waited for is gone.
        Runnable restore = change(row("news", "id", "1"), "title", "春节期间运输安排");
        try {
            Flows.find(home, SmartRefreshLayout.class).autoRefresh();
            assertTrue(AppHost.waitFor(() -> host.texts().contains("春节期间运输安排"), 5000));
            assertFalse(host.texts().contains("冬季道路运输安全提示"));
        } finally {
            restore.run();
        }
    }

    @Test
    public void bannerAndNewsOpenTheirPages() {
        MainActivity main = main(host);
        Banner banner = Flows.find(main.fragments.get(0).getView(), Banner.class);
        // The first child of a ViewPager2 is its internal RecyclerView, and the item at the
        // current position is clicked the way a tap would be.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        BannerDetailActivity bannerPage = host.followTo(BannerDetailActivity.class, 5000);
        WebView web = bannerPage.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("安全驾驶，平安回家"));
        bannerPage.finish();
        // Waits up to 2 s for main to come back to the front before its news item is clicked.
        host.follow(() -> host.current() == main, 2000);

        assertTrue(host.click("冬季道路运输安全提示"));
        NewsDetailActivity newsPage = host.followTo(NewsDetailActivity.class, 5000);
        // The news page is HTML built from the item, with the title as an h1, then the publish
        // time and publisher, then the body.
        String html = shadowOf((WebView) newsPage.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>冬季道路运输安全提示</h1>"));
        assertTrue(html.contains("2026-12-01 09:00") && html.contains(newsPage.getString(R.string.news_publisher)));
        assertTrue(html.contains("请各位司机师傅减速慢行"));
    }
}
