// Part of the backend stand-in: vehicle/* (the driver's vehicles, seed table "vehicles").
package com.eldetix.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows {truckId, driverId, truckNo, trailerNo, vehicleType, vehicleTypeName, platenoType,
 * platenoTypeName, deadWeight, transportLicense, auditStatus, auditStatusName, rejectReason,
 * syExpirationDate, njExpirationDate}, plates in plain text; the answer carries them AES-encrypted.
 */
public final class VehicleEndpoints {

    private VehicleEndpoints() {
    }

    static void register(Backend b) {
        b.secured("vehicle/listApp", VehicleEndpoints::list);
    }

    /** json VehicleParamVo {pageNo, pageSize}: VehicleVo {total, pageNo, pageSize, pages, list} (list empty when none). */
    private static Reply list(Request r) {
        Driver d = r.driver();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : r.backend.state().rows("vehicles", "driverId", d.driverId)) {
            JsonObject vo = row.deepCopy();
            vo.addProperty("truckNo", Crypto.aesEncrypt(Request.str(row, "truckNo")));
            vo.addProperty("trailerNo", Crypto.aesEncrypt(Request.str(row, "trailerNo")));
            vo.addProperty("driverName", d.realName);
            vo.addProperty("masterDriverName", Crypto.aesEncrypt(d.realName));
            out.add(vo);
        }
        return Reply.ok(Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }
}
