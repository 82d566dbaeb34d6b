/*
 * Carries a single waybill id as a String, null until set.
 */
package com.eldetix.network.paramvo;

public class TransAgreementParamVo {
    private String waybillId;

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }
}
