package com.eldetix.network.paramvo;

/**
 * Id card number to check.
 */
public class CheckIdParamVo {
    private String idCard;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
