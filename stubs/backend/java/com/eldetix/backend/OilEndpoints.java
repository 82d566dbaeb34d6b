// Part of the backend stand-in: oil stations, oil orders paid from the driver's balance, and the partners' pages (oil H5, ETC car shop, shop).
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Seed tables "oilBrands" {gasBrandType, gasBrandName}; "oilStations" {gasId, gasName, gasBrandType,
 * gasAddress, lat, lng, color, prices: [{oilType (1 petrol, 2 diesel, 3 gas), oilNo, oilName,
 * priceOfficial, priceGun, priceYfq, gunNos}]}; "oilOrders" {orderNo, driverId, gasId, oilType, oilNo,
 * oilName, gunNo, amountGun, amountPay, amountDiscountCzb, status (unpaid, consume, refund), payTime}.
 * An order pays priceYfq for the litres its pump amount buys at priceGun, taken from the driver's
 * oilBalance (lngBalance for gas). The partners' pages are plain pages here, opened by a ticket.
 */
public final class OilEndpoints {

    static final String OIL_PAGE = "oil/h5";
    static final String CAR_SHOP_PAGE = "carshop/h5";
    static final String SHOP_PAGE = "shop/h5";
    /** The car-shop sign-on the app posts to, under its cem host setting. */
    static final String CEM_SSO = "srm-bridge/cem/common/shhsj/h5/kuaixianSSO";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OilEndpoints() {
    }

    static void register(Backend b) {
        for (JsonObject s : b.state().table("oilStations")) {
            b.state().putFile(logo(s), "image/png", Media.picture(160, 160, Request.str(s, "color"), null));
        }
        b.secured("gas/list", OilEndpoints::stations);
        b.secured("gas/gasBrand", r -> list(r.backend.state().table("oilBrands")));
        b.secured("gas/info", OilEndpoints::stationInfo);
        b.secured("group/createOrderOil", OilEndpoints::createOrder);
        b.secured("group/queryDepreciateAmount", OilEndpoints::depreciateAmount);
        b.secured("group/payOilPrice", OilEndpoints::pay);
        b.secured("cemOil/queryCemList", OilEndpoints::orders);
        b.secured("cemOil/getH5Url", r -> Reply.ok(Crypto.aesEncrypt(page(r, OIL_PAGE, ownMobile(r, r.aesField("mobileid"))))));
        b.secured("cemOil/getCemToken", r -> Reply.ok(r.backend.state().issueTicket("cem:" + ownMobile(r, r.field("mobileid")).driverId)));
        b.open(CEM_SSO, OilEndpoints::carShopSignOn);
        b.secured("accountExtend/getRrsScURI", r -> Reply.ok(page(r, SHOP_PAGE, r.driver())));
        b.open(OIL_PAGE, r -> oilPage(r, driverOf(r, OIL_PAGE)));
        b.open(CAR_SHOP_PAGE, r -> html("ETC办理", "<p>ETC办理 · 车品商城</p><p>" + escape(masked(driverOf(r, CAR_SHOP_PAGE))) + " 欢迎您</p>"));
        b.open(SHOP_PAGE, r -> html("快线商城", "<p>快线商城</p><p>" + escape(masked(driverOf(r, SHOP_PAGE))) + " 欢迎您</p>"));
    }

    private static String logo(JsonObject station) {
        return "gas-" + Request.str(station, "gasId") + ".png";
    }

    /** Non-envelope list VO {data: [...]} (OilBrandVo, OilSelectListVo). */
    private static Reply list(List<? extends JsonElement> rows) {
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.json(o);
    }

