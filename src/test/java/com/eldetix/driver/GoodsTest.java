/*
 * Drives the goods-source screens end to end under Robolectric: each test logs driver 13800000001
 * in, walks the UI through AppHost and the helpers here, then checks what the screens show and the
 * rows the backend state now holds. The helpers look views up by visible text, either in the
 * hall's current pager page or in the activity's window, so they only see what is on screen.
 * keepRows and dropMade bracket every test. Rows of the waybills and bids tables that exist
 * beforehand are remembered by identity, and any row added during the test is removed afterwards,
 * so the seeded goods stay open for later tests.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.ui.activity.BiddingActivity;
import com.eldetix.driver.ui.activity.GoodSrcDetailActivity;
import com.eldetix.driver.ui.activity.GoodsSrcActivity;
import com.eldetix.driver.ui.activity.QuotedPriceActivity;
import com.eldetix.driver.ui.activity.RecOrderActivity;
import com.eldetix.driver.ui.activity.RecOrderSuccessActivity;
import com.eldetix.driver.ui.activity.SelectHandCarByDriverActivity;
import com.eldetix.driver.ui.activity.SelectVehicleActivity;
import com.eldetix.driver.ui.activity.VehicleTypeActivity;
import com.eldetix.driver.ui.activity.WaybillDetailActivity;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.host.AppHost;
import com.eldetix.network.module.GoodApi;
import com.eldetix.network.vo.OrderDetailVo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.king.zxing.CaptureActivity;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.valsavan.base.api.network.Network;

import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Goods sources: the hall and its filters, quoting a price, taking an order, scanning a dispatch code. */
public class GoodsTest extends AppTest {

    /**
     * Only these tables are snapshotted before a test and pruned after it.
     */
    private static final String[] MADE = {"waybills", "bids"};
    /**
     * An identity-based set compares rows as the same JsonObject instance, not by content. A new
     * row whose fields equal a seeded row's still counts as made by the test and is dropped, while
     * a seeded row that a test edited is kept.
     */
    private final Set<JsonObject> before = Collections.newSetFromMap(new IdentityHashMap<>());

    @Before
    public void keepRows() {
        // Runs before any login, so the snapshot holds only seeded rows plus whatever earlier
        // tests left.
        for (String t : MADE) before.addAll(Flows.backend().state().table(t));
    }

    /** Takes back the waybills and bids a test made, so that the seed's goods stay open for the next. */
    @After
    public void dropMade() {
        // Any row missing from the snapshot was created during this test, so it is removed from
        // its table.
        for (String t : MADE) for (JsonObject o : Flows.backend().state().table(t)) if (!before.contains(o)) Flows.backend().state().removeRow(t, o);
        // Clears the scan result a scan test set, so the next test's capture screen starts without
        // a code.
        System.clearProperty(CaptureActivity.PROPERTY);
    }

    /** Driver 1001 logged in (location and camera allowed), the start-up notice closed. */
    private MainActivity main() {
        // Granted before login because Flows.login already passes through the main screen.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // Flows.login returns whatever activity follows login; the cast holds only if this driver
        // lands on MainActivity.
        MainActivity main = (MainActivity) Flows.login(host, Flows.DRIVER);
        // The start-up notice may or may not appear. Waiting at most 2 seconds and closing it only
        // when a dialog shows covers both cases.
        if (AppHost.waitFor(() -> AppHost.dialog() != null, 2000)) host.click(main.getString(R.string.confirm));
        return main;
    }

    /** Home tile → the goods hall, on the take-order tab (0) or the bidding tab (1). */
    private GoodsSrcActivity hall(int tab) {
        Flows.click(main(), R.id.llGoodsSrc);
        GoodsSrcActivity g = host.followTo(GoodsSrcActivity.class, 5000);
        // Tab 0 is the pager's starting page, so only tab 1 needs a switch.
        if (tab == 1) showTab(g, 1);
        // Waits until the visible page's list has at least one item, so callers can look rows up
        // at once.
        AppHost.waitFor(() -> rows(g) > 0, 5000);
        return g;
    }

