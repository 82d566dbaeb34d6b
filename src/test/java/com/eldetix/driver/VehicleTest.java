/*
 * UI tests of the driver's vehicle and trailer screens and of the pickers used when taking an
 * order. Tests insert run rows straight into the backend State's vehicles and trailers tables
 * through made and vehicle. They open a Me tool with openTool and then act on list rows through
 * row, more and pop. Forms are filled with photo, album and choose, and results are checked both
 * in the list and in the JSON rows, which the screens' requests change. Run rows all have plates
 * starting with 鲁V, so removeRunRows can drop them after each test while seed plates such as
 * 鲁B12345 stay.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.backend.State;
import com.eldetix.driver.haier.ui.HaierMainActivity;
import com.eldetix.driver.ui.activity.AddHandCarActivity;
import com.eldetix.driver.ui.activity.AddVehicleActivity;
import com.eldetix.driver.ui.activity.GoodSrcDetailActivity;
import com.eldetix.driver.ui.activity.GoodsSrcActivity;
import com.eldetix.driver.ui.activity.HandCarsActivity;
import com.eldetix.driver.ui.activity.RecOrderActivity;
import com.eldetix.driver.ui.activity.SelectHandCarActivity;
import com.eldetix.driver.ui.activity.SelectHandCarByDriverActivity;
import com.eldetix.driver.ui.activity.SelectOwnerDriverActivity;
import com.eldetix.driver.ui.activity.SelectVehicleActivity;
import com.eldetix.driver.ui.activity.VehicleActivity;
import com.eldetix.host.AppHost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valsavan.base.widget.ProgressImageView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * My vehicles and trailers from the Me tab (list, add, view, modify, delete, link a trailer,
 * change the main driver) and the vehicle and trailer pickers of taking an order. Vehicles and
 * trailers made for a run have plates starting with 鲁V and are removed after each test.
 */
@Config(qualifiers = "h1200dp")
public class VehicleTest extends AppTest {

    /**
     * The backend State shared by the app's requests and these tests.
     */
    private static State state() {
        return Flows.backend().state();
    }

    /**
     * Runs after each test, including failed ones, so a test's run rows never reach the next test.
     */
    @After
    public void removeRunRows() {
        // Each pair is a table and the key holding its plate; rows without that key are skipped.
        for (String[] t : new String[][] {{"vehicles", "truckNo"}, {"trailers", "trailerNo"}}) {
            // The table is copied first, so removing rows does not change the list being iterated.
            for (JsonObject r : new ArrayList<>(state().table(t[0]))) {
                if (r.has(t[1]) && r.get(t[1]).getAsString().startsWith("鲁V")) state().removeRow(t[0], r);
            }
        }
    }

    /** A vehicle or trailer made for the run, as the back office would hold it. */
    private static JsonObject made(String table, String plate, String driverId, int audit) {
        // Any table other than "vehicles" gets the trailer key names, so only "vehicles" and
        // "trailers" are meant here.
        boolean truck = "vehicles".equals(table);
        JsonObject r = new JsonObject();
        // The id comes from the State's nextId for this table and key, with 3001 passed in, and is
        // stored as a string.
        r.addProperty(truck ? "truckId" : "trailerId", String.valueOf(state().nextId(table, truck ? "truckId" : "trailerId", 3001)));
        r.addProperty(truck ? "truckNo" : "trailerNo", plate);
        r.addProperty(truck ? "licensePlateColor" : "trailerNoColor", "黄色");
        r.addProperty("driverId", driverId);
        // The drivers array starts with only this driver, and later tests check it for added or
        // removed ids.
        r.add("drivers", new Gson().toJsonTree(List.of(driverId)));
        r.addProperty("platenoType", "1");
        // Audit values seen in these tests: 2 shows as 已认证, 3 as 认证失败, and a saved add or change
        // sets 1, shown as 审核中.
        r.addProperty("auditStatus", audit);
        r.addProperty("commonVehicleType", "高栏车");
        r.addProperty("vehicleBoxLength", "9.6米");
        // Every made row points at the same three picture paths.
        r.addProperty("drivingLicenseFirstPic", "files/seed-4002-license1.png");
        r.addProperty("drivingLicenseSecondPic", "files/seed-4002-license2.png");
        r.addProperty("transportLicensePic", "files/seed-4002-transport.png");
        state().addRow(table, r);
        return r;
    }

