package com.eldetix.network.vo;

/**
 * Payee data read back for a driver, encrypted.
 */
public class PayeeInfo {
    private String payeeName;
    private String idCard;
    private String mobile;

    public String getPayeeName() {
        return payeeName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }
}
