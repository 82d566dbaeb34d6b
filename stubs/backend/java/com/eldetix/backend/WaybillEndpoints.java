// Part of the backend stand-in: waybill/* (seed table "waybills", rows shaped like OrderListDetailVo plus driverId).
package com.eldetix.backend;

import com.google.gson.JsonObject;

/** status: 0 waiting to load, 1 loaded (in transport), 2 unloaded, FINISHED (3) and above done. */
public final class WaybillEndpoints {

    static final int LOADED = 1;
    static final int FINISHED = 3;

    private WaybillEndpoints() {
    }

    static void register(Backend b) {
        b.secured("waybill/isExistWaybill", WaybillEndpoints::loaded);
    }

    /** The row as the app reads it: truckNo AES-encrypted. */
    static JsonObject vo(JsonObject row) {
        JsonObject vo = row.deepCopy();
        if (row.has("truckNo")) vo.addProperty("truckNo", Crypto.aesEncrypt(Request.str(row, "truckNo")));
        return vo;
    }

    /** driverId, type 1: the driver's loaded waybill (OrderListDetailVo), or code 0 without data when none. */
    private static Reply loaded(Request r) {
        Driver d = DriverEndpoints.self(r);
        for (JsonObject w : r.backend.state().rows("waybills", "driverId", d.driverId)) {
            if (w.get("status").getAsInt() == LOADED) return Reply.ok(vo(w));
        }
        return Reply.ok(null);
    }
}
