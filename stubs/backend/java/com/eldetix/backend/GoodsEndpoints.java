// Part of the backend stand-in: the goods hall, goods orders, bids and taking orders (seed tables "goods", "bids").
package com.eldetix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A goods row is a source a shipper published with its one order: GoodsBean members plus orderId,
 * orderStatus (3 taking orders / bidding open, 5 closed), biddingFlag (0 take-order, 1 bidding),
 * amount (the total quantity in goodsUnit: 01 t, 02 m³, 03 trucks), cargo (allowed loss),
 * freightCycle, publishCompanyName. Taking an order makes a waybill of part of the amount; what is
 * left (amount minus the waybills not cancelled) is the order's waiting amount, and an order with
 * nothing left answers as status 4. Bid rows {id, goodsId, orderId, driverId, truckId, truckNo,
 * trailerId, trailerNo, vehicleTypeName, driverOffer*, status, createTime, updateTime}: one per
 * driver and goods source.
 */
public final class GoodsEndpoints {

    static final int OPEN = 3;
    static final int TAKEN = 4;

    private GoodsEndpoints() {
    }

    static void register(Backend b) {
        b.secured("wlGoods/getGoodsHallList", r -> hall(r, 0));
        b.secured("wlGoods/v2/getGoodsHallList", r -> hall(r, 1));
        b.secured("wlGoods/getGoodsById", r -> Reply.ok(listBean(r, goodsOf(r.backend.state(), "goodsId", r.require("id")))));
        b.secured("wlOrder/getOrderById", r -> Reply.ok(orderDetail(open(r.backend.state(), r.require("id")))));
        b.secured("QRCode/callback", GoodsEndpoints::scanned);
        b.secured("waybill/checkTruck", GoodsEndpoints::checkTruck);
        b.secured("waybill/dispatchWaybill", GoodsEndpoints::dispatch);
        b.secured("waybill/v2/addBiddingPrice", r -> bid(r, true));
        b.secured("waybill/addBiddingPrice", r -> bid(r, false));
    }