    private static void showTab(GoodsSrcActivity g, int tab) {
        ((TabLayout) g.findViewById(R.id.tabLayout)).getTabAt(tab).view.performClick();
        // Advances the main looper by a second so the pager's scroll and the new page's load run
        // before any lookup through page().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the row going to a place, waits for the detail, taps its button (take or quote). */
    private <A extends Activity> A open(GoodsSrcActivity g, String place, Class<A> next) {
        // Uses tap rather than performClick, because the hall reacts to touches on its list.
        tap(row(g, place));
        GoodSrcDetailActivity d = host.followTo(GoodSrcDetailActivity.class, 5000);
        // The place text shows up in the detail only once its data arrives; confirming earlier
        // would act on an empty detail.
        AppHost.waitFor(() -> text(d, place) != null, 5000);
        Flows.click(d, R.id.tvConfirm);
        return host.followTo(next, 5000);
    }

    /** Picks a vehicle in the picker the button opens; the stand-in's refusal, or null when picked. */
    private String pickVehicle(Activity from, int button, String plate) {
        return pick(from, button, SelectVehicleActivity.class, plate);
    }

    /**
     * Returns null when the picker closes back to from, or the toast text when the pick is
     * refused. On a refusal the picker is finished by hand, so the caller ends up on from in both
     * cases.
     */
    private String pick(Activity from, int button, Class<? extends Activity> picker, String plate) {
        Flows.click(from, button);
        Activity s = host.followTo(picker, 5000);
        AppHost.waitFor(() -> row(s, plate) != null, 5000);
        // Cleared so a toast from an earlier step is not read as this pick's refusal.
        ShadowToast.reset();
        row(s, plate).findViewById(R.id.tvSel).performClick();
        // Either outcome ends the wait: being back on the caller means accepted, and a toast means
        // refused.
        host.follow(() -> host.current() == from || Flows.toast() != null, 5000);
        if (host.current() == from) return null;
        String refused = Flows.toast();
        s.finish();
        host.follow(() -> host.current() == from, 2000);
        return refused;
    }

    private String submit(Activity a) {
        // Returns the toast the confirm click produces, or null if none comes within 5 seconds.
        // The reset keeps an older toast from being returned.
        ShadowToast.reset();
        Flows.click(a, R.id.tvConfirm);
        AppHost.waitFor(() -> Flows.toast() != null, 5000);
        return Flows.toast();
    }

    /** The views on show: the hall's current page, or the activity's window. */
    private static View page(Activity a) {
        // Any other activity is searched through its whole window.
        if (!(a instanceof GoodsSrcActivity)) return a.getWindow().getDecorView();
        GoodsSrcActivity g = (GoodsSrcActivity) a;
        // Picks the visible fragment by the pager's current index, which assumes the fragment
        // manager lists the pages in pager order.
        return g.getSupportFragmentManager().getFragments().get(((ViewPager) g.findViewById(R.id.viewPager)).getCurrentItem()).getView();
    }

    /**
     * Depth-first search that skips hidden subtrees, so gone views and pages off screen never
     * match. With a null text the first shown view of the type matches; otherwise the view must be
     * a TextView whose text contains the string.
     */
    private static <V extends View> V find(View v, Class<V> type, String text) {
        if (!v.isShown()) return null;
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().contains(text))) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    private static TextView text(Activity a, String s) {
        return find(page(a), TextView.class, s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        // The first shown RecyclerView on the page is counted. The result is 0 when there is none
        // or it has no adapter yet, so waits can poll before the list is set up.
        RecyclerView rv = find(page(a), RecyclerView.class, null);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The list row (a RecyclerView's child) showing a text. */
    private static View row(Activity a, String s) {
        // Climbs from the matching text to the view whose parent is a RecyclerView, which is the
        // row itself. The result is null if the text is not shown or is not inside a list.
        View v = text(a, s);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps a row as a finger does (the hall takes taps through a touch listener). */
    private static void tap(View row) {
        RecyclerView rv = (RecyclerView) row.getParent();
        // The touch point is the row's centre in the list's coordinates, because getLeft and
        // getTop are relative to the parent. For example, left 0, width 1080, top 200 and height
        // 300 give (540, 350).
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN 50 ms later at the same point, so the gesture reads as a tap rather than
        // a drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    private static JsonObject mine(String table, String key, String value) {
        // Returns the row of driver 1001 among those where key equals value, or null if that
        // driver has none. Every matching row must carry a driverId.
        for (JsonObject o : Flows.backend().state().rows(table, key, value)) if ("1001".equals(o.get("driverId").getAsString())) return o;
        return null;
    }

    @Test
    public void browseFilterAndOpenGoodsSources() {
        // The filters narrow the list step by step: the start city leaves three sources, the
        // vehicle type then leaves one, and a goods name none of them carries empties the list.
        GoodsSrcActivity g = hall(0);
        assertNotNull(row(g, "南京市鼓楼区中山北路30号"));
        host.click("出发地");
        host.followTo(CityListSelectActivity.class, 5000);
        host.click("青岛市");
        // Waits for both the return to the hall and the reloaded count, since the list reloads
        // after the picker closes.
        host.follow(() -> host.current() == g && rows(g) == 3, 5000);
        assertEquals("青岛市", text(g, R.id.tvCityStart));
        assertNull(row(g, "南京"));
        host.click("车型");
        VehicleTypeActivity types = host.followTo(VehicleTypeActivity.class, 5000);
        AppHost.waitFor(() -> row(types, "重型厢式货车") != null, 5000);
        row(types, "重型厢式货车").findViewById(R.id.tvSel).performClick();
        host.follow(() -> host.current() == g && rows(g) == 1, 5000);
        assertNotNull(row(g, "海尔路1号"));
        // a goods name no box-truck source from Qingdao carries: the empty view
        host.click("货物名称");
        // The goods-name filter opens as a popup window rather than an activity, so the option is
        // looked up in Robolectric's latest popup.
        find(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), TextView.class, "煤炭").performClick();
        AppHost.waitFor(() -> rows(g) == 0, 5000);
        assertEquals("煤炭", text(g, R.id.tvGoodsName));
        assertNotNull(text(g, "暂无货源"));

        // On the bidding tab two sources are expected, and a closed bidding must not be among
        // them.
        showTab(g, 1);
        AppHost.waitFor(() -> rows(g) == 2, 5000);
        assertNull("a closed bidding is not listed", row(g, "北海路66号"));
        tap(row(g, "北京市朝阳区"));
        GoodSrcDetailActivity d = host.followTo(GoodSrcDetailActivity.class, 5000);
        AppHost.waitFor(() -> text(d, "轮胎") != null, 5000);
        assertNotNull(text(d, "刘主管"));
        // A bidding source's detail labels its confirm button for bidding instead of for taking
        // the order.
        assertEquals(d.getString(R.string.good_src_bidding), text(d, R.id.tvConfirm));
    }

    @Test
    public void quotePriceOnBiddingSource() {
        // Picks a truck and a trailer, quotes 240 and then reads the stored bid. Truck 3001 and
        // trailer 4001 are the ids behind the two plates picked.
        QuotedPriceActivity q = open(hall(1), "北京市朝阳区", QuotedPriceActivity.class);
        assertNotNull(text(q, "260.0元"));
        assertNull(pickVehicle(q, R.id.rlCar, "鲁B12345"));
        assertEquals("鲁B12345", text(q, R.id.tvCar));
        assertNull(pick(q, R.id.rlHandCar, SelectHandCarByDriverActivity.class, "鲁B6789挂"));
        assertEquals("鲁B6789挂", text(q, R.id.tvHandCar));
        Flows.type(q, R.id.etTransUnitPrice, "240");
        assertEquals(q.getString(R.string.good_src_bidding_success), submit(q));
        // A follow whose condition never holds just idles 300 ms and returns the current activity,
        // which shows the app stayed on the detail.
        assertTrue(host.follow(() -> false, 300) instanceof GoodSrcDetailActivity);
        JsonObject bid = mine("bids", "goodsId", "G1004");
        assertEquals("240", bid.get("driverOfferPrice").getAsString());
        assertEquals("3001", bid.get("truckId").getAsString());
        assertEquals("4001", bid.get("trailerId").getAsString());
    }

    @Test
    public void quoteNeedsPriceWithinCapAndVehicleWhileBiddingIsOpen() {
        QuotedPriceActivity q = open(hall(1), "北京市朝阳区", QuotedPriceActivity.class);
        // The checks run in a fixed order: missing price, price cap, missing vehicle, closed
        // bidding. Each submit fixes only the previous cause, so each toast proves its own check.
        assertEquals(q.getString(R.string.goods_price_name_hint), submit(q));
        Flows.type(q, R.id.etTransUnitPrice, "0");
        // A typed 0 is rejected by the field itself, which leaves it empty.
        assertEquals("the field takes no zero price", "", text(q, R.id.etTransUnitPrice));
        assertEquals(q.getString(R.string.goods_price_name_hint), submit(q));
        Flows.type(q, R.id.etTransUnitPrice, "300");
        assertEquals(q.getString(R.string.binding_price_max_hint), submit(q));
        Flows.type(q, R.id.etTransUnitPrice, "240");
        assertEquals(q.getString(R.string.order_vehicle_isnull), submit(q));
        assertNull(pickVehicle(q, R.id.rlCar, "鲁B23456"));
        JsonObject goods = Flows.backend().state().row("goods", "goodsId", "G1004");
        // Status 5 on the seeded goods row is expected to make the backend report the bidding as
        // over. The finally puts 3 back even when the assertion fails, so later tests see an open
        // bidding.
        goods.addProperty("orderStatus", 5);
        try {
            assertEquals("该货源竞价已结束", submit(q));
        } finally {
            goods.addProperty("orderStatus", 3);
        }
        // None of the refused submits may leave a bid for this driver.
        assertNull(mine("bids", "goodsId", "G1004"));
    }

    @Test
    public void legacyBiddingByRoute() {
        main();
        // BiddingActivity is opened by route with the order passed as a parcelable, so the order
        // is first fetched through the app's own API service.
        OrderDetailVo order = Network.createService(GoodApi.class).getOrderDetail("O1004").blockingFirst().getData();
        ARouter.getInstance().build("/logis_app/BiddingActivity").withParcelable("orderDetailVo", order).navigation();
        BiddingActivity b = host.followTo(BiddingActivity.class, 5000);
        assertEquals("轮胎", text(b, R.id.tvGoodName));
        assertEquals(b.getString(R.string.goods_price_name_hint), submit(b));
        Flows.type(b, R.id.etPrice, "230");
        assertEquals(b.getString(R.string.order_vehicle_isnull), submit(b));
        assertNull(pickVehicle(b, R.id.tvVehicle, "鲁B23456"));
        assertEquals(b.getString(R.string.good_src_bidding_success), submit(b));
        // Success closes the screen instead of returning to a detail.
        assertTrue(b.isFinishing());
        assertEquals("230", mine("bids", "goodsId", "G1004").get("driverOfferPrice").getAsString());
    }

    @Test
    public void takeOrderBecomesWaybill() {
        // Taking the order should create a waybill for driver 1001 on order O1009 with the picked
        // truck. Its id is then followed to the waybill detail and to the main screen's waybill
        // tab.
        RecOrderActivity r = open(hall(0), "南京市鼓楼区", RecOrderActivity.class);
        assertNotNull(text(r, r.getString(R.string.rec_waybill)));
        assertNotNull(text(r, "3,800.00元/车"));
        assertNull(pickVehicle(r, R.id.tvVehicle, "鲁B23456"));
        Flows.click(r, R.id.tvConfirm);
        RecOrderSuccessActivity ok = host.followTo(RecOrderSuccessActivity.class, 5000);
        JsonObject w = mine("waybills", "orderId", "O1009");
        assertEquals("3003", w.get("truckId").getAsString());
        String id = w.get("waybillId").getAsString();
        Flows.click(ok, R.id.tvCheckDetail);
        WaybillDetailActivity detail = host.followTo(WaybillDetailActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> text(detail, id) != null, 5000));
        // Finishes whatever is on top until MainActivity is current, which unwinds the success and
        // detail screens.
        MainActivity main = (MainActivity) host.follow(() -> {
            if (!(host.current() instanceof MainActivity)) host.current().finish();
            return host.current() instanceof MainActivity;
        }, 5000);
        // After the order is taken, the main screen should be on its waybill tab, listing the new
        // waybill.
        assertTrue(((RadioButton) main.findViewById(R.id.rbWaybill)).isChecked());
        assertTrue(AppHost.waitFor(() -> text(main, id) != null, 5000));
    }

    @Test
    public void takeOrderRefusesUnfitTrucksAndTakenGoods() {
        GoodsSrcActivity g = hall(0);
        RecOrderActivity r = open(g, "前湾港路1号", RecOrderActivity.class);
        assertEquals(r.getString(R.string.order_vehicle_isnull), submit(r));
        // The first plate fails the source's required vehicle type and the second is refused as
        // still in transport. Neither pick sets the vehicle field.
        assertEquals("该货源要求车型为重型半挂牵引车", pickVehicle(r, R.id.tvVehicle, "鲁B23456"));
        assertTrue(pickVehicle(r, R.id.tvVehicle, "鲁B12345").startsWith("该车辆正在运输中"));
        assertEquals("请选择车辆", text(r, R.id.tvVehicle));
        // Unwinds the form and the detail back to the hall.
        host.follow(() -> {
            if (host.current() != g) host.current().finish();
            return host.current() == g;
        }, 3000);

        // another driver takes the one truckload while this one looks at it
        tap(row(g, "南京市鼓楼区"));
        GoodSrcDetailActivity d = host.followTo(GoodSrcDetailActivity.class, 5000);
        // A waybill for driver 1002 on the same order is added only after the detail is open. The
        // detail therefore still shows open goods, but the submit finds the one truckload
        // (waybillAmount 1) already taken.
        JsonObject other = new JsonObject();
        other.addProperty("waybillId", "W-other");
        other.addProperty("orderId", "O1009");
        other.addProperty("driverId", "1002");
        other.addProperty("truckId", "3002");
        other.addProperty("status", 0);
        other.addProperty("waybillAmount", 1);
        Flows.backend().state().addRow("waybills", other);
        assertEquals("该货源已被抢完，请选择其他货源", submit(d));
        assertTrue(host.follow(() -> false, 300) instanceof GoodSrcDetailActivity);
        d.finish();
        host.follow(() -> host.current() == g, 2000);
        host.click("出发地");
        host.followTo(CityListSelectActivity.class, 5000);
        host.click("南京市");
        // With that source now taken, filtering on its start city leaves no rows.
        assertTrue(host.follow(() -> host.current() == g && rows(g) == 0, 5000) == g);
    }

    @Test
    public void scannedCodeOpensItsOrder() {
        MainActivity m = main();
        // CaptureActivity reads its scan result from this property. The order id is encrypted with
        // AESOperator.encryptECB before it is used as the scanned text.
        System.setProperty(CaptureActivity.PROPERTY, AESOperator.encryptECB("O1007"));
        Flows.click(m, R.id.rbScan);
        host.followTo(CaptureActivity.class, 5000);
        host.click("确定");
        RecOrderActivity r = host.followTo(RecOrderActivity.class, 5000);
        assertNotNull(text(r, r.getString(R.string.scan_qr_code)));
        assertEquals("家电", text(r, R.id.tvGoodName));
        assertEquals("冯主管", text(r, R.id.tvSendName));
    }

    @Test
    public void scanRefusesEmptyCodeAndClosedBidding() {
        // No property is set here (dropMade cleared any), so the scan yields no code and the app
        // shows its scan error.
        MainActivity m = main();
        Flows.click(m, R.id.rbScan);
        host.followTo(CaptureActivity.class, 5000);
        host.click("确定");
        host.follow(() -> host.current() == m, 2000);
        assertEquals(m.getString(R.string.scan_error), Flows.toast());
        // O1008's bidding is expected to be closed, so this scan should end on the main screen
        // with the closed-bidding toast.
        System.setProperty(CaptureActivity.PROPERTY, AESOperator.encryptECB("O1008"));
        Flows.click(m, R.id.rbScan);
        host.followTo(CaptureActivity.class, 5000);
        host.click("确定");
        assertTrue(host.follow(() -> "该货源竞价已结束".equals(Flows.toast()), 5000) instanceof MainActivity);
    }
}
