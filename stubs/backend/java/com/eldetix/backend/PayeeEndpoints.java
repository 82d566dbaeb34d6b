// Part of the backend stand-in: the driver's payees, their bank cards and which one is the default (seed table "payees").
package com.eldetix.backend;

import static com.eldetix.backend.Request.refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Rows {payeeId, driverId, payeeName, idCard, mobile, defaultType ("1" the default, else "0"),
 * bankCard, openBank (bank code), openBankName, bankCity (division code), bankCityName, bankCardPic,
 * bindBankcardStatus (1 a card bound), signTime (the receive agreement signed with the card)}, all
 * plain; names, ID numbers, phones and cards travel AES-encrypted. Adding a payee whose ID number is
 * not the driver's own needs the SMS code sent to the driver's phone first. Each signed agreement
 * is drawn as a PDF and served as files/payee-&lt;payeeId&gt;.pdf.
 */
public final class PayeeEndpoints {

    static final String SMS = "addPayee";

    private PayeeEndpoints() {
    }

    static void register(Backend b) {
        for (JsonObject p : b.state().table("payees")) if (p.has("signTime")) drawAgreement(b.state(), p);
        b.secured("bindPayee/listDriverPayee", PayeeEndpoints::list);
        b.secured("bindPayee/setDefualtPayee", PayeeEndpoints::setDefault);
        b.secured("bindPayee/unbindDriverPayee", PayeeEndpoints::unbind);
        b.secured("bindPayee/getPayeeInfoByID", PayeeEndpoints::infoById);
        b.secured("bindPayee/addPayeeSendMsg", PayeeEndpoints::sendCode);
        b.secured("bindPayee/checkSendMsg", PayeeEndpoints::checkCode);
        b.secured("bindPayee/addPayee", PayeeEndpoints::add);
        b.secured("bank/verify", PayeeEndpoints::verifyCard);
        b.secured("addPayeeandPdf/driverSignature", PayeeEndpoints::bindCard);
        b.secured("bindPayee/unbindBankCard", PayeeEndpoints::unbindCard);
        b.secured("downloadReceiveSignature", PayeeEndpoints::agreement);
        b.secured("showReceiveSignaturePdf", PayeeEndpoints::agreementUrl);
    }

    private static List<JsonObject> mine(Request r) {
        return r.backend.state().rows("payees", "driverId", DriverEndpoints.self(r).driverId);
    }

    private static JsonObject byId(Request r, String payeeId) {
        for (JsonObject p : mine(r)) if (p.get("payeeId").getAsString().equals(payeeId)) return p;
        throw refusal("收款人不存在");
    }

    private static JsonObject byIdCard(Request r, String idCard) {
        for (JsonObject p : mine(r)) if (Request.str(p, "idCard").equalsIgnoreCase(idCard)) return p;
        throw refusal("收款人不存在");
    }

    /** json {driverId, aesFlag}: [PayeeVo], personal fields AES-encrypted when aesFlag is "1". */
    private static Reply list(Request r) {
        boolean aes = "1".equals(r.paramStr("aesFlag"));
        JsonArray a = new JsonArray();
        for (JsonObject p : mine(r)) {
            JsonObject vo = p.deepCopy();
            for (String k : new String[] {"payeeName", "idCard", "mobile", "bankCard"}) {
                if (aes && p.has(k)) vo.addProperty(k, Crypto.aesEncrypt(Request.str(p, k)));
            }
            int bound = Request.intOr(Request.str(p, "bindBankcardStatus"), 0);
            vo.addProperty("jzBindBankcardStatus", bound);
            vo.addProperty("openAccountStatus", bound);
            a.add(vo);
        }
        return Reply.ok(a);
    }

    /** json {driverId, payeeId}: that payee becomes the default, the others not. */
    private static Reply setDefault(Request r) {
        JsonObject payee = byId(r, r.paramStr("payeeId"));
        synchronized (r.backend.state()) {
            for (JsonObject p : mine(r)) p.addProperty("defaultType", p == payee ? "1" : "0");
        }
        return Reply.ok("设置成功");
    }

    /** json {driverId, payeeId, idCard (AES, of the AES text the list gave)}: the payee is removed. */
    private static Reply unbind(Request r) {
        JsonObject payee = byId(r, r.paramStr("payeeId"));
        if (!Request.str(payee, "idCard").equalsIgnoreCase(Request.plain(r.paramStr("idCard")))) throw refusal("收款人信息不匹配");
        if ("1".equals(Request.str(payee, "defaultType"))) throw refusal("默认收款人不能解绑");
        r.backend.state().removeRow("payees", payee);
        return Reply.ok("解绑成功");
    }

