// Part of the backend stand-in: account/* endpoints (login, registration, forgotten password).
package com.eldetix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class AccountEndpoints {

    /** The one-click-login SDK stand-in hands the app Base64("onekey:" + mobile) as accessToken. */
    public static final String ONE_CLICK_PREFIX = "onekey:";

    private AccountEndpoints() {
    }

    static void register(Backend b) {
        b.open("account/getPublicKey", r -> Reply.text(r.backend.crypto().publicKey()));
        b.open("account/login", AccountEndpoints::login);
        b.open("account/check", AccountEndpoints::check);
        b.open("account/sendLoginSmsCode", AccountEndpoints::sendLoginSmsCode);
        b.open("account/login/sms", AccountEndpoints::loginBySms);
        b.open("account/oneClickLogin", AccountEndpoints::oneClickLogin);
        b.open("account/createCode", AccountEndpoints::createCode);
        b.open("account/sendSmsCode", AccountEndpoints::sendRegisterSmsByImageCode);
        b.open("account/sendSmsCodeTwo", AccountEndpoints::sendRegisterSms);
        b.open("driver/register", AccountEndpoints::register);
        b.open("account/recoverPasswordCodeTwo", AccountEndpoints::sendRecoverSms);
        b.open("account/validateRecoverPasswordCode", AccountEndpoints::validateRecoverCode);
        b.open("account/updatePwd", AccountEndpoints::recoverPassword);
    }

    /** The accessToken the one-click-login SDK stand-in gives for this device's number. */
    public static String oneClickToken(String mobile) {
        return Base64.getEncoder().encodeToString((ONE_CLICK_PREFIX + mobile).getBytes(StandardCharsets.UTF_8));
    }

    /** json = LoginParamVo {type, captchaVerification?, wlAccount {mobile (AES), password (RSA)}}. */
    private static Reply login(Request r) {
        JsonObject p = r.param();
        String captcha = Request.str(p, "captchaVerification");
        if (captcha != null && !captcha.isEmpty() && !r.backend.state().useCaptchaVerification(captcha)) {
            return Reply.fail(Reply.CAPTCHA_ERROR, "安全验证已失效，请重新验证");
        }
        JsonElement account = p.get("wlAccount");
        if (account == null || !account.isJsonObject()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "缺少账号信息");
        String cipherMobile = Request.str(account.getAsJsonObject(), "mobile");
        String cipherPassword = Request.str(account.getAsJsonObject(), "password");
        if (cipherMobile == null || cipherMobile.isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入手机号");
        if (cipherPassword == null || cipherPassword.isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入密码");
        String mobile = Request.decryptOrFail("mobile", cipherMobile);
        String password = r.backend.crypto().rsaDecrypt(cipherPassword);
        if (password == null) return Reply.fail(Reply.PARSE_PARAMETERS_ERROR, "密码解析失败，请重试");
        Driver d = r.backend.state().driverByMobile(mobile);
        if (d == null) return Reply.fail(Reply.ACCOUNT_NOT_FOUND, "账号不存在");
        if (!password.equals(d.password)) return Reply.fail(Reply.ACCOUNT_PASSWORD_ERROR, "密码错误");
        return loginAnswer(r.backend, d);
    }

    /** Answers code 0 without data when the number has an account (the app then asks for the SMS code). */
    private static Reply check(Request r) {
        registered(r.backend, mobile(r));
        return Reply.ok(null);
    }

    private static Reply sendLoginSmsCode(Request r) {
        String mobile = mobile(r);
        registered(r.backend, mobile);
        requireCaptcha(r);
        r.backend.state().sendSms(mobile, "login");
        return Reply.ok("验证码已发送至" + masked(mobile));
    }

    /** mobile and code arrive AES-encrypted. */
    private static Reply loginBySms(Request r) {
        String mobile = mobile(r);
        String code = r.aesField("code");
        if (code == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入验证码");
        Driver d = r.backend.state().driverByMobile(mobile);
        if (d == null) return Reply.fail(Reply.ACCOUNT_NOT_FOUND, "该手机号未注册");
        if (!r.backend.state().useSmsCode(mobile, "login", code)) return Reply.fail(Reply.CAPTCHA_ERROR, "验证码错误或已过期");
        return loginAnswer(r.backend, d);
    }

    private static Reply oneClickLogin(Request r) {
        String token = r.require("accessToken");
        String decoded;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            decoded = "";
        }
        if (!decoded.startsWith(ONE_CLICK_PREFIX) || !isMobile(decoded.substring(ONE_CLICK_PREFIX.length()))) {
            return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "一键登录校验失败，请使用其他方式登录");
        }
        Driver d = r.backend.state().driverByMobile(decoded.substring(ONE_CLICK_PREFIX.length()));
        if (d == null) return Reply.fail(Reply.ACCOUNT_NOT_FOUND, "该手机号未注册");
        return loginAnswer(r.backend, d);
    }

    /** GET or POST, no fields: a PNG of a new random 4-character code (kept for account/sendSmsCode). */
    private static Reply createCode(Request r) {
        return Reply.bytes(200, "image/png", Media.codeImage(r.backend.state().newImageCode()));
    }

    /** mobile (AES), code = the text of the image code: sends the registration SMS code. */
    private static Reply sendRegisterSmsByImageCode(Request r) {
        String mobile = unregistered(r);
        if (!r.backend.state().useImageCode(r.field("code"))) return Reply.fail(Reply.CAPTCHA_ERROR, "图形验证码错误，请重新输入");
        r.backend.state().sendSms(mobile, "register");
        return Reply.ok("验证码已发送至" + masked(mobile));
    }

    /** mobile (AES), captchaVerification: sends the registration SMS code. */
    private static Reply sendRegisterSms(Request r) {
        String mobile = unregistered(r);
        requireCaptcha(r);
        r.backend.state().sendSms(mobile, "register");
        return Reply.ok("验证码已发送至" + masked(mobile));
    }

    /** json = RegistParamVo {mobile (AES), password (RSA), verificationCode (AES)}: a LoginVo of the new account. */
    private static Reply register(Request r) {
        String mobile = Request.decryptOrFail("mobile", requireParam(r, "mobile", "请输入手机号"));
        if (!isMobile(mobile)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "手机号格式不正确");
        String code = Request.decryptOrFail("verificationCode", requireParam(r, "verificationCode", "请输入验证码"));
        String password = r.backend.crypto().rsaDecrypt(requireParam(r, "password", "请输入密码"));
        if (password == null) return Reply.fail(Reply.PARSE_PARAMETERS_ERROR, "密码解析失败，请重试");
        checkPassword(password);
        State state = r.backend.state();
        synchronized (state) {
            if (state.driverByMobile(mobile) != null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该手机号已注册，请直接登录");
            if (!state.useSmsCode(mobile, "register", code)) return Reply.fail(Reply.CAPTCHA_ERROR, "验证码错误或已过期");
            return loginAnswer(r.backend, state.addDriver(mobile, password));
        }
    }

    /** mobile (AES), captchaVerification: sends the code for a forgotten password. */
    private static Reply sendRecoverSms(Request r) {
        String mobile = mobile(r);
        registered(r.backend, mobile);
        requireCaptcha(r);
        r.backend.state().sendSms(mobile, "recover");
        return Reply.ok("验证码已发送至" + masked(mobile));
    }

    /** mobile, code (both AES): checks the code, which stays valid for account/updatePwd. */
    private static Reply validateRecoverCode(Request r) {
        String mobile = mobile(r);
        registered(r.backend, mobile);
        if (!r.backend.state().checkSmsCode(mobile, "recover", smsCode(r), false)) return Reply.fail(Reply.CAPTCHA_ERROR, "验证码错误或已过期");
        return Reply.ok(null);
    }

    /** newPwd (RSA), mobile, code (AES): sets the password of a forgotten account. */
    private static Reply recoverPassword(Request r) {
        String mobile = mobile(r);
        Driver d = registered(r.backend, mobile);
        String password = r.rsaField("newPwd");
        checkPassword(password);
        if (!r.backend.state().useSmsCode(mobile, "recover", smsCode(r))) return Reply.fail(Reply.CAPTCHA_ERROR, "验证码错误或已过期，请重新获取");
        synchronized (r.backend.state()) {
            d.password = password;
            d.pwdOverdue = 0;
        }
        return Reply.ok("密码设置成功");
    }

    /** LoginVo: a new token, the account and driver beans (personal fields AES), company, pwdOverdue. */
    static Reply loginAnswer(Backend b, Driver d) {
        if (d.closed) return Reply.fail(Reply.ACCOUNT_NOT_FOUND, "该账号已注销");
        synchronized (b.state()) {
            d.loginCount++;
            d.lastLoginTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("token", b.state().openSession(d));
        vo.add("account", accountBean(b, d));
        vo.add("driver", driverBean(d));
        vo.addProperty("company", d.company);
        vo.addProperty("pwdOverdue", d.pwdOverdue);
        return Reply.ok(vo);
    }

    /** AccountBean as the app reads it after login (realName, loginName, mobile AES-encrypted). */
    static JsonObject accountBean(Backend b, Driver d) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", d.accountId);
        o.addProperty("loginName", Crypto.aesEncrypt(d.mobile));
        o.addProperty("mobile", Crypto.aesEncrypt(d.mobile));
        o.addProperty("realName", Crypto.aesEncrypt(d.realName));
        o.addProperty("userLogo", d.userLogo);
        o.addProperty("userLogoPub", d.userLogo == null ? null : b.url() + d.userLogo);
        return o;
    }

    /** DriverBean as the app reads it after login (mobile, realName, identityCard, drivingCard AES-encrypted). */
    static JsonObject driverBean(Driver d) {
        JsonObject o = new JsonObject();
        o.addProperty("driverId", d.driverId);
        o.addProperty("mobile", Crypto.aesEncrypt(d.mobile));
        o.addProperty("realName", Crypto.aesEncrypt(d.realName));
        o.addProperty("identityCard", Crypto.aesEncrypt(d.identityCard));
        o.addProperty("drivingCard", Crypto.aesEncrypt(d.drivingCard));
        o.addProperty("drivingLimit", d.drivingLimit);
        o.addProperty("qualificationEndTime", d.qualificationEndTime);
        o.addProperty("sex", d.sex);
        o.addProperty("source", d.source);
        o.addProperty("auditStatus", d.auditStatus);
        o.addProperty("rejectReason", d.rejectReason);
        return o;
    }

    /** The AES-encrypted field "mobile", which must be a mobile number. */
    static String mobile(Request r) {
        String mobile = r.aesField("mobile");
        if (mobile == null) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "请输入手机号");
        if (!isMobile(mobile)) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "手机号格式不正确");
        return mobile;
    }

    /** The account of a mobile number, refused when there is none or it is closed. */
    static Driver registered(Backend b, String mobile) {
        Driver d = b.state().driverByMobile(mobile);
        if (d == null) throw new Request.Failure(Reply.ACCOUNT_NOT_FOUND, "该手机号未注册");
        if (d.closed) throw new Request.Failure(Reply.ACCOUNT_NOT_FOUND, "该账号已注销");
        return d;
    }

    /** The AES field "mobile", which must not have an account yet. */
    private static String unregistered(Request r) {
        String mobile = mobile(r);
        if (r.backend.state().driverByMobile(mobile) != null) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "该手机号已注册，请直接登录");
        return mobile;
    }

    /** The AES field "code" (an SMS code), required. */
    static String smsCode(Request r) {
        String code = r.aesField("code");
        if (code == null) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "请输入验证码");
        return code;
    }

    private static String requireParam(Request r, String name, String msg) {
        String v = r.paramStr(name);
        if (v == null || v.isEmpty()) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, msg);
        return v;
    }

    static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "密码长度应为6-20位");
    }

    /** The field "captchaVerification" must be one captcha/check issued and not yet used. */
    static void requireCaptcha(Request r) {
        String v = r.field("captchaVerification");
        if (v == null || v.isEmpty()) throw new Request.Failure(Reply.CAPTCHA_ERROR, "请先完成安全验证");
        if (!r.backend.state().useCaptchaVerification(v)) throw new Request.Failure(Reply.CAPTCHA_ERROR, "安全验证已失效，请重新验证");
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