    /**
     * Query oilName, sortType (01 distance, 02 price), oilTypeList (brand types, comma-joined),
     * longitude, latitude, startPoint, endPoint (km): OilSelectListVo of the stations selling oilName.
     */
    private static Reply stations(Request r) {
        double lat = number(r.field("latitude")), lng = number(r.field("longitude"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "定位信息缺失");
        double from = number(r.field("startPoint")), to = number(r.field("endPoint"));
        String types = r.field("oilTypeList");
        List<String> brands = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.backend.state().table("oilStations")) {
            JsonObject price = price(s, "oilName", r.field("oilName"));
            if (price == null || brands != null && !brands.contains(Request.str(s, "gasBrandType"))) continue;
            double km = km(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
            if (!Double.isNaN(from) && km < from || !Double.isNaN(to) && km > to) continue;
            JsonObject vo = new JsonObject();
            for (String k : new String[] {"gasId", "gasName", "gasAddress"}) vo.add(k, s.get(k));
            vo.addProperty("gasLogoBig", r.backend.url() + FileEndpoints.FILES + logo(s));
            vo.add("gasAddressLatitude", s.get("lat"));
            vo.add("gasAddressLongitude", s.get("lng"));
            vo.addProperty("distance", BigDecimal.valueOf(km).setScale(2, RoundingMode.HALF_UP));
            for (String k : new String[] {"oilType", "priceYfq", "priceOfficial"}) vo.add(k, price.get(k));
            vo.addProperty("discountAmount", money(price, "priceOfficial").subtract(money(price, "priceYfq")));
            rows.add(vo);
        }
        rows.sort("02".equals(r.field("sortType"))
                ? Comparator.comparing((JsonObject o) -> money(o, "priceYfq"))
                : Comparator.comparingDouble((JsonObject o) -> o.get("distance").getAsDouble()));
        return list(rows);
    }

    /** GET driverPhone, gasId: [OilStationInfo {oilBalance, gasBalance, oilPriceList}]. */
    private static Reply stationInfo(Request r) {
        Driver d = ownMobile(r, r.field("driverPhone"));
        JsonObject s = station(r);
        JsonArray prices = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("prices")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("platformPrice", p.get("priceYfq"));
            JsonArray guns = new JsonArray();
            for (JsonElement g : p.remove("gunNos").getAsJsonArray()) {
                JsonObject gun = new JsonObject();
                gun.add("gunNo", g);
                guns.add(gun);
            }
            p.add("gunNos", guns);
            prices.add(p);
        }
        JsonObject info = new JsonObject();
        info.addProperty("oilBalance", d.oilBalance);
        info.addProperty("gasBalance", d.lngBalance);
        info.add("oilPriceList", prices);
        JsonArray data = new JsonArray();
        data.add(info);
        return Reply.ok(data);
    }

