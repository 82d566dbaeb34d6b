/*
 * Three-string request body sent as set; nothing here checks that payeeId and idCard belong to the
 * same payee.
 */
package com.eldetix.network.paramvo;

/**
 * Payee to remove from a driver.
 */
public class DelPayeeParamVo {
    private String driverId;
    private String payeeId;
    private String idCard;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
