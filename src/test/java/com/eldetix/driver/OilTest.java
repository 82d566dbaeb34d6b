/*
 * Robolectric tests that drive the driver app through its oil, car shop, ETC and partner shop
 * screens, checking both what the screens show and what the backend served by Flows.backend()
 * records. Each test logs the driver in, reaches a screen by a tile click or an ARouter route, and
 * waits with AppHost.waitFor because network answers arrive asynchronously. The helpers share the
 * inherited host: listed fetches a station row through the app's own OilApi, openStation and order
 * walk from the station screen to the pay screen, clickInPopup and find pick an entry from the
 * latest popup window, and openOilOrders reaches the order list through the Me tab.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.backend.Driver;
import com.eldetix.driver.ui.activity.CarShopActivity;
import com.eldetix.driver.ui.activity.EtcActivity;
import com.eldetix.driver.ui.activity.OilActivity;
import com.eldetix.driver.ui.activity.OilOrderActivity;
import com.eldetix.driver.ui.activity.OilPayActivity;
import com.eldetix.driver.ui.activity.OilSelActivity;
import com.eldetix.driver.ui.activity.ShopActivity;
import com.eldetix.host.AppHost;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.vo.OilBrandVo;
import com.eldetix.network.vo.OilSelectListVo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valsavan.base.api.network.Network;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** Oil (H5 page, station order and payment, orders), ETC car shop and the partner shop. */
public class OilTest extends AppTest {

    /**
     * Reads the driver's record straight from backend state, so a balance can be compared before
     * and after a payment without going through the app.
     */
    private static Driver driver() {
        return Flows.backend().state().driverByMobile(Flows.DRIVER);
    }

    private static String page(String url) throws Exception {
        // Fetches the ticket URL directly and reads the whole body as UTF-8, so the Chinese page
        // text can be matched; the shadowed WebView only records which URL it was asked to load.
        // Try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The URL a WebView loads once the stand-in has answered. */
    private static String loaded(WebView web) {
        ShadowWebView sw = shadowOf(web);
        // Fails the test after 5 s without a load; the value returned is the last URL loaded, so a
        // later load would replace an earlier one.
        assertTrue(AppHost.waitFor(() -> sw.getLastLoadedUrl() != null, 5000));
        return sw.getLastLoadedUrl();
    }

    /** The station list row of gasId, as the app's station list (gas/gasBrand, gas/list) fetches it. */
    private static OilSelectListVo.DataBean listed(String gasId) {
        OilApi api = Network.createService(OilApi.class);
        // Uses the token saved at login, as the app's own requests do.
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        Map<String, String> q = new HashMap<>();
        // The value is already percent-encoded ("%23" is "#"), so the server sees oil name "0#",
        // the same label the pay screen shows later.
        q.put("oilName", "0%23");
        q.put("sortType", "01");
        // Joins every brand type returned by the brand call with commas, so no station is filtered
        // out for its brand; blockingFirst waits for the first response.
        q.put("oilTypeList", api.getOilBrandList(token).blockingFirst().getData().stream()
                .map(OilBrandVo.DataBean::getGasBrandType).collect(Collectors.joining(",")));
        // Fixed coordinates with the same latitude the location bridge test expects (36.6512).
        q.put("longitude", "117.1201");
        q.put("latitude", "36.6512");
        // Only rows 0 to 20 are requested, so a station further down the list is reported as not
        // listed.
        q.put("startPoint", "0");
        q.put("endPoint", "20");
        for (OilSelectListVo.DataBean s : api.getOilList(q).blockingFirst().getData()) {
            // Returns the first row whose gasId matches.
            if (s.getGasId().equals(gasId)) return s;
        }
        throw new AssertionError(gasId + " not listed");
    }

    /** Opens the station screen by its route and waits for the station's oil numbers. */
    private OilSelActivity openStation(OilSelectListVo.DataBean station, boolean priced) {
        // The row travels as the Parcelable extra "oilListVo", which the station screen reads to
        // know its station.
        ARouter.getInstance().build("/logis_app/OilSelActivity").withParcelable("oilListVo", station).navigation();
        OilSelActivity sel = host.followTo(OilSelActivity.class, 5000);
        View next = sel.findViewById(R.id.tvNext);
        // Stops waiting as soon as next is enabled (prices arrived) or no dialog remains (loading
        // ended), so an unpriced station does not cost the full 5 s; the assertion then checks
        // that enabled matches priced.
        AppHost.waitFor(() -> next.isEnabled() || AppHost.dialog() == null, 5000);
        assertEquals(priced, next.isEnabled());
        return sel;
    }

    /** From the station screen: amount, next, then the pay screen with the balance shown. */
    private OilPayActivity order(OilSelActivity sel, String amount) {
        // The amount must be typed before next is pressed, because pressing next validates it.
        Flows.type(sel, R.id.etPrice, amount);
        Flows.click(sel, R.id.tvNext);
        OilPayActivity pay = host.followTo(OilPayActivity.class, 5000);
        TextView balance = pay.findViewById(R.id.pay_way);
        // The pay_way text is filled only once the balance has arrived, so an empty text means the
        // pay screen is not ready yet.
        assertTrue(AppHost.waitFor(() -> balance.length() > 0, 5000));
        return pay;
    }

    private static boolean clickInPopup(String text) {
        // Idles 100 ms of main-looper time so the popup gets laid out before its content view is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the popup out
        TextView t = find(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), text);
        if (t != null) {
            // Clicks, then idles so whatever the click starts (an activity, a request) is
            // processed before the caller checks it.
            t.performClick();
            AppHost.idle();
        }
        return t != null;
    }

