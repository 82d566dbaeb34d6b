/*
 * Holds one page of order records: four integer paging counters plus a list of ListBean rows, each
 * a flat set of route, party, cargo, price, settlement and flag values with getters and setters.
 * Only the nested ListBean implements Parcelable. It writes its values into an Android Parcel in a
 * fixed sequence and rebuilds itself through a protected constructor that reads them back in that
 * same sequence, reached through the static CREATOR. The outer page object has no parcel code, and
 * no setter in either class checks or converts its input.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Mutable container with an implicit public no-argument constructor. Setters store values exactly
 * as given, so nothing keeps total, pageNo, pageSize, pages and the list size consistent with one
 * another; code that relies on them agreeing must ensure it when filling the page.
 */
public class OrderListVo {

    /**
     * Primitive int counters default to 0 until set, so an unfilled page reports zero for its
     * total, page number, page size and page count rather than null.
     */
    private int total;
    private int pageNo;
    private int pageSize;
    private int pages;
    /**
     * Null until setList is called: there is no default empty list, so a page made with the
     * no-argument constructor returns null from getList and iterating it directly throws
     * NullPointerException.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the returned
     * list changes this page's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits the caller makes to
     * that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Order row that can be placed in an Android Parcel, for example inside a Bundle. Its fields
     * are declared in two blocks with getters in between, but declaration position has no effect
     * on the parcel format. Only the sequence of calls in writeToParcel and the matching reads in
     * the Parcel constructor decide where each value sits.
     */
    public static class ListBean implements Parcelable {

        private String orderId;
        private String waybillId;
        private String startAddress;
        private String startCityName;
        private String startAddressDetail;
        private String endAddress;
        private String endCityName;
        private String endAddressDetail;
        private String goodsName;
        private String deliveryUser;
        private String ownerCompanyName;
        private String deliveryMobile;
        private String driverName;
        private String driverMobile;
        private String truckNo;
        private String dispatchTime;
        private String loadingTime;
        private String unloadTime;
        /**
         * Stored as a primitive double, so it is never null and starts at 0.0. The neighbouring
         * loading and unloading amounts are held as String and may be null.
         */
        private double waybillAmount;
        private String loadingAmount;
        private String unloadAmount;
        /**
         * Primitive int with default 0, parcelled with writeInt, so it can never hold null.
         */
        private int status;
        private String auditStatus;
        private String insureFlag;

        public String getInsureFlag() {
            return insureFlag;
        }

        public void setInsureFlag(String insureFlag) {
            this.insureFlag = insureFlag;
        }

        public int getPayCompanyType() {
            return payCompanyType;
        }

        public void setPayCompanyType(int payCompanyType) {
            this.payCompanyType = payCompanyType;
        }

        public String getLoadingGraspTime() {
            return loadingGraspTime;
        }

        public void setLoadingGraspTime(String loadingGraspTime) {
            this.loadingGraspTime = loadingGraspTime;
        }

        public int getInquiryFlag() {
            return inquiryFlag;
        }

        public void setInquiryFlag(int inquiryFlag) {
            this.inquiryFlag = inquiryFlag;
        }

        public double getInquiryPrice() {
            return inquiryPrice;
        }

        public void setInquiryPrice(double inquiryPrice) {
            this.inquiryPrice = inquiryPrice;
        }

        /**
         * Returned as stored text, not a number; code doing arithmetic must parse it first, and
         * parsing fails on null or non-numeric text.
         */
        public String getRealDriverCashPrice() {
            return realDriverCashPrice;
        }

        public void setRealDriverCashPrice(String realDriverCashPrice) {
            this.realDriverCashPrice = realDriverCashPrice;
        }

        /**
         * Boxed Integer that returns null if never set, so unboxing it into an int throws
         * NullPointerException in that case.
         */
        public Integer getAccidentStatus() {
            return accidentStatus;
        }

        public void setAccidentStatus(Integer accidentStatus) {
            this.accidentStatus = accidentStatus;
        }

        public String getDeadWeight() {
            return deadWeight;
        }

        public void setDeadWeight(String deadWeight) {
            this.deadWeight = deadWeight;
        }

