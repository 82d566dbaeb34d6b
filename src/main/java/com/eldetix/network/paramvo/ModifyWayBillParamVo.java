/*
 * Mutable holder, keyed by waybillId, for a waybill's loading and unloading times, amounts and
 * photos, a remark, a type code, the real total price, driver fuel prices and the payment split,
 * plus a list of short-transport entries whose element type comes from OrderListDetailVo. Most
 * values are Strings, the two driver fuel prices are BigDecimal, type is an int, and the
 * collections are stored as given. No method validates or computes anything.
 */
package com.eldetix.network.paramvo;

import com.eldetix.network.vo.OrderListDetailVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ModifyWayBillParamVo {

    private String waybillId;

    private String loadingTime;

    private String unloadTime;

    private String loadingAmount;

    private String unloadAmount;

    /**
     * The photo lists are typed List<Object>, so any element type is accepted and readers must
     * cast; the setter keeps the caller's own list, so later changes to that list show through
     * this object.
     */
    private List<Object> loadPhotos;

 private List<Object> unloadPhotos;

    private String deliveryRemark;

    /**
     * type is a primitive int, so it reads 0 until setType is called.
     */
    private int  type;

    private String realTotalPrice;


    /**
     * Unlike realTotalPrice and the payment fields, the two driver fuel prices are BigDecimal,
     * which keeps decimals exact: new BigDecimal("0.1").add(new BigDecimal("0.2")) gives exactly
     * 0.3, where double arithmetic gives 0.30000000000000004.
     */
    private BigDecimal realDriverOilPrice;

    private BigDecimal  realDriverLNGPrice;

    private String firstPayment;

    private String arrivePayment;

    private String receiptPayment;

    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; as with the
     * photos, the reference is stored without copying.
     */
    private ArrayList<OrderListDetailVo.WlWaybillShortTransportVosBean> wlWaybillShortTransportVos;

    public BigDecimal getRealDriverOilPrice() {
        return realDriverOilPrice;
    }

    public void setRealDriverOilPrice(BigDecimal realDriverOilPrice) {
        this.realDriverOilPrice = realDriverOilPrice;
    }

    public BigDecimal getRealDriverLNGPrice() {
        return realDriverLNGPrice;
    }

    public void setRealDriverLNGPrice(BigDecimal realDriverLNGPrice) {
        this.realDriverLNGPrice = realDriverLNGPrice;
    }

    public String getFirstPayment() {
        return firstPayment;
    }

    public void setFirstPayment(String firstPayment) {
        this.firstPayment = firstPayment;
    }

    public String getArrivePayment() {
        return arrivePayment;
    }

    public void setArrivePayment(String arrivePayment) {
        this.arrivePayment = arrivePayment;
    }

    public String getReceiptPayment() {
        return receiptPayment;
    }

    public void setReceiptPayment(String receiptPayment) {
        this.receiptPayment = receiptPayment;
    }

    public ArrayList<OrderListDetailVo.WlWaybillShortTransportVosBean> getWlWaybillShortTransportVos() {
        return wlWaybillShortTransportVos;
    }

    public void setWlWaybillShortTransportVos(ArrayList<OrderListDetailVo.WlWaybillShortTransportVosBean> wlWaybillShortTransportVos) {
        this.wlWaybillShortTransportVos = wlWaybillShortTransportVos;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getLoadingAmount() {
        return loadingAmount;
    }

    public void setLoadingAmount(String loadingAmount) {
        this.loadingAmount = loadingAmount;
    }

    public String getUnloadAmount() {
        return unloadAmount;
    }

    public void setUnloadAmount(String unloadAmount) {
        this.unloadAmount = unloadAmount;
    }


    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public List<Object> getLoadPhotos() {
        return loadPhotos;
    }

    public void setLoadPhotos(List<Object> loadPhotos) {
        this.loadPhotos = loadPhotos;
    }

    public List<Object> getUnloadPhotos() {
        return unloadPhotos;
    }

    public void setUnloadPhotos(List<Object> unloadPhotos) {
        this.unloadPhotos = unloadPhotos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRealTotalPrice() {
        return realTotalPrice;
    }

    public void setRealTotalPrice(String realTotalPrice) {
        this.realTotalPrice = realTotalPrice;
    }
}
