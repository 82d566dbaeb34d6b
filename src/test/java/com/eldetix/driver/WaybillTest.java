/*
 * Tests the Waybill tab: tab counts and details, cancelling, loading, changing and unloading,
 * checks on weight, photo, overload and time, and loading straight from the list. It also holds
 * the static steps that WaybillChangeTest imports: device setup and restore, list reload and row
 * lookup, popup menu picks, photo and time picks, and readers of backend rows and of the local
 * tracking table. Screens are driven through AppHost, which follows the app from one activity to
 * the next. Results are read back from the backend State rows, which keepWaybills restores after
 * each test.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.backend.State;
import com.eldetix.driver.ui.activity.CalendarActivity;
import com.eldetix.driver.ui.activity.LoadingActivity;
import com.eldetix.driver.ui.activity.ModifyWayBillActivity;
import com.eldetix.driver.ui.activity.WaybillDetailActivity;
import com.eldetix.driver.ui.fragment.WaybillFragment;
import com.eldetix.driver.ui.fragment.WaybillTabFragment;
import com.eldetix.host.AppHost;
import com.eldetix.network.domain.GreenDaoHelper;
import com.eldetix.network.domain.LocationWaybill;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The Waybill tab: list and detail, cancelling, loading and unloading (jobs 27-29). */
public class WaybillTest extends AppTest {

    /**
     * Seeded waybill ids. The tests show LOADED at status 1 and WAITING at status 0, and the other
     * names give the role each one plays below.
     */
    static final String LOADED = "W202612100001";
    static final String WAITING = "W202612150004";
    static final String UNLOADED = "W202612140005";
    static final String SHORT = "W202612160009";
    static final String BIDDING = "W202612050010";
    static final String DIRECT = "W202612160011";
    /** A fix known only to its district: the app asks the reverse-geocoding service for the street. */
    static final String HUANGDAO = "35.961200,120.189500,370211,山东省青岛市黄岛区";

    /**
     * Restorer from prepareDevice, run after settle in putBack.
     */
    private Runnable undo;

    @Before
    public void prepare() {
        undo = prepareDevice();
    }

    @After
    public void putBack() {
        settle(host);
        undo.run();
    }

    // ---- steps shared with WaybillChangeTest ----

    /**
     * Grants the permissions the screens ask for, places the device (a fix the reverse-geocoding
     * stand-in completes); returns what clears that and puts the stand-in's waybills back.
     */
    static Runnable prepareDevice() {
        // Granting location, storage and camera permissions up front lets screens skip their
        // permission requests.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The app's location layer reads this property as the device position; a test can change
        // it, as the direct-load test does.
        System.setProperty("amap.location", HUANGDAO);
        Runnable restore = keepWaybills();
        // The restore puts the rows back and clears both properties, including the picker file
        // that pickPhoto sets.
        return () -> {
            restore.run();
            System.clearProperty("amap.location");
            System.clearProperty("easyphotos.pick");
        };
    }

    /**
     * Lets what the app still has in flight (list refresh, tracking calls) finish within the test:
     * a request left for the next test would go out without a session and send it to login.
     */
    static void settle(AppHost host) {
        // The condition is never true, so this runs the app for the full 1000 ms.
        host.follow(() -> false, 1000);
    }

    static void toastIs(String text) {
        // The toast is polled for up to 3 s, and the expected text is the failure message.
        assertTrue(text, AppHost.waitFor(() -> text.equals(Flows.toast()), 3000));
    }

    /**
     * The stand-in lives as long as the JVM: keeps the waybill and accident rows as they are and
     * returns what puts them back, so that each test starts from the seed.
     */
    static Runnable keepWaybills() {
        State state = Flows.backend().state();
        // The map is keyed by identity because JsonObject equality compares content, and two equal
        // rows would collide in a hash map.
        Map<JsonObject, JsonObject> rows = new IdentityHashMap<>();
        for (JsonObject w : state.table("waybills")) {
            // A deep copy keeps the saved state from being changed when the test mutates the live
            // row.
            rows.put(w, w.deepCopy());
        }
        // On restore, any accident row that is not in this list by identity is removed.
        List<JsonObject> accidents = state.table("accidents");
        return () -> {
            // The restore runs while holding the state object's lock.
            synchronized (state) {
                rows.forEach((live, kept) -> {
                    // Keys are copied before removal so the key set is not changed while it is
                    // iterated.
                    for (String k : new ArrayList<>(live.keySet())) {
                        live.remove(k);
                    }
                    // The kept content goes back into the same live object, so any reference to
                    // the row sees the restored values.
                    kept.entrySet().forEach(e -> live.add(e.getKey(), e.getValue()));
                });
                for (JsonObject a : state.table("accidents")) {
                    if (accidents.stream().noneMatch(o -> o == a)) {
                        state.removeRow("accidents", a);
                    }
                }
            }
        };
    }

