/*
 * Exercises the variant reached by logging in as 13800000002 (back-office driver 1002): the
 * start-up signing gate, the collection proof and yearly contract, waybills loaded and unloaded
 * inside a fence, waybill changes, monthly statements and advance payments. Before each test,
 * permissions and GPS are enabled and every row of the four rrs tables is deep-copied. After each
 * test those tables are emptied and refilled from the copies, and the system properties that tests
 * set are cleared. A test chooses its signing state with signed() before login, because the gate
 * is shown right after login. Helpers find dialogs, list rows and shown PDFs by polling until they
 * appear.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.backend.Driver;
import com.eldetix.backend.State;
import com.eldetix.driver.haier.ui.HaierMainActivity;
import com.eldetix.driver.haier.ui.activity.BillShowPdfActivity;
import com.eldetix.driver.haier.ui.activity.ElectronicContractActivity;
import com.eldetix.driver.haier.ui.activity.HaierAdvanceAgreementActivity;
import com.eldetix.driver.haier.ui.activity.HaierAdvanceListActivity;
import com.eldetix.driver.haier.ui.activity.HaierApplyAdvanceActivity;
import com.eldetix.driver.haier.ui.activity.HaierBillManageActivity;
import com.eldetix.driver.haier.ui.activity.HaierBillSignActivity;
import com.eldetix.driver.haier.ui.activity.HaierESignActivity;
import com.eldetix.driver.haier.ui.activity.HaierLoadingActivity;
import com.eldetix.driver.haier.ui.activity.HaierModifyWayBillActivity;
import com.eldetix.driver.haier.ui.activity.HaierWaybillDetailActivity;
import com.eldetix.driver.haier.ui.activity.HairSignCollectAgreementActivity;
import com.eldetix.driver.haier.ui.activity.SignElectronicContractActivity;
import com.eldetix.driver.ui.activity.CalendarActivity;
import com.eldetix.driver.ui.activity.FaceResultActivity;
import com.eldetix.host.AppHost;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

/**
 * The Haier variant (driver 13800000002): the start-up signing gate, the collection proof and the
 * annual contract, waybills with electric fences, changing a waybill, signing monthly statements
 * and advance payment. Each test sets the signing state it starts from and the stand-in's Haier
 * tables are restored after it.
 */
public class HaierTest extends AppTest {

    /**
     * These tables are saved and restored whole around every test.
     */
    private static final String[] TABLES = {"rrsWaybills", "rrsBills", "rrsAdvances", "rrsSignatures"};
    /**
     * Holds deep copies per table, so changes tests make to the live rows never reach the saved
     * ones.
     */
    private final Map<String, List<JsonObject>> saved = new HashMap<>();

    @Before
    public void grantAndSave() {
        // Storage, camera and location are granted up front, so the album picks, photos and
        // location-based steps meet no permission prompt.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Enables the GPS provider for the screens that read the location.
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (String t : TABLES) {
            List<JsonObject> rows = new ArrayList<>();
            // deepCopy detaches each saved row from the live one that tests mutate, for example a
            // waybill whose status goes from 0 to 1 when loaded.
            state().table(t).forEach(r -> rows.add(r.deepCopy()));
            saved.put(t, rows);
        }
    }

    @After
    public void restore() {
        // Locks the state object while tables are emptied and refilled, so anything else
        // synchronizing on it never sees a table half restored.
        synchronized (state()) {
            for (String t : TABLES) {
                // Every live row goes, including rows a test added; the saved copies then become
                // the live rows.
                state().table(t).forEach(r -> state().removeRow(t, r));
                saved.get(t).forEach(r -> state().addRow(t, r));
            }
        }
        // Clears the brand and album-pick properties some tests set, so later tests take the
        // default paths.
        System.clearProperty("harmony.os.brand");
        System.clearProperty("easyphotos.pick");
    }

    private static State state() {
        return Flows.backend().state();
    }

