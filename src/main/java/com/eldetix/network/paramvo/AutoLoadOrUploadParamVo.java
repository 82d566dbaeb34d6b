/*
 * Request body for one automatic load or unload, filled through setters with no getters or checks;
 * each value goes out exactly as set.
 */
package com.eldetix.network.paramvo;

/**
 * Automatic load (type 0) or unload (type 1) of a waybill at the driver's current place.
 */
public class AutoLoadOrUploadParamVo {
    private String waybillId;
    /**
     * An int that stays 0 when never set, which the class comment reads as load, so an unload must
     * set 1 explicitly.
     */
    private int type;
    private String latitude;
    private String longitude;
    private String address;
    /**
     * Both the loading and the receipt subdivision codes are carried; nothing here ties either one
     * to type.
     */
    private String loadingCountrySubdivisionCodeSystem;
    private String receiptCountrySubdivisionCodeSystem;

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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
}
