package com.eldetix.network.vo;

/**
 * Card number read from a bank card photo, encrypted.
 */
public class OcrBankCardVo {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }
}
