package com.eldetix.network.vo;

import java.math.BigDecimal;

/**
 * Sum of the driver's income over the queried month.
 */
public class PriceSumVo {
    private BigDecimal sum;

    public BigDecimal getSum() {
        return sum;
    }
}