    static JsonObject waybill(String id) {
        return Flows.backend().state().row("waybills", "waybillId", id);
    }

    static String fmt(Calendar c) {
        // This pattern matches the time strings the backend stores, so fmt output can be compared
        // with stored values directly.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(c.getTime());
    }

    /** Moves the load's capture time back, as if it had been taken that many minutes ago. */
    static void loadedMinutesAgo(String id, int minutes) {
        // For example, 20 at 10:30 stores 10:10, which puts the load past the 15-minute wait.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -minutes);
        waybill(id).addProperty("loadingGraspTime", fmt(c));
    }

    /** Logs in as the driver and opens the Waybill tab. */
    static Activity openWaybills(AppHost host) {
        return waybillTab(host, Flows.login(host, Flows.DRIVER));
    }

    /** On the main screen: past its notice, the Waybill tab, its list fetched again. */
    static Activity waybillTab(AppHost host, Activity main) {
        // A notice dialog may cover the main screen after login and is confirmed first.
        if (AppHost.dialog() != null) {
            host.click(main.getString(R.string.confirm));
        }
        Flows.click(main, R.id.rbWaybill);
        reload(main);
        // Looking up WAITING both proves the list loaded and waits up to 5 s for it.
        assertNotNull(row(main, WAITING));
        return main;
    }

    /**
     * Fetches the list shown again once no fetch is in flight, and waits for the answer: its rows
     * then carry what the stand-in holds now (a fetch already under way may predate a change).
     */
    static void reload(Activity main) {
        // The list counts as idle when its refresh layout is not refreshing.
        BooleanSupplier idle = () -> !((SmartRefreshLayout) shownList(main).getView().findViewById(R.id.refreshLayout)).isRefreshing();
        // The test first waits out any fetch under way so the new refresh is not absorbed by one
        // that started before a change.
        assertTrue(AppHost.waitFor(idle, 5000));
        shownList(main).refresh();
        // The second wait covers the refresh started here.
        assertTrue(AppHost.waitFor(idle, 5000));
    }

    /** A tab's title with its count: the driver's waybills the stand-in holds in the states it lists. */
    private static String tab(String title, IntPredicate status) {
        State state = Flows.backend().state();
        String me = state.driverByMobile(Flows.DRIVER).driverId;
        // The count covers only the logged-in driver's rows; for example, title 待验收 with status 2
        // and three such rows gives 待验收(3).
        return title + "(" + state.rows("waybills", "driverId", me).stream().filter(w -> status.test(w.get("status").getAsInt())).count() + ")";
    }

