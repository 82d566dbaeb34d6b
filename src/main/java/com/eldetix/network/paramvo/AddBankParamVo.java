/*
 * Holds the values of a bank card request: identifiers for the driver and the payee, the card
 * number, the opening bank and its city, a card picture and a merchant user id. Every field is a
 * String that starts null and is set and read through a plain getter and setter pair, with no
 * validation, trimming or conversion, so whatever the caller sets is exactly what it reads back.
 */
package com.eldetix.network.paramvo;

/**
 * 描述	      银行卡详情参数
 */
public class AddBankParamVo {

    private String driverId;

    private String bankCard;

    private String openBank;

    private String bankCity;

    private String payeeId;

    private String idCard;

    private String payeeName;

    /**
     * The driver's name and ID card number are held apart from payeeName and idCard, so a payee
     * other than the driver can be carried; nothing here keeps the two pairs in step.
     */
    private String driverName;
    private String driverIdCard;

    private String bankCardPic;

    private String merchantUserId;

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public String getBankCardPic() {
        return bankCardPic;
    }

    public void setBankCardPic(String bankCardPic) {
        this.bankCardPic = bankCardPic;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverIdCard() {
        return driverIdCard;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

}
