/*
 * Holds two text values, mobileid and channelType, each null until set and passed through its
 * getter and setter unchanged.
 */
package com.eldetix.network.paramvo;

public class CarShopHtmlUrlParamVo {
    private String mobileid;
    private String channelType;

    public String getMobileid() {
        return mobileid;
    }

    public void setMobileid(String mobileid) {
        this.mobileid = mobileid;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
