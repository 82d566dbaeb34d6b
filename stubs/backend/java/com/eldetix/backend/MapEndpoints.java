// Part of the backend stand-in: the track points recorded per waybill (seed table "tracks") and the track query the map screen draws.
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

/**
 * Rows {waybillId, time "yyyy-MM-dd HH:mm:ss", latitude, longitude, speed, bearing}. The track
 * query answers in the track provider's units: degrees × 600000 as whole numbers, time
 * "yyyyMMdd/HHmmss".
 */
public final class MapEndpoints {

    private static final DateTimeFormatter GTM = DateTimeFormatter.ofPattern("yyyyMMdd/HHmmss");

    private MapEndpoints() {
    }

    static void register(Backend b) {
        b.secured("map/addMapPath", MapEndpoints::record);
        b.secured("map/newFindMap", MapEndpoints::track);
    }

    /** json [Location {waybillId, time (ms), latitude, longitude, speed, bearing}]: kept; code 0 without data, as the app then drops the batch. */
    private static Reply record(Request r) {
        JsonElement json = JsonParser.parseString(r.require("json"));
        if (!json.isJsonArray()) return Reply.fail(Reply.PARSE_PARAMETERS_ERROR, "参数解析错误");
        for (JsonElement e : json.getAsJsonArray()) WaybillEndpoints.own(r, Request.str(e.getAsJsonObject(), "waybillId"));
        for (JsonElement e : json.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("waybillId", p.get("waybillId"));
            row.addProperty("time", LocalDateTime.ofInstant(Instant.ofEpochMilli(p.get("time").getAsLong()), ZoneId.systemDefault()).format(State.TIME));
            for (String k : new String[] {"latitude", "longitude", "speed", "bearing"}) row.add(k, p.get(k));
            r.backend.state().addRow("tracks", row);
        }
        return Reply.ok(null);
    }

    /** json ZJXLLocationParamVo {orderId = the waybill, startTime, endTime}: ZJXLNewLocationVo {trackArray} in time order. */
    private static Reply track(Request r) {
        JsonObject w = WaybillEndpoints.own(r, r.paramStr("orderId"));
        LocalDateTime from = State.time(r.paramStr("startTime"));
        LocalDateTime to = State.time(r.paramStr("endTime"));
        List<JsonObject> rows = r.backend.state().rows("tracks", "waybillId", Request.str(w, "waybillId"));
        rows.sort(Comparator.comparing((JsonObject o) -> Request.str(o, "time")));
        JsonArray points = new JsonArray();
        for (JsonObject row : rows) {
            LocalDateTime t = State.time(Request.str(row, "time"));
            if (t == null || from != null && t.isBefore(from) || to != null && t.isAfter(to)) continue;
            JsonObject p = new JsonObject();
            p.addProperty("lat", String.valueOf(Math.round(GoodsEndpoints.num(row, "latitude") * 600000)));
            p.addProperty("lon", String.valueOf(Math.round(GoodsEndpoints.num(row, "longitude") * 600000)));
            p.addProperty("spd", Request.str(row, "speed"));
            p.addProperty("agl", Request.str(row, "bearing"));
            p.addProperty("gtm", t.format(GTM));
            points.add(p);
        }
        JsonObject vo = new JsonObject();
        vo.add("trackArray", points);
        return Reply.ok(vo);
    }
}
