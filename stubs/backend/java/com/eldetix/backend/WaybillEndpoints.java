// Part of the backend stand-in: waybill/* (seed table "waybills": list, detail, cancel, load/unload, batches, changes).
package com.eldetix.backend;

import static com.eldetix.backend.Request.refusal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A waybill row {waybillId, orderId, driverId, truckId, trailerId, status, waybillAmount,
 * dispatchTime, trips [{loadingTime, loadingAmount, loadingPhotos [paths], unloadTime,
 * unloadAmount, unloadPhotos}], loadingGraspTime, loading/unload place, ...} takes the goods of
 * its order (GoodsEndpoints) and may override any of them (sysSource, biddingFlag, bindingPrice).
 * Status: 0 waiting to load, 1 loaded, 2 unloaded, 3 receipt signed, 4 settled, 6 cancelled. Each
 * load opens a trip and each unload closes it; a short transport (business 03) unloaded with
 * continueTransportMark 0 waits for its next trip.
 */
public final class WaybillEndpoints {

    static final int WAITING = 0;
    static final int LOADED = 1;
    static final int UNLOADED = 2;
    static final int FINISHED = 3;
    static final int CANCELLED = 6;
    /** Minutes after the load before the unload is taken (not for sysSource 4). */
    static final long UNLOAD_AFTER_MINUTES = 15;
    /** Goods members a waybill answers with under the same name. */
    private static final List<String> GOODS_KEYS = List.of("goodsId", "goodsName", "goodsUnit", "cargo", "cargoUnit", "price",
            "loadingPrice", "unloadingPrice", "deliveryUser", "deliveryMobile", "receiptUser", "receiptMobile", "startAddress",
            "startCityName", "startAddressDetail", "startProvinceCode", "startCityCode", "startCountyCode", "endAddress", "endCityName",
            "endAddressDetail", "endProvinceCode", "endCityCode", "endCountyCode", "mapStartAddress", "mapEndAddress", "ownerCompanyName",
            "businessType", "sysSource", "shortTransportPhotoType", "firstPayment", "arrivePayment", "receiptPayment", "insurance",
            "freightCycle", "biddingFlag", "payCompanyType");
    private static final List<String> NOT_ANSWERED = List.of("trips", "loadingPhotos", "unloadPhotos", "truckNo", "trailerNo");

    private WaybillEndpoints() {
    }

    static void register(Backend b) {
        b.secured("waybill/isExistWaybill", WaybillEndpoints::loaded);
        b.secured("waybill/getTruckWaybillList", WaybillEndpoints::list);
        b.secured("waybill/getWaybillById", r -> Reply.ok(vo(r.backend, own(r, r.require("id")))));
        b.secured("offerGoods/waybillInfo", r -> Reply.ok(vo(r.backend, own(r, r.require("id")))));
        b.secured("waybill/getWaybills", WaybillEndpoints::byIds);
        b.secured("waybill/editWaybillStatus", WaybillEndpoints::cancel);
        b.secured("waybill/getUnloadWaybill", WaybillEndpoints::beforeLoad);
        b.secured("waybill/overloadVerification", WaybillEndpoints::overload);
        b.secured("waybill/waybillLoadOrUnload", r -> loadOrUnload(r, false));
        b.secured("waybill/waybillLoadOrUnloadSt", r -> loadOrUnload(r, true));
        b.secured("waybill/checkZcWaybill", WaybillEndpoints::batchOf);
        b.secured("waybill/batchZcWaybillLoadOrUnload", WaybillEndpoints::batch);
        b.secured("waybill/editWaybill", WaybillEndpoints::edit);
    }

    static boolean finished(int status) {
        return status >= FINISHED && status != CANCELLED;
    }

    /** The caller's waybill of that id; refused otherwise. */
    static JsonObject own(Request r, String waybillId) {
        JsonObject w = waybillId == null ? null : r.backend.state().row("waybills", "waybillId", waybillId);
        if (w == null || !r.driver().driverId.equals(Request.str(w, "driverId"))) throw refusal("运单不存在");
        return w;
    }

