/*
 * UI tests of the settlement screens and of the Me tab's rating, fund, tax and licence screens.
 * Each test logs in through Flows and taps through the screens via host. It then checks both the
 * visible texts and the rows of the backend State that the screens read and write. Tests that
 * change shared State rows or the Driver object put the values back in a finally block, so later
 * tests see the seed. The helpers views, tab and pickMonth search the live view tree, because some
 * taps have no click listener or id to use.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.eldetix.backend.Driver;
import com.eldetix.backend.State;
import com.eldetix.driver.ui.activity.BusinessLicenseActivity;
import com.eldetix.driver.ui.activity.EvaluateActivity;
import com.eldetix.driver.ui.activity.EvaluateDetailActivity;
import com.eldetix.driver.ui.activity.FundDetailsActivity;
import com.eldetix.driver.ui.activity.TaxInfoActivity;
import com.eldetix.driver.ui.activity.WaybillDetailActivity;
import com.eldetix.host.AppHost;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;

/** The Settle tab, rating the shipper, the driver's own rating, fund details, tax information, the business licence. */
public class SettleTest extends AppTest {

    /**
     * Reads the backend's State on each call; rows taken from it are the objects the screens'
     * requests read and change.
     */
    private static State state() {
        return Flows.backend().state();
    }

    /**
     * The view under id must be a TextView, or the cast throws; a missing id throws a
     * NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The wait needs the list head and both type tabs with their counts of 2, so tab() can later
     * find those exact titles.
     */
    private Activity openSettle() {
        Activity main = Flows.login(host, Flows.DRIVER);
        Flows.click(main, R.id.rbSettle);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("JS202612150004") && host.texts().contains("按单结算(2)")
                && host.texts().contains("分批结算(2)"), 5000));
        return main;
    }

    /** Opens a Me tile, following to its screen. */
    private <A extends Activity> A openMe(Class<A> type, int tile) {
        Activity main = Flows.login(host, Flows.DRIVER);
        Flows.click(main, R.id.rbMe);
        // host.click reports whether a view showing the tile's label was found, so a missing tile
        // fails here rather than in followTo.
        assertTrue(host.click(main.getString(tile)));
        return host.followTo(type, 5000);
    }

    /** The views under v that match, in layout order. */
    private static List<View> views(View v, Predicate<View> match, List<View> out) {
        // Depth-first and parent before children, so get(0) on the result is the outermost match;
        // a plain View adds at most itself, because the loop test fails at once.
        if (match.test(v)) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), match, out);
        }
        return out;
    }

    /** Turns the picker's year and month wheels and confirms. */
    private void pickMonth(FundDetailsActivity a, int year, int month) {
        Flows.click(a, R.id.tvMonth);
        // The wheels are taken in layout order, the first as the year and the second as the month,
        // so this relies on the dialog placing the year wheel first.
        List<View> wheels = views(AppHost.dialog().getWindow().getDecorView(), NumberPicker.class::isInstance, new ArrayList<>());
        ((NumberPicker) wheels.get(0)).setValue(year);
        ((NumberPicker) wheels.get(1)).setValue(month);
        assertTrue(host.click("确定"));
    }

    /**
     * Taps a tab (its view takes the tap in performClick, with no click listener) and draws frames
     * while the clock runs, as a device does, so that the pager's smooth scroll ends.
     */
    private String tab(String title, String top) {
        // Finds the first TextView whose text equals the title exactly; get(0) throws when no tab
        // shows that title.
        View v = views(host.current().getWindow().getDecorView(),
                t -> t instanceof TextView && title.contentEquals(((TextView) t).getText()), new ArrayList<>()).get(0);
        // The label itself is not clickable, so this climbs to the first clickable ancestor, which
        // is the view that takes the tap; some ancestor must be clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        View root = host.current().getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must already be
        // laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 25 ms advance the main looper by 1000 ms of clock time, and drawing each
        // frame lets the pager's scroll advance.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            root.draw(canvas);
        }
        // Returns the visible texts after the new tab's first row shows, so callers can check what
        // the tab holds.
        assertTrue(AppHost.waitFor(() -> host.texts().contains(top), 5000));
        return host.texts();
    }

    @Test
    public void settleTabListsTheSettlementsByTypeAndOpensTheWaybill() {
        openSettle();
        // The 全部 tab's count must equal the number of rows in the settlements table.
        assertTrue(host.texts().contains("全部(" + state().table("settlements").size() + ")"));
        String single = tab("按单结算(2)", "W202611220012");
        // The per-waybill tab shows a paid settlement but not the batch settlement JS202611230002.
        assertTrue(single.contains("已支付") && !single.contains("JS202611230002"));
        tab("分批结算(2)", "JS202612150004");
        // After the switch, the per-waybill waybill must leave the screen, so the batch tab's rows
        // replaced it.
        assertTrue(AppHost.waitFor(() -> !host.texts().contains("W202611220012"), 5000));
        assertTrue(host.texts().contains("结算单号") && host.texts().contains("待支付"));
        // Tapping the waybill number in a batch row opens its detail, which loads the id into
        // tvOrderId asynchronously.
        assertTrue(host.click("W202612140005"));
        WaybillDetailActivity detail = host.followTo(WaybillDetailActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> "W202612140005".equals(text(detail, R.id.tvOrderId)), 5000));
    }

    @Test
    public void ratingAPaidWaybillsShipperIsKept() {
        openSettle();
        // Held so the finally block can clear the status that rating this waybill sets on it.
        JsonObject waybill = state().row("waybills", "waybillId", "W202611220012");
        try {
            tab("按单结算(2)", "W202611220012");
            assertTrue(host.click("评价"));
            EvaluateActivity ev = host.followTo(EvaluateActivity.class, 5000);
            assertEquals("示例物流有限公司", text(ev, R.id.tvName));
            // Saving with no score shows the hint toast and must write no evaluation row.
            Flows.click(ev, R.id.tvSave);
            assertEquals(ev.getString(R.string.evaluate_msg_hint), Flows.toast());
            assertTrue(state().table("ownerEvaluations").isEmpty());
            ((RatingBar) ev.findViewById(R.id.ratingBar)).setRating(4);
            Flows.find(ev.findViewById(R.id.fjEdit), EditText.class).setText("装卸及时，结算准时");
            Flows.click(ev, R.id.tvSave);
            // A good save closes the rating screen and returns to MainActivity.
            assertNotNull(host.followTo(MainActivity.class, 5000));
            assertEquals(ev.getString(R.string.feedback_msg_upload_success), Flows.toast());
            JsonObject rating = state().row("ownerEvaluations", "waybillId", "W202611220012");
            assertEquals(4, rating.get("evaluateScore").getAsInt());
            assertEquals("装卸及时，结算准时", rating.get("evaluateInfo").getAsString());
            // Once rated, the waybill's 评价 button leaves the list.
            assertTrue(AppHost.waitFor(() -> !host.texts().contains("评价"), 5000));
        } finally {
            // Locks the State while the rating rows are removed and the waybill's status is
            // cleared, so the seed holds for the next test.
            synchronized (state()) {
                for (JsonObject row : state().table("ownerEvaluations")) state().removeRow("ownerEvaluations", row);
                waybill.remove("driverEvaluateStatus");
            }
        }
    }

    @Test
    public void ownRatingShowsTheScoresAndTheShippersWords() {
        Activity main = Flows.login(host, Flows.DRIVER);
        Flows.click(main, R.id.rbMe);
        Flows.click(main, R.id.rlRatingBar);
        EvaluateDetailActivity detail = host.followTo(EvaluateDetailActivity.class, 5000);
        // The expected total is the sum of the seed row's five score fields, shown as an integer
        // string in tvTotalScore.
        JsonObject seed = state().row("evaluations", "driverId", "1001");
        int total = 0;
        for (String part : new String[] {"sijishenhefen", "cheliangshenhefen", "dakaguifanfen", "guijiguifanfen", "huozhupingjia"}) total += seed.get(part).getAsInt();
        String expected = String.valueOf(total);
        assertTrue(AppHost.waitFor(() -> expected.equals(text(detail, R.id.tvTotalScore)), 5000));
        // A delta of 0 requires the bar to show exactly 4 stars.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingBar)).getRating(), 0f);
        NestedScrollView page = detail.findViewById(R.id.srcollview);
        // Scrolls by the content's full height so the shipper's comment at the bottom is laid out
        // and listed in host.texts().
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertTrue(host.texts().contains("准时到达，货物完好"));
    }

    @Test
    public void fundDetailsShowAMonthsCashRecordsAndSum() {
        FundDetailsActivity fund = openMe(FundDetailsActivity.class, R.string.me_fund_details);
        pickMonth(fund, 2026, 11);
        assertEquals("2026年11月", text(fund, R.id.tvMonth));
        // The chosen month has two cash records, so the sum below is 1797.60 + 1800.00 = 3597.60.
        assertTrue(AppHost.waitFor(() -> host.texts().contains("+1797.60") && host.texts().contains("+1800.00"), 5000));
        assertTrue(host.texts().contains("单号:W202611200002"));
        assertTrue(AppHost.waitFor(() -> "合计收入￥3597.60".equals(text(fund, R.id.tvAllPriceFund)), 5000));
        // A month with no records shows the empty view and a zero total, and the earlier month's
        // records are gone.
        pickMonth(fund, 2026, 10);
        assertTrue(AppHost.waitFor(() -> fund.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE, 5000));
        assertTrue(AppHost.waitFor(() -> "合计收入￥0.00".equals(text(fund, R.id.tvAllPriceFund)), 5000));
        assertTrue(!host.texts().contains("+1797.60"));
    }

    @Test
    public void taxInformationShowsTheDriversTaxOffice() {
        TaxInfoActivity tax = openMe(TaxInfoActivity.class, R.string.me_tax);
        Driver d = state().driverById("1001");
        // The credit code field shows the driver's businessLicense value unchanged.
        assertTrue(AppHost.waitFor(() -> d.businessLicense.equals(text(tax, R.id.tvCreditCode)), 5000));
        assertEquals("国家税务总局青岛市黄岛区税务局", text(tax, R.id.tvUnit));
        assertEquals("王*国", text(tax, R.id.tvSupervisor));
        assertEquals("0532-86880000", text(tax, R.id.tvTaxTel));
        // The back icon finishes the tax screen.
        Flows.click(tax, R.id.imgTaxBack);
        assertTrue(tax.isFinishing());
    }

    @Test
    public void businessLicenceShowsItsPicture() {
        BusinessLicenseActivity licence = openMe(BusinessLicenseActivity.class, R.string.me_business);
        assertNotNull(state().file("licence-1001.png"));
        ImageView image = licence.findViewById(R.id.ivLicense);
        // The licence picture loads from the stored file, so this waits longer than the other
        // checks.
        assertTrue(AppHost.waitFor(() -> image.getDrawable() != null, 8000));
    }

    @Test
    public void withoutABusinessRegistrationTaxIsRefusedAndNoLicenceShows() {
        // The shared Driver object is changed in place, so the finally block restores the
        // registration for later tests.
        Driver d = state().driverById("1001");
        String registration = d.businessLicense;
        d.businessLicense = null;
        try {
            Activity tax = openMe(TaxInfoActivity.class, R.string.me_tax);
            assertTrue(AppHost.waitFor(() -> "您尚未完成个体工商户注册，暂无税务登记信息".equals(Flows.toast()), 5000));
            // With no registration, the refusal toast shows and the credit code field stays empty.
            assertEquals("", text(tax, R.id.tvCreditCode));
            // Finishing the tax screen returns to MainActivity, so the licence tile can be tapped
            // next.
            tax.finish();
            host.followTo(MainActivity.class, 5000);
            assertTrue(host.click(tax.getString(R.string.me_business)));
            Activity licence = host.followTo(BusinessLicenseActivity.class, 5000);
            assertTrue(AppHost.waitFor(() -> licence.getString(R.string.business_license_isnull).equals(Flows.toast()), 5000));
        } finally {
            d.businessLicense = registration;
        }
    }
}
