/*
 * Query parameters made of a truck number, an order id, start and end times kept as strings, and a
 * boolean flag. The class is Parcelable, so it can be written to and rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * truckNo, orderId, startTime, endTime, then the flag as one byte. If one side is changed alone,
 * every later field is read from the wrong position.
 */
package com.eldetix.network.paramvo;

import android.os.Parcel;
import android.os.Parcelable;

public class ZJXLLocationParamVo implements Parcelable {
    /**
     * 车牌号
     */
    private String truckNo;
    /**
     * 运单id
     */
    private String orderId;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 是否是订单编号
     */
    private boolean isBak;

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The accessors are isBak and setBak over a field that is itself named isBak, so the setter
     * name drops the "is".
     */
    public boolean isBak() {
        return isBak;
    }

    public void setBak(boolean bak) {
        isBak = bak;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.truckNo);
        dest.writeString(this.orderId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // A Parcel here carries the boolean as a byte, 1 for true and 0 for false; the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.isBak ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ZJXLLocationParamVo() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; for example, swapping startTime and
     * endTime on one side alone would silently exchange the two times.
     */
    protected ZJXLLocationParamVo(Parcel in) {
        this.truckNo = in.readString();
        this.orderId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isBak = in.readByte() != 0;
    }

    /**
     * Parcel-based APIs use CREATOR to rebuild instances; newArray returns an array of the given
     * size whose slots are all null.
     */
    public static final Parcelable.Creator<ZJXLLocationParamVo> CREATOR = new Parcelable.Creator<ZJXLLocationParamVo>() {
        @Override
        public ZJXLLocationParamVo createFromParcel(Parcel source) {
            return new ZJXLLocationParamVo(source);
        }

        @Override
        public ZJXLLocationParamVo[] newArray(int size) {
            return new ZJXLLocationParamVo[size];
        }
    };
}
