package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.driver.ui.activity.LoadingActivity;
import com.eldetix.driver.ui.service.AutoWaybillService;
import com.eldetix.host.AppHost;
import com.eldetix.locationrecord.RecordService;
import com.eldetix.locationrecord.UploadService;
import com.eldetix.locationrecord.UploadThread;
import com.eldetix.network.domain.GreenDaoHelper;
import com.eldetix.network.domain.Location;
import com.eldetix.network.domain.LocationWaybill;
import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The services that run while a waybill is on the road: the track recorder and its uploader, the
 * national freight platform's shipments, and the auto clock-in service. The device does not run
 * started services here: each test runs the service the app started, with the intent it sent, and
 * plays the system's part when the app stops it. Fixes come from the AMap stand-in's setting.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class LocationServicesTest extends AppTest {

    /** Seeded for these tests: one waybill waiting to load on his own truck. */
    private static final String DRIVER = "13900000014";

    private final List<ServiceController<? extends Service>> running = new ArrayList<>();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void noShipments() {
        stopAllShipments();
    }

    @After
    public void stopServices() {
        for (ServiceController<? extends Service> c : new ArrayList<>(running)) {
            end(c);
        }
        System.clearProperty("amap.location");
        if (stdout != null) {
            System.setOut(stdout);
        }
    }

    @Test
    public void loadingRecordsAndUploadsTheTrackUntilUnloading() throws Exception {
        MainActivity main = start(DRIVER);
        loadOrUnload("W202612160014", R.id.tvSave);
        assertTrue(AppHost.waitFor(() -> platform().contains("W202612160014"), 5000));
        assertTrue(now("W202612160014"));
        at(36.70, 117.55);
        ServiceController<RecordService> recorder = run(RecordService.class, started(RecordService.class));
        assertNotNull(shadowOf(recorder.get()).getLastForegroundNotification());
        at(36.62, 117.80);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        List<Location> fixes = rows();
        assertEquals(2, fixes.size());
        assertEquals("W202612160014", fixes.get(1).getWaybillId());
        assertEquals("117.8", fixes.get(1).getLongitude());
        // the uploader sends them, the stand-in keeps them for the waybill and the app drops them
        ServiceController<UploadService> uploader = run(UploadService.class, new Intent(main, UploadService.class));
        assertTrue(AppHost.waitFor(() -> rows().isEmpty(), 8000));
        end(uploader);
        List<JsonObject> track = Flows.backend().state().rows("tracks", "waybillId", "W202612160014");
        assertEquals(2, track.size());
        assertEquals(36.62, track.get(1).get("latitude").getAsDouble(), 1e-9);
        // unloading (a quarter of an hour later) stops the shipment and the recorder
        JsonObject w = Flows.backend().state().row("waybills", "waybillId", "W202612160014");
        MainScreenTest.change(w, "loadingGraspTime", LocalDateTime.now().minusMinutes(20).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        stopped(); // the start asked for one too: the driver had no loaded waybill then
        loadOrUnload("W202612160014", R.id.tvUploadSave);
        assertTrue(AppHost.waitFor(() -> !platform().contains("W202612160014"), 5000));
        assertFalse(now("W202612160014"));
        assertEquals(RecordService.class.getName(), stopped().getComponent().getClassName());
        end(recorder); // as the system does on that stop
        at(36.40, 118.10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void aRefusedUploadIsSentAgainUntilTheThirdRefusalDropsIt() {
        MainActivity main = start(Flows.DRIVER);
        listen();
        // fixes recorded for a waybill that is not this driver's: the stand-in refuses them
        for (int i = 0; i < 2; i++) {
            GreenDaoHelper.getDaoSession().getLocationDao().insert(new Location(null, "W202611250003", 1000L + i, "36.1", "120.1", "0", "0"));
        }
        run(UploadService.class, new Intent(main, UploadService.class));
        for (int round = 1; round <= 3; round++) {
            int sent = round;
            assertTrue(AppHost.waitFor(() -> requests("map/addMapPath") == sent, 5000));
            if (round < 3) {
                // kept after the refusal: the next round (the uploader's 30 s sleep cut short) sends them again
                assertEquals(2, rows().size());
                UploadThread.getCurThread().interrupt();
            }
        }
        assertTrue(AppHost.waitFor(() -> rows().isEmpty(), 5000));
        assertTrue(Flows.backend().state().rows("tracks", "waybillId", "W202611250003").isEmpty());
    }

    @Test
    public void mainStartRestartsTheOpenShipmentAndStopsTheDriversOthers() {
        // left running on the platform: this driver's waybill waiting to load and another driver's
        ShippingNoteInfo[] notes = {new ShippingNoteInfo(), new ShippingNoteInfo()};
        notes[0].setShippingNoteNumber("W202612150004");
        notes[1].setShippingNoteNumber("W202611250003");
        LocationOpenApi.start(null, "", "", "", notes, into(new TreeSet<>()));
        AppHost.idle();
        start(Flows.DRIVER);
        assertTrue(AppHost.waitFor(() -> platform().equals(Set.of("W202611250003", "W202612100001")), 5000));
    }

    @Test
    public void aBootResumesRecordingForTheWaybillLeftRunning() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        GreenDaoHelper.getDaoSession().getLocationWaybillDao().insertOrReplace(new LocationWaybill("W202611200002", false));
        GreenDaoHelper.getDaoSession().getLocationWaybillDao().insertOrReplace(new LocationWaybill("W202612100001", true));
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.idle();
        assertEquals("W202612100001", started(RecordService.class).getStringExtra("waybillId"));
    }

    /** Nothing in the app starts it; started by its intent it waits for a fix it never asks for. */
    @Test
    public void autoClockInStartedByItsIntentStaysIdle() {
        MainActivity main = start(Flows.DRIVER);
        listen();
        Intent intent = new Intent(main, AutoWaybillService.class);
        assertNotNull(AppHost.app().getPackageManager().resolveService(intent, 0));
        ServiceController<AutoWaybillService> auto = run(AutoWaybillService.class, intent);
        assertNotNull(shadowOf(auto.get()).getLastForegroundNotification());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(AppHost.waitFor(() -> requests("waybill/getDriverAutomaticClockingWaybill") > 0, 1000));
    }

    // ---- steps

    /** From now on, keeps what goes to stdout: the stand-in logs each request there. */
    private void listen() {
        stdout = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
    }

    private int requests(String path) {
        String text;
        synchronized (log) {
            text = new String(log.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
        return text.split(java.util.regex.Pattern.quote("[backend] POST " + path), -1).length - 1;
    }

    /** The driver's main screen, location granted. */
    private MainActivity start(String mobile) {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity main = (MainActivity) Flows.login(host, mobile);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("冬季道路运输安全提示"), 8000));
        return main;
    }

    private static void at(double lat, double lng) {
        System.setProperty("amap.location", lat + "," + lng + ",370114,山东省济南市章丘区");
    }

    private <S extends Service> ServiceController<S> run(Class<S> type, Intent intent) {
        ServiceController<S> c = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        running.add(c);
        AppHost.idle();
        return c;
    }

    /** Destroys the service; the uploader's thread, told to stop, is woken from its sleep to end. */
    private void end(ServiceController<? extends Service> c) {
        c.destroy();
        running.remove(c);
        if (c.get() instanceof UploadService) {
            UploadThread.getCurThread().interrupt();
        }
    }

    /** The last start the app asked for of that service. */
    private static Intent started(Class<? extends Service> type) {
        Intent last = null;
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                last = i;
            }
        }
        assertNotNull(type.getName(), last);
        return last;
    }

    /** The last stop the app asked for since the previous call. */
    private static Intent stopped() {
        Intent last = null;
        for (Intent i; (i = shadowOf(AppHost.app()).getNextStoppedService()) != null; ) {
            last = i;
        }
        return last;
    }

    private static List<Location> rows() {
        return GreenDaoHelper.getDaoSession().getLocationDao().queryBuilder().list();
    }

    private static boolean now(String waybillId) {
        for (LocationWaybill w : GreenDaoHelper.getDaoSession().getLocationWaybillDao().queryBuilder().list()) {
            if (w.getWaybillId().equals(waybillId)) {
                return w.getNow();
            }
        }
        return false;
    }

    /** The shipments the platform was told are running (it answers them on auth). */
    private static Set<String> platform() {
        Set<String> out = new TreeSet<>();
        LocationOpenApi.auth(null, "id", "security", "sender", "release", into(out));
        AppHost.idle();
        return out;
    }

    private static OnResultListener into(Set<String> out) {
        return new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                for (ShippingNoteInfo n : list) {
                    out.add(n.getShippingNoteNumber());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        };
    }

    private static void stopAllShipments() {
        List<ShippingNoteInfo> all = new ArrayList<>();
        for (String id : platform()) {
            all.add(new ShippingNoteInfo());
            all.get(all.size() - 1).setShippingNoteNumber(id);
        }
        if (!all.isEmpty()) {
            LocationOpenApi.stop(null, "", "", "", all.toArray(new ShippingNoteInfo[0]), into(new TreeSet<>()));
            AppHost.idle();
        }
    }

    /** Waybill tab: the waybill's load/unload button, the photo from the album, the weight, then save. */
    private void loadOrUnload(String waybillId, int save) throws Exception {
        Activity main = host.current();
        Flows.click(main, R.id.rbWaybill);
        View[] row = new View[1];
        assertTrue(AppHost.waitFor(() -> (row[0] = row(main.getWindow().getDecorView(), waybillId)) != null, 8000));
        View list = row[0];
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        // pulled down to refresh, so that the row holds what the stand-in holds now
        SmartRefreshLayout refresh = (SmartRefreshLayout) list;
        refresh.autoRefresh();
        assertTrue(AppHost.waitFor(() -> !refresh.isRefreshing() && (row[0] = row(refresh, waybillId)) != null, 8000));
        row[0].findViewById(R.id.tvLoading).performClick();
        // the tips on the way (first loading or unloading this month, no default payee) are closed
        Activity top = host.follow(() -> {
            if (AppHost.dialog() != null && !host.click("关闭")) {
                host.click(AppHost.app().getString(R.string.confirm));
            }
            return host.current() instanceof LoadingActivity;
        }, 8000);
        assertTrue(Flows.toast(), top instanceof LoadingActivity);
        LoadingActivity loading = (LoadingActivity) top;
        File f = Flows.image("paper", Color.TRANSPARENT);
        System.setProperty("easyphotos.pick", f.getAbsolutePath());
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = loading.findViewById(R.id.rcViewPhotos);
        int shown = photos.getAdapter().getItemCount();
        photos.getChildAt(0).findViewById(R.id.ivLoadWeight).performClick();
        AppHost.idle();
        PopupWindow pop = shadowOf(AppHost.app()).getLatestPopupWindow();
        text(pop.getContentView(), "从相册选择").performClick();
        host.followTo(EasyPhotosActivity.class, 3000);
        assertTrue(host.click(f.getAbsolutePath()));
        host.follow(() -> host.current() == loading && photos.getAdapter().getItemCount() > shown, 5000);
        Flows.type(loading, R.id.etWeight, "18");
        Flows.click(loading, save);
        assertTrue(Flows.toast(), host.follow(() -> host.current() == main, 8000) == main);
    }

    /** The list row showing waybillId, scrolling the lists as a user would. */
    private static View row(View v, String waybillId) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.idle();
                for (int j = 0; j < list.getChildCount(); j++) {
                    if (text(list.getChildAt(j), waybillId) != null) {
                        return list.getChildAt(j);
                    }
                }
            }
            return null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), waybillId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View text(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
