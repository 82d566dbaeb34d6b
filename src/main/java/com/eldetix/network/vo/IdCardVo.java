package com.eldetix.network.vo;

/**
 * Fields read from an id card photo, encrypted.
 */
public class IdCardVo {
    private String name;
    private String identityCard;

    public String getName() {
        return name;
    }

    public String getIdentityCard() {
        return identityCard;
    }
}
