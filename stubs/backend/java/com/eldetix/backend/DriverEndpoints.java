// Part of the backend stand-in: the logged-in driver's own data (Me screen, login record, feedback).
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

public final class DriverEndpoints {

    /** Licences ending within this many days get a hint on the Me screen. */
    static final int EXPIRY_HINT_DAYS = 30;

    private DriverEndpoints() {
    }

    static void register(Backend b) {
        b.secured("driver/getLoginAction", DriverEndpoints::loginAction);
        b.secured("driver/getDriverLincenseTime", DriverEndpoints::licenseTime);
        b.secured("driver/driverManage/getDetail", DriverEndpoints::detail);
        b.secured("driver/driverManage/updateUserLogo", DriverEndpoints::updateUserLogo);
        b.secured("driver/driverManage/driverEvaluateGet", DriverEndpoints::evaluation);
        b.secured("cemOil/getOilBalance", DriverEndpoints::oilBalance);
        b.secured("jq/wx/sign", DriverEndpoints::wxSign);
        b.secured("complaint/createDriverComplaint", DriverEndpoints::complaint);
    }

    /** The caller, or a failure when the request names another driver (form field or json member driverId). */
    static Driver self(Request r) {
        String id = r.field("driverId");
        if (id == null) id = r.paramStr("driverId");
        if (id != null && !id.isEmpty() && !id.equals(r.driver().driverId)) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "只能查看本人的信息");
        return r.driver();
    }

    /** No fields: code 404 on the very first login, else {loginCount, lastLoginTime}. */
    private static Reply loginAction(Request r) {
        Driver d = r.driver();
        if (d.loginCount <= 1) return Reply.envelope(404, "首次登录", null);
        JsonObject o = new JsonObject();
        o.addProperty("loginCount", d.loginCount);
        o.addProperty("lastLoginTime", d.lastLoginTime);
        return Reply.ok(o);
    }

    /** json {driverId}: a hint text when a licence ends within EXPIRY_HINT_DAYS or has ended; no data otherwise. */
    private static Reply licenseTime(Request r) {
        Driver d = self(r);
        StringBuilder hint = new StringBuilder();
        expiryHint(hint, "驾驶证", d.drivingLimit);
        expiryHint(hint, "从业资格证", d.qualificationEndTime);
        return Reply.ok(hint.length() == 0 ? null : hint.toString());
    }

    private static void expiryHint(StringBuilder hint, String what, String date) {
        if (date == null || date.isEmpty()) return;
        LocalDate end;
        try {
            end = LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        } catch (DateTimeParseException e) {
            return;
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), end);
        if (days > EXPIRY_HINT_DAYS) return;
        if (hint.length() > 0) hint.append("；");
        hint.append(days < 0 ? "您的" + what + "已于" + end + "过期" : "您的" + what + "将于" + end + "到期").append("，请及时更新");
    }

    /** json {driverId}: DriverDetailVo (realName, identityCard, mobile, drivingCard AES; pictures with *Pub URLs). */
    private static Reply detail(Request r) {
        Driver d = self(r);
        JsonObject o = new JsonObject();
        o.addProperty("auditStatus", d.auditStatus);
        o.addProperty("realName", Crypto.aesEncrypt(d.realName));
        o.addProperty("identityCard", Crypto.aesEncrypt(d.identityCard));
        o.addProperty("mobile", Crypto.aesEncrypt(d.mobile));
        o.addProperty("sex", String.valueOf(d.sex));
        o.addProperty("drivingCard", Crypto.aesEncrypt(d.drivingCard));
        o.addProperty("drivingLimit", d.drivingLimit);
        o.addProperty("drivingLimitStart", d.drivingLimitStart);
        o.addProperty("quasiDriving", d.quasiDriving);
        o.addProperty("issuingAuthority", d.issuingAuthority);
        picture(r, o, "idcardFrontPic", d.idcardFrontPic);
        picture(r, o, "idcardObversePic", d.idcardObversePic);
        picture(r, o, "driverLicenseOriginalPic", d.driverLicenseOriginalPic);
        picture(r, o, "driverLicenseSecondaryPic", d.driverLicenseSecondaryPic);
        picture(r, o, "qualificationPic", d.qualificationPic);
        return Reply.ok(o);
    }

    private static void picture(Request r, JsonObject o, String name, String path) {
        o.addProperty(name, path);
        o.addProperty(name + "Pub", path == null ? null : r.backend.url() + path);
    }

    /** json DriverAvatarParamVo {accountId, userLogo = a path upload answered}: stores it on the driver. */
    private static Reply updateUserLogo(Request r) {
        Driver d = self(r);
        String accountId = r.paramStr("accountId");
        if (accountId != null && !accountId.isEmpty() && !accountId.equals(d.accountId)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "账号信息不匹配");
        String logo = r.paramStr("userLogo");
        if (logo == null || !logo.startsWith(FileEndpoints.FILES) || r.backend.state().file(logo.substring(FileEndpoints.FILES.length())) == null) {
            return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请先上传头像图片");
        }
        synchronized (r.backend.state()) {
            d.userLogo = logo;
        }
        return Reply.ok("头像修改成功");
    }

    /**
     * driverId: EvaluateVo. Part scores come from the "evaluations" seed row (0 when none), the
     * total is their sum, the transport count is the driver's finished waybills.
     */
    private static Reply evaluation(Request r) {
        Driver d = self(r);
        JsonObject seed = r.backend.state().rows("evaluations", "driverId", d.driverId).stream().findFirst().orElse(new JsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("realName", d.realName);
        int total = 0;
        for (String part : new String[] {"sijishenhefen", "cheliangshenhefen", "dakaguifanfen", "guijiguifanfen", "huozhupingjia"}) {
            int v = seed.has(part) ? seed.get(part).getAsInt() : 0;
            o.addProperty(part, v);
            total += v;
        }
        o.addProperty("zongfen", total);
        long finished = r.backend.state().rows("waybills", "driverId", d.driverId).stream()
                .filter(w -> WaybillEndpoints.finished(w.get("status").getAsInt())).count();
        o.addProperty("yunshucishu", finished);
        o.add("wlEvaluateList", seed.has("wlEvaluateList") ? seed.get("wlEvaluateList") : new JsonArray());
        return Reply.ok(o);
    }

    /** driverId, mobileid (AES): BalanceVo {balanceOil, balanceLNG}. */
    private static Reply oilBalance(Request r) {
        Driver d = self(r);
        String mobile = r.aesField("mobileid");
        if (mobile != null && !mobile.equals(d.mobile)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "油卡账户与登录手机号不一致");
        JsonObject o = new JsonObject();
        o.addProperty("balanceOil", d.oilBalance == null ? "0.00" : d.oilBalance);
        o.addProperty("balanceLNG", d.lngBalance == null ? "0.00" : d.lngBalance);
        return Reply.ok(o);
    }

    /** driverId: WxUrlVo {openLink} to the e-seal mini program; 10001 without a business registration. */
    private static Reply wxSign(Request r) {
        Driver d = self(r);
        if (d.businessLicense == null || d.businessLicense.isEmpty()) return Reply.fail(10001, "您尚未完成个体工商户注册");
        JsonObject o = new JsonObject();
        o.addProperty("openLink", "weixin://dl/business/?t=" + Crypto.randomText(12));
        return Reply.ok(o);
    }

    /** content: stored in the "complaints" table. */
    private static Reply complaint(Request r) {
        String content = r.field("content");
        if (content == null || content.trim().isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入反馈内容");
        JsonObject row = new JsonObject();
        row.addProperty("driverId", r.driver().driverId);
        row.addProperty("content", content.trim());
        row.addProperty("createTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.backend.state().addRow("complaints", row);
        return Reply.ok("提交成功，感谢您的反馈");
    }
}