        /**
         * In-memory selection state with no side effects in its setter. It is still written to the
         * Parcel as a single byte, so the checked state survives a parcel round trip.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * The four coordinate getters return boxed Doubles that are null if never set; assigning a
         * null one to a double variable throws NullPointerException.
         */
        public Double getStartLongitude() {
            return startLongitude;
        }

        public void setStartLongitude(Double startLongitude) {
            this.startLongitude = startLongitude;
        }

        public Double getStartLatitude() {
            return startLatitude;
        }

        public void setStartLatitude(Double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public Double getEndLongitude() {
            return endLongitude;
        }

        public void setEndLongitude(Double endLongitude) {
            this.endLongitude = endLongitude;
        }

        public Double getEndLatitude() {
            return endLatitude;
        }

        public void setEndLatitude(Double endLatitude) {
            this.endLatitude = endLatitude;
        }

        /**
         * Second block of fields. Boxed Integer and Double ones such as cargoUnit or
         * driverEvaluateStatus can be null. The primitive ones (settlementStatus, insurance,
         * insuranceBuy, umInsurance, payBatch, payCompanyType, inquiryFlag, inquiryPrice,
         * isChecked) start at 0, 0.0 or false and can never be null.
         */
        private String realCargo;
        private String ownerCompanyId;
        private String ownerAccountId;
        private String driverId;
        private String truckId;
        private String price;
        private String isRisk;
        private String goodsUnit;
        private Integer cargoUnit;

        private String realTotalPrice;
        private Integer driverEvaluateStatus;
        private String startProvinceCode;
        private String startCityCode;
        private String startCountyCode;
        private String endProvinceCode;
        private String endCityCode;
        private String endCountyCode;
        private int settlementStatus;
        private String settlementId;
        private int insurance;
        private int insuranceBuy;
        private int umInsurance;
        private int payBatch;
        private String sysSource;
        private String businessType;
        private Integer shortTransportPhotoType;
        private Integer truckInfoFlag;
        private Integer automaticClockingFlag;
        private String driverTotalPrice;
        private String bindingPrice;
        private String biddingFlag;
        private String loadingGraspTime;
        private Double startLongitude;
        private Double startLatitude;
        private Double endLongitude;
        private Double endLatitude;
        private int payCompanyType;
        private boolean isChecked;
        private String deadWeight;
        private String realDriverCashPrice;

        private Integer accidentStatus;
        private int inquiryFlag;
        private double inquiryPrice;

        public Integer getDriverEvaluateStatus() {
            return driverEvaluateStatus;
        }

        public void setDriverEvaluateStatus(Integer driverEvaluateStatus) {
            this.driverEvaluateStatus = driverEvaluateStatus;
        }

        public String getRealTotalPrice() {
            return realTotalPrice;
        }

        public void setRealTotalPrice(String realTotalPrice) {
            this.realTotalPrice = realTotalPrice;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public Integer getCargoUnit() {
            return cargoUnit;
        }

        public void setCargoUnit(Integer cargoUnit) {
            this.cargoUnit = cargoUnit;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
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

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDeliveryUser() {
            return deliveryUser;
        }

        public void setDeliveryUser(String deliveryUser) {
            this.deliveryUser = deliveryUser;
        }

        public String getOwnerCompanyName() {
            return ownerCompanyName;
        }

        public void setOwnerCompanyName(String ownerCompanyName) {
            this.ownerCompanyName = ownerCompanyName;
        }

        public String getDeliveryMobile() {
            return deliveryMobile;
        }

        public void setDeliveryMobile(String deliveryMobile) {
            this.deliveryMobile = deliveryMobile;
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

        public String getTruckNo() {
            return truckNo;
        }

        public void setTruckNo(String truckNo) {
            this.truckNo = truckNo;
        }

        public String getDispatchTime() {
            return dispatchTime;
        }

        public void setDispatchTime(String dispatchTime) {
            this.dispatchTime = dispatchTime;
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

        public double getWaybillAmount() {
            return waybillAmount;
        }

        public void setWaybillAmount(double waybillAmount) {
            this.waybillAmount = waybillAmount;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getRealCargo() {
            return realCargo;
        }

        public void setRealCargo(String realCargo) {
            this.realCargo = realCargo;
        }

        public String getOwnerCompanyId() {
            return ownerCompanyId;
        }

        public void setOwnerCompanyId(String ownerCompanyId) {
            this.ownerCompanyId = ownerCompanyId;
        }

        public String getOwnerAccountId() {
            return ownerAccountId;
        }

        public void setOwnerAccountId(String ownerAccountId) {
            this.ownerAccountId = ownerAccountId;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getTruckId() {
            return truckId;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIsRisk() {
            return isRisk;
        }

        public void setIsRisk(String isRisk) {
            this.isRisk = isRisk;
        }

        public String getStartCityName() {
            return startCityName;
        }

        public void setStartCityName(String startCityName) {
            this.startCityName = startCityName;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        public String getStartProvinceCode() {
            return startProvinceCode;
        }

        public void setStartProvinceCode(String startProvinceCode) {
            this.startProvinceCode = startProvinceCode;
        }

        public String getStartCityCode() {
            return startCityCode;
        }

        public void setStartCityCode(String startCityCode) {
            this.startCityCode = startCityCode;
        }

        public String getStartCountyCode() {
            return startCountyCode;
        }

        public void setStartCountyCode(String startCountyCode) {
            this.startCountyCode = startCountyCode;
        }

        public String getEndProvinceCode() {
            return endProvinceCode;
        }

        public void setEndProvinceCode(String endProvinceCode) {
            this.endProvinceCode = endProvinceCode;
        }

        public String getEndCityCode() {
            return endCityCode;
        }

        public void setEndCityCode(String endCityCode) {
            this.endCityCode = endCityCode;
        }

        public String getEndCountyCode() {
            return endCountyCode;
        }

        public void setEndCountyCode(String endCountyCode) {
            this.endCountyCode = endCountyCode;
        }

        public int getSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(int settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public String getSettlementId() {
            return settlementId;
        }

        public void setSettlementId(String settlementId) {
            this.settlementId = settlementId;
        }

        public int getInsurance() {
            return insurance;
        }

        public void setInsurance(int insurance) {
            this.insurance = insurance;
        }

        public int getInsuranceBuy() {
            return insuranceBuy;
        }

        public void setInsuranceBuy(int insuranceBuy) {
            this.insuranceBuy = insuranceBuy;
        }

        public int getUmInsurance() {
            return umInsurance;
        }

        public void setUmInsurance(int umInsurance) {
            this.umInsurance = umInsurance;
        }

        public int getPayBatch() {
            return payBatch;
        }

        public void setPayBatch(int payBatch) {
            this.payBatch = payBatch;
        }

        public String getSysSource() {
            return sysSource;
        }

        public void setSysSource(String sysSource) {
            this.sysSource = sysSource;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public Integer getShortTransportPhotoType() {
            return shortTransportPhotoType;
        }

        public void setShortTransportPhotoType(Integer shortTransportPhotoType) {
            this.shortTransportPhotoType = shortTransportPhotoType;
        }

        public Integer getTruckInfoFlag() {
            return truckInfoFlag;
        }

        public void setTruckInfoFlag(Integer truckInfoFlag) {
            this.truckInfoFlag = truckInfoFlag;
        }

        public Integer getAutomaticClockingFlag() {
            return automaticClockingFlag;
        }

        public void setAutomaticClockingFlag(Integer automaticClockingFlag) {
            this.automaticClockingFlag = automaticClockingFlag;
        }

        public String getDriverTotalPrice() {
            return driverTotalPrice;
        }

        public void setDriverTotalPrice(String driverTotalPrice) {
            this.driverTotalPrice = driverTotalPrice;
        }

        public String getBindingPrice() {
            return bindingPrice;
        }

        public void setBindingPrice(String bindingPrice) {
            this.bindingPrice = bindingPrice;
        }

        public String getBiddingFlag() {
            return biddingFlag;
        }

        public void setBiddingFlag(String biddingFlag) {
            this.biddingFlag = biddingFlag;
        }

        /**
         * Returns 0 because what writeToParcel writes is only strings, numbers, bytes and boxed
         * values, with no file descriptors. The CONTENTS_FILE_DESCRIPTOR bit would be needed only
         * if one were written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes values one after another with no names or tags, so the Parcel is a purely
         * positional stream and ListBean(Parcel) must read the same types in exactly this
         * sequence. Inserting, removing or reordering a write without the same change on the read
         * side shifts every later value. For example, an extra writeString before waybillAmount
         * would make readDouble consume string bytes, and everything after it would come back
         * wrong.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives null back at the same position, so
            // text fields that were never set stay null after the round trip.
            dest.writeString(this.orderId);
            dest.writeString(this.waybillId);
            dest.writeString(this.startAddress);
            dest.writeString(this.startCityName);
            dest.writeString(this.startAddressDetail);
            dest.writeString(this.endAddress);
            dest.writeString(this.endCityName);
            dest.writeString(this.endAddressDetail);
            dest.writeString(this.goodsName);
            dest.writeString(this.deliveryUser);
            dest.writeString(this.ownerCompanyName);
            dest.writeString(this.deliveryMobile);
            dest.writeString(this.driverName);
            dest.writeString(this.driverMobile);
            dest.writeString(this.truckNo);
            dest.writeString(this.dispatchTime);
            dest.writeString(this.loadingTime);
            dest.writeString(this.unloadTime);
            // Primitive doubles and ints use writeDouble and writeInt, which carry no null marker.
            // The reading side must call readDouble or readInt at the same positions.
            dest.writeDouble(this.waybillAmount);
            dest.writeString(this.loadingAmount);
            dest.writeString(this.unloadAmount);
            dest.writeInt(this.status);
            dest.writeString(this.auditStatus);
            dest.writeString(this.realCargo);
            dest.writeString(this.ownerCompanyId);
            dest.writeString(this.ownerAccountId);
            dest.writeString(this.driverId);
            dest.writeString(this.truckId);
            dest.writeString(this.price);
            dest.writeString(this.isRisk);
            dest.writeString(this.goodsUnit);
            // Boxed fields go through writeValue, which records a type tag before the value and a
            // separate marker for null, so a null cargoUnit comes back as null rather than 0.
            // Switching such a field to writeInt would unbox it and throw NullPointerException
            // whenever it is null.
            dest.writeValue(this.cargoUnit);
            dest.writeString(this.realTotalPrice);
            dest.writeValue(this.driverEvaluateStatus);
            dest.writeString(this.startProvinceCode);
            dest.writeString(this.startCityCode);
            dest.writeString(this.startCountyCode);
            dest.writeString(this.endProvinceCode);
            dest.writeString(this.endCityCode);
            dest.writeString(this.endCountyCode);
            dest.writeInt(this.settlementStatus);
            dest.writeString(this.settlementId);
            dest.writeInt(this.insurance);
            dest.writeInt(this.insuranceBuy);
            dest.writeInt(this.umInsurance);
            dest.writeInt(this.payBatch);
            dest.writeString(this.sysSource);
            dest.writeString(this.businessType);
            dest.writeValue(this.shortTransportPhotoType);
            dest.writeValue(this.truckInfoFlag);
            dest.writeValue(this.automaticClockingFlag);
            dest.writeString(this.driverTotalPrice);
            dest.writeString(this.bindingPrice);
            dest.writeString(this.biddingFlag);
            dest.writeString(this.loadingGraspTime);
            // The coordinates use writeValue for the same null-preserving reason, in the sequence
            // start longitude, start latitude, end longitude, end latitude. The constructor must
            // read them in that same sequence.
            dest.writeValue(this.startLongitude);
            dest.writeValue(this.startLatitude);
            dest.writeValue(this.endLongitude);
            dest.writeValue(this.endLatitude);
            dest.writeInt(this.payCompanyType);
            // The flag is encoded as byte 1 for true and 0 for false. The reading side turns any
            // non-zero byte back into true, so true goes to 1 and comes back as true.
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeString(this.deadWeight);
            dest.writeString(this.realDriverCashPrice);
            dest.writeValue(this.accidentStatus);
            dest.writeInt(this.inquiryFlag);
            // Last value in the stream. A field appended after it must also be read after
            // inquiryPrice, at the end of the Parcel constructor.
            dest.writeDouble(this.inquiryPrice);
        }

        /**
         * Builds an empty row: String and boxed fields start null, and primitives start at 0, 0.0
         * or false.
         */
        public ListBean() {
        }

        /**
         * Rebuilds a row by reading values from the Parcel's current position in the sequence
         * writeToParcel wrote them. Being protected, it is reachable only from this package and
         * subclasses; other code restores rows through CREATOR.
         */
        protected ListBean(Parcel in) {
            this.orderId = in.readString();
            this.waybillId = in.readString();
            this.startAddress = in.readString();
            this.startCityName = in.readString();
            this.startAddressDetail = in.readString();
            this.endAddress = in.readString();
            this.endCityName = in.readString();
            this.endAddressDetail = in.readString();
            this.goodsName = in.readString();
            this.deliveryUser = in.readString();
            this.ownerCompanyName = in.readString();
            this.deliveryMobile = in.readString();
            this.driverName = in.readString();
            this.driverMobile = in.readString();
            this.truckNo = in.readString();
            this.dispatchTime = in.readString();
            this.loadingTime = in.readString();
            this.unloadTime = in.readString();
            this.waybillAmount = in.readDouble();
            this.loadingAmount = in.readString();
            this.unloadAmount = in.readString();
            this.status = in.readInt();
            this.auditStatus = in.readString();
            this.realCargo = in.readString();
            this.ownerCompanyId = in.readString();
            this.ownerAccountId = in.readString();
            this.driverId = in.readString();
            this.truckId = in.readString();
            this.price = in.readString();
            this.isRisk = in.readString();
            this.goodsUnit = in.readString();
            // readValue returns Object, hence the cast to Integer. A null stored by writeValue
            // comes back as null, which the cast accepts, while a value of another type at this
            // position (a sign of misaligned reads) throws ClassCastException.
            this.cargoUnit = (Integer) in.readValue(Integer.class.getClassLoader());
            this.realTotalPrice = in.readString();
            this.driverEvaluateStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.startProvinceCode = in.readString();
            this.startCityCode = in.readString();
            this.startCountyCode = in.readString();
            this.endProvinceCode = in.readString();
            this.endCityCode = in.readString();
            this.endCountyCode = in.readString();
            this.settlementStatus = in.readInt();
            this.settlementId = in.readString();
            this.insurance = in.readInt();
            this.insuranceBuy = in.readInt();
            this.umInsurance = in.readInt();
            this.payBatch = in.readInt();
            this.sysSource = in.readString();
            this.businessType = in.readString();
            this.shortTransportPhotoType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.truckInfoFlag = (Integer) in.readValue(Integer.class.getClassLoader());
            this.automaticClockingFlag = (Integer) in.readValue(Integer.class.getClassLoader());
            this.driverTotalPrice = in.readString();
            this.bindingPrice = in.readString();
            this.biddingFlag = in.readString();
            this.loadingGraspTime = in.readString();
            // Same pattern with a Double cast. Because all four coordinates share one type,
            // reading them in a different sequence would swap values silently, with no cast
            // failing.
            this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
            this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
            this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
            this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
            this.payCompanyType = in.readInt();
            // Reverses the byte encoding: 1 gives true, 0 gives false.
            this.isChecked = in.readByte() != 0;
            this.deadWeight = in.readString();
            this.realDriverCashPrice = in.readString();
            this.accidentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
            this.inquiryFlag = in.readInt();
            // Final read, which leaves the Parcel position just past this row's data. This matters
            // when several rows are written back to back, as with a typed list, because the next
            // row's reading starts exactly here.
            this.inquiryPrice = in.readDouble();
        }

        /**
         * Factory that the Android Parcelable mechanism looks up by the field name CREATOR to
         * restore rows. It must stay public, static and named exactly CREATOR, or unparcelling a
         * ListBean fails.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes this row's values from the
                // current position of source.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of nulls for the framework to fill when unparcelling arrays of
                // rows; for example, a size of 3 gives three null slots.
                return new ListBean[size];
            }
        };
    }
}
