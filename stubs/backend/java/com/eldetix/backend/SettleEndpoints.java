// Part of the backend stand-in: settlements and the driver's cash records by month, rating the shipper, tax registration, the business licence.
package com.eldetix.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed table "settlements" {settlementId, waybillId, payBatch, settlementStatus (1 awaiting
 * payment, 2 paid), createTime}: each is one row of the settlement list and the driver's cash
 * record of the month it was made. payBatch 0 settles the whole waybill (then in state 4, awaiting
 * payment, or 5, paid); 1-5 one payment of a business-02 waybill (prepayment, on arrival, on
 * receipt, oil card, gas card). "taxInfos" {driverId, supervisor, taxOfficer, taxOfficerMobile,
 * taxAuthority}: the tax office of a driver whose businessLicense is the credit code; the licence
 * picture is drawn at start (files/licence-&lt;driverId&gt;.png). The driver's ratings of shippers
 * go to "ownerEvaluations".
 */
public final class SettleEndpoints {

    static final int PAID = 5;
    static final int BATCH_PAID = 2;
    private static final String[] BATCH_PAYMENTS = {"realDriverCashPrice", "firstPayment", "arrivePayment", "receiptPayment", "oilPayment", "lngPayment"};

    private SettleEndpoints() {
    }

    static void register(Backend b) {
        for (Driver d : b.state().drivers()) {
            if (hasLicence(d)) b.state().putFile(licence(d), "image/png", Media.picture(600, 420, "#B03A2E", d.businessLicense));
        }
        b.secured("waybill/getSettlementList", SettleEndpoints::list);
        b.secured("waybill/getDriverCashPriceList", r -> Reply.ok(Reply.page(cash(r), Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10))));
        b.secured("waybill/getDriverCashPriceSum", SettleEndpoints::cashSum);
        b.secured("evaluate/driverEvaluate", SettleEndpoints::evaluate);
        b.secured("jq/tax/info", SettleEndpoints::taxInfo);
        b.secured("jq/licence", SettleEndpoints::licence);
    }

    private static boolean hasLicence(Driver d) {
        return d.businessLicense != null && !d.businessLicense.isEmpty();
    }

    private static String licence(Driver d) {
        return "licence-" + d.driverId + ".png";
    }

    private static Reply refuse(String msg) {
        return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, msg);
    }

    /** The caller's settlements, each with its waybill, newest first. */
    private static List<JsonObject[]> settlements(Request r) {
        Driver d = DriverEndpoints.self(r);
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject s : r.backend.state().table("settlements")) {
            JsonObject w = r.backend.state().row("waybills", "waybillId", Request.str(s, "waybillId"));
            if (w != null && d.driverId.equals(Request.str(w, "driverId"))) out.add(new JsonObject[] {s, w});
        }
        out.sort(Comparator.comparing((JsonObject[] p) -> Request.str(p[0], "createTime")).reversed());
        return out;
    }

    /** What a settlement pays: the waybill's cash freight, or the batch's part of it. */
    private static BigDecimal amount(JsonObject vo, JsonObject settlement) {
        int batch = (int) GoodsEndpoints.num(settlement, "payBatch");
        double v = batch >= 0 && batch < BATCH_PAYMENTS.length ? GoodsEndpoints.num(vo, BATCH_PAYMENTS[batch]) : 0;
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * json OrderListParamVo {pageNo, pageSize, businessType (absent: all), driverId}: OrderListVo,
     * one row a settlement: its waybill with settlementId, settlementStatus, payBatch and
     * driverEvaluateStatus (1 once rated).
     */
    private static Reply list(Request r) {
        String type = r.paramStr("businessType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] p : settlements(r)) {
            JsonObject vo = WaybillEndpoints.vo(r.backend, p[1]);
            if (type != null && !type.isEmpty() && !type.equals(Request.str(vo, "businessType"))) continue;
            for (String k : new String[] {"settlementId", "settlementStatus", "payBatch"}) vo.add(k, p[0].get(k));
            if (!vo.has("driverEvaluateStatus")) vo.addProperty("driverEvaluateStatus", 0);
            out.add(vo);
        }
        return Reply.ok(Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }

    /** json {month "yyyyMM"}: the caller's settlements made that month as {waybillId, realCreateTime, realDriverCashPrice}. */
    private static List<JsonObject> cash(Request r) {
        String month = r.paramStr("month");
        if (month == null || !month.matches("\\d{6}")) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "请选择月份");
        String prefix = month.substring(0, 4) + "-" + month.substring(4);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] p : settlements(r)) {
            String time = Request.str(p[0], "createTime");
            if (time == null || !time.startsWith(prefix)) continue;
            JsonObject o = new JsonObject();
            o.add("waybillId", p[1].get("waybillId"));
            o.addProperty("realCreateTime", time.substring(0, 10));
            o.addProperty("realDriverCashPrice", amount(WaybillEndpoints.vo(r.backend, p[1]), p[0]));
            out.add(o);
        }
        return out;
    }

    /** json {month "yyyyMM"}: PriceSumVo {sum} of that month's cash records. */
    private static Reply cashSum(Request r) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : cash(r)) sum = sum.add(o.get("realDriverCashPrice").getAsBigDecimal());
        JsonObject o = new JsonObject();
        o.addProperty("sum", sum);
        return Reply.ok(o);
    }

    /**
     * json EvaluateParamVo {evaluateId (the driver), evaluateName, relationId (the shipper),
     * relationName, relationOrder (waybillId), evaluateScore 1-5, evaluateInfo}: once per waybill,
     * after it is paid (state 5, or a paid batch).
     */
    private static Reply evaluate(Request r) {
        String driverId = r.paramStr("evaluateId");
        if (driverId != null && !driverId.equals(r.driver().driverId)) return refuse("只能以本人身份评价");
        String info = r.paramStr("evaluateInfo");
        if (info == null || info.trim().isEmpty()) return refuse("请输入评价内容");
        int score = Request.intOr(r.paramStr("evaluateScore"), 0);
        if (score < 1 || score > 5) return refuse("评分须为1至5星");
        synchronized (r.backend.state()) {
            JsonObject w = WaybillEndpoints.own(r, r.paramStr("relationOrder"));
            String waybillId = Request.str(w, "waybillId");
            boolean paid = w.get("status").getAsInt() == PAID || r.backend.state().rows("settlements", "waybillId", waybillId).stream()
                    .anyMatch(s -> GoodsEndpoints.num(s, "settlementStatus") == BATCH_PAID);
            if (!paid) return refuse("运单尚未支付，暂不能评价");
            if (GoodsEndpoints.num(w, "driverEvaluateStatus") == 1) return refuse("该运单已评价，请勿重复评价");
            JsonObject vo = WaybillEndpoints.vo(r.backend, w);
            String owner = r.paramStr("relationId");
            if (owner != null && !owner.equals(Request.str(vo, "ownerCompanyId"))) return refuse("评价对象不是该运单的货主");
            JsonObject row = new JsonObject();
            row.addProperty("waybillId", waybillId);
            row.addProperty("driverId", r.driver().driverId);
            row.add("ownerCompanyId", vo.get("ownerCompanyId"));
            row.add("ownerCompanyName", vo.get("ownerCompanyName"));
            row.addProperty("evaluateScore", score);
            row.addProperty("evaluateInfo", info.trim());
            row.addProperty("evaluateTime", State.now());
            r.backend.state().addRow("ownerEvaluations", row);
            w.addProperty("driverEvaluateStatus", 1);
        }
        return Reply.ok("评价成功");
    }

    /** driverId: TaxInfoVo {uniscid (the driver's business licence), supervisor, taxOfficer, taxOfficerMobile, taxAuthority}. */
    private static Reply taxInfo(Request r) {
        Driver d = DriverEndpoints.self(r);
        if (!hasLicence(d)) return refuse("您尚未完成个体工商户注册，暂无税务登记信息");
        JsonObject row = r.backend.state().row("taxInfos", "driverId", d.driverId);
        if (row == null) return refuse("未查询到税务登记信息，请联系客服");
        JsonObject o = row.deepCopy();
        o.remove("driverId");
        o.addProperty("uniscid", d.businessLicense);
        return Reply.ok(o);
    }

    /** driverId: the URL of the driver's business licence picture, "" when the driver has none. */
    private static Reply licence(Request r) {
        Driver d = DriverEndpoints.self(r);
        boolean has = hasLicence(d) && r.backend.state().file(licence(d)) != null;
        return Reply.ok(has ? r.backend.url() + FileEndpoints.FILES + licence(d) : "");
    }
}