    private static TextView find(View v, String text) {
        // Depth-first: the view itself is checked before its children, and the first exact text
        // match wins; returns null when nothing matches or when v is neither a TextView nor a
        // ViewGroup.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private void openOilOrders() {
        // Waits for the main screen, opens the Me tab, then the oil order entry.
        host.followTo(MainActivity.class, 5000);
        Flows.click(host.current(), R.id.rbMe);
        assertTrue(host.click(host.current().getString(R.string.me_my_oil_order)));
        assertNotNull(host.followTo(OilOrderActivity.class, 5000));
        // The wait result is not asserted; if no order number with the expected prefix appears,
        // the callers' later text assertions fail instead.
        AppHost.waitFor(() -> host.texts().contains("Y2026"), 5000);
    }

    @Test
    public void oilPageOpensWithThePartnersPageAndAnswersTheBridge() throws Exception {
        Flows.login(host, Flows.DRIVER);
        // The Home tile is found by its visible text.
        assertTrue(host.click("加油"));
        OilActivity oil = host.followTo(OilActivity.class, 5000);
        WebView web = oil.findViewById(R.id.webView);
        String url = loaded(web);
        // The WebView must load the backend's oil H5 page with a ticket query parameter.
        assertTrue(url, url.startsWith(Flows.backend().url() + "oil/h5?ticket="));
        assertTrue(page(url).contains("中国石化泉城路加油站"));

        // Location permissions are granted first, because the bridge call asks the app for the
        // current location.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The object the activity registered under the JavaScript name "cemOpenH5bridge" is
        // fetched and called directly, as the page's script would call it.
        OilActivity.CurrentLocation bridge = (OilActivity.CurrentLocation) shadowOf(web).getJavascriptInterface("cemOpenH5bridge");
        bridge.currentUserLocation(url);
        // The app answers by evaluating pullCurrentLocation(...) in the page; the coordinates
        // inside come from the test's location setup.
        assertTrue(AppHost.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:pullCurrentLocation("), 5000));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"lat\":36.6512"));
        bridge.openMapNavigation("{\"lat\":36.662,\"lng\":117.135,\"address\":\"泉城路188号\"}");
        // With no map app installed, the popup offers the entry with the oil_navi_null text.
        assertTrue(clickInPopup(oil.getString(R.string.oil_navi_null)));
        // an installed map app is offered, and Baidu gets the station in its own coordinates
        PackageInfo baidu = new PackageInfo();
        // Installs a package with the Baidu map package name so MapUtil detects it and the popup
        // offers it.
        baidu.packageName = MapUtil.PN_BAIDU_MAP;
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = MapUtil.PN_BAIDU_MAP;
        shadowOf(oil.getPackageManager()).installPackage(baidu);
        bridge.openMapNavigation("{\"lat\":36.662,\"lng\":117.135,\"address\":\"泉城路188号\"}");
        assertTrue(clickInPopup(oil.getString(R.string.oil_navi_baidu)));
        Intent navigation = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(MapUtil.PN_BAIDU_MAP, navigation.getPackage());
        // The destination parameter is split on colon, comma and bar; the second and third parts
        // are latitude and longitude.
        String[] to = navigation.getData().getQueryParameter("destination").split("[:,|]");
        // Converted from 36.662, 117.135 on the page to 36.66825, 117.14142 for Baidu, within
        // 1e-4.
        assertEquals(36.66825, Double.parseDouble(to[1]), 1e-4);
        assertEquals(117.14142, Double.parseDouble(to[2]), 1e-4);
    }