    /** The loaded waybill on a truck (of an order other than exceptOrderId), or null. */
    static JsonObject loadedOn(State state, String truckId, String exceptOrderId) {
        for (JsonObject w : state.rows("waybills", "truckId", truckId)) {
            if (w.get("status").getAsInt() == LOADED && (exceptOrderId == null || !exceptOrderId.equals(Request.str(w, "orderId")))) return w;
        }
        return null;
    }

    /** True when the driver has a waybill waiting or loaded whose key (truckId, trailerId) is id. */
    static boolean running(State state, String driverId, String key, String id) {
        for (JsonObject w : state.rows("waybills", "driverId", driverId)) {
            int s = w.get("status").getAsInt();
            if ((s == WAITING || s == LOADED) && id != null && id.equals(Request.str(w, key))) return true;
        }
        return false;
    }

    /** A new waybill of the order for the driver's truck, waiting to load. */
    static JsonObject create(State state, JsonObject goods, String driverId, String truckId, String trailerId, double amount, int clocking) {
        long seq = state.nextId("waybills", "waybillId", 1) % 10000;
        JsonObject w = new JsonObject();
        w.addProperty("waybillId", "W" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", seq));
        w.add("orderId", goods.get("orderId"));
        w.addProperty("driverId", driverId);
        w.addProperty("truckId", truckId);
        w.addProperty("trailerId", trailerId);
        w.addProperty("status", WAITING);
        w.addProperty("waybillAmount", Double.valueOf(GoodsEndpoints.fmt(amount)));
        w.addProperty("dispatchTime", State.now());
        w.addProperty("automaticClockingFlag", clocking);
        w.add("trips", new JsonArray());
        state.addRow("waybills", w);
        return w;
    }

    private static JsonArray trips(JsonObject w) {
        JsonElement e = w.get("trips");
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            w.add("trips", e);
        }
        return e.getAsJsonArray();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonArray photoVos(Backend b, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement p : paths) {
            JsonObject o = new JsonObject();
            o.addProperty("photoPath", p.getAsString());
            o.addProperty("path", FileEndpoints.pub(b, p.getAsString()));
            out.add(o);
        }
        return out;
    }

    private static String first(JsonObject trip, String key) {
        JsonElement e = trip.get(key);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 ? e.getAsJsonArray().get(0).getAsString() : null;
    }

