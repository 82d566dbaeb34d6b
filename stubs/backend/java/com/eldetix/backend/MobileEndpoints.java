// Part of the backend stand-in: changing an account's mobile number (logged in, or after a face check).
package com.eldetix.backend;

/**
 * The old number is proved by its SMS code (account/updateMobileCheck) or by face/verify type 1;
 * either grants the permit "mobile:&lt;driverId&gt;", which checkNewMobile and updateMobile require.
 * All four are open: the face and old-phone ways run before login.
 */
public final class MobileEndpoints {

    static final String PURPOSE = "updateMobile";

    private MobileEndpoints() {
    }

    static void register(Backend b) {
        b.open("account/updateMobileSmsCode", MobileEndpoints::sendCode);
        b.open("account/updateMobileCheck", MobileEndpoints::checkOld);
        b.open("account/checkNewMobile", MobileEndpoints::checkNew);
        b.open("account/updateMobile", MobileEndpoints::update);
    }

    static String permit(Driver d) {
        return "mobile:" + d.driverId;
    }

    /** mobile (AES), captchaVerification, type: sends a code to the old or the new number. */
    private static Reply sendCode(Request r) {
        String mobile = AccountEndpoints.mobile(r);
        AccountEndpoints.requireCaptcha(r);
        r.backend.state().sendSms(mobile, PURPOSE);
        return Reply.ok("验证码已发送至" + AccountEndpoints.masked(mobile));
    }

    /** mobile, code (AES): the old number's code; grants the permit. */
    private static Reply checkOld(Request r) {
        String mobile = AccountEndpoints.mobile(r);
        Driver d = AccountEndpoints.registered(r.backend, mobile);
        if (!r.backend.state().useSmsCode(mobile, PURPOSE, AccountEndpoints.smsCode(r))) return Reply.fail(Reply.CAPTCHA_ERROR, "验证码错误或已过期");
        r.backend.state().grant(permit(d));
        return Reply.ok(null);
    }

    /** mobile (new), oldMobile (both AES), driverId?: the new number may be bound. */
    private static Reply checkNew(Request r) {
        account(r, AccountEndpoints.mobile(r));
        return Reply.ok(null);
    }

    /** oldMobile, newMobile, code (AES), driverId?: binds the new number (its SMS code proves it). */
    private static Reply update(Request r) {
        String newMobile = r.aesField("newMobile");
        if (newMobile == null || !AccountEndpoints.isMobile(newMobile)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "新手机号格式不正确");
        State state = r.backend.state();
        synchronized (state) {
            Driver d = account(r, newMobile);
            if (!state.useSmsCode(newMobile, PURPOSE, AccountEndpoints.smsCode(r))) return Reply.fail(Reply.CAPTCHA_ERROR, "验证码错误或已过期");
            d.mobile = newMobile;
            state.revoke(permit(d));
        }
        return Reply.ok("手机号修改成功");
    }

    /** The account of oldMobile, checked against driverId and the permit; newMobile must be free. */
    private static Driver account(Request r, String newMobile) {
        String oldMobile = r.aesField("oldMobile");
        if (oldMobile == null) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "缺少原手机号");
        Driver d = AccountEndpoints.registered(r.backend, oldMobile);
        String driverId = r.field("driverId");
        if (driverId != null && !driverId.isEmpty() && !driverId.equals(d.driverId)) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "账号信息不匹配");
        if (!r.backend.state().hasPermit(permit(d))) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "请先验证原手机号或完成人脸识别");
        if (newMobile.equals(oldMobile)) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "新手机号不能与原手机号相同");
        if (r.backend.state().driverByMobile(newMobile) != null) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "该手机号已注册，请更换其他手机号");
        return d;
    }
}
