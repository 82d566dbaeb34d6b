/*
 * Paging query whose page values are strings, such as "1" and "20", unlike the int paging of the
 * other queries.
 */
package com.eldetix.network.paramvo;

/**
 * Page of a driver's oil orders.
 */
public class OilOrderParamVoNew {
    private String mobileid;
    private String pageNo;
    private String pageSize;

    public void setMobileid(String mobileid) {
        this.mobileid = mobileid;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