    /**
     * The waybill as the app reads it, both as OrderListVo.ListBean and OrderListDetailVo: goods of
     * its order, truckNo/trailerNo/driverName/driverMobile and driver.realName AES-encrypted,
     * loading and unload from its trips, prices computed from the amounts.
     */
    static JsonObject vo(Backend b, JsonObject w) {
        State s = b.state();
        JsonObject g = s.row("goods", "orderId", Request.str(w, "orderId"));
        JsonObject vo = new JsonObject();
        if (g != null) {
            for (String k : GOODS_KEYS) if (g.has(k)) vo.add(k, g.get(k));
            vo.add("deliveryRemark", g.get("remark"));
            vo.add("oilPayment", g.get("oilPrice"));
            vo.add("lngPayment", g.get("lngPrice"));
            vo.add("ownerCompanyId", g.get("ownerId"));
            for (String end : new String[] {"start", "end"}) {
                double lat = GoodsEndpoints.num(g, end + "AddressLatitude");
                double lng = GoodsEndpoints.num(g, end + "AddressLongitude");
                vo.addProperty(end + "Latitude", lat);
                vo.addProperty(end + "Longitude", lng);
                vo.addProperty(end + "AddressLatitude", lat);
                vo.addProperty(end + "AddressLongitude", lng);
            }
        }
        for (Map.Entry<String, JsonElement> e : w.entrySet()) if (!NOT_ANSWERED.contains(e.getKey())) vo.add(e.getKey(), e.getValue());
        JsonObject truck = s.row("vehicles", "truckId", Request.str(w, "truckId"));
        String plate = Crypto.aesEncrypt(truck != null ? Request.str(truck, "truckNo") : Request.str(w, "truckNo"));
        vo.addProperty("truckNo", plate);
        if (truck != null) {
            JsonObject t = new JsonObject();
            t.add("truckId", truck.get("truckId"));
            t.addProperty("truckNo", plate);
            t.add("vehicleTypeName", truck.get("vehicleTypeName"));
            t.add("deadWeight", truck.get("deadWeight"));
            vo.add("truck", t);
            vo.add("deadWeight", truck.get("deadWeight"));
        }
        JsonObject trailer = s.row("trailers", "trailerId", Request.str(w, "trailerId"));
        vo.addProperty("trailerNo", trailer == null ? null : Crypto.aesEncrypt(Request.str(trailer, "trailerNo")));
        Driver d = s.driverById(Request.str(w, "driverId"));
        if (d != null) {
            vo.addProperty("driverName", Crypto.aesEncrypt(d.realName));
            vo.addProperty("driverMobile", Crypto.aesEncrypt(d.mobile));
            JsonObject driver = new JsonObject();
            driver.addProperty("driverId", d.driverId);
            driver.addProperty("realName", Crypto.aesEncrypt(d.realName));
            driver.addProperty("mobile", Crypto.aesEncrypt(d.mobile));
            vo.add("driver", driver);
        }
        JsonArray trips = trips(w);
        double loaded = 0;
        double unloaded = 0;
        String unloadTime = null;
        JsonArray loadPhotos = new JsonArray();
        JsonArray unloadPhotos = new JsonArray();
        JsonArray tripVos = new JsonArray();
        for (JsonElement e : trips) {
            JsonObject trip = e.getAsJsonObject();
            loaded += GoodsEndpoints.num(trip, "loadingAmount");
            if (trip.has("loadingPhotos")) loadPhotos.addAll(trip.getAsJsonArray("loadingPhotos"));
            JsonObject t = new JsonObject();
            t.add("loadingTime", trip.get("loadingTime"));
            t.add("loadingAmount", trip.get("loadingAmount"));
            t.addProperty("loadingPhoto", first(trip, "loadingPhotos"));
            t.addProperty("loadingPhotoPub", FileEndpoints.pub(b, first(trip, "loadingPhotos")));
            if (trip.has("unloadTime")) {
                unloaded += GoodsEndpoints.num(trip, "unloadAmount");
                unloadTime = Request.str(trip, "unloadTime");
                if (trip.has("unloadPhotos")) unloadPhotos.addAll(trip.getAsJsonArray("unloadPhotos"));
                t.add("unloadTime", trip.get("unloadTime"));
                t.add("unloadAmount", trip.get("unloadAmount"));
                t.addProperty("unloadPhoto", first(trip, "unloadPhotos"));
                t.addProperty("unloadPhotoPub", FileEndpoints.pub(b, first(trip, "unloadPhotos")));
            }
            tripVos.add(t);
        }
        if (w.has("loadingPhotos")) loadPhotos = w.getAsJsonArray("loadingPhotos");
        if (w.has("unloadPhotos")) unloadPhotos = w.getAsJsonArray("unloadPhotos");
        if (trips.size() > 0) {
            vo.add("loadingTime", trips.get(0).getAsJsonObject().get("loadingTime"));
            vo.addProperty("loadingAmount", GoodsEndpoints.fmt(loaded));
        }
        if (unloadTime != null) {
            vo.addProperty("unloadTime", unloadTime);
            vo.addProperty("unloadAmount", GoodsEndpoints.fmt(unloaded));
            vo.addProperty("realCargo", GoodsEndpoints.fmt(loaded - unloaded));
        }
        vo.add("loadingPhotos", photoVos(b, loadPhotos));
        vo.add("unloadPhotos", photoVos(b, unloadPhotos));
        vo.add("wlWaybillShortTransportVos", tripVos);
        String bidding = Request.str(vo, "biddingFlag");
        vo.addProperty("biddingFlag", bidding == null ? "0" : bidding);
        double base = unloadTime != null ? unloaded : trips.size() > 0 ? loaded : GoodsEndpoints.num(w, "waybillAmount");
        double total = "02".equals(Request.str(vo, "businessType"))
                ? GoodsEndpoints.num(vo, "firstPayment") + GoodsEndpoints.num(vo, "arrivePayment") + GoodsEndpoints.num(vo, "receiptPayment")
                : GoodsEndpoints.num(vo, "1".equals(bidding) ? "bindingPrice" : "price") * base;
        vo.addProperty("realTotalPrice", money(total));
        vo.addProperty("realDriverCashPrice", money(total));
        if ("1".equals(bidding)) vo.addProperty("driverTotalPrice", money(total));
        JsonObject accident = s.row("accidents", "waybillId", Request.str(w, "waybillId"));
        if (accident != null) vo.add("accidentStatus", accident.get("status"));
        boolean insured = GoodsEndpoints.num(vo, "insurance") == 1;
        JsonObject dispatch = new JsonObject();
        dispatch.addProperty("insureFlag", insured ? "2" : "1");
        dispatch.addProperty("insuranceName", insured ? "国内公路货物运输保险" : null);
        dispatch.addProperty("claimPhone", insured ? "95500" : null);
        vo.add("wlWaybillDispatch", dispatch);
        vo.addProperty("insureFlag", insured ? "2" : "1");
        if (!vo.has("createTime")) vo.add("createTime", w.get("dispatchTime"));
        String[] defaults = {"payCompanyType", "1", "contractType", "0", "isSign", "0", "inquiryFlag", "0", "inquiryPrice", "0", "truckInfoFlag", "1",
            "insurance", "0", "insuranceBuy", "0", "umInsurance", "0", "cargoUnit", "0", "sysSource", "1", "automaticClockingFlag", "0"};
        for (int i = 0; i < defaults.length; i += 2) if (!vo.has(defaults[i]) || vo.get(defaults[i]).isJsonNull()) vo.addProperty(defaults[i], Integer.valueOf(defaults[i + 1]));
        return vo;
    }

