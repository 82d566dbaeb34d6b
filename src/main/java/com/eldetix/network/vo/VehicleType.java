package com.eldetix.network.vo;

/**
 * One vehicle type of the bundled vehicle_type.json; types listed there need a transport licence.
 */
public class VehicleType {
    private String type;

    public String getType() {
        return type;
    }
}
