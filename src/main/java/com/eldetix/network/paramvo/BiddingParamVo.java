/*
 * Request body for a bid, filled only through setters; every value, the amounts included, is a
 * string sent as set.
 */
package com.eldetix.network.paramvo;

/**
 * A driver's bid on an order with the truck and the proposed price split.
 */
public class BiddingParamVo {
    private String orderId;
    private String goodsId;
    private String driverId;
    /**
     * Both truckId and truckNo are carried and never checked against each other.
     */
    private String truckId;
    private String truckNo;
    /**
     * No arithmetic happens here: a price of "100" with parts "30", "50" and "20" is sent as
     * given, and parts that do not add up are not caught.
     */
    private String price;
    private String firstPayment;
    private String arrivePayment;
    private String receiptPayment;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFirstPayment(String firstPayment) {
        this.firstPayment = firstPayment;
    }

    public void setArrivePayment(String arrivePayment) {
        this.arrivePayment = arrivePayment;
    }

    public void setReceiptPayment(String receiptPayment) {
        this.receiptPayment = receiptPayment;
    }
}
