/*
 * Goods list query combining paging, route codes and text filters. String filters stay null when
 * unset, while the int fields default to 0.
 */
package com.eldetix.network.paramvo;

import java.util.List;

/**
 * Filter and page of the goods list.
 */
public class GoodsListParamVo {
    private int pageNo;
    private int pageSize;
    private String startCode;
    private String endCode;
    private String goodsName;
    private String vehicleType;
    private String payType;
    /**
     * orderStatus and biddingFlag are primitives, so an unset one is sent as 0 rather than left
     * out; this class cannot express "no filter" for them.
     */
    private int orderStatus;
    private int biddingFlag;
    /**
     * Passed through as the caller built it, and null when never set.
     */
    private List<String> businessTypes;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setBiddingFlag(int biddingFlag) {
        this.biddingFlag = biddingFlag;
    }

    public void setBusinessTypes(List<String> businessTypes) {
        this.businessTypes = businessTypes;
    }
}
