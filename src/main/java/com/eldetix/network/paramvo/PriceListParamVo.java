/*
 * Month and paging are all held as strings; no format or range is checked here, so the values go
 * out as set.
 */
package com.eldetix.network.paramvo;

/**
 * Page of a month's income list.
 */
public class PriceListParamVo {
    private String month;
    private String pageNo;
    private String pageSize;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
