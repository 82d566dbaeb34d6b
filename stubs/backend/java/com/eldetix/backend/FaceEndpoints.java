// Part of the backend stand-in: face/* (bizToken for the liveness SDK, then the verdict on its data).
package com.eldetix.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A bizToken stands for "auth:&lt;driverId&gt;" (real-name check, face/token) or "phone:&lt;driverId&gt;"
 * (change of number without login, face/tokenByIdCard). The liveness SDK stand-in hands back its
 * record as megliveData; it passes when it names the bizToken and its liveness is PASS. Success is
 * code 0 without data, as the app expects.
 */
public final class FaceEndpoints {

    private FaceEndpoints() {
    }

    static void register(Backend b) {
        b.secured("face/token", FaceEndpoints::token);
        b.open("face/tokenByIdCard", FaceEndpoints::tokenByIdCard);
        b.open("face/verify", FaceEndpoints::verify);
        b.open("driver/auth/authAddNumber", FaceEndpoints::addAttempt);
    }

    /** driverId: one more liveness attempt of that driver (also before login); data = attempts so far. */
    private static Reply addAttempt(Request r) {
        Driver d = r.backend.state().driverById(r.field("driverId"));
        if (d == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "司机信息不存在");
        synchronized (r.backend.state()) {
            return Reply.ok(++d.faceTries);
        }
    }

    /** realName, identityCard (AES), driverId: BizTokenVo for the real-name check. */
    private static Reply token(Request r) {
        String driverId = r.field("driverId");
        Driver d = driverId == null || driverId.isEmpty() ? r.driver() : r.backend.state().driverById(driverId);
        if (d == null || d != r.driver()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "司机信息不匹配");
        String name = r.aesField("realName");
        String idCard = r.aesField("identityCard");
        if (name == null || idCard == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请先完善姓名和身份证号");
        if (d.realName != null && !(name.equals(d.realName) && idCard.equalsIgnoreCase(d.identityCard))) {
            return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "姓名与身份证号不一致");
        }
        return Reply.ok(bizToken(r.backend, "auth:", d));
    }

    /** identityCard (AES): BizTokenVo {bizToken, driverId, phone (plain)} of that ID's account. */
    private static Reply tokenByIdCard(Request r) {
        String idCard = r.aesField("identityCard");
        if (idCard == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入身份证号");
        Driver d = r.backend.state().driverByIdentityCard(idCard);
        if (d == null) return Reply.fail(Reply.ACCOUNT_NOT_FOUND, "未找到该身份证号认证的账号");
        return Reply.ok(bizToken(r.backend, "phone:", d));
    }

    private static JsonObject bizToken(Backend b, String kind, Driver d) {
        JsonObject vo = new JsonObject();
        vo.addProperty("bizToken", b.state().issueTicket(kind + d.driverId));
        vo.addProperty("driverId", d.driverId);
        vo.addProperty("phone", d.mobile);
        return vo;
    }

    /** The liveness SDK's record (Base64 JSON: biz_token, liveness "PASS" or not), or null when unreadable. */
    private static JsonObject liveness(String megliveData) {
        try {
            return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(megliveData), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** bizToken, megliveData, driverId, type? ("1" = change of number): code 0 without data when passed. */
    private static Reply verify(Request r) {
        String bizToken = r.field("bizToken");
        String value = r.backend.state().ticket(bizToken);
        if (value == null) return Reply.fail(40002, "人脸识别已失效，请重新认证");
        String megliveData = r.field("megliveData");
        if (megliveData == null || megliveData.isEmpty()) return Reply.fail(40003, "未获取到人脸数据，请重新认证");
        JsonObject record = liveness(megliveData);
        if (record == null || !bizToken.equals(Request.str(record, "biz_token"))) return Reply.fail(40003, "人脸数据与认证不符，请重新认证");
        if (!"PASS".equals(Request.str(record, "liveness"))) return Reply.fail(40004, "活体检测未通过，请重新认证");
        boolean phone = value.startsWith("phone:");
        if (phone != "1".equals(r.field("type"))) return Reply.fail(40002, "认证类型不匹配，请重新认证");
        Driver d = r.backend.state().driverById(value.substring(value.indexOf(':') + 1));
        String driverId = r.field("driverId");
        if (d == null || driverId != null && !driverId.isEmpty() && !driverId.equals(d.driverId)) return Reply.fail(40001, "司机信息不匹配");
        r.backend.state().dropTicket(bizToken);
        if (phone) {
            r.backend.state().grant(MobileEndpoints.permit(d));
        } else {
            synchronized (r.backend.state()) {
                d.authStatus = "1";
            }
        }
        return Reply.ok(null);
    }
}
