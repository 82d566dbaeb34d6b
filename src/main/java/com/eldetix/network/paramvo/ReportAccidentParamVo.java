/*
 * Accident report request body with one waybill id, a type string, an int status and three picture
 * lists.
 */
package com.eldetix.network.paramvo;

import java.util.List;

/**
 * Accident report of a waybill with the picture lists of the scene, verification and policy.
 */
public class ReportAccidentParamVo {
    private String waybillId;
    private String type;
    /**
     * A primitive, so a never-set status goes out as 0.
     */
    private int status;
    /**
     * The lists hold Object, so any element type is accepted here; each list stays null until set.
     */
    private List<Object> accidentSceneList;
    private List<Object> accidentVerificationList;
    private List<Object> insurancePolicyList;

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAccidentSceneList(List<Object> accidentSceneList) {
        this.accidentSceneList = accidentSceneList;
    }

    public void setAccidentVerificationList(List<Object> accidentVerificationList) {
        this.accidentVerificationList = accidentVerificationList;
    }

    public void setInsurancePolicyList(List<Object> insurancePolicyList) {
        this.insurancePolicyList = insurancePolicyList;
    }
}