    /** gasId, oilNo, gunNo, price (pump amount), driverId...: OilSelEntity {orderNo, amountGun, amountDiscountCzb, amountPay}. */
    private static Reply createOrder(Request r) {
        Driver d = DriverEndpoints.self(r);
        JsonObject s = station(r);
        JsonObject price = price(s, "oilNo", r.require("oilNo"));
        if (price == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该油站暂无此油品");
        JsonElement gun = new JsonPrimitive(r.require("gunNo"));
        if (!price.getAsJsonArray("gunNos").contains(gun)) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "油枪号不存在");
        BigDecimal amountGun = amount(r.field("price"));
        BigDecimal pay = payFor(price, amountGun);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "Y" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + Crypto.randomDigits(4));
        order.addProperty("driverId", d.driverId);
        order.add("gasId", s.get("gasId"));
        for (String k : new String[] {"oilType", "oilNo", "oilName"}) order.add(k, price.get(k));
        order.add("gunNo", gun);
        order.addProperty("amountGun", amountGun);
        order.addProperty("amountPay", pay);
        order.addProperty("amountDiscountCzb", amountGun.subtract(pay));
        order.addProperty("status", "unpaid");
        r.backend.state().addRow("oilOrders", order);
        JsonObject vo = new JsonObject();
        for (String k : new String[] {"orderNo", "amountGun", "amountDiscountCzb", "amountPay"}) vo.add(k, order.get(k));
        return Reply.ok(vo);
    }

    /** gasId, oilNo, price, driverPhone: PriceAomuntEntity {code, msg, data: the discount in yuan}. */
    private static Reply depreciateAmount(Request r) {
        ownMobile(r, r.field("driverPhone"));
        JsonObject price = price(station(r), "oilNo", r.require("oilNo"));
        if (price == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "该油站暂无此油品");
        BigDecimal amountGun = amount(r.field("price"));
        return Reply.ok(amountGun.subtract(payFor(price, amountGun)).toPlainString());
    }

    /** orderNo: OilPayEntity {code, msg}; "success" once the amount is taken off the balance. */
    private static Reply pay(Request r) {
        Driver d = r.driver();
        State state = r.backend.state();
        synchronized (state) {
            JsonObject order = null;
            for (JsonObject o : state.rows("oilOrders", "orderNo", r.field("orderNo"))) if (d.driverId.equals(Request.str(o, "driverId"))) order = o;
            if (order == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "订单不存在");
            if (!"unpaid".equals(Request.str(order, "status"))) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "订单已支付");
            boolean gas = "3".equals(Request.str(order, "oilType"));
            BigDecimal balance = new BigDecimal(String.valueOf(gas ? d.lngBalance : d.oilBalance).replace("null", "0"));
            BigDecimal pay = money(order, "amountPay");
            if (pay.compareTo(balance) > 0) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, (gas ? "气费" : "油费") + "余额不足，可用" + balance.toPlainString() + "元");
            String left = balance.subtract(pay).toPlainString();
            if (gas) d.lngBalance = left; else d.oilBalance = left;
            order.addProperty("status", "consume");
            order.addProperty("payTime", LocalDateTime.now().format(TIME));
        }
        return Reply.envelope(Reply.SUCCESS, "success", null);
    }

    /** json OilOrderParamVoNew {mobileid, pageNo, pageSize}: OilOrderListVo of the paid orders, newest first. */
    private static Reply orders(Request r) {
        Driver d = ownMobile(r, r.paramStr("mobileid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.backend.state().rows("oilOrders", "driverId", d.driverId)) {
            if ("unpaid".equals(Request.str(o, "status"))) continue;
            JsonObject vo = new JsonObject();
            vo.add("orderId", o.get("orderNo"));
            vo.add("orderType", o.get("status"));
            vo.add("gunNo", o.get("gunNo"));
            vo.add("skuName", o.get("oilName"));
            vo.addProperty("paymentAmount", money(o, "amountPay").toPlainString());
            vo.add("newPayTime", o.get("payTime"));
            rows.add(vo);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> Request.str(o, "newPayTime")).reversed());
        return Reply.ok(Reply.page(rows, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }

    /** Header token (from cemOil/getCemToken, used once), JSON {mobileid, channelType}: HtmlUrlVo {code 200, data: the car-shop page}. */
    private static Reply carShopSignOn(Request r) {
        String holder = r.backend.state().ticket(r.header("token"));
        Driver d = holder == null || !holder.startsWith("cem:") ? null : r.backend.state().driverById(holder.substring(4));
        if (d == null) return Reply.envelope(401, "令牌无效或已过期", null);
        if (!d.mobile.equals(Request.str(r.jsonBody(), "mobileid"))) return Reply.envelope(403, "手机号与令牌不符", null);
        if (!"ystapp".equals(Request.str(r.jsonBody(), "channelType"))) return Reply.envelope(400, "渠道不支持", null);
        r.backend.state().dropTicket(r.header("token"));
        return Reply.envelope(200, "成功", page(r, CAR_SHOP_PAGE, d));
    }

    private static Reply oilPage(Request r, Driver d) {
        StringBuilder body = new StringBuilder("<p>油费余额 ").append(d.oilBalance).append(" 元，气费余额 ").append(d.lngBalance).append(" 元</p><ul>");
        for (JsonObject s : r.backend.state().table("oilStations")) {
            JsonObject to = new JsonObject();
            to.add("lat", s.get("lat"));
            to.add("lng", s.get("lng"));
            to.add("address", s.get("gasAddress"));
            body.append("<li onclick='cemOpenH5bridge.openMapNavigation(").append(escape(Reply.GSON.toJson(Reply.GSON.toJson(to))))
                    .append(")'>").append(escape(Request.str(s, "gasName"))).append("</li>");
        }
        body.append("</ul><p id=\"loc\"></p><script>function pullCurrentLocation(p){document.getElementById('loc').textContent='当前位置 '+p.lat+','+p.lng;}")
                .append("if(window.cemOpenH5bridge)cemOpenH5bridge.currentUserLocation(location.href);</script>");
        return html("油品专区", body.toString());
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return Reply.bytes(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The address of a partner page for the driver, with a fresh ticket. */
    private static String page(Request r, String path, Driver d) {
        return r.backend.url() + path + "?ticket=" + r.backend.state().issueTicket(path + ":" + d.driverId);
    }

    private static Driver driverOf(Request r, String path) {
        String holder = r.backend.state().ticket(r.field("ticket"));
        Driver d = holder == null || !holder.startsWith(path + ":") ? null : r.backend.state().driverById(holder.substring(path.length() + 1));
        if (d == null) throw new Request.Failure(Reply.TOKEN_INVALID, "链接已失效，请重新进入");
        return d;
    }

    /** The caller, when mobile (plain) is the caller's own number. */
    private static Driver ownMobile(Request r, String mobile) {
        if (!r.driver().mobile.equals(mobile)) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "手机号与登录账号不一致");
        return r.driver();
    }

    private static JsonObject station(Request r) {
        String id = r.require("gasId");
        for (JsonObject s : r.backend.state().rows("oilStations", "gasId", id)) return s;
        throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "油站不存在");
    }

    /** The station's price row whose key has value, or null. */
    private static JsonObject price(JsonObject station, String key, String value) {
        for (JsonElement e : station.getAsJsonArray("prices")) {
            if (Request.str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** What the pump amount costs the driver: its litres at priceGun, paid at priceYfq. */
    private static BigDecimal payFor(JsonObject price, BigDecimal amountGun) {
        return amountGun.multiply(money(price, "priceYfq")).divide(money(price, "priceGun"), 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal amount(String s) {
        double v = number(s);
        if (Double.isNaN(v) || v <= 0) throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "请输入正确的加油金额");
        return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal money(JsonObject o, String key) {
        return new BigDecimal(Request.str(o, key));
    }

    private static double number(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String masked(Driver d) {
        return AccountEndpoints.masked(d.mobile);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
