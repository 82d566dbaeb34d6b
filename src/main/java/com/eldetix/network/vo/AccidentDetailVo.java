/*
 * Accident record that ties a waybill, driver, truck, goods and its start and end addresses to
 * three lists of strings and three lists of AccidentCommonVo. It is Parcelable: writeToParcel and
 * the protected Parcel constructor visit the fields in one fixed sequence of ints, strings and
 * doubles. That sequence ends with the three string lists and then the three typed lists. Because
 * the only constructor takes a Parcel, code outside this package or its subclasses gets instances
 * through CREATOR. The primitive fields read 0 and the reference fields null until something fills
 * them.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccidentDetailVo implements Parcelable {


    /**
     * id, status and waybillStatus are primitive ints, so they read 0 when never set; this class
     * gives no meaning to their values.
     */
    private int id;
    private String waybillId;
    private String driverId;
    private String truckNo;
    private int status;
    private String type;
    private String createTime;
    private int waybillStatus;
    private String vehicleTypeName;
    private String licensePlateColor;
    /**
     * deadWeight, insurancePrice and goodsValue are binary doubles, so a value such as 0.1 is not
     * held exactly. writeDouble and readDouble pass the full 64 bits through unchanged.
     */
    private double deadWeight;
    private double insurancePrice;
    private String driverName;
    private String driverMobile;
    private double goodsValue;
    private String ownerCompanyName;
    private String startAddress;
    private String startAddressDetail;
    private String endAddress;
    private String endAddressDetail;
    private String orderId;
    private String goodsId;
    private String goodsName;

    /**
     * Each element of these lists is a url/urlPub pair. They sit beside the String lists of the
     * same base name below, but no code here keeps the two kinds in step in length or content.
     */
    private List<AccidentCommonVo> insurancePolicyListPub;
    private List<AccidentCommonVo> accidentSceneListPub;
    private List<AccidentCommonVo> accidentVerificationListPub;

    private List<String> insurancePolicyList;
    private List<String> accidentSceneList;
    private List<String> accidentVerificationList;

    /**
     * Getters and setters hand over the list reference itself, so changes made through a returned
     * list change this object.
     */
    public List<AccidentCommonVo> getInsurancePolicyListPub() {
        return insurancePolicyListPub;
    }

    public void setInsurancePolicyListPub(List<AccidentCommonVo> insurancePolicyListPub) {
        this.insurancePolicyListPub = insurancePolicyListPub;
    }

    public List<AccidentCommonVo> getAccidentSceneListPub() {
        return accidentSceneListPub;
    }

    public void setAccidentSceneListPub(List<AccidentCommonVo> accidentSceneListPub) {
        this.accidentSceneListPub = accidentSceneListPub;
    }

    public List<AccidentCommonVo> getAccidentVerificationListPub() {
        return accidentVerificationListPub;
    }

    public void setAccidentVerificationListPub(List<AccidentCommonVo> accidentVerificationListPub) {
        this.accidentVerificationListPub = accidentVerificationListPub;
    }

    /**
     * Each read must match writeToParcel in position and type. For example, if a string were
     * written after truckNo but not read here, readInt for status would consume that string's
     * bytes and every later field would shift.
     */
    protected AccidentDetailVo(Parcel in) {
        id = in.readInt();
        waybillId = in.readString();
        driverId = in.readString();
        truckNo = in.readString();
        status = in.readInt();
        type = in.readString();
        createTime = in.readString();
        waybillStatus = in.readInt();
        vehicleTypeName = in.readString();
        licensePlateColor = in.readString();
        deadWeight = in.readDouble();
        insurancePrice = in.readDouble();
        driverName = in.readString();
        driverMobile = in.readString();
        goodsValue = in.readDouble();
        ownerCompanyName = in.readString();
        startAddress = in.readString();
        startAddressDetail = in.readString();
        endAddress = in.readString();
        endAddressDetail = in.readString();
        orderId = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        // Parcel's createStringArrayList gives null back when writeStringList was given null, so a
        // missing list stays null rather than becoming empty.
        insurancePolicyList = in.createStringArrayList();
        accidentSceneList = in.createStringArrayList();
        accidentVerificationList = in.createStringArrayList();

        // The typed lists are read after the string lists, matching the write order. Each element
        // is rebuilt through AccidentCommonVo.CREATOR, so that class's field order is part of this
        // format too.
        insurancePolicyListPub = in.createTypedArrayList(AccidentCommonVo.CREATOR);
        accidentSceneListPub = in.createTypedArrayList(AccidentCommonVo.CREATOR);
        accidentVerificationListPub = in.createTypedArrayList(AccidentCommonVo.CREATOR);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A second status field, separate from status, filled and read on its own; nothing here links
     * the two values.
     */
    public int getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(int waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getLicensePlateColor() {
        return licensePlateColor;
    }

    public void setLicensePlateColor(String licensePlateColor) {
        this.licensePlateColor = licensePlateColor;
    }

    public double getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(double deadWeight) {
        this.deadWeight = deadWeight;
    }

    public double getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(double insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public double getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(double goodsValue) {
        this.goodsValue = goodsValue;
    }

    public String getOwnerCompanyName() {
        return ownerCompanyName;
    }

    public void setOwnerCompanyName(String ownerCompanyName) {
        this.ownerCompanyName = ownerCompanyName;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddressDetail() {
        return startAddressDetail;
    }

    public void setStartAddressDetail(String startAddressDetail) {
        this.startAddressDetail = startAddressDetail;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddressDetail() {
        return endAddressDetail;
    }

    public void setEndAddressDetail(String endAddressDetail) {
        this.endAddressDetail = endAddressDetail;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    /**
     * The plain String lists are exposed by reference like the Pub lists; a null from the parcel
     * or from a setter comes back as null.
     */
    public List<String> getInsurancePolicyList() {
        return insurancePolicyList;
    }

    public void setInsurancePolicyList(List<String> insurancePolicyList) {
        this.insurancePolicyList = insurancePolicyList;
    }

    public List<String> getAccidentSceneList() {
        return accidentSceneList;
    }

    public void setAccidentSceneList(List<String> accidentSceneList) {
        this.accidentSceneList = accidentSceneList;
    }

    public List<String> getAccidentVerificationList() {
        return accidentVerificationList;
    }

    public void setAccidentVerificationList(List<String> accidentVerificationList) {
        this.accidentVerificationList = accidentVerificationList;
    }


    /**
     * The flags argument is not consulted; every field is written unconditionally in the fixed
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.waybillId);
        dest.writeString(this.driverId);
        dest.writeString(this.truckNo);
        dest.writeInt(this.status);
        dest.writeString(this.type);
        dest.writeString(this.createTime);
        dest.writeInt(this.waybillStatus);
        dest.writeString(this.vehicleTypeName);
        dest.writeString(this.licensePlateColor);
        dest.writeDouble(this.deadWeight);
        dest.writeDouble(this.insurancePrice);
        dest.writeString(this.driverName);
        dest.writeString(this.driverMobile);
        dest.writeDouble(this.goodsValue);
        dest.writeString(this.ownerCompanyName);
        dest.writeString(this.startAddress);
        dest.writeString(this.startAddressDetail);
        dest.writeString(this.endAddress);
        dest.writeString(this.endAddressDetail);
        dest.writeString(this.orderId);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        // The string lists must come before the typed lists, since the constructor reads them in
        // that order.
        dest.writeStringList(this.insurancePolicyList);
        dest.writeStringList(this.accidentSceneList);
        dest.writeStringList(this.accidentVerificationList);

        // writeTypedList calls writeToParcel on each AccidentCommonVo, so url and urlPub for each
        // element land inside this parcel.
        dest.writeTypedList(this.insurancePolicyListPub);
        dest.writeTypedList(this.accidentSceneListPub);
        dest.writeTypedList(this.accidentVerificationListPub);
    }

    /**
     * Returning 0 means none of the contents carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel-based APIs to rebuild instances; newArray returns an array of the requested
     * size with every slot null.
     */
    public static final Creator<AccidentDetailVo> CREATOR = new Creator<AccidentDetailVo>() {
        @Override
        public AccidentDetailVo createFromParcel(Parcel in) {
            return new AccidentDetailVo(in);
        }

        @Override
        public AccidentDetailVo[] newArray(int size) {
            return new AccidentDetailVo[size];
        }
    };
}
