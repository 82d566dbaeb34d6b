/*
 * Wraps a page of oil orders, each readable only through getters. list is null rather than empty
 * when the reply omits it.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * One page of oil orders.
 */
public class OilOrderListVo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One oil order. orderType is "consume" or "refund".
     */
    public static class ListBean {
        private String orderId;
        /**
         * orderType is a raw string. Code that branches on it must compare text and decide what to
         * do with a value it does not expect.
         */
        private String orderType;
        private String gunNo;
        private String skuName;
        /**
         * paymentAmount and newPayTime are unparsed strings. Sums or sorting need parsing first.
         */
        private String paymentAmount;
        private String newPayTime;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getGunNo() {
            return gunNo;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getNewPayTime() {
            return newPayTime;
        }
    }
}
