/*
 * Holds one fuel order's station, gun, oil product, price and balance details as Strings, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens all 21 fields into a
 * Parcel in one fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order to rebuild an instance with the same values. The public no-argument
 * constructor and the setters are for building an instance in code; nothing validates or converts
 * values.
 */
package com.eldetix.network.paramvo;

import android.os.Parcel;
import android.os.Parcelable;

public class OilOrderParamVo implements Parcelable {
    private String amountGun;

    private String driverId;

    private String driverName;

    private String driverPhone;

    private String gasId;

    private String gasName;


    private String gasAddress;

    private String groupOilPrice;

    private String gunNo;

    private String makeupPrice;

    private String oilName;

    private String oilNo;

    private String oilPrice;

    private String oilProductName;

    private String priceGun;

    private String oilType;

    private String priceUnit;

    private String platformPrice;

    private String oilBalance;

    private String gasBalance;

    public String getGasAddress() {
        return gasAddress;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public String getOilOrderId() {
        return oilOrderId;
    }

    public void setOilOrderId(String oilOrderId) {
        this.oilOrderId = oilOrderId;
    }

    /**
     * oilOrderId is declared here, below its accessors, yet it is the first value written to and
     * read from the Parcel; its position in the class body has no effect on parcel order.
     */
    private String oilOrderId;

    /**
     * Needed because declaring the protected Parcel constructor removes Java's implicit default
     * constructor; without it, new OilOrderParamVo() would not compile.
     */
    public OilOrderParamVo() {
    }

    public String getOilBalance() {
        return oilBalance;
    }

    public void setOilBalance(String oilBalance) {
        this.oilBalance = oilBalance;
    }

    public String getGasBalance() {
        return gasBalance;
    }

    public void setGasBalance(String gasBalance) {
        this.gasBalance = gasBalance;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getAmountGun() {
        return amountGun;
    }

    public void setAmountGun(String amountGun) {
        this.amountGun = amountGun;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getGasId() {
        return gasId;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public String getGroupOilPrice() {
        return groupOilPrice;
    }

    public void setGroupOilPrice(String groupOilPrice) {
        this.groupOilPrice = groupOilPrice;
    }

    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getMakeupPrice() {
        return makeupPrice;
    }

    public void setMakeupPrice(String makeupPrice) {
        this.makeupPrice = makeupPrice;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getOilNo() {
        return oilNo;
    }

    public void setOilNo(String oilNo) {
        this.oilNo = oilNo;
    }

    public String getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(String oilPrice) {
        this.oilPrice = oilPrice;
    }

    public String getOilProductName() {
        return oilProductName;
    }

    public void setOilProductName(String oilProductName) {
        this.oilProductName = oilProductName;
    }


    public String getPriceGun() {
        return priceGun;
    }

    public void setPriceGun(String priceGun) {
        this.priceGun = priceGun;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }


    /**
     * Returns 0 because the object holds only Strings and no file descriptors, so no special
     * content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString appends one value, including null, which readString later returns as null.
     * The order here is the parcel format: oilType is written before priceGun even though the
     * fields are declared the other way round, and any added field must be written and read at the
     * same position in both methods or every later value shifts into the wrong field. flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oilOrderId);
        dest.writeString(this.amountGun);
        dest.writeString(this.driverId);
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhone);
        dest.writeString(this.gasId);
        dest.writeString(this.gasName);
        dest.writeString(this.gasAddress);
        dest.writeString(this.groupOilPrice);
        dest.writeString(this.gunNo);
        dest.writeString(this.makeupPrice);
        dest.writeString(this.oilName);
        dest.writeString(this.oilNo);
        dest.writeString(this.oilPrice);
        dest.writeString(this.oilProductName);
        dest.writeString(this.oilType);
        dest.writeString(this.priceGun);
        dest.writeString(this.priceUnit);
        dest.writeString(this.platformPrice);
        dest.writeString(this.oilBalance);
        dest.writeString(this.gasBalance);
    }

    /**
     * Reads the 21 strings in exactly the sequence writeToParcel wrote them; fields are matched by
     * position only, so reading gasBalance before oilBalance, for example, would silently swap
     * their values.
     */
    protected OilOrderParamVo(Parcel in) {
        this.oilOrderId = in.readString();
        this.amountGun = in.readString();
        this.driverId = in.readString();
        this.driverName = in.readString();
        this.driverPhone = in.readString();
        this.gasId = in.readString();
        this.gasName = in.readString();
        this.gasAddress = in.readString();
        this.groupOilPrice = in.readString();
        this.gunNo = in.readString();
        this.makeupPrice = in.readString();
        this.oilName = in.readString();
        this.oilNo = in.readString();
        this.oilPrice = in.readString();
        this.oilProductName = in.readString();
        this.oilType = in.readString();
        this.priceGun = in.readString();
        this.priceUnit = in.readString();
        this.platformPrice = in.readString();
        this.oilBalance = in.readString();
        this.gasBalance = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so it
     * must keep that name.
     */
    public static final Creator<OilOrderParamVo> CREATOR = new Creator<OilOrderParamVo>() {
        @Override
        public OilOrderParamVo createFromParcel(Parcel source) {
            return new OilOrderParamVo(source);
        }

        @Override
        public OilOrderParamVo[] newArray(int size) {
            return new OilOrderParamVo[size];
        }
    };
}
