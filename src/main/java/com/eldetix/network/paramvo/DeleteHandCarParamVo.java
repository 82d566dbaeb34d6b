/*
 * Two-id request body; neither id is checked or defaulted, so an unset one stays null.
 */
package com.eldetix.network.paramvo;

/**
 * Trailer to unlink from a driver.
 */
public class DeleteHandCarParamVo {
    private String trailerId;
    private String relationDriverId;

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public void setRelationDriverId(String relationDriverId) {
        this.relationDriverId = relationDriverId;
    }
}
