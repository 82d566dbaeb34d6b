// Part of the backend stand-in: exceptions (accidents) reported on a waybill (seed table "accidents").
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Rows {id, waybillId, driverId, status (0 in claim, 1 claimed, 2 rejected), type (an ACCIDENT_TYPE
 * dictValue), createTime, insurancePolicyList, accidentSceneList, accidentVerificationList (paths)}.
 */
public final class AccidentEndpoints {

    private static final String[] LISTS = {"insurancePolicyList", "accidentSceneList", "accidentVerificationList"};

    private AccidentEndpoints() {
    }

    static void register(Backend b) {
        b.secured("waybill/addAccident", AccidentEndpoints::add);
        b.secured("waybill/getAccident", AccidentEndpoints::detail);
    }

    /** json ReportAccidentParamVo {waybillId, type, status, the three picture lists}: one report per unfinished waybill. */
    private static Reply add(Request r) {
        State state = r.backend.state();
        synchronized (state) {
            JsonObject w = WaybillEndpoints.own(r, r.paramStr("waybillId"));
            int status = w.get("status").getAsInt();
            if (status == WaybillEndpoints.CANCELLED || WaybillEndpoints.finished(status)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单已结束，不能上报异常");
            if (state.row("accidents", "waybillId", Request.str(w, "waybillId")) != null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该运单已上报异常，请勿重复上报");
            String type = r.paramStr("type");
            if (!DictEndpoints.inDict(state, "ACCIDENT_TYPE", type)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请选择事故原因");
            JsonObject row = new JsonObject();
            row.addProperty("id", state.nextId("accidents", "id", 1));
            row.add("waybillId", w.get("waybillId"));
            row.addProperty("driverId", r.driver().driverId);
            row.addProperty("status", 0);
            row.addProperty("type", type);
            row.addProperty("createTime", State.now());
            for (String list : LISTS) {
                List<String> paths = r.paramList(list);
                JsonArray stored = new JsonArray();
                for (String p : paths) stored.add(FileEndpoints.stored(r.backend, p));
                row.add(list, stored);
            }
            if (row.getAsJsonArray("insurancePolicyList").size() == 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请上传保单照片");
            if (row.getAsJsonArray("accidentSceneList").size() < 3) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请上传至少3张事故现场照片");
            if (row.getAsJsonArray("accidentVerificationList").size() == 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请上传事故认定书照片");
            state.addRow("accidents", row);
        }
        return Reply.ok("异常上报成功");
    }

    /** waybillId: AccidentDetailVo (truckNo, driverName, driverMobile AES; each list also as [{url, urlPub}]). */
    private static Reply detail(Request r) {
        JsonObject w = WaybillEndpoints.own(r, r.require("waybillId"));
        JsonObject row = r.backend.state().row("accidents", "waybillId", Request.str(w, "waybillId"));
        if (row == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该运单暂无异常记录");
        JsonObject wv = WaybillEndpoints.vo(r.backend, w);
        JsonObject o = row.deepCopy();
        for (String k : new String[] {"truckNo", "driverName", "driverMobile", "ownerCompanyName", "startAddress", "startAddressDetail",
            "endAddress", "endAddressDetail", "orderId", "goodsId", "goodsName"}) {
            o.add(k, wv.get(k));
        }
        o.add("waybillStatus", w.get("status"));
        JsonElement truck = wv.get("truck");
        if (truck != null) o.add("vehicleTypeName", truck.getAsJsonObject().get("vehicleTypeName"));
        o.addProperty("deadWeight", GoodsEndpoints.num(wv, "deadWeight"));
        for (String list : LISTS) {
            JsonArray pub = new JsonArray();
            for (JsonElement p : row.getAsJsonArray(list)) {
                JsonObject item = new JsonObject();
                item.addProperty("url", p.getAsString());
                item.addProperty("urlPub", FileEndpoints.pub(r.backend, p.getAsString()));
                pub.add(item);
            }
            o.add(list + "Pub", pub);
        }
        return Reply.ok(o);
    }
}
