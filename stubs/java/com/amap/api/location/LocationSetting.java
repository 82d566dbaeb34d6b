// Stand-in helper for AMap's SDKs (not served; not part of AMap's API): the one fix every AMap stand-in answers with.
package com.amap.api.location;

/**
 * Reads System property {@value #PROPERTY} as "lat,lng,adCode,address" (the address may hold
 * commas). Without it the fix is in Jinan's Lixia district. A value that does not parse gives
 * null, which the location client reports as a failed fix.
 */
public final class LocationSetting {
    public static final String PROPERTY = "amap.location";
    static final String DEFAULT = "36.651200,117.120100,370102,山东省济南市历下区泉城路";

    public final double latitude;
    public final double longitude;
    public final String adCode;
    public final String address;

    private LocationSetting(double latitude, double longitude, String adCode, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.adCode = adCode;
        this.address = address;
    }

    public static LocationSetting current() {
        String[] parts = System.getProperty(PROPERTY, DEFAULT).split(",", 4);
        if (parts.length < 4) {
            return null;
        }
        try {
            return new LocationSetting(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts[2].trim(), parts[3].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
