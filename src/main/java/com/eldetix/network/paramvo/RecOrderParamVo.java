/*
 * Request bean that pairs one orderId with a list of per-waybill entries and a dispatchAmount.
 * Each entry in the nested class holds payment amounts as BigDecimal, plus the contract, trailer,
 * driver and truck ids, a waybillAmount string and an int flag. The money values use mixed types:
 * the payment parts are exact BigDecimals, while waybillAmount and dispatchAmount stay Strings, so
 * any arithmetic across them needs a conversion first. Nothing here checks that the entries'
 * amounts match each other or the dispatch total.
 */
package com.eldetix.network.paramvo;

import java.math.BigDecimal;
import java.util.List;

public class RecOrderParamVo {
    private String orderId;
    /**
     * The setter stores the caller's list reference without copying it, so the caller's later
     * edits show up here; the field is null until set.
     */
    private List<WayBillList> wayBillList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<WayBillList> getWayBillList() {
        return wayBillList;
    }

    public void setWayBillList(List<WayBillList> wayBillList) {
        this.wayBillList = wayBillList;
    }

    /**
     * Declared after the accessors above but is an ordinary field; it is text, unlike the
     * BigDecimal payment fields in the entries.
     */
    private String dispatchAmount;

    public String getDispatchAmount() {
        return dispatchAmount;
    }

    public void setDispatchAmount(String dispatchAmount) {
        this.dispatchAmount = dispatchAmount;
    }

    /**
     * Each instance is one entry of wayBillList, holding the payments and the assignment for a
     * single waybill.
     */
    public static class WayBillList {

        /**
         * BigDecimal keeps the amounts exact in decimal; each is null until set, and none is
         * related in code to waybillAmount.
         */
        private BigDecimal firstPayment;
        private BigDecimal arrivePayment;
        private BigDecimal receiptPayment;
       private BigDecimal oilPayment;
       private BigDecimal lngPayment;
       private String contractId;
       private String trailerId;
       /**
        * Being a primitive int, this reads 0 when never set, whereas every other field here
        * defaults to null; the meaning of its values is not defined in this class.
        */
       private int automaticClockingFlag;
       private String driverId;
      /**
       * Text, like the outer dispatchAmount, so it needs parsing before it can be compared with
       * the BigDecimal payment fields.
       */
      private String waybillAmount;
        private String  truckId;

        public BigDecimal getFirstPayment() {
            return firstPayment;
        }

        public void setFirstPayment(BigDecimal firstPayment) {
            this.firstPayment = firstPayment;
        }

        public BigDecimal getArrivePayment() {
            return arrivePayment;
        }

        public void setArrivePayment(BigDecimal arrivePayment) {
            this.arrivePayment = arrivePayment;
        }

        public BigDecimal getReceiptPayment() {
            return receiptPayment;
        }

        public void setReceiptPayment(BigDecimal receiptPayment) {
            this.receiptPayment = receiptPayment;
        }

        public BigDecimal getOilPayment() {
            return oilPayment;
        }

        public void setOilPayment(BigDecimal oilPayment) {
            this.oilPayment = oilPayment;
        }

        public BigDecimal getLngPayment() {
            return lngPayment;
        }

        public void setLngPayment(BigDecimal lngPayment) {
            this.lngPayment = lngPayment;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getTrailerId() {
            return trailerId;
        }

        public void setTrailerId(String trailerId) {
            this.trailerId = trailerId;
        }

        public int getAutomaticClockingFlag() {
            return automaticClockingFlag;
        }

        public void setAutomaticClockingFlag(int automaticClockingFlag) {
            this.automaticClockingFlag = automaticClockingFlag;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getWaybillAmount() {
            return waybillAmount;
        }

        public void setWaybillAmount(String waybillAmount) {
            this.waybillAmount = waybillAmount;
        }

        public String getTruckId() {
            return truckId;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }
    }
}
