/*
 * Read-only view of one waybill's detail reply: parties, addresses, truck, goods and times as
 * strings, plus a status int and two photo lists. Loading and unloading photos use two separate
 * classes with the same two fields. A LoadingPhotosBean therefore cannot be placed in a list typed
 * for UnloadPhotosBean, or the other way round. There are no setters, so absent fields read as
 * null, or as 0 for status.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * Detail of a distribution waybill: load and unload times and the weight paper photos.
 */
public class HaierOrderListDetailVo {
    /**
     * Both times are raw strings, so ordering or measuring between them needs parsing that can
     * fail on malformed text.
     */
    private String despatchActualDateTime;
    private String goodsReceiptDateTime;
    /**
     * Either photo list may be null, not just empty, when the reply omits it. Callers must check
     * before iterating.
     */
    private List<LoadingPhotosBean> loadingPhotos;
    private List<UnloadPhotosBean> unloadPhotos;
    private String ririshunWaybillId;
    private String createTime;
    private String deliveryUser;
    private String deliveryMobile;
    private String startAddress;
    private String startAddressDetail;
    private String receiptUser;
    private String receiptMobile;
    private String endAddress;
    private String endAddressDetail;
    private String truckNo;
    private String driverName;
    private String descriptionOfGoods;
    /**
     * totalMonetaryAmount is a string, so any arithmetic needs a decimal parse, which fails on
     * empty or malformed text.
     */
    private String totalMonetaryAmount;
    private String remark;
    /**
     * status is a primitive int and reads as 0 when the reply omits it.
     */
    private int status;

    public String getDespatchActualDateTime() {
        return despatchActualDateTime;
    }

    public String getGoodsReceiptDateTime() {
        return goodsReceiptDateTime;
    }

    public List<LoadingPhotosBean> getLoadingPhotos() {
        return loadingPhotos;
    }

    public List<UnloadPhotosBean> getUnloadPhotos() {
        return unloadPhotos;
    }

    public String getRirishunWaybillId() {
        return ririshunWaybillId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryUser() {
        return deliveryUser;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartAddressDetail() {
        return startAddressDetail;
    }

    public String getReceiptUser() {
        return receiptUser;
    }

    public String getReceiptMobile() {
        return receiptMobile;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndAddressDetail() {
        return endAddressDetail;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDescriptionOfGoods() {
        return descriptionOfGoods;
    }

    public String getTotalMonetaryAmount() {
        return totalMonetaryAmount;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * photoPath is the stored path, path its public url.
     */
    public static class LoadingPhotosBean {
        /**
         * Same shape as UnloadPhotosBean below, but a distinct type. A change to one class does
         * not carry over to the other.
         */
        private String photoPath;
        private String path;

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * photoPath is the stored path, path its public url.
     */
    public static class UnloadPhotosBean {
        private String photoPath;
        private String path;

        public String getPhotoPath() {
            return photoPath;
        }

        public String getPath() {
            return path;
        }
    }
}
