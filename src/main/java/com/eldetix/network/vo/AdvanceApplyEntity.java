/*
 * Carries one advance application as received, with amounts held as doubles and the rate as text.
 * Only receiptDate and state can be changed after loading, so code may update those two locally
 * while every other field stays as delivered.
 */
package com.eldetix.network.vo;

/**
 * One advance payment application: settlement, payee, amounts and its current state.
 */
public class AdvanceApplyEntity {
    private String id;
    private String settlementId;
    private String billingPeriod;
    private String driverName;
    private String truckNo;
    private String idCard;
    private String bankCard;
    private String payeeName;
    private String payeeMobile;
    /**
     * applicationAmount, serviceAmount and payAmount are separate values. The class does not
     * derive payAmount from the other two, so any relation between them comes from the sender.
     */
    private double applicationAmount;
    private double serviceAmount;
    private double payAmount;
    /**
     * The rate is a String while the amounts are doubles, so any arithmetic with it needs parsing
     * first.
     */
    private String serviceRate;
    private String estimateLoanDate;
    private String reasonsRejection;
    private String receiptDate;
    /**
     * The state is held twice, as text and as a code. setState changes only the text, so after a
     * call stateCode can disagree with state.
     */
    private String state;
    private int stateCode;

    public String getId() {
        return id;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getBillingPeriod() {
        return billingPeriod;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeMobile() {
        return payeeMobile;
    }

    public double getApplicationAmount() {
        return applicationAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public String getEstimateLoanDate() {
        return estimateLoanDate;
    }

    public String getReasonsRejection() {
        return reasonsRejection;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    /**
     * This is one of only two setters in the class; it replaces the value outright with no format
     * check.
     */
    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStateCode() {
        return stateCode;
    }
}
