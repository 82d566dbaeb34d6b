// Part of the backend stand-in: vehicle/*, trailer/*, the plate registry and the driver search (seed tables "vehicles", "trailers").
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Vehicle rows {truckId, driverId (main driver), drivers [driverIds related], truckNo, trailerId,
 * vehicleType, vehicleTypeName, platenoType, platenoTypeName, licensePlateColor, deadWeight,
 * auditStatus (1 in audit, 2 approved, 3 rejected), rejectReason, syExpirationDate,
 * njExpirationDate, commonVehicleType, vehicleBoxLength, *Pic paths...}; trailer rows alike with
 * trailerId, trailerNo, trailerNoColor, truckLength. A plate is one registry row: a driver adding a
 * known plate is related to it. Plates are stored plain and travel AES-encrypted.
 */
public final class VehicleEndpoints {

    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";
    static final String TRUCK_PLATE = "[" + PROVINCES + "][A-Z][A-Z0-9]{4,5}[A-Z0-9学警港澳]";
    static final String TRAILER_PLATE = "[" + PROVINCES + "][A-Z][A-Z0-9]{4}挂";
    /** Members of the add/update params the server keeps itself (or derives). */
    private static final List<String> NOT_COPIED = List.of("truckId", "trailerId", "truckNo", "trailerNo", "relationId", "driverId", "drivers", "auditStatus", "rejectReason");

    private VehicleEndpoints() {
    }

    static void register(Backend b) {
        b.secured("vehicle/listApp", VehicleEndpoints::list);
        b.secured("vehicle/listAppRRS", VehicleEndpoints::list);
        b.secured("vehicle/getDetail", r -> Reply.ok(vehicleVo(r.backend, own(r, "vehicles", "truckId", r.paramStr("truckId")))));
        b.secured("ownerVehicle/getVehicleByTruckNo", r -> lookup(r, "vehicles", "truckNo"));
        b.secured("vehicle/add", r -> save(r, "vehicles", false));
        b.secured("vehicle/update", r -> save(r, "vehicles", true));
        b.secured("vehicle/delete", r -> delete(r, "vehicles", "truckId", r.paramStr("truckId")));
        b.secured("vehicle/updateDriverId", VehicleEndpoints::updateMainDriver);
        b.secured("vehicle/updateTrailer2", VehicleEndpoints::linkTrailer);
        b.secured("driver/driverManage/listAll", VehicleEndpoints::searchDrivers);
        b.secured("trailer/listApp", r -> Reply.ok(trailerPage(r, r.driver().driverId, null)));
        b.secured("ownerTrailer/getTrailerListByDriverId", r -> Reply.ok(trailerPage(r, DriverEndpoints.self(r).driverId, r.aesParam("truckNo"))));
        b.secured("trailer/getDetail", r -> Reply.ok(trailerVo(r.backend, own(r, "trailers", "trailerId", r.paramStr("trailerId")))));
        b.secured("ownerTrailer/getTrailerByTrailerNo", r -> lookup(r, "trailers", "trailerNo"));
        b.secured("trailer/add", r -> save(r, "trailers", false));
        b.secured("trailer/update", r -> save(r, "trailers", true));
        b.secured("trailer/deleteDriver", r -> delete(r, "trailers", "trailerId", r.paramStr("trailerId")));
    }

    // ---- shared by vehicles and trailers

    static boolean related(JsonObject row, String driverId) {
        JsonElement drivers = row.get("drivers");
        if (drivers == null || !drivers.isJsonArray()) return driverId.equals(Request.str(row, "driverId"));
        return drivers.getAsJsonArray().contains(new JsonPrimitive(driverId));
    }