    /** The back office's record of what driver 1002 has signed; statements signed too unless billsOpen. */
    private static void signed(boolean collection, boolean contract, boolean billsOpen) {
        // Adds one signature row per kind asked for, stamped with the current year, the year the
        // contract prompt names.
        for (String kind : new String[] {"collection", "contract"}) {
            // Skips a kind whose flag is false; signed(true, false, false), for example, adds only
            // the collection row.
            if (kind.equals("collection") ? !collection : !contract) continue;
            JsonObject s = new JsonObject();
            s.addProperty("driverId", "1002");
            s.addProperty("kind", kind);
            s.addProperty("year", LocalDate.now().getYear());
            s.addProperty("signTime", State.now());
            state().addRow("rrsSignatures", s);
        }
        // Unless billsOpen, every statement of driver 1002 is marked signed, so there are no open
        // bills left to report.
        if (!billsOpen) state().rows("rrsBills", "driverId", "1002").forEach(b -> b.addProperty("signed", true));
    }

    private HaierMainActivity login() {
        Activity a = Flows.login(host, Flows.HAIER_DRIVER);
        // Checks the exact class: this driver must land on HaierMainActivity and not on the other
        // main screen.
        assertEquals(HaierMainActivity.class, a.getClass());
        return (HaierMainActivity) a;
    }

