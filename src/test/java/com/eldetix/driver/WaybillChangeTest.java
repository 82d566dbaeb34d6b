/*
 * Runs the app's screens end to end against the in-process backend for three flows: batch loading
 * and unloading of a split order, a short-transport trip with its later change, and reporting and
 * viewing an exception. Each test logs in through openWaybills and drives screens with the host
 * and the static steps imported from WaybillTest. It then checks the rows the backend State holds.
 * prepare grants permissions, places the device and snapshots waybill and accident rows. putBack
 * lets in-flight work finish and then restores those rows, so each test starts from the same
 * seeded state.
 */
package com.eldetix.driver;

import static com.eldetix.driver.WaybillTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.driver.ui.activity.ExceptionDetailActivity;
import com.eldetix.driver.ui.activity.LoadingActivity;
import com.eldetix.driver.ui.activity.ReportExceptionActivity;
import com.eldetix.driver.ui.activity.SelectExpectionReasonActivity;
import com.eldetix.driver.ui.activity.SelectWaybillActivity;
import com.eldetix.driver.ui.activity.UploadWeightPaperActivity;
import com.eldetix.driver.ui.activity.WaybillDetailActivity;
import com.eldetix.driver.ui.activity.shorttrans.ShortTransModifyWaybillActivity;
import com.eldetix.driver.ui.activity.shorttrans.WeightPaperDetailActivity;
import com.eldetix.host.AppHost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Batches, short-transport trips and changes, exceptions (jobs 30-32). */
public class WaybillChangeTest extends AppTest {

    /**
     * Two waybills of one split order. batch checks every waybill on the selection screen, so the
     * tests wait on BATCH_B and then also expect BATCH_A to have moved.
     */
    static final String BATCH_A = "W202612160007";
    static final String BATCH_B = "W202612160008";

    /**
     * Restorer returned by prepareDevice; it puts the waybill rows and system properties back
     * after each test.
     */
    private Runnable undo;

    @Before
    public void prepare() {
        undo = prepareDevice();
    }

    @After
    public void putBack() {
        // Settling comes before the restore so that requests the app still has in flight finish
        // inside this test instead of reaching the next one.
        settle(host);
        undo.run();
    }

    /** 批量装/卸车 from a row of a split order: pick the waybills, then weight-paper pictures and time. */
    private UploadWeightPaperActivity batch(Activity main, String id, int type) {
        // Tapping the row's load/unload button opens the dialog that offers the batch choice.
        tapLoading(host, main, id);
        // type 0 picks the load verb and any other value picks the unload verb; for example, type
        // 1 gives 卸, which fills both dialog strings below.
        String verb = type == 0 ? "装" : "卸";
        // An unload may first raise the payee reminder; pastPayeeReminder acknowledges it and
        // waits for the batch tip that names the verb.
        pastPayeeReminder(host, () -> host.texts().contains(main.getString(R.string.dialog_batch_tip, verb)));
        assertTrue(host.click(main.getString(R.string.dialog_load_unload_batch, verb)));
        // The selection screen must list the tapped waybill before the select-all box is checked,
        // or fewer waybills would be submitted.
        SelectWaybillActivity select = host.followTo(SelectWaybillActivity.class, 3000);
        assertTrue(AppHost.waitFor(() -> host.texts().contains(id), 3000));
        ((CheckBox) select.findViewById(R.id.cb_all)).setChecked(true);
        Flows.click(select, R.id.btn_submit);
        // The caller asserts that a screen came back; null here means the upload screen never
        // showed within 5 s.
        return host.followTo(UploadWeightPaperActivity.class, 5000);
    }