    /**
     * Adds the vehicle type code and its name, which made() does not set.
     */
    private static JsonObject vehicle(String plate, String driverId, int audit, String type, String typeName) {
        JsonObject r = made("vehicles", plate, driverId, audit);
        r.addProperty("vehicleType", type);
        r.addProperty("vehicleTypeName", typeName);
        return r;
    }

    /**
     * Any dialogs still showing after login are closed first, so the Me tab and the tool label can
     * be tapped.
     */
    private Activity openTool(String mobile, String tool, Class<? extends Activity> screen) {
        Flows.login(host, mobile);
        while (AppHost.dialog() != null) AppHost.dialog().dismiss();
        Flows.click(host.current(), R.id.rbMe);
        host.click(tool);
        return host.followTo(screen, 5000);
    }

    /** The list row showing plate, once the list shows it. */
    private static View row(Activity a, String plate) {
        // A one-element array lets the lambda hand out the row it found; if nothing shows within 5
        // s the wait's result is ignored and null is returned.
        View[] found = new View[1];
        AppHost.waitFor(() -> (found[0] = rowNow(a, plate)) != null, 5000);
        return found[0];
    }

    private static View rowNow(Activity a, String plate) {
        RecyclerView list = Flows.find(a.getWindow().getDecorView(), RecyclerView.class);
        // Only the RecyclerView's attached children are searched, so a row scrolled out of view is
        // not found; the h1200dp screen lets more rows be laid out at once.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tvPlateNum);
            if (t != null && plate.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens a row's 更多操作 menu and returns its items. */
    private static List<String> more(Activity a, String plate) {
        // Runs one second of main-looper time first, so the list has settled before the row's menu
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(a, plate).findViewById(R.id.llButtonEdge).performClick();
        AppHost.idle();
        List<String> items = new ArrayList<>();
        // Items are read from the latest popup in layout order, and callers compare them with
        // List.of, so their order is part of each check.
        collect(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), items);
        return items;
    }

    /** Taps an item of the bottom popup on show. */
    private static void pop(String item) {
        PopupWindow p = shadowOf(AppHost.app()).getLatestPopupWindow();
        // The item text is the assert message, naming which tap failed when no popup is showing.
        assertTrue(item, p.isShowing());
        // Taps the first view whose text equals item exactly; a missing item throws a
        // NullPointerException.
        find(p.getContentView(), item).performClick();
        AppHost.idle();
    }

    private static View find(View v, String text) {
        // Depth-first, parent before children; returns the first TextView whose text matches
        // exactly, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        // Only TextViews with id tvItem count, so other texts in the popup stay out of the menu
        // list.
        if (v instanceof TextView && v.getId() == R.id.tvItem) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the list row holding text as a finger does (lists that take row taps by touch). */
    private static void tap(Activity a, String text) {
        // Climbs from the matched text to the RecyclerView's direct child, the row the list
        // handles touches for.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // getX and getY are relative to the parent, so the centre is in the RecyclerView's own
        // coordinates, which is what its dispatchTouchEvent expects.
        float x = v.getX() + v.getWidth() / 2f, y = v.getY() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    private boolean toast(String text) {
        // Waits up to 5 s for the latest toast to equal text.
        return AppHost.waitFor(() -> text.equals(Flows.toast()), 5000);
    }

    /** A small picture in the album (the EasyPhotos stand-in lists the setting's paths). */
    private static String album() throws Exception {
        // A small picture file is made, and its path is put in the easyphotos.pick setting.
        File f = Flows.image("licence", Color.rgb(40, 90, 160));
        System.setProperty("easyphotos.pick", f.getAbsolutePath());
        // Camera and storage permissions are granted up front, so picking a photo asks for none.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The path is also the text of the album entry that photo() taps.
        return f.getAbsolutePath();
    }

    /** A photo field: its popup's 从相册选择, the picture in the album, then the upload. */
    private void photo(Activity a, int field, String path) {
        // The file count is taken before the pick, so the wait below can tell when this upload has
        // been stored.
        int uploads = uploads();
        a.findViewById(field).performClick();
        AppHost.idle();
        pop("从相册选择");
        host.followTo(EasyPhotosActivity.class, 3000);
        assertTrue(host.click(path));
        // The form is done only when it is back on screen, one more file is in the State, and the
        // field's progress display is off.
        host.follow(() -> host.current() == a && uploads() > uploads && !((ProgressImageView) a.findViewById(field)).getShowProgress(), 5000);
    }

    private static int uploads() {
        return state().files().size();
    }

    /** A dictionary row: the field opens its popup once the dictionary is loaded. */
    private static void choose(Activity a, int field, String item) {
        // The popup opens only once the dictionary has loaded, so this waits for a showing popup
        // before tapping the item.
        Flows.click(a, field);
        AppHost.waitFor(() -> shadowOf(AppHost.app()).getLatestPopupWindow() != null
                && shadowOf(AppHost.app()).getLatestPopupWindow().isShowing(), 5000);
        pop(item);
    }

    private void back(Activity to) {
        // Presses back on the top screen and waits up to 3 s for the given activity to be on top
        // again.
        host.current().onBackPressed();
        host.follow(() -> host.current() == to, 3000);
    }


    @Test
    public void myVehiclesLinkTrailerChangeMainDriverDelete() {
        // An approved run tractor for driver 1001, so its menu offers linking a trailer.
        JsonObject tractor = vehicle("鲁V10001", "1001", 2, "Q11", "重型半挂牵引车");
        Activity list = openTool(Flows.DRIVER, "我的车辆", VehicleActivity.class);
        assertEquals("已认证", text(row(list, "鲁V10001"), R.id.tvStatus));
        assertEquals("认证失败", text(row(list, "鲁B88661"), R.id.tvStatus));
        // The main driver's name is shown masked, as the surname followed by *.
        assertEquals("主驾驶:张*", text(row(list, "鲁V10001"), R.id.tvDriver));

        // An approved vehicle's menu, in this order; the rejected vehicle's menu checked later has
        // different items.
        assertEquals(List.of("变更主驾驶", "删除", "关联挂车"), more(list, "鲁V10001"));
        pop("关联挂车");
        Activity picker = host.followTo(SelectHandCarActivity.class, 5000);
        // Picking the seed trailer 鲁B5678挂 returns to the list and writes that trailer's id, 4002,
        // to the tractor row.
        row(picker, "鲁B5678挂").findViewById(R.id.tvSel).performClick();
        host.follow(() -> host.current() == list, 3000);
        assertTrue(toast("关联挂车成功"));
        assertEquals("4002", tractor.get("trailerId").getAsString());

        more(list, "鲁V10001");
        // Changing the main driver to another driver sets the row's driverId to 1002 and the
        // masked name in the list.
        pop("变更主驾驶");
        Activity drivers = host.followTo(SelectOwnerDriverActivity.class, 5000);
        AppHost.waitFor(() -> host.texts().contains("李四"), 5000);
        assertTrue(host.click("李四"));
        Flows.click(drivers, R.id.tvRight);
        host.follow(() -> host.current() == list, 3000);
        assertTrue(AppHost.waitFor(() -> "主驾驶:李*".equals(text(row(list, "鲁V10001"), R.id.tvDriver)), 5000));
        assertEquals("1002", tractor.get("driverId").getAsString());

        more(list, "鲁V10001");
        // After the confirmed delete, the row leaves the list and 1001 is taken out of the
        // tractor's drivers array.
        pop("删除");
        assertTrue(host.click("确定"));
        assertTrue(toast("删除成功"));
        assertTrue(AppHost.waitFor(() -> rowNow(list, "鲁V10001") == null, 5000));
        assertFalse(tractor.getAsJsonArray("drivers").toString().contains("1001"));
    }

    @Test
    public void addVehicleWithLicencePhotos() throws Exception {
        // The picture and permissions are ready before the form opens.
        String pic = album();
        Activity list = openTool(Flows.DRIVER, "我的车辆", VehicleActivity.class);
        // Waits for the list to load before tapping add.
        row(list, "鲁B12345");
        Flows.click(list, R.id.tvAdd);
        AddVehicleActivity add = host.followTo(AddVehicleActivity.class, 5000);
        photo(add, R.id.ivDriveLicensePhoto, pic);
        photo(add, R.id.ivDriveLicenseSecondPhoto, pic);
        // The plate is typed in lower case and saved upper case as 鲁V20002, which the row and
        // State checks below rely on.
        Flows.type(add, R.id.etPlateNum, "鲁v20002");
        choose(add, R.id.llPlateColor, "蓝色");
        choose(add, R.id.llCommonVehicleType, "厢式车");
        choose(add, R.id.llCommonVehicleLength, "6.8米");
        Flows.click(add, R.id.tvSave);
        assertTrue(toast("车辆添加成功，请等待审核"));
        host.follow(() -> host.current() == list, 3000);
        assertEquals("审核中", text(row(list, "鲁V20002"), R.id.tvStatus));
        JsonObject saved = state().row("vehicles", "truckNo", "鲁V20002");
        // A new vehicle is saved with auditStatus 1, shown as 审核中.
        assertEquals(1, saved.get("auditStatus").getAsInt());
        assertEquals("蓝色", saved.get("licensePlateColor").getAsString());
        assertEquals("厢式车", saved.get("commonVehicleType").getAsString());
        assertEquals("6.8米", saved.get("vehicleBoxLength").getAsString());
        // Picture paths are stored with a "files/" prefix, and the State's file lookup takes the
        // name without it.
        assertNotNull(state().file(saved.get("drivingLicenseSecondPic").getAsString().substring("files/".length())));
    }

    @Test
    public void viewAndModifyARejectedVehicle() {
        // A rejected run vehicle with a reason, shown as 认证失败 in the list.
        JsonObject rejected = vehicle("鲁V30003", "1001", 3, "H01", "重型普通货车");
        rejected.addProperty("rejectReason", "行驶证照片不清晰");
        Activity list = openTool(Flows.DRIVER, "我的车辆", VehicleActivity.class);
        // viewClick opens the form read-only: the reject reason shows and the save button is
        // hidden.
        row(list, "鲁V30003").findViewById(R.id.viewClick).performClick();
        AddVehicleActivity detail = host.followTo(AddVehicleActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("驳回原因：行驶证照片不清晰"), 5000));
        assertEquals("鲁V30003", ((EditText) detail.findViewById(R.id.etPlateNum)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tvSave).getVisibility());
        back(list);

        assertEquals(List.of("修改车辆信息", "变更主驾驶", "删除"), more(list, "鲁V30003"));
        pop("修改车辆信息");
        AddVehicleActivity modify = host.followTo(AddVehicleActivity.class, 5000);
        AppHost.waitFor(() -> host.texts().contains("鲁V30003"), 5000);
        // When changing a vehicle, its plate can't be edited.
        assertFalse(modify.findViewById(R.id.etPlateNum).isEnabled());
        choose(modify, R.id.llCommonVehicleLength, "13米");
        Flows.click(modify, R.id.tvSave);
        assertTrue(toast("车辆信息已修改，请等待审核"));
        host.follow(() -> host.current() == list, 3000);
        assertTrue(AppHost.waitFor(() -> "审核中".equals(text(row(list, "鲁V30003"), R.id.tvStatus)), 5000));
        // Saving the change writes the new box length to the row, drops rejectReason and sets the
        // status back to 审核中.
        assertEquals("13米", rejected.get("vehicleBoxLength").getAsString());
        assertFalse(rejected.has("rejectReason"));
    }

    @Test
    public void addingAKnownPlateRelatesTheVehicle() {
        // A vehicle whose main driver is 1002, not the driver logged in.
        JsonObject others = vehicle("鲁V40004", "1002", 2, "H02", "重型厢式货车");
        Activity list = openTool(Flows.DRIVER, "我的车辆", VehicleActivity.class);
        row(list, "鲁B12345");
        Flows.click(list, R.id.tvAdd);
        AddVehicleActivity add = host.followTo(AddVehicleActivity.class, 5000);
        Flows.type(add, R.id.etPlateNum, "鲁V40004");
        // Typing a plate that is already stored fills the form from that row and locks the plate
        // field; 高栏车 is the type made() sets.
        assertTrue(AppHost.waitFor(() -> !add.findViewById(R.id.etPlateNum).isEnabled(), 5000));
        assertEquals("高栏车", text(add.getWindow().getDecorView(), R.id.tvCommonVehicleType));
        Flows.click(add, R.id.tvSave);
        assertTrue(toast("车辆关联成功"));
        host.follow(() -> host.current() == list, 3000);
        assertEquals("主驾驶:李*", text(row(list, "鲁V40004"), R.id.tvDriver));
        // Saving links driver 1001 by adding it to the drivers array, and the main driver stays
        // 1002.
        assertTrue(others.getAsJsonArray("drivers").toString().contains("1001"));
    }

    @Test
    public void addTrailerWithPhotos() throws Exception {
        String pic = album();
        Activity list = openTool(Flows.DRIVER, "我的挂车", HandCarsActivity.class);
        // Seed trailers: 鲁B6789挂 approved and 鲁B5678挂 under review.
        assertEquals("已认证", text(row(list, "鲁B6789挂"), R.id.tvStatus));
        assertEquals("审核中", text(row(list, "鲁B5678挂"), R.id.tvStatus));
        RecyclerView rows = Flows.find(list.getWindow().getDecorView(), RecyclerView.class);
        // The add-trailer entry is an item inside the list, not a toolbar button, so it is found
        // by its text under the RecyclerView.
        find(rows, "添加挂车").performClick();
        AddHandCarActivity add = host.followTo(AddHandCarActivity.class, 5000);
        photo(add, R.id.ivDriveLicensePhoto, pic);
        photo(add, R.id.ivDriveLicenseSecondPhoto, pic);
        // Trailers also need the transport certificate photo, so three uploads happen here.
        photo(add, R.id.ivTransCertiPhoto, pic);
        Flows.type(add, R.id.etPlateNum, "鲁V5001挂");
        choose(add, R.id.llPlateColor, "黄色");
        choose(add, R.id.llCommonVehicleType, "平板车");
        Flows.click(add, R.id.tvSave);
        assertTrue(toast("挂车添加成功，请等待审核"));
        host.follow(() -> host.current() == list, 3000);
        assertEquals("审核中", text(row(list, "鲁V5001挂"), R.id.tvStatus));
        JsonObject saved = state().row("trailers", "trailerNo", "鲁V5001挂");
        assertEquals("平板车", saved.get("commonVehicleType").getAsString());
        // The transport certificate path is stored with the "files/" prefix.
        assertTrue(saved.get("transportLicensePic").getAsString().startsWith("files/"));
    }

    @Test
    public void viewModifyAndDeleteATrailer() {
        // A rejected run trailer, with audit 3 and a reject reason.
        JsonObject trailer = made("trailers", "鲁V6002挂", "1001", 3);
        trailer.addProperty("rejectReason", "道路运输证已过期");
        Activity list = openTool(Flows.DRIVER, "我的挂车", HandCarsActivity.class);
        assertEquals("认证失败", text(row(list, "鲁V6002挂"), R.id.tvStatus));
        row(list, "鲁V6002挂").findViewById(R.id.viewClick).performClick();
        AddHandCarActivity detail = host.followTo(AddHandCarActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("驳回原因：道路运输证已过期"), 5000));
        assertEquals(View.GONE, detail.findViewById(R.id.tvSave).getVisibility());
        back(list);

        // A trailer's menu has only these two items, in this order.
        assertEquals(List.of("删除", "修改"), more(list, "鲁V6002挂"));
        pop("修改");
        AddHandCarActivity modify = host.followTo(AddHandCarActivity.class, 5000);
        AppHost.waitFor(() -> host.texts().contains("鲁V6002挂"), 5000);
        choose(modify, R.id.llCommonVehicleType, "平板车");
        Flows.click(modify, R.id.tvSave);
        assertTrue(toast("挂车信息已修改，请等待审核"));
        host.follow(() -> host.current() == list, 3000);
        assertTrue(AppHost.waitFor(() -> "审核中".equals(text(row(list, "鲁V6002挂"), R.id.tvStatus)), 5000));
        assertEquals("平板车", trailer.get("commonVehicleType").getAsString());
        // Saving a changed trailer sets auditStatus back to 1.
        assertEquals(1, trailer.get("auditStatus").getAsInt());

        more(list, "鲁V6002挂");
        pop("删除");
        assertTrue(host.click("确定"));
        assertTrue(toast("删除成功"));
        assertTrue(AppHost.waitFor(() -> rowNow(list, "鲁V6002挂") == null, 5000));
        // Deleting a trailer removes its row from the table.
        assertNull(state().row("trailers", "trailerNo", "鲁V6002挂"));
    }

    @Test
    public void takingAnOrderPicksAVehicleAndATrailer() {
        // The run tractor is already linked to trailer 4001, so choosing it fills the order's
        // trailer field with that trailer's plate.
        vehicle("鲁V70007", "1001", 2, "Q11", "重型半挂牵引车").addProperty("trailerId", "4001");
        Flows.login(host, Flows.DRIVER);
        while (AppHost.dialog() != null) AppHost.dialog().dismiss();
        host.click("货源大厅");
        Activity hall = host.followTo(GoodsSrcActivity.class, 3000);
        AppHost.waitFor(() -> host.texts().contains("山东省青岛市黄岛区前湾港路1号"), 5000);
        // The goods hall takes row taps by touch, so tap() sends a touch pair instead of calling
        // performClick.
        tap(hall, "山东省青岛市黄岛区前湾港路1号");
        Flows.click(host.followTo(GoodSrcDetailActivity.class, 3000), R.id.tvConfirm);
        RecOrderActivity order = host.followTo(RecOrderActivity.class, 5000);

        Flows.click(order, R.id.tvVehicle);
        Activity vehicles = host.followTo(SelectVehicleActivity.class, 5000);
        // 鲁B12345 is on a running waybill, so picking it is refused with a toast and the picker
        // stays open.
        row(vehicles, "鲁B12345").findViewById(R.id.tvSel).performClick();
        assertTrue(toast("该车辆正在运输中（运单W202612100001），请卸货后再接单"));
        row(vehicles, "鲁V70007").findViewById(R.id.tvSel).performClick();
        host.follow(() -> host.current() == order, 5000);
        assertEquals("鲁V70007", text(order.getWindow().getDecorView(), R.id.tvVehicle));
        // The linked trailer 鲁B6789挂 is filled in without opening the trailer picker.
        assertEquals("鲁B6789挂", text(order.getWindow().getDecorView(), R.id.tvHandCarNum));

        // Picking another trailer replaces the one the vehicle brought with it.
        Flows.click(order, R.id.rlHandCar);
        Activity trailers = host.followTo(SelectHandCarByDriverActivity.class, 5000);
        row(trailers, "鲁B5678挂").findViewById(R.id.tvSel).performClick();
        host.follow(() -> host.current() == order, 3000);
        assertEquals("鲁B5678挂", text(order.getWindow().getDecorView(), R.id.tvHandCarNum));
    }

    @Test
    public void plateChecks() {
        Activity list = openTool(Flows.DRIVER, "我的车辆", VehicleActivity.class);
        row(list, "鲁B12345");
        Flows.click(list, R.id.tvAdd);
        AddVehicleActivity add = host.followTo(AddVehicleActivity.class, 5000);
        // The count is taken before the failing saves, which must add no row.
        int vehicles = state().table("vehicles").size();
        Flows.click(add, R.id.tvSave);
        assertEquals("车牌号格式不正确", Flows.toast());
        EditText plate = add.findViewById(R.id.etPlateNum);
        for (char c : "鲁VO1I2345".toCharArray()) plate.getText().append(String.valueOf(c));
        assertEquals("鲁V12345", plate.getText().toString());
        // With rbNew chosen, the same plate fails the format check; with rbNormal it passes, and
        // the next check, the main licence photo, fails instead.
        Flows.click(add, R.id.rbNew);
        Flows.click(add, R.id.tvSave);
        assertEquals("车牌号格式不正确", Flows.toast());
        Flows.click(add, R.id.rbNormal);
        Flows.click(add, R.id.tvSave);
        assertEquals("请上传行驶证主页照片", Flows.toast());
        assertEquals(vehicles, state().table("vehicles").size());
    }

    @Test
    public void deletingAVehicleOrTrailerOnARunningWaybillIsRefused() {
        // Seed vehicle 鲁B12345 is on an unfinished waybill, so its delete is refused and the row
        // stays in the list.
        Activity list = openTool(Flows.DRIVER, "我的车辆", VehicleActivity.class);
        more(list, "鲁B12345");
        pop("删除");
        assertTrue(host.click("确定"));
        assertTrue(toast("该车辆有未完成的运单，不能删除"));
        assertNotNull(row(list, "鲁B12345"));
        list.onBackPressed();
        host.follow(() -> host.current() instanceof MainActivity, 3000);
        host.click("我的挂车");
        Activity trailers = host.followTo(HandCarsActivity.class, 5000);
        more(trailers, "鲁B6789挂");
        pop("删除");
        assertTrue(host.click("确定"));
        assertTrue(toast("该挂车有未完成的运单，不能删除"));
        // The refused trailer delete leaves trailer 4001 still listing driver 1001.
        assertTrue(state().row("trailers", "trailerId", "4001").toString().contains("1001"));
    }

    @Test
    public void haierDriverOnlyViewsVehicles() {
        // This login can only view vehicles: the add button is gone, the list has no add entry,
        // and tapping a row's menu button opens no popup.
        Activity list = openTool(Flows.HAIER_DRIVER, "我的车辆", VehicleActivity.class);
        assertEquals("已认证", text(row(list, "鲁B54321"), R.id.tvStatus));
        assertEquals(View.GONE, list.findViewById(R.id.tvAdd).getVisibility());
        assertNull(find(Flows.find(list.getWindow().getDecorView(), RecyclerView.class), "添加"));
        row(list, "鲁B54321").findViewById(R.id.llButtonEdge).performClick();
        PopupWindow menu = shadowOf(AppHost.app()).getLatestPopupWindow();
        // A null popup or a popup that is not showing both count as no menu.
        assertTrue(menu == null || !menu.isShowing());
    }
}