    /** The showing dialog that holds text (the gate may show two at once). */
    private static Dialog dialogWith(String text) {
        // Polls for up to 8 seconds. Among the dialogs shown, the last one holding the text wins,
        // and a miss fails with the text as the message.
        Dialog[] d = new Dialog[1];
        assertTrue(text, AppHost.waitFor(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                if (x.isShowing() && find(x.getWindow().getDecorView(), text) != null) d[0] = x;
            }
            return d[0] != null;
        }, 8000));
        return d[0];
    }

    private static View find(View v, String text) {
        // Needs an exact match (contentEquals) on a shown TextView, unlike the contains match
        // GoodsTest uses.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps a tab and lets the pager scroll to its page (a frame after the scroll's time). */
    private static void tab(Activity a, int tabLayout, int pager, int index) {
        ((TabLayout) a.findViewById(tabLayout)).getTabAt(index).view.performClick();
        // Idling a second covers the pager's scroll time. computeScroll then applies the
        // scroller's final position, and idle runs the frame that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(pager).computeScroll();
        AppHost.idle();
    }

    private static boolean toast(String text) {
        // True once the latest toast is exactly this text, or false after 8 seconds.
        return AppHost.waitFor(() -> text.equals(Flows.toast()), 8000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tick(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    /** The PDF the viewer fragment shows, once downloaded. */
    private static byte[] pdfShown(Activity a) throws Exception {
        byte[] pdf = Flows.pdfShown(a);
        // Checks that the first five bytes are the PDF header. Reading them as ISO-8859-1 maps
        // each byte to one char.
        assertEquals("%PDF-", new String(pdf, 0, 5, "ISO-8859-1"));
        return pdf;
    }

    /** The waybill tab's row of a Haier waybill number, scrolled into view. */
    private View row(Activity main, String number) {
        View[] found = new View[1];
        // Only bound rows exist as children, so the list is scrolled one position at a time until
        // a child's order number equals the number. The view returned is valid until the list
        // rebinds it.
        RecyclerView list = main.findViewById(R.id.rcView);
        assertTrue(number, AppHost.waitFor(() -> {
            // The scan stops once found[0] is set; each new waitFor round starts again from
            // position 0.
            for (int p = 0; found[0] == null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                AppHost.idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (number.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tvOrderId)).getText())) found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 8000));
        return found[0];
    }

    private static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        AppHost.idle();
    }

    private static JsonObject waybill(String id) {
        return state().row("rrsWaybills", "waybillId", id);
    }

    /** A photo from the album into a photo grid's first cell (the app uploads it). */
    private void photo(Activity a, int grid) throws Exception {
        // Writes a 48×32 single-colour PNG named ticket.png to the cache directory, and sets its
        // path as the album pick.
        File f = Flows.image("ticket", Color.rgb(200, 180, 40));
        System.setProperty("easyphotos.pick", f.getAbsolutePath());
        RecyclerView list = a.findViewById(grid);
        // Records the item count before the pick; the upload counts as done once it grows by one.
        int before = list.getAdapter().getItemCount();
        // Waits for the grid's first cell, whose image view is tapped to bring up the picture
        // choice.
        AppHost.waitFor(() -> list.getChildCount() > 0, 3000);
        list.getChildAt(0).findViewById(R.id.ivLoadWeight).performClick();
        AppHost.idle();
        assertTrue(host.click("从相册选择"));
        host.followTo(EasyPhotosActivity.class, 3000);
        assertTrue(host.click(f.getAbsolutePath()));
        // Waits for both the return to the screen and the extra grid item, then asserts that
        // exactly one was added.
        host.follow(() -> host.current() == a && list.getAdapter().getItemCount() > before, 8000);
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    // ---- job 54: the start-up signing gate

    @Test
    public void startUpGateAsksForTheCollectionProofAndOpenBills() throws Exception {
        // No signed() call, so with nothing signed and bills open the gate shows both dialogs at
        // once. Each is followed in turn, the bills first.
        HaierMainActivity main = login();
        Dialog bills = dialogWith("当前存在未确认的账单，请及时签约");
        Dialog proof = dialogWith("请签署委托收款证明");
        bills.findViewById(R.id.tvPositive).performClick();
        HaierBillManageActivity manage = host.followTo(HaierBillManageActivity.class, 5000);
        // host.texts() holds the texts on screen; the settlement number appears once the bill list
        // has loaded.
        assertTrue(AppHost.waitFor(() -> host.texts().contains("RJ2026110001"), 5000));
        manage.finish();
        host.follow(() -> host.current() == main, 3000);
        proof.findViewById(R.id.tvPositive).performClick();
        HairSignCollectAgreementActivity sign = host.followTo(HairSignCollectAgreementActivity.class, 5000);
        // The proof screen's PDF must carry the collection certificate text.
        assertTrue(new String(pdfShown(sign), "ISO-8859-1").contains("Entrusted collection certificate"));
    }

    @Test
    public void gateAsksForThisYearsContractOnceTheProofIsSigned() {
        // Proof signed, contract not, bills signed: only the prompt for the current year's
        // contract should remain.
        signed(true, false, false);
        login();
        Dialog d = dialogWith("请及时签署" + LocalDate.now().getYear() + "年新合同");
        // performClick returns true only when a click listener is set, so the assert proves the
        // button is live.
        assertTrue(find(d.getWindow().getDecorView(), "立即签约").performClick());
        assertTrue(host.followTo(SignElectronicContractActivity.class, 5000) != null);
    }

    // ---- job 55: the collection proof, the annual contract, the contract templates screen

    @Test
    public void collectionProofAndAnnualContractAreSigned() throws Exception {
        // Starts with nothing signed and goes through both signatures in order: the proof first,
        // then the contract prompt that follows it.
        signed(false, false, false);
        HaierMainActivity main = login();
        dialogWith("请签署委托收款证明").findViewById(R.id.tvPositive).performClick();
        HairSignCollectAgreementActivity proof = host.followTo(HairSignCollectAgreementActivity.class, 5000);
        pdfShown(proof);
        Flows.click(proof, R.id.tvSign);
        // Signing before the agreement box is ticked is refused with a toast.
        assertTrue(toast("请先阅读并同意信息采集协议"));
        tick(proof, R.id.cbAgreement);
        Flows.click(proof, R.id.tvSign);
        assertTrue(toast("签署成功"));
        host.follow(() -> host.current() == main, 5000);
        int year = LocalDate.now().getYear();
        find(dialogWith("请及时签署" + year + "年新合同").getWindow().getDecorView(), "立即签约").performClick();
        SignElectronicContractActivity contract = host.followTo(SignElectronicContractActivity.class, 5000);
        assertTrue(new String(pdfShown(contract), "ISO-8859-1").contains("Draft, not signed"));
        tick(contract, R.id.cbAgreement);
        Flows.click(contract, R.id.tvSign);
        ElectronicContractActivity signedCopy = host.followTo(ElectronicContractActivity.class, 5000);
        assertTrue(new String(pdfShown(signedCopy), "ISO-8859-1").contains("Signed: "));
        // Driver 1002 should now have two signature rows, one for the proof and one for the
        // contract.
        assertEquals(2, state().rows("rrsSignatures", "driverId", "1002").size());

        // the templates screen: this year's contract is viewed, next year's signed
        ARouter.getInstance().build("/logis_app/HaierESignActivity").navigation();
        HaierESignActivity templates = host.followTo(HaierESignActivity.class, 5000);
        // On the templates screen, opened by route, one button leads to this year's contract to
        // view and the other to next year's contract to sign.
        Flows.click(templates, R.id.btn_yunshun);
        assertTrue(host.click("本年"));
        pdfShown(host.followTo(ElectronicContractActivity.class, 5000));
        host.current().finish();
        host.follow(() -> host.current() == templates, 3000);
        Flows.click(templates, R.id.btn_shuzhi);
        assertTrue(host.click("下一年"));
        SignElectronicContractActivity next = host.followTo(SignElectronicContractActivity.class, 5000);
        assertTrue(new String(pdfShown(next), "ISO-8859-1").contains("Annual transport contract " + (year + 1)));
        tick(next, R.id.cbAgreement);
        Flows.click(next, R.id.tvSign);
        pdfShown(host.followTo(ElectronicContractActivity.class, 5000));
        // The third row in insertion order is next year's contract, so its year is year + 1.
        assertEquals(year + 1, state().rows("rrsSignatures", "driverId", "1002").get(2).get("year").getAsInt());
    }

    // ---- job 56: waybill list, search, detail

    @Test
    public void waybillIsFoundBySearchAndShowsItsDetail() {
        signed(true, true, false);
        HaierMainActivity main = login();
        // Waits for a known number before searching, so the search runs on a loaded list.
        row(main, "RRS20261216001");
        TextView search = main.findViewById(R.id.waybillInputText);
        search.setText("20261215");
        // The search is started through the keyboard's search action rather than a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = row(main, "RRS20261215003");
        // A single child means the search left only the matching waybill.
        assertTrue(AppHost.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rcView)).getChildCount() == 1, 5000));
        assertEquals("运输中", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        clickIn(row, R.id.viewClick);
        HaierWaybillDetailActivity detail = host.followTo(HaierWaybillDetailActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> "RRS20261215003".equals(text(detail, R.id.tvOrderId)), 5000));
        assertEquals("2026-12-15 10:20:00", text(detail, R.id.tvLoading));
        assertEquals("钱仓管", text(detail, R.id.tvSendName));
        // That waybill's detail lists one loading photo.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rcViewLoading)).getAdapter().getItemCount());
    }

    // ---- job 57: load and unload inside the fence

    @Test
    public void waybillIsLoadedAndUnloadedInsideTheFence() throws Exception {
        signed(true, true, false);
        HaierMainActivity main = login();
        // The row's tvLoading button leads to loading while the waybill is at status 0, and to
        // unloading once it reaches status 1.
        clickIn(row(main, "RRS20261216001"), R.id.tvLoading);
        HaierLoadingActivity load = host.followTo(HaierLoadingActivity.class, 5000);
        photo(load, R.id.rcViewPhotos);
        Flows.click(load, R.id.tvSave);
        assertTrue(toast("操作成功"));
        // The list shows the RRS order number, while the state row is keyed by its waybillId.
        JsonObject w = waybill("RW202612160001");
        assertEquals(1, w.get("status").getAsInt());
        assertEquals(1, w.getAsJsonArray("loadingPhotos").size());
        host.follow(() -> host.current() == main, 5000);

        // Waits for the row to show the in-transit status before the second tap, so the tap opens
        // the unload screen.
        assertTrue(AppHost.waitFor(() -> "运输中".contentEquals(((TextView) row(main, "RRS20261216001").findViewById(R.id.tvStatus)).getText()), 5000));
        clickIn(row(main, "RRS20261216001"), R.id.tvLoading);
        HaierLoadingActivity unload = host.followTo(HaierLoadingActivity.class, 5000);
        assertEquals("卸车", text(unload, R.id.tvTitle));
        photo(unload, R.id.rcViewPhotos);
        // Reset so the earlier success toast is not taken as this one.
        ShadowToast.reset();
        Flows.click(unload, R.id.tvSave);
        assertTrue(toast("操作成功"));
        assertEquals(2, w.get("status").getAsInt());
        // The receipt time must not be earlier than the dispatch time recorded at loading.
        assertFalse(State.time(w.get("goodsReceiptDateTime").getAsString()).isBefore(State.time(w.get("despatchActualDateTime").getAsString())));
    }

    @Test
    public void unverifiedDriverPassesTheFaceCheckBeforeLoading() {
        signed(true, true, false);
        HaierMainActivity main = login();
        // the back office has since asked this driver to verify his face again
        Driver d = state().driverByMobile(Flows.HAIER_DRIVER);
        d.authStatus = "0";
        try {
            clickIn(row(main, "RRS20261216001"), R.id.tvLoading);
            dialogWith("为保障运输安全，装车前需要完成人脸认证").findViewById(R.id.tvPositive).performClick();
            FaceResultActivity result = host.followTo(FaceResultActivity.class, 8000);
            assertTrue(result.findViewById(R.id.llSuccess).isShown());
            // Passing the face check sets that same record to 1.
            assertEquals("1", d.authStatus);
        } finally {
            d.authStatus = "1";
        }
    }

    @Test
    public void loadingIsRefusedOutsideTheFenceAndWithoutPhotos() {
        signed(true, true, false);
        HaierMainActivity main = login();
        // This waybill is refused with the out-of-range toast, and no screen opens.
        clickIn(row(main, "RRS20261216002"), R.id.tvLoading);
        assertTrue(toast("您当前不在装卸货范围内"));
        // Idles 300 ms, so a screen opened by mistake would be current by the time of the
        // assertion.
        host.follow(() -> false, 300);
        assertEquals(main, host.current());

        clickIn(row(main, "RRS20261216001"), R.id.tvLoading);
        HaierLoadingActivity load = host.followTo(HaierLoadingActivity.class, 5000);
        Flows.click(load, R.id.tvSave);
        assertTrue(toast("请上传装车磅单"));
        // Saving without a photo leaves the waybill at status 0.
        assertEquals(0, waybill("RW202612160001").get("status").getAsInt());
    }

    @Test
    public void unloadTimeBeforeTheLoadTimeIsRefused() throws Exception {
        signed(true, true, false);
        HaierMainActivity main = login();
        clickIn(row(main, "RRS20261215003"), R.id.tvLoading);
        HaierLoadingActivity unload = host.followTo(HaierLoadingActivity.class, 5000);
        // Notes the time shown before the pick, because a refused date must leave it unchanged.
        String shown = text(unload, R.id.tvTime);
        Flows.click(unload, R.id.tvTime);
        // Months are 0-based, so 11 is December. The day chosen lies before this waybill's load
        // time.
        pickDate(host.followTo(CalendarActivity.class, 5000), 2026, 11, 14);
        host.follow(() -> host.current() == unload, 3000);
        assertTrue(toast("卸车时间不能早于装车时间"));
        assertEquals(shown, text(unload, R.id.tvTime));
    }

    /** Picks a day on the calendar screen (month 0-based) and confirms; the screen has a DatePicker or a CalendarView. */
    private static void pickDate(Activity calendar, int year, int month, int day) throws ReflectiveOperationException {
        // A DatePicker is updated directly. A CalendarView has no call that fires its listener, so
        // its delegate is read by reflection, and every OnDateChangeListener field on the
        // delegate's class chain is invoked with the date.
        DatePicker picker = Flows.find(calendar.getWindow().getDecorView(), DatePicker.class);
        if (picker != null) {
            picker.updateDate(year, month, day);
        } else {
            CalendarView view = Flows.find(calendar.getWindow().getDecorView(), CalendarView.class);
            Field delegate = CalendarView.class.getDeclaredField("mDelegate");
            delegate.setAccessible(true);
            Object d = delegate.get(view);
            // Walks the superclasses too, since the listener field may be declared on a base
            // delegate class.
            for (Class<?> c = d.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == CalendarView.OnDateChangeListener.class) {
                        f.setAccessible(true);
                        ((CalendarView.OnDateChangeListener) f.get(d)).onSelectedDayChange(view, year, month, day);
                    }
                }
            }
        }
        Flows.click(calendar, R.id.tvConfirm);
    }

    // ---- job 58: change a waybill

    @Test
    public void unloadedWaybillGetsAnotherLoadingPhoto() throws Exception {
        signed(true, true, false);
        HaierMainActivity main = login();
        // tvModify opens the change screen for a waybill that is already unloaded.
        clickIn(row(main, "RRS20261210004"), R.id.tvModify);
        HaierModifyWayBillActivity modify = host.followTo(HaierModifyWayBillActivity.class, 5000);
        // The load time shows once the waybill's data has arrived.
        assertTrue(AppHost.waitFor(() -> "2026-12-10 09:30:00".equals(text(modify, R.id.tvLoadTime)), 5000));
        assertEquals("2026-12-10 15:10:00", text(modify, R.id.tvUnLoadTime));
        photo(modify, R.id.rcViewLoadPhotos);
        Flows.click(modify, R.id.tvSure);
        assertTrue(toast("修改成功"));
        JsonObject w = waybill("RW202612100004");
        // One photo is added to the loading photos, and the unload photos stay as they were.
        assertEquals(2, w.getAsJsonArray("loadingPhotos").size());
        assertEquals(1, w.getAsJsonArray("unloadPhotos").size());
        assertEquals(main, host.follow(() -> host.current() == main, 3000));
    }

    // ---- job 59: confirm and sign statements

    @Test
    public void statementIsSignedAsAPdfTheStandInKeeps() throws Exception {
        // Statements are left open so the bills prompt appears; proof and contract are already
        // signed.
        signed(true, true, true);
        login();
        dialogWith("当前存在未确认的账单，请及时签约").findViewById(R.id.tvPositive).performClick();
        HaierBillManageActivity manage = host.followTo(HaierBillManageActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("2026年11月运费对账确认书"), 5000));
        // this device runs HarmonyOS 4, on which the app writes the PDF itself from the filled page
        System.setProperty("harmony.os.brand", "harmony");
        ShadowSystemProperties.override("hw_sc.build.platform.version", "4.0.0");
        assertTrue(host.click("RJ2026110001"));
        HaierBillSignActivity sign = host.followTo(HaierBillSignActivity.class, 5000);
        WebView web = sign.findViewById(R.id.webViewSign);
        // The statement page is loaded as HTML data, and its text carries the total, the amount in
        // words and every waybill row.
        assertTrue(AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000));
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("运费合计：3050.00元（大写：叁仟零伍拾元整）") && html.contains("<td>RRS20261118006</td>"));
        // Signing stays disabled until the page reports that it has finished loading.
        assertFalse(sign.findViewById(R.id.tvSign).isEnabled());
        // Robolectric never finishes page loads itself, so onPageFinished is called on the page's
        // client by hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertTrue(AppHost.waitFor(() -> sign.findViewById(R.id.tvSign).isEnabled(), 8000));
        tick(sign, R.id.cbAgreement);
        Flows.click(sign, R.id.tvSign);
        assertTrue(toast("签署成功"));
        host.follow(() -> host.current() == manage, 5000);

        JsonObject bill = state().row("rrsBills", "settlementId", "RJ2026110001");
        assertTrue(bill.get("signed").getAsBoolean());
        // PdfBox parses the file kept for the bill to check that the total, a waybill number and
        // the amount in words made it into the PDF.
        byte[] kept = state().file(bill.get("file").getAsString()).bytes;
        try (PDDocument doc = PDDocument.load(kept)) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("3050.00") && text.contains("RRS20261105005") && text.contains("叁仟零伍拾元整"));
        }
        // Tab 1 lists signed statements. Opening this one shows the kept PDF, which must have the
        // stored length.
        tab(manage, R.id.tabLayout, R.id.viewPager, 1);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("RJ2026110001"), 5000));
        assertTrue(host.click("RJ2026110001"));
        assertEquals(kept.length, pdfShown(host.followTo(BillShowPdfActivity.class, 5000)).length);
    }

    // ---- job 60: advance payment

    @Test
    public void advanceIsAppliedForWithAnArrivalDateAndCancelled() throws Exception {
        signed(true, true, false);
        login();
        ARouter.getInstance().build("/logis_app/HaierAdvanceListActivity").navigation();
        HaierAdvanceListActivity list = host.followTo(HaierAdvanceListActivity.class, 5000);
        // both signed statements may be advanced on; the newest is listed first
        assertTrue(AppHost.waitFor(() -> host.texts().contains("RJ2026110001\n") && host.texts().contains("RJ2026100001"), 5000));
        assertTrue(host.click("申请预付"));
        HaierApplyAdvanceActivity apply = host.followTo(HaierApplyAdvanceActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> "RJ2026110001".equals(text(apply, R.id.apply_orderid)), 5000));
        // 3,004.25 agrees with the statement's 3050.00 total less 1.5%: 3050.00 × 0.015 = 45.75,
        // and 3050.00 − 45.75 = 3004.25.
        assertEquals("1.5%", text(apply, R.id.apply_rate));
        assertEquals("3,004.25元", text(apply, R.id.apply_realmoney));
        tick(apply, R.id.apply_check);
        Flows.click(apply, R.id.apply_apply);
        assertTrue(toast("请先选择到账时间"));
        // Applying without an arrival date is refused, and no advance row is stored.
        assertTrue(state().table("rrsAdvances").isEmpty());

        Flows.click(apply, R.id.apply_time_layout);
        // Confirming the date picker without changing it chooses today.
        assertTrue(host.click("确认"));
        assertEquals(LocalDate.now().toString(), text(apply, R.id.apply_time));
        Flows.click(apply, R.id.apply_treat);
        HaierAdvanceAgreementActivity letter = host.followTo(HaierAdvanceAgreementActivity.class, 5000);
        // The agreement letter's PDF must name the chosen arrival date.
        assertTrue(new String(pdfShown(letter), "ISO-8859-1").contains("to arrive on " + LocalDate.now()));
        letter.finish();
        host.follow(() -> host.current() == apply, 3000);
        Flows.click(apply, R.id.apply_apply);
        assertTrue(toast("申请成功"));
        JsonObject a = state().row("rrsAdvances", "settlementId", "RJ2026110001");
        // A new advance starts at stateCode 1, which the list shows as under review.
        assertEquals(1, a.get("stateCode").getAsInt());
        assertEquals(LocalDate.now().toString(), a.get("receiptDate").getAsString());

        host.follow(() -> host.current() == list, 3000);
        tab(list, R.id.advance_tabLayout, R.id.advance_viewPager, 1);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("审核中"), 5000));
        assertTrue(host.click("审核中"));
        HaierApplyAdvanceActivity detail = host.followTo(HaierApplyAdvanceActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> "审核中".equals(text(detail, R.id.apply_status)), 5000));
        assertTrue(detail.findViewById(R.id.apply_cancle).isShown());
        Flows.click(detail, R.id.apply_cancle);
        assertTrue(host.click("确定"));
        assertTrue(toast("撤销成功"));
        // Cancelling sets stateCode to 3 on the same row object.
        assertEquals(3, a.get("stateCode").getAsInt());
    }
}
