/*
 * Request body for a single load or unload with mixed types: amount is a double, type an int,
 * continueTransportMark a nullable Integer, and the rest strings or a photo list. Only latitude
 * and longitude can be read back, through the two getters.
 */
package com.eldetix.network.paramvo;

import java.util.List;

/**
 * Load (type 0) or unload (type 1) of one waybill with its weight, time, place and photos.
 */
public class LoadParamVo {
    private String waybillId;
    /**
     * Stays 0 when never set, which the class comment reads as load, so an unload must call
     * setType(1).
     */
    private int type;
    private String time;
    /**
     * A double, so 12.5 goes out as a number; a never-set amount is 0.0, not absent.
     */
    private double amount;
    private String latitude;
    private String longitude;
    private String address;
    private String loadingCountrySubdivisionCodeSystem;
    private String receiptCountrySubdivisionCodeSystem;
    /**
     * Boxed so it can stay null when never set, unlike type and amount.
     */
    private Integer continueTransportMark;
    private List<Object> photos;

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLoadingCountrySubdivisionCodeSystem(String loadingCountrySubdivisionCodeSystem) {
        this.loadingCountrySubdivisionCodeSystem = loadingCountrySubdivisionCodeSystem;
    }

    public void setReceiptCountrySubdivisionCodeSystem(String receiptCountrySubdivisionCodeSystem) {
        this.receiptCountrySubdivisionCodeSystem = receiptCountrySubdivisionCodeSystem;
    }

    public void setContinueTransportMark(Integer continueTransportMark) {
        this.continueTransportMark = continueTransportMark;
    }

    public void setPhotos(List<Object> photos) {
        this.photos = photos;
    }
}