    @Test
    public void loadsAndUnloadsASplitOrderInOneBatch() throws Exception {
        Activity main = openWaybills(host);
        UploadWeightPaperActivity load = batch(main, BATCH_A, 0);
        assertNotNull(load);
        pickPhoto(host, slot(load, R.id.rcViewPhotos));
        Flows.click(load, R.id.tvSave);
        // The status of BATCH_B is polled because it is the last to change; 1 means loaded, as the
        // assertion on BATCH_A shows.
        host.follow(() -> waybill(BATCH_B).get("status").getAsInt() == 1, 5000);
        assertEquals(1, waybill(BATCH_A).get("status").getAsInt());
        // The loading address comes from reverse geocoding the location placed by prepareDevice,
        // not from anything typed.
        assertEquals("山东省青岛市黄岛区黄岛街道前湾港", waybill(BATCH_B).get("loadingAddress").getAsString());
        // one return to the main screen per waybill loaded, each to the one main screen (singleTask)
        Activity back = host.follow(() -> host.current() instanceof MainActivity && shadowOf(AppHost.app()).peekNextStartedActivity() == null, 8000);
        assertSame(main, back);
        // Both capture times are moved 20 minutes back so the unload is not refused by the
        // 15-minute wait checked in WaybillTest.
        loadedMinutesAgo(BATCH_A, 20);
        loadedMinutesAgo(BATCH_B, 20);
        waybillTab(host, back);
        UploadWeightPaperActivity unload = batch(back, BATCH_A, 1);
        // Five photos exceed the limit, so the first save below is refused with the
        // pic_count_limit toast.
        for (int i = 0; i < 5; i++) {
            pickPhoto(host, slot(unload, R.id.rcViewPhotos));
        }
        Flows.click(unload, R.id.tvSave);
        assertEquals(unload.getString(R.string.pic_count_limit), Flows.toast());
        // One photo is deleted through its delete button and the confirm dialog, which brings the
        // count under the limit.
        photo(unload, R.id.rcViewPhotos, 5).findViewById(R.id.ivDel).performClick();
        assertTrue(host.click(unload.getString(R.string.confirm)));
        Flows.click(unload, R.id.tvSave);
        assertTrue(AppHost.waitFor(() -> waybill(BATCH_B).get("status").getAsInt() == 2, 5000));
        assertEquals(2, waybill(BATCH_A).get("status").getAsInt());
        // Five photos were picked and one was deleted, so the first trip carries 5 - 1 = 4 unload
        // photos.
        assertEquals(4, waybill(BATCH_A).getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("unloadPhotos").size());
    }

