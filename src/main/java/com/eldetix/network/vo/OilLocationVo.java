package com.eldetix.network.vo;

/**
 * A place sent by the oil page script for navigation.
 */
public class OilLocationVo {
    private double lat;
    private double lng;
    private String address;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }
}
