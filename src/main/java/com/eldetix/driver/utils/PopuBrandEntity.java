/*
 * Lazily created singleton next to a static holder for one LocationManager.Location. getTypes and
 * setTypes are static, so the stored location is shared process-wide and needs no instance.
 */
package com.eldetix.driver.utils;

import com.eldetix.locationrecord.LocationManager;

public class PopuBrandEntity {

    private static PopuBrandEntity popuUtilBrand;
    private static LocationManager.Location loc;

    private PopuBrandEntity() {
    }

    public static PopuBrandEntity getInstence() {
        if (popuUtilBrand == null) {
            synchronized (PopuUtil_Brand.class) {
                if (popuUtilBrand == null) {
                    popuUtilBrand = new PopuBrandEntity();
                }
            }
        }
        return popuUtilBrand;
    }



    public static LocationManager.Location getTypes() {
        return loc;
    }

    public static void setTypes(LocationManager.Location types) {
        loc = types;
    }

}
