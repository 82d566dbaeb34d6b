package com.eldetix.driver;

import static com.eldetix.driver.WaybillTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldetix.driver.ui.activity.LoadingActivity;
import com.eldetix.driver.ui.activity.SelectWaybillActivity;
import com.eldetix.driver.ui.activity.UploadWeightPaperActivity;
import com.eldetix.driver.MainActivity;
import com.eldetix.host.AppHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Batches, short-transport trips and changes, exceptions (jobs 30-32). */
public class WaybillChangeTest extends AppTest {

    static final String BATCH_A = "W202612160007";
    static final String BATCH_B = "W202612160008";

    private Runnable undo;

    @Before
    public void prepare() {
        undo = prepareDevice();
    }

    @After
    public void putBack() {
        undo.run();
    }

    /** 批量装/卸车 from a row of a split order: pick the waybills, then weight-paper pictures and time. */
    private UploadWeightPaperActivity batch(Activity main, String id, int type) {
        tapLoading(host, main, id);
        String verb = type == 0 ? "装" : "卸";
        assertTrue(AppHost.waitFor(() -> host.texts().contains(main.getString(R.string.dialog_batch_tip, verb)), 5000));
        assertTrue(host.click(main.getString(R.string.dialog_load_unload_batch, verb)));
        SelectWaybillActivity select = host.followTo(SelectWaybillActivity.class, 3000);
        assertTrue(AppHost.waitFor(() -> host.texts().contains(id), 3000));
        ((CheckBox) select.findViewById(R.id.cb_all)).setChecked(true);
        Flows.click(select, R.id.btn_submit);
        return host.followTo(UploadWeightPaperActivity.class, 5000);
    }

    @Test
    public void loadsAndUnloadsASplitOrderInOneBatch() throws Exception {
        Activity main = openWaybills(host);
        UploadWeightPaperActivity load = batch(main, BATCH_A, 0);
        assertNotNull(load);
        pickPhoto(host, slot(load, R.id.rcViewPhotos));
        Flows.click(load, R.id.tvSave);
        host.follow(() -> waybill(BATCH_B).get("status").getAsInt() == 1, 5000);
        assertEquals(1, waybill(BATCH_A).get("status").getAsInt());
        assertEquals("山东省青岛市黄岛区黄岛街道前湾港", waybill(BATCH_B).get("loadingAddress").getAsString());
        // one return to the main screen per waybill loaded
        Activity back = host.follow(() -> false, 2000);
        assertTrue(back instanceof MainActivity);
        loadedMinutesAgo(BATCH_A, 20);
        loadedMinutesAgo(BATCH_B, 20);
        waybillTab(host, back);
        UploadWeightPaperActivity unload = batch(back, BATCH_A, 1);
        for (int i = 0; i < 5; i++) {
            pickPhoto(host, slot(unload, R.id.rcViewPhotos));
        }
        Flows.click(unload, R.id.tvSave);
        assertEquals(unload.getString(R.string.pic_count_limit), Flows.toast());
        photo(unload, R.id.rcViewPhotos, 5).findViewById(R.id.ivDel).performClick();
        assertTrue(host.click(unload.getString(R.string.confirm)));
        Flows.click(unload, R.id.tvSave);
        assertTrue(AppHost.waitFor(() -> waybill(BATCH_B).get("status").getAsInt() == 2, 5000));
        assertEquals(2, waybill(BATCH_A).get("status").getAsInt());
        assertEquals(4, waybill(BATCH_A).getAsJsonArray("trips").get(0).getAsJsonObject().getAsJsonArray("unloadPhotos").size());
        host.follow(() -> false, 1500);
    }
}
