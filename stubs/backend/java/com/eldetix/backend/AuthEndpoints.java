// Part of the backend stand-in: driver/auth/* endpoints (the driver's real-name verification state).
package com.eldetix.backend;

import com.google.gson.JsonObject;

public final class AuthEndpoints {

    private AuthEndpoints() {
    }

    static void register(Backend b) {
        b.secured("driver/auth/check", AuthEndpoints::check);
    }

    /** ESignResultVo of the driver named by driverId (the caller's own when absent): authStatus "1" = verified. */
    private static Reply check(Request r) {
        String driverId = r.field("driverId");
        Driver d = driverId == null || driverId.isEmpty() ? r.driver() : r.backend.state().driverById(driverId);
        if (d == null) return Reply.fail(40001, "用户不存在");
        JsonObject o = new JsonObject();
        o.addProperty("driverId", d.driverId);
        o.addProperty("authStatus", d.authStatus == null ? "0" : d.authStatus);
        return Reply.ok(o);
    }
}
