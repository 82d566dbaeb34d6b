/*
 * Holds a driver id and the payee id to set as that driver's default, as two unchecked strings.
 */
package com.eldetix.network.paramvo;

public class SetDefaultPayeeParamVo {




     private String  driverId;
    /**
     * 默认收款人
     */
     private String  payeeId;



    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }
}
