// Part of the backend stand-in: the reverse-geocoding web service the app asks for a place name (seed table "places").
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Rows {adcode, province, city, district, township, poi, lat, lng}: a county-level place and its centre. */
public final class GeoEndpoints {

    private GeoEndpoints() {
    }

    static void register(Backend b) {
        b.open("v3/geocode/regeo", GeoEndpoints::regeo);
    }

    /** GET key, location "lng,lat": ToAddressVo {status "1", regeocode {formatted_address, addressComponent, pois}} of the nearest place. */
    private static Reply regeo(Request r) {
        // Only location is read, and the key parameter is ignored, so any key or none gets an
        // answer, while the public reverse-geocoding service refuses a request without a valid
        // key.
        String[] at = String.valueOf(r.field("location")).split(",");
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(at[0].trim());
            lat = Double.parseDouble(at[1].trim());
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_PARAMS");
            o.addProperty("infocode", "20000");
            return Reply.json(o);
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject p : r.backend.state().table("places")) {
            double dLat = GoodsEndpoints.num(p, "lat") - lat;
            double dLng = (GoodsEndpoints.num(p, "lng") - lng) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        JsonObject regeo = new JsonObject();
        if (best != null) {
            JsonObject component = new JsonObject();
            for (String k : new String[] {"province", "city", "district", "township", "adcode"}) component.add(k, best.get(k));
            regeo.add("addressComponent", component);
            String place = Request.str(best, "province") + Request.str(best, "city") + Request.str(best, "district") + Request.str(best, "township");
            regeo.addProperty("formatted_address", place + Request.str(best, "poi"));
            JsonArray pois = new JsonArray();
            JsonObject poi = new JsonObject();
            poi.add("name", best.get("poi"));
            poi.addProperty("address", place);
            pois.add(poi);
            regeo.add("pois", pois);
        }
        o.add("regeocode", regeo);
        return Reply.json(o);
    }
}