    /** json {idCard (AES)}: PayeeInfo {payeeName, idCard, mobile} (AES) of a payee the platform knows, no data otherwise. */
    private static Reply infoById(Request r) {
        String idCard = r.aesParam("idCard");
        JsonObject p = r.backend.state().table("payees").stream().filter(o -> Request.str(o, "idCard").equalsIgnoreCase(idCard)).findFirst().orElse(null);
        if (p == null) return Reply.ok(null);
        JsonObject vo = new JsonObject();
        for (String k : new String[] {"payeeName", "idCard", "mobile"}) vo.addProperty(k, Crypto.aesEncrypt(Request.str(p, k)));
        return Reply.ok(vo);
    }

    /** mobile (AES): the code goes to the driver's own phone. */
    private static Reply sendCode(Request r) {
        String mobile = r.aesField("mobile");
        if (mobile == null || !mobile.equals(r.driver().mobile)) throw refusal("请使用本人注册手机号接收验证码");
        r.backend.state().sendSms(mobile, SMS);
        return Reply.ok("验证码已发送至" + AccountEndpoints.masked(mobile));
    }

    /** mobile, smsCode (AES): the driver may add a payee other than himself for a while. */
    private static Reply checkCode(Request r) {
        String mobile = r.aesField("mobile");
        if (mobile == null || !mobile.equals(r.driver().mobile)) throw refusal("请使用本人注册手机号接收验证码");
        if (!r.backend.state().useSmsCode(mobile, SMS, r.aesField("smsCode"))) return Reply.fail(Reply.CAPTCHA_ERROR, "验证码错误或已过期");
        r.backend.state().grant(permit(r.driver()));
        return Reply.ok("验证通过");
    }

    private static String permit(Driver d) {
        return "payee:" + d.driverId;
    }

    /** json CheckIdParamVo {idCard (AES)}: a well-formed ID number that no other account holds. */
    /** json {payeeName, mobile, idCard (AES), driverId, defaultType}: AddPayeeVo of the new payee, without a card yet. */
    private static Reply add(Request r) {
        Driver d = DriverEndpoints.self(r);
        String name = r.aesParam("payeeName"), mobile = r.aesParam("mobile"), idCard = r.aesParam("idCard");
        if (name == null || name.trim().length() < 2) throw refusal("收款人姓名不能少于2个字");
        if (!AccountEndpoints.isMobile(mobile)) throw refusal("收款人手机号格式不正确");
        if (!ContractEndpoints.validIdCard(idCard)) throw refusal("身份证号码格式不正确");
        State state = r.backend.state();
        boolean self = idCard.equalsIgnoreCase(d.identityCard);
        JsonObject p = new JsonObject();
        synchronized (state) {
            if (mine(r).stream().anyMatch(o -> Request.str(o, "idCard").equalsIgnoreCase(idCard))) throw refusal("该收款人已绑定");
            if (!self && !state.hasPermit(permit(d))) throw refusal("请先完成短信验证");
            boolean isDefault = "1".equals(r.paramStr("defaultType")) || mine(r).isEmpty();
            if (isDefault) for (JsonObject o : mine(r)) o.addProperty("defaultType", "0");
            p.addProperty("payeeId", "P" + state.nextId("payees", "payeeId", 5001));
            p.addProperty("driverId", d.driverId);
            p.addProperty("payeeName", name.trim());
            p.addProperty("idCard", idCard.toUpperCase());
            p.addProperty("mobile", mobile);
            p.addProperty("defaultType", isDefault ? "1" : "0");
            p.addProperty("bindBankcardStatus", 0);
            state.addRow("payees", p);
            state.revoke(permit(d));
        }
        JsonObject vo = p.deepCopy();
        vo.addProperty("payeeName", Crypto.aesEncrypt(name.trim()));
        vo.addProperty("idCard", Crypto.aesEncrypt(idCard.toUpperCase()));
        vo.remove("mobile");
        return Reply.ok(vo);
    }