    @Test
    public void stationChosenByRouteIsPaidFromTheBalanceAndListed() {
        Flows.login(host, Flows.DRIVER);
        // Balance is kept as a BigDecimal so the later subtraction is exact.
        BigDecimal before = new BigDecimal(driver().oilBalance);
        OilSelActivity sel = openStation(listed("G1001"), true);
        // Picks the oil type whose label is the oil_chaiyou string before an amount is entered.
        assertTrue(host.click(sel.getString(R.string.oil_chaiyou)));
        order(sel, "300");
        // For 300 typed, the pay screen shows 300.00, 276.00, -24.00 and 276.00, followed by the
        // available balance exactly as the backend stores it.
        assertTrue(host.texts(), host.texts().contains("0#,3号枪\n300.00元\n276.00元\n-24.00元\n276.00元\n油费" + before.toPlainString() + "元可用"));
        assertTrue(host.click("立即支付"));
        assertTrue(AppHost.waitFor(() -> "支付成功".equals(Flows.toast()), 5000));
        // BigDecimal.equals also compares scale, so the backend must keep two decimals: before
        // minus 276.00 must equal the stored balance.
        assertEquals(before.subtract(new BigDecimal("276.00")), new BigDecimal(driver().oilBalance));
        List<JsonObject> all = Flows.backend().state().table("oilOrders");
        // The last row of oilOrders is taken to be the order just paid.
        JsonObject paid = all.get(all.size() - 1);
        assertEquals("consume", paid.get("status").getAsString());
        openOilOrders();
        // The order row shows order number, the consume status label, gun and oil number, and the
        // paid 276.00.
        assertTrue(host.texts().contains(paid.get("orderNo").getAsString() + "\n消费\n3号抢   0#\n276.00元"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void oilOrdersListConsumedAndRefundedOrders() {
        Flows.login(host, Flows.DRIVER);
        openOilOrders();
        String shown = host.texts();
        // A refunded order is listed with its refund label and amount; a consumed one follows.
        assertTrue(shown, shown.contains("Y202611200915002\n退款\n5号抢   0#\n186.58元\n2026-11-20 09:15:00"));
        assertTrue(shown.contains("Y202611150830001\n消费\n3号抢   0#\n460.00元"));
    }

    @Test
    public void orderNeedsAnAmountAndAnOilNumber() {
        Flows.login(host, Flows.DRIVER);
        OilSelActivity sel = openStation(listed("G1001"), true);
        // With no amount, next shows the oil_pay_num_isnull toast; with "0" it shows
        // oil_pay_num_iszero.
        Flows.click(sel, R.id.tvNext);
        assertEquals(sel.getString(R.string.oil_pay_num_isnull), Flows.toast());
        Flows.type(sel, R.id.etPrice, "0");
        Flows.click(sel, R.id.tvNext);
        assertEquals(sel.getString(R.string.oil_pay_num_iszero), Flows.toast());
        // A row built from JSON with only id and name, so the station screen gets no oil prices
        // for it.
        OilSelectListVo.DataBean unpriced = new Gson().fromJson("{\"gasId\":\"G1003\",\"gasName\":\"济南东郊民营加油站\"}", OilSelectListVo.DataBean.class);
        OilSelActivity none = openStation(unpriced, false);
        // No oil numbers are listed, which is why next stays disabled.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) none.findViewById(R.id.rcViewOilNum)).getAdapter().getItemCount());
    }

    @Test
    public void paymentAboveTheBalanceIsRefused() {
        Flows.login(host, Flows.DRIVER);
        String before = driver().oilBalance;
        // 5000 is above the driver's balance.
        OilPayActivity pay = order(openStation(listed("G1001"), true), "5000");
        assertTrue(host.click("立即支付"));
        // The refusal toast repeats the available balance as the backend stores it.
        assertTrue(AppHost.waitFor(() -> ("油费余额不足，可用" + before + "元").equals(Flows.toast()), 5000));
        assertEquals(before, driver().oilBalance);
        // The balance is unchanged and the pay screen stays open for another try.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void etcTileOpensTheCarShopAndEtcSavesItsCode() throws Exception {
        Flows.login(host, Flows.DRIVER);
        assertTrue(host.click("ETC"));
        CarShopActivity shop = host.followTo(CarShopActivity.class, 5000);
        String url = loaded(shop.findViewById(R.id.webView));
        assertTrue(url, url.startsWith(Flows.backend().url() + "carshop/h5?ticket="));
        // The car shop page shows the driver's masked mobile.
        assertTrue(page(url).contains("138****0001"));

        ARouter.getInstance().build("/logis_app/EtcActivity").navigation();
        EtcActivity etc = host.followTo(EtcActivity.class, 5000);
        ImageView code = etc.findViewById(R.id.ivEtcQrCode);
        // The ETC QR code is shown as soon as the screen opens.
        assertNotNull(code.getDrawable());
        // A long click opens a popup whose save_pic entry stores the image.
        code.performLongClick();
        assertTrue(clickInPopup(etc.getString(R.string.save_pic)));
        // The first insert into the content resolver is the saved image, named etc.png.
        ContentValues saved = shadowOf(AppHost.app().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("etc.png", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void partnerShopOpensItsPage() throws Exception {
        Flows.login(host, Flows.DRIVER);
        ARouter.getInstance().build("/logis_app/ShopActivity").navigation();
        ShopActivity shop = host.followTo(ShopActivity.class, 5000);
        // The partner shop uses its own WebView id, shopView.
        String url = loaded(shop.findViewById(R.id.shopView));
        assertTrue(url, url.startsWith(Flows.backend().url() + "shop/h5?ticket="));
        assertTrue(page(url).contains("快线商城"));
    }
}