    static WaybillFragment shownList(Activity main) {
        // The search walks the tab fragment's children for the WaybillFragment whose menu is
        // visible, which is the page in view; null if there is none.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaybillTabFragment) {
                for (Fragment w : f.getChildFragmentManager().getFragments()) {
                    if (w instanceof WaybillFragment && w.isMenuVisible()) {
                        return (WaybillFragment) w;
                    }
                }
            }
        }
        return null;
    }

    /** The row of that waybill in the list shown, scrolled into view (waits for the list). */
    static View row(Activity main, String id) {
        // A one-element array carries the row out of the lambda.
        View[] found = new View[1];
        // The wait's result is ignored, so the method returns null if the row is not found within
        // 5 s.
        AppHost.waitFor(() -> (found[0] = findRow(main, id)) != null, 5000);
        return found[0];
    }

    private static View findRow(Activity main, String id) {
        RecyclerView rv = shownList(main).getView().findViewById(R.id.rcView);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out so its view is attached, then the attached
            // children are compared by order id.
            rv.scrollToPosition(i);
            layout(rv, rv.getWidth(), rv.getHeight());
            for (int c = 0; c < rv.getChildCount(); c++) {
                View r = rv.getChildAt(c);
                if (id.contentEquals(((TextView) r.findViewById(R.id.tvOrderId)).getText())) {
                    return r;
                }
            }
        }
        return null;
    }

    static String rowStatus(Activity main, String id) {
        return ((TextView) row(main, id).findViewById(R.id.tvStatus)).getText().toString();
    }

    private static void layout(View v, int width, int height) {
        // A height of 0 or less measures unconstrained, letting the content set its own height so
        // every item gets a view.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Left and top stay as they are; only the measured size is applied.
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }

    /** Picks an item of the bottom menu that shows. */
    static void popup(String item) {
        // The latest popup must be showing, and it is laid out 320 wide so its items can be found
        // by exact text.
        PopupWindow pw = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        layout(pw.getContentView(), 320, 0);
        View v = findText(pw.getContentView(), item);
        assertNotNull(item, v);
        v.performClick();
        AppHost.idle();
    }

    /** The row's 操作 menu → item. */
    static void menu(Activity main, String id, String item) {
        // The row's operator button opens the popup that popup then searches.
        row(main, id).findViewById(R.id.tvOperator).performClick();
        AppHost.idle();
        popup(item);
    }

    /** The row's 装车 / 卸车 button, past the once-a-month notice. */
    static void tapLoading(AppHost host, Activity main, String id) {
        row(main, id).findViewById(R.id.tvLoading).performClick();
        AppHost.idle();
        // The monthly notice is closed only when a dialog is up and its text contains 本月首次; other
        // dialogs are left for the caller.
        if (AppHost.dialog() != null && host.texts().contains("本月首次")) {
            host.click("关闭");
        }
    }

    /**
     * Follows the app until it shows what is awaited; the reminder to bind a payee account, if it
     * comes first (it precedes an unload), is acknowledged as the driver would.
     */
    static void pastPayeeReminder(AppHost host, BooleanSupplier until) {
        // The string is read from the current screen before following, since the screen may change
        // during the wait.
        String payee = host.current().getString(R.string.dialog_tip_bindbank);
        BooleanSupplier reminder = () -> AppHost.dialog() != null && host.texts().contains(payee);
        // The first wait ends on whichever comes first, the awaited state or the reminder.
        host.follow(() -> until.getAsBoolean() || reminder.getAsBoolean(), 5000);
        // The reminder is confirmed only if it is up and the goal is not yet reached, so an
        // already reached goal is never disturbed.
        if (!until.getAsBoolean() && reminder.getAsBoolean()) {
            host.click(host.current().getString(R.string.confirm));
        }
        host.follow(until, 5000);
        // The second wait and assertion require the goal itself.
        assertTrue(until.getAsBoolean());
    }

    static <A extends Activity> A reach(AppHost host, Class<A> type) {
        // The condition is the class of the current activity, so the cast is sound once the
        // assertion inside has passed.
        pastPayeeReminder(host, () -> type.isInstance(host.current()));
        return type.cast(host.current());
    }

    static View findText(View v, String text) {
        // The search is depth-first and matches text exactly, returning the first match or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps an add-picture slot, chooses the album and picks a new picture; waits for its upload. */
    static void pickPhoto(AppHost host, View slot) throws Exception {
        Activity screen = host.current();
        // The file count is taken before picking, so the upload can be detected by growth.
        int stored = Flows.backend().state().files().size();
        // The time in nanoseconds gives a unique name and a varying red channel from 0 to 254, so
        // each picture is new.
        File f = Flows.image("pic" + System.nanoTime(), Color.rgb((int) (System.nanoTime() % 255), 90, 160));
        // The picker takes the file named by this property.
        System.setProperty("easyphotos.pick", f.getAbsolutePath());
        slot.performClick();
        AppHost.idle();
        // The popup's album item leads to the picker screen, whose entry is clicked by the file's
        // absolute path.
        popup(screen.getString(R.string.driver_auth_photo_sel));
        host.follow(() -> host.current() != screen, 3000);
        assertTrue(host.click(f.getAbsolutePath()));
        host.follow(() -> host.current() == screen, 3000);
        // The backend must hold more files than before, which shows the picture was uploaded.
        assertTrue(AppHost.waitFor(() -> Flows.backend().state().files().size() > stored, 5000));
        // The extra 200 ms lets the screen take in the upload result.
        host.follow(() -> false, 200);
    }

    /** The add-picture slot of a photo list (the item without a delete button). */
    static View slot(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // i == 0 makes position 0 checked even while the list has no children yet, since photo
        // lays it out first.
        for (int i = 0; i < rv.getChildCount() || i == 0; i++) {
            View item = photo(a, list, i);
            if (item.findViewById(R.id.ivDel).getVisibility() != View.VISIBLE) {
                // The add slot is the first item whose delete button is not visible; its
                // ivLoadWeight view is returned, or null if every item has one.
                return item.findViewById(R.id.ivLoadWeight);
            }
        }
        return null;
    }

    /** An item of a photo list (all of it laid out). */
    static View photo(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // The list is laid out 320 wide with free height so all items exist; the child index then
        // matches the item position.
        layout(rv, 320, 0);
        return rv.getChildAt(position);
    }

    /** Taps a time field and picks that day and time on the calendar screen. */
    static void pickTime(AppHost host, View field, Calendar at) {
        Activity screen = host.current();
        field.performClick();
        // The picker's date and time are set directly, then confirmed, and the test follows back
        // to the screen that opened it.
        CalendarActivity cal = host.followTo(CalendarActivity.class, 3000);
        ((DatePicker) cal.findViewById(R.id.datePicker)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) cal.findViewById(R.id.timePicker)).setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) cal.findViewById(R.id.timePicker)).setCurrentMinute(at.get(Calendar.MINUTE));
        Flows.click(cal, R.id.tvConfirm);
        host.follow(() -> host.current() == screen, 3000);
    }

    static Calendar hoursAgo(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -hours);
        // Seconds and milliseconds are zeroed to match minute-level picking: 10:37:12 with hours 1
        // gives 09:37:00, so fmt compares equal.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static LocationWaybill track(String id) {
        // The local tracking table is scanned for the first row with this waybill id; null if
        // there is none.
        for (LocationWaybill w : GreenDaoHelper.getDaoSession().getLocationWaybillDao().loadAll()) {
            if (id.equals(w.getWaybillId())) {
                return w;
            }
        }
        return null;
    }

    // ---- tests ----

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsWaybillsByStateAndOpensTheDetail() {
        Activity main = openWaybills(host);
        // Each tab's expected count comes from the backend: statuses 0 and 1 are in progress, 2
        // awaits acceptance, 3 is accepted and 6 is cancelled.
        String[] tabs = {tab("全部", s -> true), tab("进行中", s -> s == 0 || s == 1), tab("待验收", s -> s == 2), tab("已验收", s -> s == 3), tab("已取消", s -> s == 6)};
        for (String t : tabs) {
            assertTrue(t, AppHost.waitFor(() -> host.texts().contains(t), 3000));
        }
        assertEquals(main.getString(R.string.order_list_status_3), rowStatus(main, UNLOADED));
        row(main, UNLOADED).performClick();
        WaybillDetailActivity d = host.followTo(WaybillDetailActivity.class, 3000);
        // The detail fills in after its request, so the test waits for the goods name before
        // reading the other fields.
        assertTrue(AppHost.waitFor(() -> "家具".equals(text(d, R.id.tvGoodsName)), 3000));
        assertEquals("鲁B23456", text(d, R.id.tvPlateNum));
        assertEquals("张*", text(d, R.id.tvDriver));
        assertEquals("1.000车", text(d, R.id.tvUpload));
        d.onBackPressed();
        host.follow(() -> host.current() == main, 2000);

        row(main, BIDDING).performClick();
        WaybillDetailActivity won = host.followTo(WaybillDetailActivity.class, 3000);
        assertTrue(AppHost.waitFor(() -> "铝材".equals(text(won, R.id.tvGoodsName)), 3000));
        assertEquals("118.00元/吨", text(won, R.id.tvPrice));
    }

    @Test
    public void cancelsAWaitingWaybillButNotALoadedOne() {
        Activity main = openWaybills(host);
        menu(main, LOADED, main.getString(R.string.waybill_list_cancle));
        assertTrue(host.click(main.getString(R.string.confirm)));
        // A loaded waybill is refused with this toast and keeps status 1.
        toastIs("运单已装货，不能取消");
        assertEquals(1, waybill(LOADED).get("status").getAsInt());

        menu(main, WAITING, main.getString(R.string.waybill_list_cancle));
        assertTrue(host.texts().contains(main.getString(R.string.dialog_cancle_waybill)));
        assertTrue(host.click(main.getString(R.string.confirm)));
        // The waiting waybill moves to status 6, and its row then shows the status_7 text.
        assertTrue(AppHost.waitFor(() -> waybill(WAITING).get("status").getAsInt() == 6, 3000));
        assertTrue(AppHost.waitFor(() -> main.getString(R.string.order_list_status_7).equals(rowStatus(main, WAITING)), 3000));
    }

    /** Done-when path: a waiting waybill is loaded, changed and unloaded with inputs made here. */
    @Test
    public void loadsChangesAndUnloadsAWaybill() throws Exception {
        Activity main = openWaybills(host);
        tapLoading(host, main, WAITING);
        LoadingActivity load = reach(host, LoadingActivity.class);
        Flows.type(load, R.id.etWeight, "12.5");
        pickPhoto(host, slot(load, R.id.rcViewPhotos));
        Calendar at = hoursAgo(1);
        // The time is set one hour back through the calendar screen, and the stored loadingTime
        // must equal fmt(at).
        pickTime(host, load.findViewById(R.id.tvTime), at);
        Flows.click(load, R.id.tvSave);
        host.follow(() -> host.current() == main, 5000);
        JsonObject w = waybill(WAITING);
        assertEquals(1, w.get("status").getAsInt());
        JsonObject trip = w.getAsJsonArray("trips").get(0).getAsJsonObject();
        assertEquals(fmt(at), trip.get("loadingTime").getAsString());
        assertEquals("12.5", trip.get("loadingAmount").getAsString());
        assertEquals(1, trip.getAsJsonArray("loadingPhotos").size());
        // The address is filled from the device location, not typed.
        assertEquals("山东省青岛市黄岛区黄岛街道前湾港", w.get("loadingAddress").getAsString());
        // Loading starts tracking: the local tracking row exists and getNow is true.
        assertTrue(AppHost.waitFor(() -> track(WAITING) != null && track(WAITING).getNow(), 3000));
        assertTrue(AppHost.waitFor(() -> main.getString(R.string.order_list_status_2).equals(rowStatus(main, WAITING)), 5000));

        menu(main, WAITING, main.getString(R.string.modify));
        ModifyWayBillActivity change = host.followTo(ModifyWayBillActivity.class, 3000);
        // The change screen shows the weight with three decimals, 12.500, before the whole field
        // is replaced.
        assertTrue(AppHost.waitFor(() -> "12.500".equals(text(change, R.id.etLoadWeight)), 3000));
        // typed over the whole filled-in field, as a user does
        android.text.Editable weight = ((TextView) change.findViewById(R.id.etLoadWeight)).getEditableText();
        weight.replace(0, weight.length(), "12.8");
        Calendar earlier = hoursAgo(2);
        pickTime(host, change.findViewById(R.id.tvLoadTime), earlier);
        Flows.click(change, R.id.tvSave);
        host.follow(() -> host.current() == main, 3000);
        trip = waybill(WAITING).getAsJsonArray("trips").get(0).getAsJsonObject();
        assertEquals("12.8", trip.get("loadingAmount").getAsString());
        assertEquals(fmt(earlier), trip.get("loadingTime").getAsString());
        // Changing weight and time keeps the single loading photo.
        assertEquals(1, trip.getAsJsonArray("loadingPhotos").size());

        tapLoading(host, main, WAITING);
        // Right after the change the capture time is recent, so the unload tap is refused with the
        // 15-minute toast until the time is moved back.
        assertEquals(main.getString(R.string.time_limit_15minuates), Flows.toast());
        loadedMinutesAgo(WAITING, 20);
        reload(main);
        tapLoading(host, main, WAITING);
        LoadingActivity unload = reach(host, LoadingActivity.class);
        Flows.type(unload, R.id.etWeight, "12.4");
        pickPhoto(host, slot(unload, R.id.rcViewPhotos));
        Flows.click(unload, R.id.tvSave);
        host.follow(() -> host.current() == main, 5000);
        assertEquals(2, waybill(WAITING).get("status").getAsInt());
        assertEquals("12.4", waybill(WAITING).getAsJsonArray("trips").get(0).getAsJsonObject().get("unloadAmount").getAsString());
        // Unloading ends tracking for this waybill.
        assertTrue(AppHost.waitFor(() -> !track(WAITING).getNow(), 3000));
    }

    @Test
    public void loadingChecksWeightPhotoAndOverload() throws Exception {
        Activity main = openWaybills(host);
        tapLoading(host, main, WAITING);
        LoadingActivity load = reach(host, LoadingActivity.class);
        Flows.type(load, R.id.etWeight, "0");
        Flows.click(load, R.id.tvSave);
        // Weight 0 is refused first; 20 then passes that check and stops at the missing photo.
        toastIs(load.getString(R.string.loading_weight_is_zero));
        Flows.type(load, R.id.etWeight, "20");
        Flows.click(load, R.id.tvSave);
        toastIs(load.getString(R.string.loading_pic_isnull));
        pickPhoto(host, slot(load, R.id.rcViewPhotos));
        // truck 3003 may carry 18 t
        Flows.click(load, R.id.tvSave);
        assertTrue(AppHost.waitFor(() -> host.texts().contains(load.getString(R.string.dialog_overload)), 3000));
        // Cancelling keeps the screen open, saving again shows the dialog again, and the waybill
        // stays at status 0.
        assertTrue(host.click(load.getString(R.string.dialog_cancel_load)));
        Flows.click(load, R.id.tvSave);
        assertTrue(AppHost.waitFor(() -> host.texts().contains(load.getString(R.string.dialog_overload)), 3000));
        assertEquals(0, waybill(WAITING).get("status").getAsInt());
        // The dialog's positive button accepts the overload and saves 20 as the loading amount.
        AppHost.dialog().findViewById(R.id.tvPositive).performClick();
        host.follow(() -> host.current() == main, 5000);
        assertEquals("20", waybill(WAITING).getAsJsonArray("trips").get(0).getAsJsonObject().get("loadingAmount").getAsString());
    }

    @Test
    public void unloadTimeLiesBetweenTheLoadAndNow() {
        Activity main = openWaybills(host);
        tapLoading(host, main, LOADED);
        LoadingActivity unload = reach(host, LoadingActivity.class);
        // The field starts at the current time, and both invalid picks below must leave it
        // unchanged.
        String now = text(unload, R.id.tvTime);
        Calendar before = Calendar.getInstance();
        before.set(2026, Calendar.DECEMBER, 10, 9, 30);
        // A time before the load is refused, and so is a time tomorrow, which lies after now.
        pickTime(host, unload.findViewById(R.id.tvTime), before);
        assertEquals(unload.getString(R.string.unload_time_earlyer_load_time), Flows.toast());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickTime(host, unload.findViewById(R.id.tvTime), tomorrow);
        assertEquals(unload.getString(R.string.unload_time_later_curr_time), Flows.toast());
        assertEquals(now, text(unload, R.id.tvTime));
    }

    /** sysSource 4: loaded and unloaded straight from the list with the place only (…St), no 15-minute wait. */
    @Test
    public void loadsAndUnloadsFromTheListWithThePlaceOnly() {
        Activity main = openWaybills(host);
        tapLoading(host, main, DIRECT);
        // A single tap loads this waybill without opening a screen, taking the address and
        // subdivision code from the device location.
        assertTrue(AppHost.waitFor(() -> waybill(DIRECT).get("status").getAsInt() == 1, 5000));
        assertEquals("山东省青岛市黄岛区黄岛街道前湾港", waybill(DIRECT).get("loadingAddress").getAsString());
        assertEquals("370211", waybill(DIRECT).get("loadingCountrySubdivisionCode").getAsString());
        assertTrue(AppHost.waitFor(() -> main.getString(R.string.order_list_status_2).equals(rowStatus(main, DIRECT)), 3000));
        // The device moves to another district before the second tap, which unloads at once
        // without the 15-minute wait; the stored unload address differs from the load address.
        System.setProperty("amap.location", "36.310000,120.400000,370214,山东省青岛市城阳区");
        tapLoading(host, main, DIRECT);
        assertTrue(AppHost.waitFor(() -> waybill(DIRECT).get("status").getAsInt() == 2, 5000));
        assertEquals("山东省青岛市城阳区城阳街道城阳热电厂", waybill(DIRECT).get("unloadAddress").getAsString());
        assertEquals(main.getString(R.string.load_unload_success), Flows.toast());
    }
}
