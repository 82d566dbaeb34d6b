// Part of the backend stand-in: automatic clock-in (waybills taken with automaticClockingFlag 1 are loaded and unloaded when the truck reaches the place).
package com.eldetix.backend;

import com.google.gson.JsonObject;

/**
 * The fence is the goods' start point while the waybill waits to load and its end point once
 * loaded, with the goods' punchRange in metres (PUNCH_RANGE when the goods has none).
 */
public final class ClockingEndpoints {

    static final double PUNCH_RANGE = 1000;

    private ClockingEndpoints() {
    }

    static void register(Backend b) {
        b.secured("waybill/getDriverAutomaticClockingWaybill", ClockingEndpoints::waybill);
        b.secured("waybill/waybillLoadOrUnloadNoParams", ClockingEndpoints::clockIn);
    }

    private static JsonObject goods(Request r, JsonObject w) {
        return r.backend.state().row("goods", "orderId", Request.str(w, "orderId"));
    }

    private static double range(JsonObject goods) {
        double range = GoodsEndpoints.num(goods, "punchRange");
        return range > 0 ? range : PUNCH_RANGE;
    }

    /** Metres between two points given in degrees (haversine on the WGS-84 equatorial radius). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat1 - lat2);
        double dLng = Math.toRadians(lng1 - lng2);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.sqrt(h)) * 6378137.0;
    }

    /** driverId: the caller's oldest auto clock-in waybill waiting or loaded (OrderListDetailVo with its fence), or code 0 without data. */
    private static Reply waybill(Request r) {
        Driver d = DriverEndpoints.self(r);
        JsonObject found = null;
        for (JsonObject w : r.backend.state().rows("waybills", "driverId", d.driverId)) {
            int s = w.get("status").getAsInt();
            if (GoodsEndpoints.num(w, "automaticClockingFlag") == 1 && (s == WaybillEndpoints.WAITING || s == WaybillEndpoints.LOADED)
                    && (found == null || Request.str(w, "dispatchTime").compareTo(Request.str(found, "dispatchTime")) < 0)) found = w;
        }
        if (found == null) return Reply.ok(null);
        JsonObject vo = WaybillEndpoints.vo(r.backend, found);
        JsonObject g = goods(r, found);
        if (!vo.has("loadingLatitude")) {
            vo.addProperty("loadingLatitude", String.valueOf(GoodsEndpoints.num(g, "startAddressLatitude")));
            vo.addProperty("loadingLongitude", String.valueOf(GoodsEndpoints.num(g, "startAddressLongitude")));
        }
        vo.addProperty("unloadLatitude", String.valueOf(GoodsEndpoints.num(g, "endAddressLatitude")));
        vo.addProperty("unloadLongitude", String.valueOf(GoodsEndpoints.num(g, "endAddressLongitude")));
        vo.addProperty("punchRange", range(g));
        return Reply.ok(vo);
    }

    /**
     * json AutoLoadOrUploadParamVo {waybillId, type, address, latitude, longitude,
     * loading/receiptCountrySubdivisionCodeSystem}: loads (0) or unloads (1) an auto clock-in
     * waybill now, without pictures and with its dispatched amount as the weight, when the place
     * is inside its fence.
     */
    private static Reply clockIn(Request r) {
        int type = Request.intOr(r.paramStr("type"), -1);
        WaybillEndpoints.Action a = new WaybillEndpoints.Action();
        a.direct = true;
        a.latitude = r.paramStr("latitude");
        a.longitude = r.paramStr("longitude");
        a.address = r.paramStr("address");
        a.areaCode = r.paramStr(type == 0 ? "loadingCountrySubdivisionCodeSystem" : "receiptCountrySubdivisionCodeSystem");
        synchronized (r.backend.state()) {
            JsonObject w = WaybillEndpoints.own(r, r.paramStr("waybillId"));
            if (GoodsEndpoints.num(w, "automaticClockingFlag") != 1) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该运单未开启自动打卡");
            JsonObject g = goods(r, w);
            a.amount = GoodsEndpoints.num(w, "waybillAmount");
            String end = type == 1 ? "end" : "start";
            if (metres(GoodsEndpoints.num(a.latitude), GoodsEndpoints.num(a.longitude), GoodsEndpoints.num(g, end + "AddressLatitude"), GoodsEndpoints.num(g, end + "AddressLongitude")) > range(g)) {
                return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "当前位置不在" + (type == 1 ? "卸货" : "装货") + "打卡范围内");
            }
            WaybillEndpoints.apply(r, w, type, a);
        }
        return Reply.ok(type == 0 ? "装货成功" : "卸货成功");
    }
}