    /** A number member (or numeric text) of a row, 0 when absent or not a number. */
    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : num(e.getAsString());
    }

    static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A quantity or price as the app shows it: up to 3 decimals, no trailing zeros. */
    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** amount minus what the order's waybills (not cancelled) carry. */
    static double waiting(State state, JsonObject goods) {
        double taken = 0;
        for (JsonObject w : state.rows("waybills", "orderId", Request.str(goods, "orderId"))) {
            if (w.get("status").getAsInt() != WaybillEndpoints.CANCELLED) taken += num(w, "waybillAmount");
        }
        return Math.max(0, num(goods, "amount") - taken);
    }

    static int orderStatus(State state, JsonObject goods) {
        int status = goods.has("orderStatus") ? goods.get("orderStatus").getAsInt() : OPEN;
        return status == OPEN && num(goods, "biddingFlag") == 0 && waiting(state, goods) <= 0 ? TAKEN : status;
    }

    private static JsonObject goodsOf(State state, String key, String id) {
        JsonObject g = state.row("goods", key, id);
        if (g == null) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "货源不存在");
        return g;
    }

    /** The goods row of an order still taking orders or bids; refused otherwise. */
    static JsonObject open(State state, String orderId) {
        JsonObject g = goodsOf(state, "orderId", orderId);
        if (orderStatus(state, g) != OPEN) {
            throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, num(g, "biddingFlag") == 1 ? "该货源竞价已结束" : "该货源已被抢完，请选择其他货源");
        }
        return g;
    }

    /** GoodsBean: the row with the waiting amount and a cargoUnit the app can unbox. */
    private static JsonObject goodsBean(State state, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("waitDispatchAmount", fmt(waiting(state, g)));
        if (!o.has("cargoUnit")) o.addProperty("cargoUnit", 0);
        o.addProperty("orderStatus", orderStatus(state, g));
        o.addProperty("status", String.valueOf(orderStatus(state, g)));
        return o;
    }

    /** GoodVo.ListBean {goods, orderStatus {orderId, status}, goodsOfferDetail (the caller's bid, if any)}. */
    private static JsonObject listBean(Request r, JsonObject g) {
        State state = r.backend.state();
        JsonObject o = new JsonObject();
        o.add("goods", goodsBean(state, g));
        JsonObject status = new JsonObject();
        status.add("orderId", g.get("orderId"));
        status.addProperty("status", orderStatus(state, g));
        o.add("orderStatus", status);
        JsonObject bid = myBid(r, Request.str(g, "goodsId"));
        if (bid != null) {
            JsonObject offer = bid.deepCopy();
            offer.addProperty("trailerNo", Crypto.aesEncrypt(Request.str(bid, "trailerNo")));
            o.add("goodsOfferDetail", offer);
        }
        return o;
    }

    private static JsonObject myBid(Request r, String goodsId) {
        for (JsonObject bid : r.backend.state().rows("bids", "goodsId", goodsId)) {
            if (r.driver().driverId.equals(Request.str(bid, "driverId"))) return bid;
        }
        return null;
    }

    /** OrderDetailVo {orderId, goodsId, goods, publishCompany {companyName, freightCycle}}. */
    private static JsonObject orderDetail(JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("orderId", g.get("orderId"));
        o.add("goodsId", g.get("goodsId"));
        JsonObject goods = g.deepCopy();
        if (!goods.has("cargoUnit")) goods.addProperty("cargoUnit", 0);
        o.add("goods", goods);
        JsonObject company = new JsonObject();
        company.add("companyName", g.get("ownerCompanyName"));
        company.add("freightCycle", g.get("freightCycle"));
        o.add("publishCompany", company);
        return o;
    }

    /**
     * json GoodsListParamVo {pageNo, pageSize, startCode, endCode (city codes), goodsName,
     * vehicleType, businessTypes, orderStatus}: GoodVo of the open sources of that kind (0
     * take-order, 1 bidding), newest first.
     */
    private static Reply hall(Request r, int biddingFlag) {
        State state = r.backend.state();
        String start = r.paramStr("startCode");
        String end = r.paramStr("endCode");
        String name = r.paramStr("goodsName");
        String type = r.paramStr("vehicleType");
        List<String> businessTypes = r.paramList("businessTypes");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : state.table("goods")) {
            if (num(g, "biddingFlag") != biddingFlag || orderStatus(state, g) != OPEN) continue;
            if (!businessTypes.isEmpty() && !businessTypes.contains(Request.str(g, "businessType"))) continue;
            if (!place(g, "start", start) || !place(g, "end", end)) continue;
            if (name != null && !name.isEmpty() && !String.valueOf(Request.str(g, "goodsName")).contains(name)) continue;
            if (type != null && !type.isEmpty() && !type.equals(Request.str(g, "vehicleType"))) continue;
            rows.add(g);
        }
        rows.sort(Comparator.comparing((JsonObject g) -> String.valueOf(Request.str(g, "publishTime"))).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows) out.add(listBean(r, g));
        return Reply.ok(Reply.page(out, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }

    private static boolean place(JsonObject g, String end, String code) {
        if (code == null || code.isEmpty()) return true;
        for (String level : new String[] {"ProvinceCode", "CityCode", "CountyCode"}) if (code.equals(Request.str(g, end + level))) return true;
        return false;
    }

    /** PwdOrderId = the dispatch QR text, the order id AES-encrypted (a plain id is taken too): its OrderDetailVo. */
    private static Reply scanned(Request r) {
        String text = r.require("PwdOrderId").trim();
        String orderId = Crypto.aesDecrypt(text);
        JsonObject g = open(r.backend.state(), orderId != null ? orderId : text);
        if (num(g, "biddingFlag") == 1) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "竞价货源不支持扫码接单，请在货源大厅报价");
        return Reply.ok(orderDetail(g));
    }

    /**
     * The caller's truck if it may carry the order: approved, of the vehicle type the source asks
     * for and, to take an order now (not to bid), not on a loaded waybill.
     */
    static JsonObject usableTruck(Request r, JsonObject goods, JsonObject truck, boolean now) {
        if (truck == null || !VehicleEndpoints.related(truck, r.driver().driverId)) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "车辆不存在");
        if (truck.get("auditStatus").getAsInt() != 2) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "车辆尚未通过审核，不能接单");
        JsonObject busy = now ? WaybillEndpoints.loadedOn(r.backend.state(), Request.str(truck, "truckId"), null) : null;
        if (busy != null) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "该车辆正在运输中（运单" + Request.str(busy, "waybillId") + "），请卸货后再接单");
        String wanted = Request.str(goods, "vehicleType");
        if (wanted != null && !wanted.isEmpty() && !wanted.equals(Request.str(truck, "vehicleType"))) {
            throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "该货源要求车型为" + Request.str(goods, "vehicleTypeName"));
        }
        return truck;
    }

    /** orderId, truckNo (AES): code 0 when the truck may take the order. */
    private static Reply checkTruck(Request r) {
        State state = r.backend.state();
        JsonObject g = open(state, r.require("orderId"));
        String plate = r.aesField("truckNo");
        usableTruck(r, g, plate == null ? null : state.row("vehicles", "truckNo", plate), num(g, "biddingFlag") == 0);
        return Reply.ok("车辆可以接单");
    }

    /**
     * json RecOrderParamVo {orderId, wayBillList [{driverId, truckId, trailerId,
     * automaticClockingFlag, ...}]}: one waybill for the caller's truck, carrying as much of the
     * waiting amount as the truck takes (one truck for sources counted in trucks); answers its
     * OrderListDetailVo.
     */
    private static Reply dispatch(Request r) {
        State state = r.backend.state();
        JsonElement list = r.param().get("wayBillList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "缺少接单车辆信息");
        JsonObject item = list.getAsJsonArray().get(0).getAsJsonObject();
        String driverId = Request.str(item, "driverId");
        if (driverId != null && !driverId.equals(r.driver().driverId)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "只能为本人接单");
        synchronized (state) {
            JsonObject g = open(state, r.paramStr("orderId"));
            if (num(g, "biddingFlag") == 1) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "竞价货源请先报价，中标后由货主派单");
            JsonObject truck = usableTruck(r, g, state.row("vehicles", "truckId", Request.str(item, "truckId")), true);
            String trailerId = Request.str(item, "trailerId");
            if (String.valueOf(Request.str(truck, "vehicleTypeName")).contains("牵引车") && (trailerId == null || trailerId.isEmpty())) {
                return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "牵引车接单请选择挂车");
            }
            if (trailerId != null && !trailerId.isEmpty()) {
                JsonObject trailer = state.row("trailers", "trailerId", trailerId);
                if (trailer == null || !VehicleEndpoints.related(trailer, r.driver().driverId)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "挂车不存在");
                if (trailer.get("auditStatus").getAsInt() != 2) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "挂车尚未通过审核，不能接单");
            }
            double waiting = waiting(state, g);
            double cap = "03".equals(Request.str(g, "goodsUnit")) ? 1 : num(truck, "deadWeight");
            double amount = cap > 0 ? Math.min(waiting, cap) : waiting;
            Integer clocking = item.has("automaticClockingFlag") ? item.get("automaticClockingFlag").getAsInt() : 0;
            JsonObject w = WaybillEndpoints.create(state, g, r.driver().driverId, Request.str(truck, "truckId"), trailerId, amount, clocking);
            return Reply.ok(WaybillEndpoints.vo(r.backend, w));
        }
    }

    /**
     * v2: json QuotedPriceParamVo {goodsId, goodOfferDetailId, truckId, truckNo, trailerId, driverId,
     * driverOfferPrice (business 01) or driverOffer{First,Arrive,Receipt}Payment (02)}; legacy: json
     * BiddingParamVo {orderId, goodsId, truckId, truckNo, price, firstPayment, arrivePayment,
     * receiptPayment}. Stores or replaces the caller's bid on the source; price not above priceCap.
     * Answers code 0 without data: the legacy screen takes only that as success.
     */
    private static Reply bid(Request r, boolean v2) {
        State state = r.backend.state();
        DriverEndpoints.self(r);
        synchronized (state) {
            JsonObject g = goodsOf(state, "goodsId", r.paramStr("goodsId"));
            if (num(g, "biddingFlag") != 1) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该货源不是竞价货源");
            open(state, Request.str(g, "orderId"));
            if (num(g, "biddingGoodsStatus") != 1) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该货源不在竞价时间内");
            String truckId = r.paramStr("truckId");
            JsonObject truck = truckId != null ? state.row("vehicles", "truckId", truckId) : state.row("vehicles", "truckNo", Request.plain(r.paramStr("truckNo")));
            usableTruck(r, g, truck, false);
            String trailerId = v2 ? r.paramStr("trailerId") : Request.str(truck, "trailerId");
            JsonObject trailer = trailerId == null ? null : state.row("trailers", "trailerId", trailerId);
            if (String.valueOf(Request.str(truck, "vehicleTypeName")).contains("牵引车") && trailer == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "牵引车报价请选择挂车");
            boolean cash = "02".equals(Request.str(g, "businessType"));
            String priceKey = v2 ? (cash ? "driverOfferArrivePayment" : "driverOfferPrice") : (cash ? "arrivePayment" : "price");
            Double price = r.paramNum(priceKey);
            if (price == null || price <= 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, cash ? "请输入有效的到付运费" : "请输入有效的报价");
            if (price > num(g, "priceCap")) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "报价不能高于最高限价" + fmt(num(g, "priceCap")) + "元");
            JsonObject bid = myBid(r, Request.str(g, "goodsId"));
            if (bid == null) {
                bid = new JsonObject();
                bid.addProperty("id", String.valueOf(state.nextId("bids", "id", 7001)));
                bid.add("goodsId", g.get("goodsId"));
                bid.add("orderId", g.get("orderId"));
                bid.addProperty("driverId", r.driver().driverId);
                bid.addProperty("status", 0);
                bid.addProperty("deleteFlag", 0);
                bid.addProperty("createTime", State.now());
                state.addRow("bids", bid);
            }
            bid.add("truckId", truck.get("truckId"));
            bid.add("truckNo", truck.get("truckNo"));
            bid.add("vehicleTypeName", truck.get("vehicleTypeName"));
            bid.addProperty("trailerId", trailer == null ? null : Request.str(trailer, "trailerId"));
            bid.addProperty("trailerNo", trailer == null ? null : Request.str(trailer, "trailerNo"));
            String[] keys = {"Price", "FirstPayment", "ArrivePayment", "ReceiptPayment"};
            for (String k : keys) {
                Double v = r.paramNum(v2 ? "driverOffer" + k : Character.toLowerCase(k.charAt(0)) + k.substring(1));
                bid.addProperty("driverOffer" + k, v == null ? null : fmt(v));
            }
            bid.addProperty("updateTime", State.now());
        }
        return Reply.ok(null);
    }
}
