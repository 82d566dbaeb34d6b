/*
 * Entity for a waybill whose track is recorded, keyed by waybillId in LOCATION_WAYBILL;
 * LocationWaybillDao stores now as 1 or 0.
 */
package com.eldetix.network.domain;

/**
 * 记录轨迹的运单，now为true的是正在记录的那一单
 */
public class LocationWaybill {

    private String waybillId;
    private boolean now;

    public LocationWaybill() {
    }

    public LocationWaybill(String waybillId, boolean now) {
        this.waybillId = waybillId;
        this.now = now;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public boolean getNow() {
        return now;
    }

    public void setNow(boolean now) {
        this.now = now;
    }
}