    /** A short transport runs trip by trip: each trip's weight paper shows in the detail and can be changed. */
    @Test
    public void shortTransportTripIsShownAndChanged() throws Exception {
        Activity main = openWaybills(host);
        tapLoading(host, main, SHORT);
        // reach gets past a possible payee reminder before returning the loading screen.
        LoadingActivity load = reach(host, LoadingActivity.class);
        Flows.type(load, R.id.etWeight, "15");
        Flows.click(load, R.id.tvSave);
        // A weight without a photo must be refused, so the check passes only with the
        // loading_pic_isnull toast.
        assertTrue(AppHost.waitFor(() -> load.getString(R.string.loading_pic_isnull).equals(Flows.toast()), 3000));
        pickPhoto(host, slot(load, R.id.rcViewPhotos));
        Flows.click(load, R.id.tvSave);
        host.follow(() -> host.current() == main, 5000);
        assertEquals(1, waybill(SHORT).get("status").getAsInt());

        // Moving the capture time back and reloading the list lets the next tap open the unload
        // screen instead of the 15-minute refusal.
        loadedMinutesAgo(SHORT, 20);
        reload(main);
        tapLoading(host, main, SHORT);
        LoadingActivity unload = reach(host, LoadingActivity.class);
        Flows.type(unload, R.id.etWeight, "14.8");
        pickPhoto(host, slot(unload, R.id.rcViewPhotos));
        // tvUploadCarryOn unloads this trip and keeps the waybill open for another trip, so the
        // status returns to 0 rather than 2.
        Flows.click(unload, R.id.tvUploadCarryOn);
        host.follow(() -> host.current() == main, 5000);
        JsonObject w = waybill(SHORT);
        assertEquals("a trip done, waiting for the next", 0, w.get("status").getAsInt());
        assertEquals("14.8", w.getAsJsonArray("trips").get(0).getAsJsonObject().get("unloadAmount").getAsString());

        row(main, SHORT).performClick();
        WaybillDetailActivity detail = host.followTo(WaybillDetailActivity.class, 3000);
        // The weight-paper entry is tapped only once it is visible, since the detail fills in
        // after its request returns.
        assertTrue(AppHost.waitFor(() -> detail.findViewById(R.id.llWeightPaperDetail).getVisibility() == View.VISIBLE, 3000));
        Flows.click(detail, R.id.llWeightPaperDetail);
        WeightPaperDetailActivity paper = host.followTo(WeightPaperDetailActivity.class, 3000);
        String texts = host.texts();
        // Amounts show with three decimals and a unit: 15 becomes 15.000吨 and 14.8 becomes
        // 14.800吨.
        assertTrue(texts, texts.contains(paper.getString(R.string.order_list_loading_amount) + "15.000吨"));
        assertTrue(texts, texts.contains(paper.getString(R.string.order_list_upload_amount) + "14.800吨"));
        // Backing out twice returns to the main screen, where the row's menu is opened next.
        paper.onBackPressed();
        host.follow(() -> host.current() == detail, 2000);
        detail.onBackPressed();
        host.follow(() -> host.current() == main, 2000);

        menu(main, SHORT, main.getString(R.string.modify));
        ShortTransModifyWaybillActivity change = host.followTo(ShortTransModifyWaybillActivity.class, 3000);
        // The change screen shows the trip's current unload amount before it is edited.
        assertTrue(AppHost.waitFor(() -> host.texts().contains(change.getString(R.string.order_list_upload_amount) + "14.800吨"), 3000));
        // The first paper item's modify button opens a dialog whose amount field is overwritten
        // and confirmed.
        photo(change, R.id.rcViewPaper, 0).findViewById(R.id.tvModifyAmount).performClick();
        AppHost.idle();
        ((TextView) AppHost.dialog().findViewById(R.id.etUploadAmount)).setText("14.9");
        assertTrue(host.click(change.getString(R.string.confirm)));
        Flows.click(change, R.id.tvSave);
        host.follow(() -> host.current() == main, 3000);
        // The saved value is the one typed in the dialog, stored as given without padding.
        assertEquals("14.9", waybill(SHORT).getAsJsonArray("trips").get(0).getAsJsonObject().get("unloadAmount").getAsString());
    }

    /** With photos shared by the whole short transport, a change sends each of them back. */
    @Test
    public void sharedShortTransportPhotosAreKeptByAChange() {
        // The goods row G1006 carries the photo-type flag that this test switches.
        JsonObject goods = Flows.backend().state().row("goods", "goodsId", "G1006");
        // Gson's lenient parsing accepts the single quotes and unquoted names; the trip holds one
        // loading photo and one unload photo.
        JsonObject trip = new Gson().fromJson("{loadingTime:'2026-12-16 08:00:00',loadingAmount:'15',unloadTime:'2026-12-16 09:00:00',unloadAmount:'14.8',"
                + "loadingPhotos:['files/seed-W202612100001-load.png'],unloadPhotos:['files/seed-W202611200002-load.png']}", JsonObject.class);
        waybill(SHORT).getAsJsonArray("trips").add(trip);
        // 0 puts the goods into shared-photo mode, in which the change screen shows the whole
        // transport's photos.
        goods.addProperty("shortTransportPhotoType", 0);
        // The flag lives in a goods row, which keepWaybills does not restore, so finally sets it
        // back to 1 even when an assertion fails.
        try {
            Activity main = openWaybills(host);
            menu(main, SHORT, main.getString(R.string.modify));
            ShortTransModifyWaybillActivity change = host.followTo(ShortTransModifyWaybillActivity.class, 3000);
            RecyclerView unloadGrid = change.findViewById(R.id.rcViewUnload);
            // The test waits for the unload grid to hold two items before saving, so the screen
            // has loaded the photos it will send.
            assertTrue(AppHost.waitFor(() -> unloadGrid.getAdapter().getItemCount() == 2, 3000));
            Flows.click(change, R.id.tvSave);
            host.follow(() -> host.current() == main, 3000);
            // No photo was picked, so the waybill-level arrays equal the trip's own arrays only if
            // the save sent back every existing photo.
            assertEquals(trip.get("loadingPhotos"), waybill(SHORT).get("loadingPhotos"));
            assertEquals(trip.get("unloadPhotos"), waybill(SHORT).get("unloadPhotos"));
        } finally {
            goods.addProperty("shortTransportPhotoType", 1);
        }
    }

