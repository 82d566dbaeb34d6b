// Part of the backend stand-in: the Haier (RRS) variant: signing gate, waybills with electric fences, bill confirmation, advance payment.
package com.eldetix.backend;

import static com.eldetix.backend.Request.refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Seed tables: "rrsCenters" {centerDepartment, distance (fence radius, metres), sites [{smx lng, smy lat}]};
 * "rrsWaybills" {waybillId, ririshunWaybillId, driverId, truckNo, centerDepartment, electricFenceFlag,
 * status (0 waiting to load, 1 loaded, 2 unloaded, 3 accepted, 4 awaiting payment, 5 paid, 6 cancelled),
 * addresses, despatchActualDateTime, goodsReceiptDateTime, loadingPhotos/unloadPhotos ("files/...")};
 * "rrsBills" {settlementId, driverId, centerDepartment, companyName, year, month, waybillIds, signed,
 * signTime, paid, serviceRate (percent), bankCard}: a month's statement the driver signs, then may ask
 * an advance on; "rrsAdvances" {id, settlementId, driverId, receiptDate, stateCode, createTime}
 * (1 under review, 2 rejected, 3 cancelled, 4 payout failed, 5 paying out, 6 paid out);
 * "rrsSignatures" {driverId, kind ("collection" proof or annual "contract"), year, signTime, file}.
 */
public final class HaierEndpoints {

    static final String PLATFORM = "日日顺供应链科技股份有限公司";
    private static final double EARTH_RADIUS = 6378137;
    private static final String[] ADVANCE_STATES = {"", "审核中", "审核驳回", "已撤销", "放款失败", "放款中", "已放款"};

    private HaierEndpoints() {
    }

    static void register(Backend b) {
        for (JsonObject bill : b.state().table("rrsBills")) {
            if (bill.get("signed").getAsBoolean()) {
                b.state().putFile(billFile(bill), "application/pdf", Media.pdf("Freight statement " + Request.str(bill, "settlementId"),
                        List.of("Period: " + period(bill), "Signed: " + Request.str(bill, "signTime"))));
                bill.addProperty("file", billFile(bill));
            }
        }
        b.secured("checkRrsAgreement", HaierEndpoints::checkCollection);
        b.secured("downloadRrsAgreement", HaierEndpoints::collectionPdf);
        b.secured("driverSignatureRrsAgreement", HaierEndpoints::signCollection);
        b.secured("downloadReceiveSignatureRrsCheck", HaierEndpoints::receiveCheck);
        b.secured("riRiShunPDF/downloadContract", HaierEndpoints::contract);
        b.secured("riRiShunPDF/checkContract", HaierEndpoints::checkContract);
        b.secured("contractPDF/showContract", HaierEndpoints::contractDraft);
        b.secured("riRiShunPDF/signContract", HaierEndpoints::signContract);
        b.secured("riRiShunWaybill/getWaybillListSZT", HaierEndpoints::waybills);
        b.secured("riRiShunWaybill/getWaybill", r -> Reply.ok(detail(r.backend, waybill(r, r.require("waybillId")))));
        b.secured("riRiShunWaybill/getCenterInfoByWaybillId", HaierEndpoints::centerInfo);
        b.secured("riRiShunWaybill/waybillLoadOrUnload", HaierEndpoints::loadOrUnload);
        b.secured("riRiShunWaybill/updateWaybillLoadOrUnload", HaierEndpoints::modify);
        b.secured("riRiShunBillConfirm/notSignList", r -> bills(r, false));
        b.secured("riRiShunBillConfirm/isSignList", r -> bills(r, true));
        b.secured("riRiShunBillConfirm/showSettlementInfo", HaierEndpoints::settlementInfo);
        b.secured("riRiShunBillConfirm/signWithFile", HaierEndpoints::signBill);
        b.secured("wlFcSettlementPrepaid/applicationList", HaierEndpoints::advanceable);
        b.secured("wlFcSettlementPrepaid/appliedList", HaierEndpoints::applied);
        b.secured("wlFcSettlementPrepaid/prepaymentDetails", r -> Reply.ok(advance(r.backend, advanceableBill(r, r.require("settlementId")), null)));
        b.secured("wlFcSettlementPrepaid/applicationDetails", r -> Reply.ok(advance(r, application(r, r.require("id")))));
        b.secured("wlFcSettlementPrepaid/save", HaierEndpoints::applyAdvance);
        b.secured("wlFcSettlementPrepaid/applicationCanceled", HaierEndpoints::cancelAdvance);
        b.secured("wlFcSettlementPrepaid/show", HaierEndpoints::advanceLetter);
    }