    /** driverId, type 1: the driver's loaded waybill (OrderListDetailVo), or code 0 without data when none. */
    private static Reply loaded(Request r) {
        Driver d = DriverEndpoints.self(r);
        for (JsonObject w : r.backend.state().rows("waybills", "driverId", d.driverId)) {
            if (w.get("status").getAsInt() == LOADED) return Reply.ok(vo(r.backend, w));
        }
        return Reply.ok(null);
    }

    /**
     * json OrderListParamVo {pageNo, pageSize, payType, status | truckStatus}: OrderListVo of the
     * caller's waybills, newest first; truckStatus "01" = waiting or loaded, status one state.
     */
    private static Reply list(Request r) {
        String status = r.paramStr("status");
        boolean onTruck = "01".equals(r.paramStr("truckStatus"));
        List<JsonObject> rows = r.backend.state().rows("waybills", "driverId", r.driver().driverId);
        rows.sort(Comparator.comparing((JsonObject w) -> Request.str(w, "dispatchTime") + Request.str(w, "waybillId")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : rows) {
            int s = w.get("status").getAsInt();
            if (onTruck && s != WAITING && s != LOADED) continue;
            if (!onTruck && status != null && !status.isEmpty() && !status.equals(String.valueOf(s))) continue;
            out.add(vo(r.backend, w));
        }
        return Reply.ok(Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }

    /** ids (comma separated): OrderListVo {list} of those waybills (the tracking SDK stops other drivers' ones). */
    private static Reply byIds(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.require("ids").split(",")) {
            JsonObject w = r.backend.state().row("waybills", "waybillId", id.trim());
            if (w != null) out.add(vo(r.backend, w));
        }
        return Reply.ok(Reply.page(out, 1, Math.max(1, out.size())));
    }

    /** json WayBillCancleParamVo {waybillId, status "6"}: a waybill not yet loaded is cancelled (its amount goes back to the order). */
    private static Reply cancel(Request r) {
        if (!String.valueOf(CANCELLED).equals(r.paramStr("status"))) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "不支持的运单状态");
        synchronized (r.backend.state()) {
            JsonObject w = own(r, r.paramStr("waybillId"));
            int s = w.get("status").getAsInt();
            if (s == LOADED) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单已装货，不能取消");
            if (s == UNLOADED) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单已卸货，不能取消");
            if (s == CANCELLED) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单已取消，请勿重复操作");
            if (s != WAITING) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单已完成，不能取消");
            w.addProperty("status", CANCELLED);
            w.addProperty("cancelTime", State.now());
        }
        return Reply.ok("运单已取消");
    }