    @Test
    public void reportsAnExceptionAndShowsIt() throws Exception {
        Activity main = openWaybills(host);
        menu(main, WAITING, main.getString(R.string.waybill_operate_report));
        ReportExceptionActivity report = host.followTo(ReportExceptionActivity.class, 3000);
        // Photos fill the three single slots and one photo goes into the second photo list.
        pickPhoto(host, report.findViewById(R.id.img1));
        pickPhoto(host, report.findViewById(R.id.img2));
        pickPhoto(host, slot(report, R.id.rcViewPhotos2));
        pickPhoto(host, report.findViewById(R.id.img3));
        Flows.click(report, R.id.tvSave);
        // With only one photo in the second list, the save is refused with the
        // hit_accident_car_local_mini toast.
        assertEquals(report.getString(R.string.hit_accident_car_local_mini), Flows.toast());
        // A second photo in that list gets the save past the photo check; it then stops at the
        // missing reason.
        pickPhoto(host, slot(report, R.id.rcViewPhotos2));
        Flows.click(report, R.id.tvSave);
        assertEquals(report.getString(R.string.accident_reason_hint), Flows.toast());
        Flows.click(report, R.id.tvAccidentReason);
        host.followTo(SelectExpectionReasonActivity.class, 3000);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("货物损坏"), 3000));
        // Choosing the reason returns to the report screen, which now carries the reason into the
        // save.
        assertTrue(host.click("货物损坏"));
        host.follow(() -> host.current() == report, 3000);
        Flows.click(report, R.id.tvSave);
        host.follow(() -> host.current() == main, 3000);
        JsonObject accident = Flows.backend().state().row("accidents", "waybillId", WAITING);
        assertEquals("货物损坏", accident.get("type").getAsString());
        // The stored accident carries the chosen reason and three scene entries.
        assertEquals(3, accident.getAsJsonArray("accidentSceneList").size());

        // The row's menu is reopened on each try until its popup offers the watch item, because
        // the list may not yet show the new report.
        assertTrue(AppHost.waitFor(() -> {
            row(main, WAITING).findViewById(R.id.tvOperator).performClick();
            AppHost.idle();
            return findText(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), main.getString(R.string.waybill_operate_watch)) != null;
        }, 3000));
        popup(main.getString(R.string.waybill_operate_watch));
        ExceptionDetailActivity shown = host.followTo(ExceptionDetailActivity.class, 3000);
        assertTrue(AppHost.waitFor(() -> "货物损坏".contentEquals(((TextView) shown.findViewById(R.id.tvAccidentReason)).getText()), 3000));
        // A new report shows the first claim status and the waybill id.
        assertEquals(shown.getString(R.string.claim_status1), ((TextView) shown.findViewById(R.id.tvClaimStatus)).getText().toString());
        assertEquals(WAITING, ((TextView) shown.findViewById(R.id.tvNum)).getText().toString());
    }
}
