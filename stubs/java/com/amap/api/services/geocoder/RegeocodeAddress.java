// Stand-in for AMap's search SDK (not served): the address found by reverse geocoding.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String adCode;

    public RegeocodeAddress(String formatAddress, String adCode) {
        this.formatAddress = formatAddress;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getAdCode() {
        return adCode;
    }
}