    /** waybillId (before loading): refused while the waybill's truck is loaded on another order's waybill. */
    private static Reply beforeLoad(Request r) {
        JsonObject w = own(r, r.require("waybillId"));
        if (w.get("status").getAsInt() != WAITING) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单当前状态不能装货");
        JsonObject busy = loadedOn(r.backend.state(), Request.str(w, "truckId"), Request.str(w, "orderId"));
        if (busy != null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该车辆有未卸货的运单" + Request.str(busy, "waybillId") + "，请先卸货");
        return Reply.ok("可以装货");
    }

    /** truckId, loadingAmount: OverloadVo {status 0 = above the truck's deadWeight, 1 = within it}. */
    private static Reply overload(Request r) {
        JsonObject truck = VehicleEndpoints.own(r, "vehicles", "truckId", r.require("truckId"));
        Double amount = r.paramNum("loadingAmount");
        if (amount == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请输入装货重量");
        double dead = GoodsEndpoints.num(truck, "deadWeight");
        JsonObject o = new JsonObject();
        o.addProperty("status", dead > 0 && amount > dead ? 0 : 1);
        o.addProperty("deadWeight", dead);
        return Reply.ok(o);
    }

    /** What a load or unload reports. */
    static final class Action {
        String time;
        Double amount;
        List<String> photos = new ArrayList<>();
        String latitude;
        String longitude;
        String address;
        String areaCode;
        Integer continueTransportMark;
        boolean direct;

        /** The time, amount, photos and place a load or unload request sends; areaKey names its area code. */
        static Action of(Request r, String areaKey) {
            Action a = new Action();
            a.time = r.paramStr("time");
            a.amount = r.paramNum("amount");
            a.photos = r.paramList("photos");
            a.latitude = r.paramStr("latitude");
            a.longitude = r.paramStr("longitude");
            a.address = r.paramStr("address");
            a.areaCode = r.paramStr(areaKey);
            return a;
        }
    }

    /**
     * Loads (type 0) or unloads (1) a waybill, with the checks the back office makes: its state,
     * the place, a time not after now (an unload not before its load nor within 15 minutes of it),
     * a weight above 0 and weight-paper pictures where the waybill asks for them.
     */
    static void apply(Request r, JsonObject w, int type, Action a) {
        JsonObject vo = vo(r.backend, w);
        int status = w.get("status").getAsInt();
        boolean shortTrans = "03".equals(Request.str(vo, "businessType"));
        String sysSource = Request.str(vo, "sysSource");
        boolean truckInfo = GoodsEndpoints.num(vo, "truckInfoFlag") == 1;
        if (type == 0 && status != WAITING) throw refusal(status == LOADED ? "运单已装货，请勿重复操作" : "运单当前状态不能装货");
        if (type == 1 && status != LOADED) throw refusal(status == WAITING ? "运单尚未装货，不能卸货" : "运单当前状态不能卸货");
        if (type != 0 && type != 1) throw refusal("操作类型不正确");
        if (a.latitude == null || a.longitude == null || a.latitude.isEmpty() || a.longitude.isEmpty()) throw refusal("未获取到定位信息，请打开定位后重试");
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime at = a.direct || a.time == null || a.time.isEmpty() ? now : State.time(a.time);
        if (at == null) throw refusal("时间格式不正确");
        String what = type == 0 ? "装货" : "卸货";
        if (at.isAfter(now.plusMinutes(1))) throw refusal(what + "时间不能晚于当前时间");
        JsonArray trips = trips(w);
        JsonObject last = trips.size() == 0 ? null : trips.get(trips.size() - 1).getAsJsonObject();
        if (type == 1 && last != null) {
            LocalDateTime loadedAt = State.time(Request.str(last, "loadingTime"));
            if (loadedAt != null && at.isBefore(loadedAt)) throw refusal("卸货时间不能早于装货时间");
            LocalDateTime grasp = State.time(Request.str(w, "loadingGraspTime"));
            if (!"4".equals(sysSource) && grasp != null && grasp.plusMinutes(UNLOAD_AFTER_MINUTES).isAfter(now)) {
                throw refusal("装货" + UNLOAD_AFTER_MINUTES + "分钟后才能卸货");
            }
        }
        if (!a.direct && (shortTrans || truckInfo) && (a.amount == null || a.amount <= 0)) throw refusal(what + "重量必须大于0");
        boolean photoPerWaybill = shortTrans && GoodsEndpoints.num(vo, "shortTransportPhotoType") == 0;
        if (!a.direct && !photoPerWaybill && (shortTrans || truckInfo) && a.photos.isEmpty()) throw refusal("请上传" + what + "磅单照片");
        if (type == 1 && "6".equals(sysSource) && a.photos.size() > 4) throw refusal("卸货磅单照片最多4张");
        JsonArray paths = new JsonArray();
        for (String p : a.photos) paths.add(FileEndpoints.stored(r.backend, p));
        String amount = a.amount == null || a.amount <= 0 ? null : GoodsEndpoints.fmt(a.amount);
        String prefix = type == 0 ? "loading" : "unload";
        if (type == 0) {
            JsonObject busy = loadedOn(r.backend.state(), Request.str(w, "truckId"), Request.str(w, "orderId"));
            if (busy != null) throw refusal("该车辆有未卸货的运单" + Request.str(busy, "waybillId") + "，请先卸货");
            last = new JsonObject();
            trips.add(last);
            w.addProperty("status", LOADED);
        } else {
            w.addProperty("status", shortTrans && Integer.valueOf(0).equals(a.continueTransportMark) ? WAITING : UNLOADED);
            w.addProperty("continueTransportMark", a.continueTransportMark);
        }
        last.addProperty(prefix + "Time", at.format(State.TIME));
        last.addProperty(prefix + "Amount", amount);
        last.add(prefix + "Photos", paths);
        w.addProperty(prefix + "GraspTime", now.format(State.TIME));
        w.addProperty(prefix + "Latitude", a.latitude);
        w.addProperty(prefix + "Longitude", a.longitude);
        w.addProperty(prefix + "Address", a.address);
        w.addProperty(type == 0 ? "loadingCountrySubdivisionCode" : "receiptCountrySubdivisionCode", a.areaCode);
    }

    /**
     * json LoadParamVo {waybillId, type, time, amount, photos, latitude, longitude, address,
     * loading/receiptCountrySubdivisionCodeSystem, continueTransportMark}; St (sysSource 4 short
     * transport from the list): place only, the time is now. Answers LoadResultVo {actionFlag, msg}.
     */
    private static Reply loadOrUnload(Request r, boolean direct) {
        int type = Request.intOr(r.paramStr("type"), -1);
        Action a = Action.of(r, type == 0 ? "loadingCountrySubdivisionCodeSystem" : "receiptCountrySubdivisionCodeSystem");
        a.direct = direct;
        String mark = r.paramStr("continueTransportMark");
        a.continueTransportMark = mark == null ? null : Request.intOr(mark, 1);
        synchronized (r.backend.state()) {
            JsonObject w = own(r, r.paramStr("waybillId"));
            if (direct && !"4".equals(Request.str(vo(r.backend, w), "sysSource"))) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该运单不支持一键装卸货");
            apply(r, w, type, a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("actionFlag", true);
        o.addProperty("msg", type == 0 ? "装货成功" : "卸货成功");
        return Reply.ok(o);
    }

    /** The caller's waybills of the same order and source as w in state status. */
    private static List<JsonObject> sameBatch(Request r, JsonObject w, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.backend.state().rows("waybills", "orderId", Request.str(w, "orderId"))) {
            if (r.driver().driverId.equals(Request.str(o, "driverId")) && o.get("status").getAsInt() == status
                    && String.valueOf(Request.str(o, "sysSource")).equals(String.valueOf(Request.str(w, "sysSource")))) out.add(o);
        }
        return out;
    }

    /** waybillId, type (0 load, 1 unload): [OrderListVo.ListBean] that may be loaded or unloaded with it in one batch. */
    private static Reply batchOf(Request r) {
        JsonObject w = own(r, r.require("waybillId"));
        int type = Request.intOr(r.field("type"), 0);
        JsonArray list = new JsonArray();
        for (JsonObject o : sameBatch(r, w, type == 0 ? WAITING : LOADED)) list.add(vo(r.backend, o));
        return Reply.ok(list);
    }

    /**
     * json BatchWaybillParamVo {waybillId, waybillIds "a,b", type, time, amount, photos, latitude,
     * longitude, address, loadingCountrySubdivisionCodeSystem}: [BatchResultVo {code, msg}], one per
     * id in the order sent (code 0 done, else why not).
     */
    private static Reply batch(Request r) {
        String ids = r.paramStr("waybillIds");
        if (ids == null || ids.trim().isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请选择运单");
        int type = Request.intOr(r.paramStr("type"), -1);
        Action a = Action.of(r, "loadingCountrySubdivisionCodeSystem");
        JsonArray results = new JsonArray();
        synchronized (r.backend.state()) {
            String baseId = r.paramStr("waybillId");
            JsonObject base = own(r, baseId != null && !baseId.isEmpty() ? baseId : ids.split(",")[0].trim());
            for (String id : ids.split(",")) {
                JsonObject result = new JsonObject();
                try {
                    JsonObject w = own(r, id.trim());
                    if (!Request.str(base, "orderId").equals(Request.str(w, "orderId"))) throw refusal("运单" + id.trim() + "不属于同一批次");
                    apply(r, w, type, a);
                    result.addProperty("code", 0);
                    result.addProperty("msg", id.trim() + (type == 0 ? "装货成功" : "卸货成功"));
                } catch (Request.Failure f) {
                    result.addProperty("code", f.code);
                    result.addProperty("msg", id.trim() + "：" + f.getMessage());
                }
                results.add(result);
            }
        }
        return Reply.ok(results);
    }

    private static LocalDateTime timeOf(String value, String what) {
        LocalDateTime t = State.time(value);
        if (t == null) throw refusal("请选择" + what + "时间");
        if (t.isAfter(LocalDateTime.now().plusMinutes(1))) throw refusal(what + "时间不能晚于当前时间");
        return t;
    }

    private static String amountOf(String value, String what) {
        double v = GoodsEndpoints.num(value);
        if (v <= 0) throw refusal(what + "重量必须大于0");
        return GoodsEndpoints.fmt(v);
    }

    private static JsonArray storedAll(Request r, List<String> paths) {
        JsonArray out = new JsonArray();
        for (String p : paths) out.add(FileEndpoints.stored(r.backend, p));
        return out;
    }

    /**
     * json ModifyWayBillParamVo {waybillId, loadingTime, loadingAmount, loadPhotos, unloadTime,
     * unloadAmount, unloadPhotos (null while not unloaded)} or, for a short transport, its
     * wlWaybillShortTransportVos (one per trip, pictures by path) and the waybill's loadPhotos /
     * unloadPhotos: changes the record of a waybill loaded, unloaded or waiting for its next trip.
     */
    private static Reply edit(Request r) {
        synchronized (r.backend.state()) {
            JsonObject w = own(r, r.paramStr("waybillId"));
            int status = w.get("status").getAsInt();
            if (status == CANCELLED) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单已取消，不能修改");
            if (finished(status)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单已完成，不能修改");
            JsonArray trips = trips(w);
            if (trips.size() == 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "运单尚未装货，不能修改");
            JsonObject vo = vo(r.backend, w);
            JsonElement given = r.param().get("wlWaybillShortTransportVos");
            JsonArray changed = new JsonArray();
            if ("03".equals(Request.str(vo, "businessType")) && given != null && given.isJsonArray()) {
                JsonArray list = given.getAsJsonArray();
                if (list.size() != trips.size()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "短倒记录与运单不符，请刷新后重试");
                for (int i = 0; i < list.size(); i++) {
                    JsonObject in = list.get(i).getAsJsonObject();
                    JsonObject old = trips.get(i).getAsJsonObject();
                    JsonObject t = new JsonObject();
                    for (String prefix : new String[] {"loading", "unload"}) {
                        if ("unload".equals(prefix) && !old.has("unloadTime")) continue;
                        String what = "loading".equals(prefix) ? "装货" : "卸货";
                        t.addProperty(prefix + "Time", timeOf(Request.str(in, prefix + "Time"), what).format(State.TIME));
                        t.addProperty(prefix + "Amount", amountOf(Request.str(in, prefix + "Amount"), what));
                        String photo = Request.str(in, prefix + "Photo");
                        JsonArray photos = new JsonArray();
                        if (photo != null && !photo.isEmpty()) photos.add(FileEndpoints.stored(r.backend, photo));
                        t.add(prefix + "Photos", photos);
                    }
                    changed.add(t);
                }
                if (GoodsEndpoints.num(vo, "shortTransportPhotoType") == 0) {
                    w.add("loadingPhotos", storedAll(r, r.paramList("loadPhotos")));
                    w.add("unloadPhotos", storedAll(r, r.paramList("unloadPhotos")));
                }
            } else {
                JsonObject t = new JsonObject();
                t.addProperty("loadingTime", timeOf(r.paramStr("loadingTime"), "装货").format(State.TIME));
                t.addProperty("loadingAmount", amountOf(r.paramStr("loadingAmount"), "装货"));
                t.add("loadingPhotos", storedAll(r, r.paramList("loadPhotos")));
                if (t.getAsJsonArray("loadingPhotos").size() == 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请上传装货磅单照片");
                if (status == UNLOADED) {
                    t.addProperty("unloadTime", timeOf(r.paramStr("unloadTime"), "卸货").format(State.TIME));
                    t.addProperty("unloadAmount", amountOf(r.paramStr("unloadAmount"), "卸货"));
                    t.add("unloadPhotos", storedAll(r, r.paramList("unloadPhotos")));
                    if (t.getAsJsonArray("unloadPhotos").size() == 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请上传卸货磅单照片");
                    if ("6".equals(Request.str(vo, "sysSource")) && t.getAsJsonArray("unloadPhotos").size() > 4) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "卸货磅单照片最多4张");
                }
                changed.add(t);
            }
            for (JsonElement e : changed) {
                JsonObject t = e.getAsJsonObject();
                LocalDateTime unloadAt = State.time(Request.str(t, "unloadTime"));
                if (unloadAt != null && unloadAt.isBefore(State.time(Request.str(t, "loadingTime")))) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "卸货时间不能早于装货时间");
            }
            for (int i = 0; i < changed.size(); i++) {
                for (Map.Entry<String, JsonElement> e : changed.get(i).getAsJsonObject().entrySet()) trips.get(i).getAsJsonObject().add(e.getKey(), e.getValue());
            }
            w.addProperty("updateTime", State.now());
        }
        return Reply.ok("运单修改成功");
    }
}
