package com.eldetix.network.paramvo;

/**
 * Bank card, holder name and id card number to verify against each other.
 */
public class BankVerifyParamVo {
    private String name;
    private String identityCard;
    private String bankCard;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
