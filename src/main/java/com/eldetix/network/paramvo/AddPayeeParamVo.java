/*
 * Holds the values of a payee binding: the driver id, the payee's ID card number, name and mobile
 * number, a default type and an aesFlag. Each String field starts null and is reached through a
 * plain getter and setter pair with no validation, so defaultType and aesFlag accept any text the
 * caller supplies.
 */
package com.eldetix.network.paramvo;

/**
 * 描述	      绑定收款人参数
 */
public class AddPayeeParamVo {

    private String driverId;

    private String idCard;

    private String payeeName;

    private String mobile;

    private String defaultType;

    private String aesFlag;

    public String getAesFlag() {
        return aesFlag;
    }

    public void setAesFlag(String aesFlag) {
        this.aesFlag = aesFlag;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getDefaultType() {
        return defaultType;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

}