    // ---- signing gate: the collection proof and the annual contract

    private static JsonObject signature(State state, String driverId, String kind, int year) {
        for (JsonObject s : state.rows("rrsSignatures", "driverId", driverId)) {
            if (kind.equals(Request.str(s, "kind")) && (year == 0 || s.get("year").getAsInt() == year)) return s;
        }
        return null;
    }

    private static JsonObject addSignature(Request r, String kind, int year, String file) {
        JsonObject s = new JsonObject();
        s.addProperty("driverId", r.driver().driverId);
        s.addProperty("kind", kind);
        s.addProperty("year", year);
        s.addProperty("signTime", State.now());
        s.addProperty("file", file);
        r.backend.state().addRow("rrsSignatures", s);
        return s;
    }

    /** driverId: data (a prompt) while the collection proof is unsigned; no data once it is signed. */
    private static Reply checkCollection(Request r) {
        Driver d = DriverEndpoints.self(r);
        if (signature(r.backend.state(), d.driverId, "collection", 0) != null) return Reply.envelope(Reply.SUCCESS, "已签署委托收款证明", null);
        return Reply.ok("请签署委托收款证明");
    }

    /** GET token, driverId: the collection proof to read before signing. */
    private static Reply collectionPdf(Request r) {
        Driver d = DriverEndpoints.self(r);
        return Reply.pdf(Media.pdf("Entrusted collection certificate", List.of("Driver " + d.driverId + ", mobile " + d.mobile,
                "The carrier entrusts " + "the platform to collect its freight.", "Date: " + LocalDate.now())));
    }

    /** driverId: signs the collection proof, once. */
    private static Reply signCollection(Request r) {
        Driver d = DriverEndpoints.self(r);
        synchronized (r.backend.state()) {
            if (signature(r.backend.state(), d.driverId, "collection", 0) != null) throw refusal("您已签署委托收款证明");
            addSignature(r, "collection", LocalDate.now().getYear(), null);
        }
        return Reply.ok("签署成功");
    }

    /** driverId, signCompony, signType: a contract may be viewed or signed once the collection proof is signed. */
    private static Reply receiveCheck(Request r) {
        Driver d = DriverEndpoints.self(r);
        if (signature(r.backend.state(), d.driverId, "collection", 0) == null) throw refusal("请先签署委托收款证明");
        return Reply.ok("已签署委托收款证明");
    }

    /** The contract year signType names: "1" the next year, else this one. */
    private static int year(Request r) {
        return LocalDate.now().getYear() + ("1".equals(r.field("signType")) ? 1 : 0);
    }

    private static JsonObject signDetail(Backend b, Driver d, JsonObject s) {
        String url = FileEndpoints.pub(b, FileEndpoints.FILES + Request.str(s, "file"));
        JsonObject o = new JsonObject();
        o.addProperty("id", d.driverId + "-" + s.get("year").getAsInt());
        o.addProperty("driverId", d.driverId);
        o.addProperty("accountId", d.accountId);
        o.addProperty("personalPdfPath", url);
        o.addProperty("platformPdfPath", url);
        o.addProperty("personalSealName", d.realName);
        o.addProperty("platformSealName", PLATFORM);
        o.addProperty("personalDocumentSigningTime", Request.str(s, "signTime"));
        o.addProperty("platformDocumentSigningTime", Request.str(s, "signTime"));
        o.addProperty("expiredFlag", "0");
        return o;
    }

