/*
 * Plain mutable bean for a driver's quote against a goods offer: it names the offer detail and
 * goods, the truck and trailer, and the driver, and holds the quoted unit price with three payment
 * parts. Every field is a String, so nothing here parses, rounds or range-checks a number. Each
 * getter returns exactly what its setter last stored, and each field is null until set.
 */
package com.eldetix.network.paramvo;

public class QuotedPriceParamVo {


    /**
     货主货源明细ID
     */
    private String goodOfferDetailId;



    /**
     * 货主货源ID
     */
    private String goodsId;
    /**
     * The truck appears twice, by truckId and by truckNo; the class stores both as given and never
     * checks that they point to the same truck.
     */
    private String truckId;
    private String truckNo;

    /**
     车辆挂车ID
     */
    private String trailerId;
    /**
     司机ID
     */
    private String driverId;
    /**
     司机报价单价*/
    private String driverOfferPrice;
    /**
     司机预付比例
     */
    private String driverOfferFirstPayment;
    /**
     司机到场比例
     */
    private String driverOfferArrivePayment;

    /**
     * Third payment part alongside the first-payment and arrive-payment fields, kept as text like
     * them; no code here checks their values or that they add up to any total.
     */
    private String driverOfferReceiptPayment;



    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public String getGoodOfferDetailId() {
        return goodOfferDetailId;
    }

    public void setGoodOfferDetailId(String goodOfferDetailId) {
        this.goodOfferDetailId = goodOfferDetailId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverOfferPrice() {
        return driverOfferPrice;
    }

    /**
     * The price is stored as raw text, so its format, such as decimal places, is whatever the
     * caller passes in.
     */
    public void setDriverOfferPrice(String driverOfferPrice) {
        this.driverOfferPrice = driverOfferPrice;
    }

    public String getDriverOfferFirstPayment() {
        return driverOfferFirstPayment;
    }

    public void setDriverOfferFirstPayment(String driverOfferFirstPayment) {
        this.driverOfferFirstPayment = driverOfferFirstPayment;
    }

    public String getDriverOfferArrivePayment() {
        return driverOfferArrivePayment;
    }

    public void setDriverOfferArrivePayment(String driverOfferArrivePayment) {
        this.driverOfferArrivePayment = driverOfferArrivePayment;
    }

    public String getDriverOfferReceiptPayment() {
        return driverOfferReceiptPayment;
    }

    public void setDriverOfferReceiptPayment(String driverOfferReceiptPayment) {
        this.driverOfferReceiptPayment = driverOfferReceiptPayment;
    }
}
