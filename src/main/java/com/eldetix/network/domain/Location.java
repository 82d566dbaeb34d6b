/*
 * Entity for one stored track point, mapped to the LOCATION table by LocationDao. Coordinates,
 * speed and bearing are kept as strings exactly as they were set, and time is a primitive long
 * that is never null. id stays null until the row is inserted, when LocationDao copies the new row
 * id onto it.
 */
package com.eldetix.network.domain;

import com.google.gson.annotations.Expose;

/**
 * 行驶轨迹中的一个定位点，先存库再由UploadThread分批上传（只上传@Expose字段）
 */
public class Location {

    private Long id;
    @Expose
    private String waybillId;
    @Expose
    private long time;
    @Expose
    private String latitude;
    @Expose
    private String longitude;
    @Expose
    private String speed;
    @Expose
    private String bearing;

    public Location() {
    }

    /**
     * The argument order matches the column order LocationDao reads from the cursor.
     */
    public Location(Long id, String waybillId, long time, String latitude, String longitude, String speed, String bearing) {
        this.id = id;
        this.waybillId = waybillId;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getBearing() {
        return bearing;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }
}
