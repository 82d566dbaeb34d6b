/*
 * Request body for a multi-waybill load or unload that is also passed between screens, so it must
 * stay Serializable. Every value is a string or a string list and goes out as set.
 */
package com.eldetix.network.paramvo;

import java.io.Serializable;
import java.util.List;

/**
 * Load or unload of several waybills at once; waybillIds is the comma separated id list. Passed
 * to the weight paper screen as a Serializable.
 */
public class BatchWaybillParamVo implements Serializable {
    /**
     * Set separately from waybillIds; nothing here keeps the single id and the list in step.
     */
    private String waybillId;
    private String waybillIds;
    private String type;
    private String time;
    private String amount;
    private String latitude;
    private String longitude;
    private String address;
    private String loadingCountrySubdivisionCodeSystem;
    /**
     * Java serialization writes the list object itself, so it must be a Serializable
     * implementation such as ArrayList, or writing this object throws NotSerializableException.
     */
    private List<String> photos;

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getWaybillIds() {
        return waybillIds;
    }

    public void setWaybillIds(String waybillIds) {
        this.waybillIds = waybillIds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