    /** driverId [, signCompony, signType]: SignDetailVo of the year's signed contract; no data while unsigned. */
    private static Reply contract(Request r) {
        Driver d = DriverEndpoints.self(r);
        JsonObject s = signature(r.backend.state(), d.driverId, "contract", year(r));
        return s == null ? Reply.envelope(Reply.SUCCESS, "本年度合同未签署", null) : Reply.ok(signDetail(r.backend, d, s));
    }

    /** The contract year the driver signs next: this year's, else the next year's once this one is signed; 0 when both are. */
    private static int pendingYear(State state, Driver d) {
        int year = LocalDate.now().getYear();
        for (int y = year; y <= year + 1; y++) if (signature(state, d.driverId, "contract", y) == null) return y;
        return 0;
    }

    /** driverId: whether the driver may sign a contract (approved, one left to sign). */
    private static Reply checkContract(Request r) {
        Driver d = DriverEndpoints.self(r);
        int year = pendingYear(r.backend.state(), d);
        if (d.auditStatus != 2) throw refusal("司机信息未审核通过，暂不能签约");
        if (year == 0) throw refusal("合同均已签署");
        JsonObject o = new JsonObject();
        o.addProperty("contractNo", "RRS" + year + d.driverId);
        o.addProperty("year", year);
        return Reply.ok(o);
    }

    private static byte[] contractPdf(Driver d, int year, String signTime) {
        return Media.pdf("Annual transport contract " + year, List.of("Contract RRS" + year + d.driverId,
                "Carrier: driver " + d.driverId + ", mobile " + d.mobile, signTime == null ? "Draft, not signed" : "Signed: " + signTime));
    }

    /** GET token, driverId: the draft of the contract to sign next. */
    private static Reply contractDraft(Request r) {
        Driver d = DriverEndpoints.self(r);
        int year = pendingYear(r.backend.state(), d);
        if (year == 0) throw refusal("合同均已签署");
        return Reply.pdf(contractPdf(d, year, null));
    }

    /** driverId: signs the contract to sign next (this year's, then the next year's); SignDetailVo with the signed PDF. */
    private static Reply signContract(Request r) {
        Driver d = DriverEndpoints.self(r);
        JsonObject s;
        synchronized (r.backend.state()) {
            int year = pendingYear(r.backend.state(), d);
            if (signature(r.backend.state(), d.driverId, "collection", 0) == null) throw refusal("请先签署委托收款证明");
            if (year == 0) throw refusal("合同均已签署");
            String file = "rrs-contract-" + d.driverId + "-" + year + ".pdf";
            s = addSignature(r, "contract", year, file);
            r.backend.state().putFile(file, "application/pdf", contractPdf(d, year, Request.str(s, "signTime")));
        }
        return Reply.ok(signDetail(r.backend, d, s));
    }

    // ---- waybills

    static JsonObject waybill(Request r, String waybillId) {
        JsonObject w = waybillId == null ? null : r.backend.state().row("rrsWaybills", "waybillId", waybillId);
        if (w == null || !r.driver().driverId.equals(Request.str(w, "driverId"))) throw refusal("运单不存在");
        return w;
    }

    private static JsonObject listBean(Backend b, JsonObject w) {
        JsonObject o = w.deepCopy();
        Driver d = b.state().driverById(Request.str(w, "driverId"));
        o.addProperty("driverName", d == null ? null : d.realName);
        o.add("vehicleNumber", w.get("truckNo"));
        o.remove("loadingPhotos");
        o.remove("unloadPhotos");
        return o;
    }

