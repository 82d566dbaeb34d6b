package com.eldetix.network.paramvo;

import java.util.List;

/**
 * Order and drivers to check before taking the order.
 */
public class CheckConditionParamVo {
    private String orderId;
    private List<String> driverIds;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDriverIds(List<String> driverIds) {
        this.driverIds = driverIds;
    }
}
