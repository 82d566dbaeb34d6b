package com.eldetix.network.vo;

import java.math.BigDecimal;

/**
 * Order created for a fuel purchase, with the pump amount, the discount and the amount to pay.
 */
public class OilSelEntity {
    private String orderNo;
    private BigDecimal amountGun;
    private BigDecimal amountDiscountCzb;
    private BigDecimal amountPay;

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getAmountGun() {
        return amountGun;
    }

    public BigDecimal getAmountDiscountCzb() {
        return amountDiscountCzb;
    }

    public BigDecimal getAmountPay() {
        return amountPay;
    }
}