    private static JsonArray photos(Backend b, JsonObject w, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement p : w.getAsJsonArray(key)) {
            JsonObject o = new JsonObject();
            o.addProperty("photoPath", p.getAsString());
            o.addProperty("path", FileEndpoints.pub(b, p.getAsString()));
            out.add(o);
        }
        return out;
    }

    /** HaierOrderListDetailVo: the waybill with its photos as {photoPath, path (URL)}. */
    static JsonObject detail(Backend b, JsonObject w) {
        JsonObject o = listBean(b, w);
        o.add("loadingPhotos", photos(b, w, "loadingPhotos"));
        o.add("unloadPhotos", photos(b, w, "unloadPhotos"));
        return o;
    }

    /** json {pageNo, pageSize, ririshunWaybillId (part of the number; absent: all)}: HaierOrderListVo, newest first. */
    private static Reply waybills(Request r) {
        String search = r.paramStr("ririshunWaybillId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : r.backend.state().rows("rrsWaybills", "driverId", r.driver().driverId)) {
            String no = Request.str(w, "ririshunWaybillId");
            if (search == null || search.isEmpty() || no.toUpperCase().contains(search.trim().toUpperCase())) out.add(listBean(r.backend, w));
        }
        out.sort(Comparator.comparing((JsonObject o) -> Request.str(o, "createTime")).reversed());
        return Reply.ok(Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }

    private static JsonObject center(Request r, JsonObject w) {
        JsonObject c = r.backend.state().row("rrsCenters", "centerDepartment", Request.str(w, "centerDepartment"));
        if (c == null) throw refusal("未查询到运单所属中心");
        return c;
    }

    /** waybillId: CenterInfoVo {distance, riShunCenterInfoList [{smx, smy}]} of the waybill's centre. */
    private static Reply centerInfo(Request r) {
        JsonObject c = center(r, waybill(r, r.require("waybillId")));
        JsonObject o = new JsonObject();
        o.add("distance", c.get("distance"));
        o.add("riShunCenterInfoList", c.get("sites"));
        return Reply.ok(o);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((a - b) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng1 - lng2) / 2), 2);
        return 2 * Math.asin(Math.sqrt(h)) * EARTH_RADIUS;
    }

    private static List<String> photoPaths(Request r, String key) {
        List<String> out = new ArrayList<>();
        for (String p : r.paramList(key)) out.add(FileEndpoints.stored(r.backend, p));
        return out;
    }

    private static JsonArray array(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static LocalDateTime time(String s, String what) {
        LocalDateTime t = State.time(s);
        if (t == null) throw refusal("请选择" + what);
        return t;
    }

    /**
     * json LoadParamVo {waybillId, type (0 load, else unload), time, photos, address, latitude,
     * longitude, loading/receiptCountrySubdivisionCodeSystem}: loads a waiting waybill inside its
     * centre's fence, or unloads a loaded one no earlier than it was loaded.
     */
    private static Reply loadOrUnload(Request r) {
        boolean load = Request.intOr(r.paramStr("type"), 0) == 0;
        synchronized (r.backend.state()) {
            JsonObject w = waybill(r, r.paramStr("waybillId"));
            int status = w.get("status").getAsInt();
            if (load && status != 0) throw refusal("运单不是待装车状态");
            if (!load && status == 0) throw refusal("运单尚未装车，不能卸车");
            if (!load && status != 1) throw refusal("运单不是运输中状态");
            List<String> photos = photoPaths(r, "photos");
            if (photos.isEmpty()) throw refusal(load ? "请上传装车磅单" : "请上传卸车磅单");
            LocalDateTime time = time(r.paramStr("time"), load ? "装车时间" : "卸车时间");
            Double lat = r.paramNum("latitude"), lng = r.paramNum("longitude");
            if (load && GoodsEndpoints.num(w, "electricFenceFlag") == 1 && lat != null && lng != null) {
                JsonObject c = center(r, w);
                boolean inside = false;
                for (JsonElement site : c.getAsJsonArray("sites")) {
                    JsonObject s = site.getAsJsonObject();
                    inside |= distance(lat, lng, s.get("smy").getAsDouble(), s.get("smx").getAsDouble()) <= c.get("distance").getAsDouble();
                }
                if (!inside) throw refusal("您当前不在装卸货范围内");
            }
            if (!load && time.isBefore(State.time(Request.str(w, "despatchActualDateTime")))) throw refusal("卸车时间不能早于装车时间");
            String prefix = load ? "loading" : "unload";
            w.addProperty(load ? "despatchActualDateTime" : "goodsReceiptDateTime", time.format(State.TIME));
            w.add(prefix + "Photos", array(photos));
            w.addProperty(prefix + "Address", r.paramStr("address"));
            w.addProperty(prefix + "Latitude", lat);
            w.addProperty(prefix + "Longitude", lng);
            w.addProperty(prefix + "CountrySubdivisionCode", r.paramStr(load ? "loadingCountrySubdivisionCodeSystem" : "receiptCountrySubdivisionCodeSystem"));
            w.addProperty("status", load ? 1 : 2);
        }
        return Reply.ok("操作成功");
    }

    /**
     * json ModifyWayBillParamVo {waybillId, loadingTime, loadPhotos, unloadTime, unloadPhotos
     * (absent while not unloaded)}: corrects the times and photos of a loaded, unloaded or
     * awaiting-payment waybill.
     */
    private static Reply modify(Request r) {
        synchronized (r.backend.state()) {
            JsonObject w = waybill(r, r.paramStr("waybillId"));
            int status = w.get("status").getAsInt();
            if (status != 1 && status != 2 && status != 4) throw refusal("当前运单状态不可修改");
            List<String> load = photoPaths(r, "loadPhotos");
            if (load.isEmpty()) throw refusal("请上传装车磅单");
            LocalDateTime loadTime = time(r.paramStr("loadingTime"), "装车时间");
            boolean unloaded = status != 1;
            List<String> unload = unloaded ? photoPaths(r, "unloadPhotos") : List.of();
            LocalDateTime unloadTime = null;
            if (unloaded) {
                if (unload.isEmpty()) throw refusal("请上传卸车磅单");
                unloadTime = time(r.paramStr("unloadTime"), "卸车时间");
                if (unloadTime.isBefore(loadTime)) throw refusal("卸车时间不能早于装车时间");
            }
            w.addProperty("despatchActualDateTime", loadTime.format(State.TIME));
            w.add("loadingPhotos", array(load));
            if (unloaded) {
                w.addProperty("goodsReceiptDateTime", unloadTime.format(State.TIME));
                w.add("unloadPhotos", array(unload));
            }
        }
        return Reply.ok("修改成功");
    }

    // ---- bills

    private static String billFile(JsonObject bill) {
        return "rrs-bill-" + Request.str(bill, "settlementId") + ".pdf";
    }

    private static String period(JsonObject bill) {
        return String.format("%d-%02d", bill.get("year").getAsInt(), bill.get("month").getAsInt());
    }

    private static JsonObject bill(Request r, String settlementId) {
        JsonObject bill = settlementId == null ? null : r.backend.state().row("rrsBills", "settlementId", settlementId);
        if (bill == null || !r.driver().driverId.equals(Request.str(bill, "driverId"))) throw refusal("结算单不存在");
        return bill;
    }

    private static List<JsonObject> billWaybills(Request r, JsonObject bill) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : bill.getAsJsonArray("waybillIds")) out.add(r.backend.state().row("rrsWaybills", "waybillId", id.getAsString()));
        return out;
    }

    private static BigDecimal total(Request r, JsonObject bill) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject w : billWaybills(r, bill)) sum = sum.add(new BigDecimal(Request.str(w, "totalMonetaryAmount")));
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** The caller's statements, signed or not, newest first: BillManageVo {title, settlementId, confirmMonth, centerDepartment, pdfPath}. */
    private static Reply bills(Request r, boolean signed) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : r.backend.state().rows("rrsBills", "driverId", r.driver().driverId)) {
            if (bill.get("signed").getAsBoolean() != signed) continue;
            JsonObject o = new JsonObject();
            o.addProperty("title", bill.get("year").getAsInt() + "年" + bill.get("month").getAsInt() + "月运费对账确认书");
            o.add("settlementId", bill.get("settlementId"));
            o.addProperty("confirmMonth", period(bill));
            o.add("centerDepartment", bill.get("centerDepartment"));
            o.addProperty("pdfPath", signed ? FileEndpoints.pub(r.backend, FileEndpoints.FILES + Request.str(bill, "file")) : null);
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Request.str(o, "confirmMonth")).reversed());
        return Reply.ok(out);
    }

    /** settlementId: BillConfirmVo, the statement to fill into the confirmation to sign (one table row a waybill). */
    private static Reply settlementInfo(Request r) {
        JsonObject bill = bill(r, r.require("settlementId"));
        if (bill.get("signed").getAsBoolean()) throw refusal("该账单已签署");
        JsonArray rows = new JsonArray();
        int n = 0;
        for (JsonObject w : billWaybills(r, bill)) {
            String[] cells = {String.valueOf(++n), Request.str(w, "ririshunWaybillId"), Request.str(w, "despatchActualDateTime"),
                Request.str(w, "goodsReceiptDateTime"), Request.str(w, "placeOfLoading"), Request.str(w, "goodsReceiptPlace"),
                Request.str(w, "descriptionOfGoods"), Request.str(w, "truckNo"), Request.str(w, "totalMonetaryAmount")};
            JsonObject row = new JsonObject();
            for (int i = 0; i < cells.length; i++) row.addProperty("str" + i, cells[i]);
            rows.add(row);
        }
        BigDecimal total = total(r, bill);
        LocalDateTime now = LocalDateTime.now();
        JsonObject o = new JsonObject();
        o.add("companyName", bill.get("companyName"));
        o.add("centerDepartment", bill.get("centerDepartment"));
        o.addProperty("realTotalPrice", total.toPlainString());
        o.addProperty("realTotalPriceChinese", chinese(total));
        o.addProperty("vehicleNumber", billWaybills(r, bill).get(0).get("truckNo").getAsString());
        o.addProperty("confirmTime", now.format(State.TIME));
        o.addProperty("confirmDay", now.getYear() + "年" + now.getMonthValue() + "月" + now.getDayOfMonth() + "日");
        o.add("year", bill.get("year"));
        o.add("month", bill.get("month"));
        o.add("billConfirmTableList", rows);
        return Reply.ok(o);
    }

    /** multipart file (the signed confirmation, a PDF), settlementId: keeps the file as the statement's signed copy. */
    private static Reply signBill(Request r) {
        Request.Part file = r.files().stream().filter(p -> "file".equals(p.name)).findFirst().orElse(null);
        if (file == null || file.bytes.length < 5 || !new String(file.bytes, 0, 5, java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            throw refusal("请上传签署后的账单确认书");
        }
        synchronized (r.backend.state()) {
            JsonObject bill = bill(r, r.require("settlementId"));
            if (bill.get("signed").getAsBoolean()) throw refusal("该账单已签署");
            r.backend.state().putFile(billFile(bill), "application/pdf", file.bytes);
            bill.addProperty("file", billFile(bill));
            bill.addProperty("signed", true);
            bill.addProperty("signTime", State.now());
        }
        return Reply.ok(FileEndpoints.pub(r.backend, FileEndpoints.FILES + "rrs-bill-" + r.require("settlementId") + ".pdf"));
    }

    /** An amount in capital Chinese numerals as on a receipt, e.g. 3050.00 → 叁仟零伍拾元整. */
    static String chinese(BigDecimal amount) {
        String digits = "零壹贰叁肆伍陆柒捌玖";
        String[] units = {"", "拾", "佰", "仟"};
        String[] groups = {"", "万", "亿"};
        long fen = amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        long yuan = fen / 100;
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int g = 2; g >= 0; g--) {
            int part = (int) (yuan / (long) Math.pow(10000, g) % 10000);
            if (part == 0) {
                zero = out.length() > 0;
                continue;
            }
            for (int u = 3; u >= 0; u--) {
                int d = part / (int) Math.pow(10, u) % 10;
                if (d == 0) {
                    zero = out.length() > 0;
                } else {
                    if (zero) out.append('零');
                    out.append(digits.charAt(d)).append(units[u]);
                    zero = false;
                }
            }
            out.append(groups[g]);
        }
        if (out.length() == 0) out.append('零');
        out.append('元');
        int jiao = (int) (fen / 10 % 10), cent = (int) (fen % 10);
        if (jiao == 0 && cent == 0) return out.append('整').toString();
        if (jiao > 0) out.append(digits.charAt(jiao)).append('角');
        else if (yuan > 0) out.append('零');
        if (cent > 0) out.append(digits.charAt(cent)).append('分');
        return out.toString();
    }

    // ---- advance payment on signed statements

    private static JsonObject activeApplication(State state, String settlementId) {
        for (JsonObject a : state.rows("rrsAdvances", "settlementId", settlementId)) {
            if (Arrays.asList(1, 5, 6).contains(a.get("stateCode").getAsInt())) return a;
        }
        return null;
    }

    private static boolean advanceable(State state, JsonObject bill) {
        return bill.get("signed").getAsBoolean() && !bill.get("paid").getAsBoolean() && activeApplication(state, Request.str(bill, "settlementId")) == null;
    }

    private static JsonObject advanceableBill(Request r, String settlementId) {
        JsonObject bill = bill(r, settlementId);
        if (!advanceable(r.backend.state(), bill)) throw refusal("该结算单不可申请预付");
        return bill;
    }

    /** AdvanceApplyEntity of a statement, as a draft (application null) or as applied. */
    private static JsonObject advance(Backend b, JsonObject bill, JsonObject application) {
        Driver d = b.state().driverById(Request.str(bill, "driverId"));
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        for (JsonElement id : bill.getAsJsonArray("waybillIds")) {
            amount = amount.add(new BigDecimal(Request.str(b.state().row("rrsWaybills", "waybillId", id.getAsString()), "totalMonetaryAmount")));
        }
        BigDecimal rate = new BigDecimal(Request.str(bill, "serviceRate"));
        BigDecimal service = amount.multiply(rate).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
        JsonObject o = new JsonObject();
        o.add("settlementId", bill.get("settlementId"));
        o.addProperty("billingPeriod", period(bill));
        o.addProperty("centerDepartment", Request.str(bill, "centerDepartment"));
        o.addProperty("driverName", d.realName);
        o.addProperty("truckNo", Request.str(b.state().row("rrsWaybills", "waybillId", bill.getAsJsonArray("waybillIds").get(0).getAsString()), "truckNo"));
        o.addProperty("idCard", d.identityCard);
        o.add("bankCard", bill.get("bankCard"));
        o.addProperty("payeeName", d.realName);
        o.addProperty("payeeMobile", d.mobile);
        o.addProperty("applicationAmount", amount);
        o.addProperty("serviceRate", rate.toPlainString());
        o.addProperty("serviceAmount", service);
        o.addProperty("payAmount", amount.subtract(service));
        if (application != null) {
            int code = application.get("stateCode").getAsInt();
            o.add("id", application.get("id"));
            o.add("receiptDate", application.get("receiptDate"));
            o.addProperty("stateCode", code);
            o.addProperty("state", ADVANCE_STATES[code]);
            o.add("reasonsRejection", application.get("reasonsRejection"));
            o.add("estimateLoanDate", application.get("estimateLoanDate"));
        }
        return o;
    }

    private static JsonObject advance(Request r, JsonObject application) {
        return advance(r.backend, bill(r, Request.str(application, "settlementId")), application);
    }

    private static JsonObject application(Request r, String id) {
        JsonObject a = r.backend.state().row("rrsAdvances", "id", id);
        if (a == null || !r.driver().driverId.equals(Request.str(a, "driverId"))) throw refusal("预付申请不存在");
        return a;
    }

    private static Reply page(Request r, List<JsonObject> rows) {
        return Reply.ok(Reply.page(rows, Request.intOr(r.field("pageNo"), 1), Request.intOr(r.field("pageSize"), 10)));
    }

    /** pageNo, pageSize: the signed, unpaid statements without a running application {settlementId, centerDepartment, billingPeriod, applicationAmount, payStatus}. */
    private static Reply advanceable(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject bill : r.backend.state().rows("rrsBills", "driverId", r.driver().driverId)) {
            if (!advanceable(r.backend.state(), bill)) continue;
            JsonObject o = advance(r.backend, bill, null);
            o.addProperty("payStatus", "未支付");
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Request.str(o, "billingPeriod")).reversed());
        return page(r, out);
    }

    /** pageNo, pageSize: the caller's applications, newest first. */
    private static Reply applied(Request r) {
        List<JsonObject> apps = r.backend.state().rows("rrsAdvances", "driverId", r.driver().driverId);
        apps.sort(Comparator.comparing((JsonObject a) -> Request.str(a, "createTime")).thenComparing(a -> Request.str(a, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : apps) out.add(advance(r, a));
        return page(r, out);
    }

    /** json AdvanceApplyEntity {settlementId, receiptDate yyyy-MM-dd, ...}: applies; the amounts are the statement's, not the ones sent. */
    private static Reply applyAdvance(Request r) {
        String receipt = r.paramStr("receiptDate");
        LocalDate date;
        try {
            date = receipt == null ? null : LocalDate.parse(receipt.trim());
        } catch (DateTimeParseException e) {
            date = null;
        }
        if (date == null) throw refusal("请先选择到账时间");
        if (date.isBefore(LocalDate.now())) throw refusal("到账时间不能早于今天");
        JsonObject a = new JsonObject();
        synchronized (r.backend.state()) {
            JsonObject bill = advanceableBill(r, r.paramStr("settlementId"));
            a.addProperty("id", String.valueOf(r.backend.state().nextId("rrsAdvances", "id", 8001)));
            a.add("settlementId", bill.get("settlementId"));
            a.addProperty("driverId", r.driver().driverId);
            a.addProperty("receiptDate", date.toString());
            a.addProperty("stateCode", 1);
            a.addProperty("createTime", State.now());
            r.backend.state().addRow("rrsAdvances", a);
        }
        return Reply.ok(advance(r, a));
    }

    /** id: cancels an application under review. */
    private static Reply cancelAdvance(Request r) {
        synchronized (r.backend.state()) {
            JsonObject a = application(r, r.require("id"));
            if (a.get("stateCode").getAsInt() != 1) throw refusal("当前状态不可撤销");
            a.addProperty("stateCode", 3);
            a.addProperty("cancelTime", State.now());
            return Reply.ok(advance(r, a));
        }
    }

    /** GET settlementId, receiptDate, token: the fee confirmation letter of an advance. */
    private static Reply advanceLetter(Request r) {
        String receipt = r.field("receiptDate");
        if (receipt == null || receipt.isEmpty() || "null".equals(receipt)) throw refusal("请先选择到账时间");
        JsonObject o = advance(r.backend, bill(r, r.require("settlementId")), null);
        return Reply.pdf(Media.pdf("Advance payment fee confirmation", List.of("Settlement " + Request.str(o, "settlementId") + ", period " + Request.str(o, "billingPeriod"),
                "Advance " + Request.str(o, "applicationAmount") + ", service fee " + Request.str(o, "serviceAmount") + " (" + Request.str(o, "serviceRate") + "%)",
                "Paid out " + Request.str(o, "payAmount") + ", to arrive on " + receipt)));
    }
}
