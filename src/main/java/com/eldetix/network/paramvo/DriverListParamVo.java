/*
 * Paging query with one search string; the int page fields stay 0 unless set, and no range is
 * checked here.
 */
package com.eldetix.network.paramvo;

/**
 * Page of drivers matching a name or mobile.
 */
public class DriverListParamVo {
    private int pageNo;
    private int pageSize;
    private String realNameOrMobile;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRealNameOrMobile(String realNameOrMobile) {
        this.realNameOrMobile = realNameOrMobile;
    }
}
