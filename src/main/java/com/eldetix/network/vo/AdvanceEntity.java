/*
 * Wraps one page of advance entries in a list of nested ListBean rows. Each row exposes its
 * settlement, period, amount and two status values through getters only.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * One page of advance payment entries.
 */
public class AdvanceEntity {
    /**
     * Stays null when the page carries no list. The getter returns this list itself, so a caller
     * that changes it changes this page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One settlement that can be, or has been, advanced.
     */
    public static class ListBean {
        private String id;
        private String settlementId;
        private String centerDepartment;
        private String billingPeriod;
        private double applicationAmount;
        /**
         * Pay status is a string kept apart from state and stateCode, so a row has more than one
         * status value to read.
         */
        private String payStatus;
        private String state;
        private int stateCode;

        public String getId() {
            return id;
        }

        public String getSettlementId() {
            return settlementId;
        }

        public String getCenterDepartment() {
            return centerDepartment;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public double getApplicationAmount() {
            return applicationAmount;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getState() {
            return state;
        }

        public int getStateCode() {
            return stateCode;
        }
    }
}