    static List<JsonObject> mine(State state, String table, String driverId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : state.table(table)) if (related(row, driverId)) out.add(row);
        return out;
    }

    /** The row of table whose key is id and which the caller is related to; refused otherwise. */
    static JsonObject own(Request r, String table, String key, String id) {
        JsonObject row = id == null ? null : r.backend.state().row(table, key, id);
        if (row == null || !related(row, r.driver().driverId)) {
            throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "vehicles".equals(table) ? "车辆不存在" : "挂车不存在");
        }
        return row;
    }

    private static JsonArray drivers(JsonObject row) {
        JsonElement e = row.get("drivers");
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (row.has("driverId")) a.add(Request.str(row, "driverId"));
        row.add("drivers", a);
        return a;
    }

    static String auditName(int status) {
        return status == 2 ? "已认证" : status == 3 ? "审核驳回" : "审核中";
    }

    /** The row as the app reads it: audit name, every *Pic with its *Pub URL, drivers left out. */
    private static JsonObject common(Backend b, JsonObject row) {
        JsonObject vo = row.deepCopy();
        vo.remove("drivers");
        vo.addProperty("auditStatusName", auditName(row.has("auditStatus") ? row.get("auditStatus").getAsInt() : 1));
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().endsWith("Pic") && e.getValue().isJsonPrimitive()) vo.addProperty(e.getKey() + "Pub", FileEndpoints.pub(b, e.getValue().getAsString()));
        }
        return vo;
    }

    /** VehicleVo.ListBean / VehicleDetailVo: truckNo, trailerNo and masterDriverName AES-encrypted. */
    static JsonObject vehicleVo(Backend b, JsonObject row) {
        JsonObject vo = common(b, row);
        vo.addProperty("truckNo", Crypto.aesEncrypt(Request.str(row, "truckNo")));
        JsonObject trailer = b.state().row("trailers", "trailerId", Request.str(row, "trailerId"));
        vo.addProperty("trailerNo", trailer == null ? null : Crypto.aesEncrypt(Request.str(trailer, "trailerNo")));
        Driver main = b.state().driverById(Request.str(row, "driverId"));
        vo.addProperty("driverName", main == null ? null : main.realName);
        vo.addProperty("masterDriverName", main == null ? null : Crypto.aesEncrypt(main.realName));
        return vo;
    }

    /** HandCarVo.ListBean / HandCarDetailVo: trailerNo AES-encrypted, truckLength a number. */
    static JsonObject trailerVo(Backend b, JsonObject row) {
        JsonObject vo = common(b, row);
        vo.addProperty("trailerNo", Crypto.aesEncrypt(Request.str(row, "trailerNo")));
        Driver main = b.state().driverById(Request.str(row, "driverId"));
        vo.addProperty("driverName", main == null ? null : main.realName);
        return vo;
    }

    private static JsonObject vo(Backend b, String table, JsonObject row) {
        return "vehicles".equals(table) ? vehicleVo(b, row) : trailerVo(b, row);
    }

    // ---- vehicles

    /** json VehicleParamVo {pageNo, pageSize}: VehicleVo, the caller's vehicles (list empty when none). */
    private static Reply list(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : mine(r.backend.state(), "vehicles", r.driver().driverId)) out.add(vehicleVo(r.backend, row));
        return Reply.ok(Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }

    /** json {truckNo | trailerNo (AES)}: the registry's row of that plate, or code 0 without data when unknown. */
    private static Reply lookup(Request r, String table, String plateKey) {
        String plate = r.aesParam(plateKey);
        JsonObject row = plate == null ? null : r.backend.state().row(table, plateKey, plate.toUpperCase());
        return Reply.ok(row == null ? null : vo(r.backend, table, row));
    }

    /**
     * json AddVehicleParamVo / AddHandCarParamVo. Add: a new plate becomes a row in audit (1) with
     * the caller as main driver; a known plate relates the caller to its row. Update (rows in audit
     * or rejected only): the fields change and the row goes back to audit. Answers a message.
     */
    private static Reply save(Request r, String table, boolean update) {
        boolean trailer = "trailers".equals(table);
        String idKey = trailer ? "trailerId" : "truckId";
        String plateKey = trailer ? "trailerNo" : "truckNo";
        String what = trailer ? "挂车" : "车辆";
        State state = r.backend.state();
        String me = r.driver().driverId;
        JsonObject p = r.param();
        synchronized (state) {
            JsonObject row;
            if (update) {
                row = own(r, table, idKey, r.paramStr(idKey));
                if (row.get("auditStatus").getAsInt() == 2) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, what + "已认证，不能修改");
            } else {
                String plate = r.aesParam(plateKey);
                if (plate == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入" + what + "车牌号");
                plate = plate.toUpperCase();
                if (!plate.matches(trailer ? TRAILER_PLATE : TRUCK_PLATE)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, what + "车牌号格式不正确");
                JsonObject known = state.row(table, plateKey, plate);
                if (known != null) {
                    if (related(known, me)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该" + what + "已在您的" + what + "列表中");
                    drivers(known).add(me);
                    return Reply.ok(what + "关联成功");
                }
                row = new JsonObject();
                row.addProperty(idKey, String.valueOf(state.nextId(table, idKey, trailer ? 4001 : 3001)));
                row.addProperty(plateKey, plate);
                row.addProperty("driverId", me);
                drivers(row);
                row.addProperty("createTime", State.now());
            }
            String color = Request.str(p, trailer ? "trailerNoColor" : "licensePlateColor");
            if (color == null || color.isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请选择" + what + "车牌颜色");
            for (String pic : new String[] {"drivingLicenseFirstPic", "drivingLicenseSecondPic"}) {
                if (Request.str(p, pic) == null || Request.str(p, pic).isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请上传行驶证照片");
            }
            if (trailer && (Request.str(p, "transportLicensePic") == null || Request.str(p, "transportLicensePic").isEmpty())) {
                return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请上传道路运输证照片");
            }
            if (Request.str(p, "commonVehicleType") == null || Request.str(p, "commonVehicleType").isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请选择常用车型");
            if (!trailer && (Request.str(p, "vehicleBoxLength") == null || Request.str(p, "vehicleBoxLength").isEmpty())) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请选择车长");
            String vehicleType = Request.str(p, "vehicleType");
            if (vehicleType != null && !vehicleType.isEmpty() && !DictEndpoints.inDict(state, "VEHICLE_TYPE", vehicleType)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "车辆类型不正确");
            String trailerId = trailer ? null : Request.str(p, "trailerId");
            if (trailerId != null && !trailerId.isEmpty()) own(r, "trailers", "trailerId", trailerId);
            JsonObject fields = new JsonObject();
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                if (NOT_COPIED.contains(e.getKey()) || e.getValue().isJsonNull()) continue;
                if (e.getKey().endsWith("Pic") && !e.getValue().getAsString().isEmpty()) {
                    fields.addProperty(e.getKey(), FileEndpoints.stored(r.backend, e.getValue().getAsString()));
                } else if (trailer && "truckLength".equals(e.getKey())) {
                    fields.addProperty("truckLength", parse(e.getValue().getAsString()));
                } else {
                    fields.add(e.getKey(), e.getValue());
                }
            }
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) row.add(e.getKey(), e.getValue());
            if (trailerId != null && !trailerId.isEmpty()) row.addProperty("trailerId", trailerId);
            row.addProperty("vehicleTypeName", DictEndpoints.dictName(state, "VEHICLE_TYPE", Request.str(row, "vehicleType")));
            row.addProperty("auditStatus", 1);
            row.remove("rejectReason");
            row.addProperty("updateTime", State.now());
            if (!update) state.addRow(table, row);
        }
        return Reply.ok(update ? what + "信息已修改，请等待审核" : what + "添加成功，请等待审核");
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** json {truckId, driverId} / {trailerId, relationDriverId}: the caller leaves the row; refused while on an unfinished waybill. */
    private static Reply delete(Request r, String table, String key, String id) {
        String me = r.driver().driverId;
        State state = r.backend.state();
        synchronized (state) {
            JsonObject row = own(r, table, key, id);
            if (WaybillEndpoints.running(state, me, key, id)) {
                return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, ("vehicles".equals(table) ? "该车辆" : "该挂车") + "有未完成的运单，不能删除");
            }
            JsonArray drivers = drivers(row);
            drivers.remove(new JsonPrimitive(me));
            if (drivers.size() == 0) state.removeRow(table, row);
            else if (me.equals(Request.str(row, "driverId"))) row.add("driverId", drivers.get(0));
            if ("trailers".equals(table)) {
                for (JsonObject v : mine(state, "vehicles", me)) if (id.equals(Request.str(v, "trailerId"))) v.remove("trailerId");
            }
        }
        return Reply.ok("删除成功");
    }

    /** json UpdateMainDriverParamVo {truckId, driverId}: the chosen (verified) driver becomes the main driver. */
    private static Reply updateMainDriver(Request r) {
        State state = r.backend.state();
        synchronized (state) {
            JsonObject truck = own(r, "vehicles", "truckId", r.paramStr("truckId"));
            Driver d = state.driverById(r.paramStr("driverId"));
            if (d == null || d.closed) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请选择一个司机");
            if (d.auditStatus != 2) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该司机尚未通过认证");
            truck.addProperty("driverId", d.driverId);
            if (!related(truck, d.driverId)) drivers(truck).add(d.driverId);
        }
        return Reply.ok("主驾驶变更成功");
    }

    /** json HandCarDetailParamVo {truckId, trailerId, trailerNo}: links one of the caller's trailers to a tractor. */
    private static Reply linkTrailer(Request r) {
        State state = r.backend.state();
        synchronized (state) {
            JsonObject truck = own(r, "vehicles", "truckId", r.paramStr("truckId"));
            String typeName = Request.str(truck, "vehicleTypeName");
            if (typeName == null || !typeName.contains("牵引车")) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "非牵引车不能关联挂车");
            JsonObject trailer = own(r, "trailers", "trailerId", r.paramStr("trailerId"));
            truck.add("trailerId", trailer.get("trailerId"));
        }
        return Reply.ok("关联挂车成功");
    }

    /** json DriverListParamVo {pageNo, pageSize, realNameOrMobile (AES)}: SearchDriverVo of verified drivers (realName, mobile AES). */
    private static Reply searchDrivers(Request r) {
        String q = r.aesParam("realNameOrMobile");
        List<JsonObject> out = new ArrayList<>();
        for (Driver d : r.backend.state().drivers()) {
            if (d.closed || d.auditStatus != 2) continue;
            if (q != null && !q.isEmpty() && !(d.mobile.contains(q) || (d.realName != null && d.realName.contains(q)))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("driverId", d.driverId);
            o.addProperty("realName", Crypto.aesEncrypt(d.realName));
            o.addProperty("mobile", Crypto.aesEncrypt(d.mobile));
            out.add(o);
        }
        return Reply.ok(Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }

    // ---- trailers

    /** HandCarVo of a driver's trailers; the one linked to truckNo (plain) first. */
    private static JsonObject trailerPage(Request r, String driverId, String truckNo) {
        State state = r.backend.state();
        JsonObject truck = truckNo == null ? null : state.row("vehicles", "truckNo", truckNo);
        String linked = truck == null ? null : Request.str(truck, "trailerId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : mine(state, "trailers", driverId)) {
            JsonObject vo = trailerVo(r.backend, row);
            if (linked != null && linked.equals(Request.str(row, "trailerId"))) out.add(0, vo);
            else out.add(vo);
        }
        return Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10));
    }
}
