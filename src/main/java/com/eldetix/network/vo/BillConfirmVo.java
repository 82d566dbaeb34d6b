/*
 * Holds the values of one bill confirmation together with a table of rows. Each row is a fixed set
 * of nine text cells. The class only exposes getters and computes nothing, so totals, dates and
 * the row list are used exactly as delivered.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * Data of a monthly bill confirmation, filled into the confirmation page template.
 */
public class BillConfirmVo {
    private String companyName;
    private String centerDepartment;
    private String realTotalPrice;
    /**
     * This is a second stored string, not produced from realTotalPrice here. If the two disagree,
     * the class does not notice.
     */
    private String realTotalPriceChinese;
    private String vehicleNumber;
    private String confirmTime;
    private String confirmDay;
    /**
     * year and month are primitives, so both read 0 when absent rather than null.
     */
    private int year;
    private int month;
    /**
     * Stays null when no table is sent. The getter hands out this list itself, not a copy.
     */
    private List<BillConfirmTableListBean> billConfirmTableList;

    public String getCompanyName() {
        return companyName;
    }

    public String getCenterDepartment() {
        return centerDepartment;
    }

    public String getRealTotalPrice() {
        return realTotalPrice;
    }

    public String getRealTotalPriceChinese() {
        return realTotalPriceChinese;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getConfirmDay() {
        return confirmDay;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public List<BillConfirmTableListBean> getBillConfirmTableList() {
        return billConfirmTableList;
    }

    /**
     * One row of the bill table, nine cells.
     */
    public static class BillConfirmTableListBean {
        /**
         * The nine cells are positional, str0 first. The class gives them no meaning beyond their
         * index, so the order the page reads them in decides what each one shows.
         */
        private String str0;
        private String str1;
        private String str2;
        private String str3;
        private String str4;
        private String str5;
        private String str6;
        private String str7;
        private String str8;

        public String getStr0() {
            return str0;
        }

        public String getStr1() {
            return str1;
        }

        public String getStr2() {
            return str2;
        }

        public String getStr3() {
            return str3;
        }

        public String getStr4() {
            return str4;
        }

        public String getStr5() {
            return str5;
        }

        public String getStr6() {
            return str6;
        }

        public String getStr7() {
            return str7;
        }

        public String getStr8() {
            return str8;
        }
    }
}