    /** 16 to 19 digits with the Luhn check digit. */
    static boolean validCard(String card) {
        if (card == null || !card.matches("\\d{16,19}")) return false;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int digit = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** The reason a card cannot be bound to the holder idCard, null when it can. */
    private static String cardProblem(State state, String card, String idCard) {
        if (!validCard(card)) return "银行卡号校验失败，请核对卡号";
        for (JsonObject p : state.table("payees")) {
            if (card.equals(Request.str(p, "bankCard")) && !Request.str(p, "idCard").equalsIgnoreCase(idCard)) return "该银行卡已绑定其他收款人";
        }
        return null;
    }

    /** json BankVerifyParamVo {name, identityCard, bankCard} (AES): BankVerifyVo, data.code "0" when the card may be bound. */
    private static Reply verifyCard(Request r) {
        String name = r.aesParam("name"), idCard = r.aesParam("identityCard");
        String problem = name == null || idCard == null ? "持卡人信息不完整" : cardProblem(r.backend.state(), r.aesParam("bankCard"), idCard);
        JsonObject data = new JsonObject();
        data.addProperty("code", problem == null ? "0" : "1");
        data.addProperty("message", problem == null ? "验证通过" : problem);
        JsonObject vo = new JsonObject();
        vo.addProperty("code", 0);
        vo.addProperty("msg", "success");
        vo.add("data", data);
        return Reply.ok(vo);
    }

    /** json AddBankParamVo: the driver signs the receive agreement and the card is bound to the payee. */
    private static Reply bindCard(Request r) {
        Driver d = DriverEndpoints.self(r);
        State state = r.backend.state();
        JsonObject payee = byId(r, r.paramStr("payeeId"));
        if (!Request.str(payee, "idCard").equalsIgnoreCase(r.aesParam("idCard"))) throw refusal("收款人信息不匹配");
        if (!Request.str(payee, "payeeName").equals(r.aesParam("payeeName"))) throw refusal("收款人信息不匹配");
        if (d.realName == null || !d.realName.equals(r.aesParam("driverName")) || !d.identityCard.equalsIgnoreCase(r.aesParam("driverIdCard"))) {
            throw refusal("签署人与司机认证信息不一致");
        }
        String card = r.aesParam("bankCard");
        String problem = cardProblem(state, card, Request.str(payee, "idCard"));
        if (problem != null) throw refusal(problem);
        JsonObject bank = state.row("banks", "bankCode", r.paramStr("openBank"));
        if (bank == null) throw refusal("请选择开户银行");
        JsonObject city = state.row("msCitys", "divisionCode", r.paramStr("bankCity"));
        if (city == null) throw refusal("请选择开户城市");
        String pic = r.paramStr("bankCardPic");
        synchronized (state) {
            payee.addProperty("bankCard", card);
            payee.addProperty("openBank", Request.str(bank, "bankCode"));
            payee.addProperty("openBankName", Request.str(bank, "bankName"));
            payee.addProperty("bankCity", Request.str(city, "divisionCode"));
            payee.addProperty("bankCityName", Request.str(city, "divisionName"));
            payee.addProperty("bankCardPic", pic == null || pic.isEmpty() ? null : FileEndpoints.stored(r.backend, pic));
            payee.addProperty("bindBankcardStatus", 1);
            payee.addProperty("signTime", State.now());
        }
        drawAgreement(state, payee);
        return Reply.ok("绑定成功");
    }

    /** json {idCard (AES)}: the card of the driver's payee with that ID number is unbound. */
    private static Reply unbindCard(Request r) {
        JsonObject payee = byIdCard(r, r.aesParam("idCard"));
        if (Request.intOr(Request.str(payee, "bindBankcardStatus"), 0) != 1) throw refusal("该收款人未绑定银行卡");
        synchronized (r.backend.state()) {
            for (String k : new String[] {"bankCard", "openBank", "openBankName", "bankCity", "bankCityName", "bankCardPic"}) payee.remove(k);
            payee.addProperty("bindBankcardStatus", 0);
        }
        return Reply.ok("银行卡已解绑");
    }

    private static String file(JsonObject p) {
        return "payee-" + Request.str(p, "payeeId") + ".pdf";
    }

    private static void drawAgreement(State state, JsonObject p) {
        state.putFile(file(p), "application/pdf", ContractEndpoints.payeePdf(state, p));
    }

    /** GET ?token: the agreement signed with the default payee, or the unsigned text naming the driver. */
    private static Reply agreement(Request r) {
        for (JsonObject p : mine(r)) {
            if ("1".equals(Request.str(p, "defaultType")) && p.has("signTime")) return Reply.pdf(r.backend.state().file(file(p)).bytes);
        }
        return Reply.pdf(Media.pdf("Payee agreement", List.of("Driver ID card: " + r.driver().identityCard, "Not signed yet")));
    }

    /** driverId, idCard (AES): the URL of the agreement signed with that payee. */
    private static Reply agreementUrl(Request r) {
        JsonObject p = byIdCard(r, r.aesField("idCard"));
        if (!p.has("signTime")) throw refusal("未找到与该收款人签署的协议");
        return Reply.ok(r.backend.url() + FileEndpoints.FILES + file(p));
    }
}
