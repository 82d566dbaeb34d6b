/*
 * Holds one page of vehicle records as plain mutable fields: four integer counters describing the
 * page and a list of ListBean entries. ListBean is the only part that can go into an Android
 * Parcel, and it carries just eleven of its fields, written by writeToParcel and read back by its
 * Parcel constructor in the same fixed order. Every other ListBean field is typed Object, has no
 * slot in the parcel and comes back null after a round trip. No method here validates, computes or
 * copies anything: getters return the stored value or reference and setters overwrite it.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * HandCarVo itself does not implement Parcelable, so the counters and the list cannot be put into
 * a Parcel as one object; only the ListBean entries can be parcelled, one by one or as a list.
 */
public class HandCarVo {

    /**
     * total, pageNo, pageSize and pages are independent ints that default to 0; none is derived
     * from another, so with total 25 and pageSize 10, pages stays 0 until setPages is called.
     */
    private int total;
    private int pageNo;
    private int pageSize;
    private int pages;
    /**
     * Null until setList is called, so callers of getList must handle null as well as an empty
     * list.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    /**
     * Accepts any int, including zero or a negative value, without checking it against the other
     * counters.
     */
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
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One vehicle record; only its String, double and int fields take part in parcelling.
     */
    public static class ListBean implements Parcelable {
        /**
         * Android's Parcel finds this field by its name CREATOR to rebuild entries, so it must
         * stay public, static, final and named exactly so.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                // Delegates to the protected constructor, so the read order is kept in one place.
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls, which the Parcel then
                // fills when it unparcels an array of entries.
                return new ListBean[size];
            }
        };

        /**
         * trailerId, platenoType and trailerNo are the first three values written to and read from
         * a parcel, in this order.
         */
        private String trailerId;
        private String platenoType;
        private String trailerNo;
        /**
         * This and the other Object fields hold whatever value the deserializer stored, or null;
         * they are never parcelled, so after unparcelling each one is null.
         */
        private Object trailerType;
        private Object ownerName;
        private Object relationId;
        /**
         * Defaults to 0.0 and travels through the parcel as a double, fourth in order.
         */
        private double truckLength;
        /**
         * Parcelled fifth, right after truckLength.
         */
        private String driverId;
        private Object transportLicense;
        private Object engineNo;
        private Object carframeNo;
        private Object truckStatus;
        /**
         * Defaults to 0 and is parcelled as an int; auditStatusName is stored on its own, and
         * nothing in this class keeps the two in step.
         */
        private int auditStatus;
        private Object createTime;
        private Object updateTime;
        private Object operatorId;
        private Object axle;
        private Object deadWeight;
        private Object drivingLicense;
        private Object vehicleCode;
        private Object vehicleType;
        private Object authorityType;
        private Object enable;
        private Object chasisNo;
        private Object gpsNo;
        private Object licenseDueTime;
        private Object trailerDueTime;
        private Object trailerLicense;
        private Object licenceNo;
        private Object isDraft;
        private Object transportDueTime;
        private Object insuranceDueTime;
        private Object rejectReason;
        private Object createUserId;
        private Object vin;
        private Object registrationDate;
        private Object issueDate;
        private Object issuingAuthority;
        private Object vehicleNature;
        private Object vehicleEnergyType;
        private Object totalMass;
        private Object licensePlateColor;
        private Object reportStatus;
        private Object source;
        private Object sourceId;
        private Object freeze;
        private Object truckWide;
        private Object truckHigh;
        private Object carModel;
        private Object carEgistrationUnit;
        private Object stopTrans;
        /**
         * trailerNoColor is the only String among the later fields that is parcelled; it comes
         * seventh, after auditStatus.
         */
        private String trailerNoColor;
        private Object subReportStatus;
        private Object usenseFuelType;
        private Object usenseVehicleTypeCode;
        private Object brandModel;
        /**
         * auditStatusName, driverName, masterDriverName and platenoTypeName are the last four
         * parcelled values, in that order.
         */
        private String auditStatusName;
        private String driverName;
        private String masterDriverName;
        /**
         * Typed Object and not parcelled, so it is null after an entry crosses a Parcel.
         */
        private Object mobile;
        private String platenoTypeName;
        private Object vehicleTypeName;
        private Object sourceName;

        /**
         * Reads values in exactly the order writeToParcel writes them; a Parcel keeps no field
         * names, so if platenoType were read before trailerId the two values would swap, and
         * reading a double where a String was written would misalign every later read.
         */
        protected ListBean(Parcel in) {
            trailerId = in.readString();
            platenoType = in.readString();
            trailerNo = in.readString();
            // readDouble here pairs with writeDouble at the same position in writeToParcel;
            // changing either type alone corrupts the values that follow.
            truckLength = in.readDouble();
            driverId = in.readString();
            // Pairs with writeInt, sixth in order.
            auditStatus = in.readInt();
            trailerNoColor = in.readString();
            auditStatusName = in.readString();
            driverName = in.readString();
            masterDriverName = in.readString();
            // Last value read; the Object fields are never assigned here and remain null.
            platenoTypeName = in.readString();
        }

        public String getTrailerId() {
            return trailerId;
        }

        public void setTrailerId(String trailerId) {
            this.trailerId = trailerId;
        }

        public String getPlatenoType() {
            return platenoType;
        }

        public void setPlatenoType(String platenoType) {
            this.platenoType = platenoType;
        }

        public String getTrailerNo() {
            return trailerNo;
        }

        public void setTrailerNo(String trailerNo) {
            this.trailerNo = trailerNo;
        }

        /**
         * Getters of Object-typed fields return the raw stored object, so callers must check its
         * runtime type before casting, and expect null when the value was absent or the entry was
         * unparcelled.
         */
        public Object getTrailerType() {
            return trailerType;
        }

        public void setTrailerType(Object trailerType) {
            this.trailerType = trailerType;
        }

        public Object getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(Object ownerName) {
            this.ownerName = ownerName;
        }

        public Object getRelationId() {
            return relationId;
        }

        public void setRelationId(Object relationId) {
            this.relationId = relationId;
        }

        /**
         * Returns 0.0 when the value was never set, which callers cannot tell apart from a real
         * length of zero.
         */
        public double getTruckLength() {
            return truckLength;
        }

        public void setTruckLength(double truckLength) {
            this.truckLength = truckLength;
        }

        /**
         * Returns null when the value was never set, including after unparcelling if null was
         * written.
         */
        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public Object getTransportLicense() {
            return transportLicense;
        }

        public void setTransportLicense(Object transportLicense) {
            this.transportLicense = transportLicense;
        }

        public Object getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(Object engineNo) {
            this.engineNo = engineNo;
        }

        public Object getCarframeNo() {
            return carframeNo;
        }

        public void setCarframeNo(Object carframeNo) {
            this.carframeNo = carframeNo;
        }

        public Object getTruckStatus() {
            return truckStatus;
        }

        public void setTruckStatus(Object truckStatus) {
            this.truckStatus = truckStatus;
        }

        /**
         * Returns 0 when never set, the same as a status explicitly set to 0.
         */
        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(Object operatorId) {
            this.operatorId = operatorId;
        }

        public Object getAxle() {
            return axle;
        }

        public void setAxle(Object axle) {
            this.axle = axle;
        }

        public Object getDeadWeight() {
            return deadWeight;
        }

        public void setDeadWeight(Object deadWeight) {
            this.deadWeight = deadWeight;
        }

        public Object getDrivingLicense() {
            return drivingLicense;
        }

        public void setDrivingLicense(Object drivingLicense) {
            this.drivingLicense = drivingLicense;
        }

        public Object getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(Object vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public Object getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(Object vehicleType) {
            this.vehicleType = vehicleType;
        }

        public Object getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(Object authorityType) {
            this.authorityType = authorityType;
        }

        public Object getEnable() {
            return enable;
        }

        public void setEnable(Object enable) {
            this.enable = enable;
        }

        public Object getChasisNo() {
            return chasisNo;
        }

        public void setChasisNo(Object chasisNo) {
            this.chasisNo = chasisNo;
        }

        public Object getGpsNo() {
            return gpsNo;
        }

        public void setGpsNo(Object gpsNo) {
            this.gpsNo = gpsNo;
        }

        public Object getLicenseDueTime() {
            return licenseDueTime;
        }

        public void setLicenseDueTime(Object licenseDueTime) {
            this.licenseDueTime = licenseDueTime;
        }

        public Object getTrailerDueTime() {
            return trailerDueTime;
        }

        public void setTrailerDueTime(Object trailerDueTime) {
            this.trailerDueTime = trailerDueTime;
        }

        public Object getTrailerLicense() {
            return trailerLicense;
        }

        public void setTrailerLicense(Object trailerLicense) {
            this.trailerLicense = trailerLicense;
        }

        public Object getLicenceNo() {
            return licenceNo;
        }

        public void setLicenceNo(Object licenceNo) {
            this.licenceNo = licenceNo;
        }

        public Object getIsDraft() {
            return isDraft;
        }

        public void setIsDraft(Object isDraft) {
            this.isDraft = isDraft;
        }

        public Object getTransportDueTime() {
            return transportDueTime;
        }

        public void setTransportDueTime(Object transportDueTime) {
            this.transportDueTime = transportDueTime;
        }

        public Object getInsuranceDueTime() {
            return insuranceDueTime;
        }

        public void setInsuranceDueTime(Object insuranceDueTime) {
            this.insuranceDueTime = insuranceDueTime;
        }

        public Object getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(Object rejectReason) {
            this.rejectReason = rejectReason;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public Object getVin() {
            return vin;
        }

        public void setVin(Object vin) {
            this.vin = vin;
        }

        public Object getRegistrationDate() {
            return registrationDate;
        }

        public void setRegistrationDate(Object registrationDate) {
            this.registrationDate = registrationDate;
        }

        public Object getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(Object issueDate) {
            this.issueDate = issueDate;
        }

        public Object getIssuingAuthority() {
            return issuingAuthority;
        }

        public void setIssuingAuthority(Object issuingAuthority) {
            this.issuingAuthority = issuingAuthority;
        }

        public Object getVehicleNature() {
            return vehicleNature;
        }

        public void setVehicleNature(Object vehicleNature) {
            this.vehicleNature = vehicleNature;
        }

        public Object getVehicleEnergyType() {
            return vehicleEnergyType;
        }

        public void setVehicleEnergyType(Object vehicleEnergyType) {
            this.vehicleEnergyType = vehicleEnergyType;
        }

        public Object getTotalMass() {
            return totalMass;
        }

        public void setTotalMass(Object totalMass) {
            this.totalMass = totalMass;
        }

        public Object getLicensePlateColor() {
            return licensePlateColor;
        }

        public void setLicensePlateColor(Object licensePlateColor) {
            this.licensePlateColor = licensePlateColor;
        }

        public Object getReportStatus() {
            return reportStatus;
        }

        public void setReportStatus(Object reportStatus) {
            this.reportStatus = reportStatus;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getSourceId() {
            return sourceId;
        }

        public void setSourceId(Object sourceId) {
            this.sourceId = sourceId;
        }

        public Object getFreeze() {
            return freeze;
        }

        public void setFreeze(Object freeze) {
            this.freeze = freeze;
        }

        public Object getTruckWide() {
            return truckWide;
        }

        public void setTruckWide(Object truckWide) {
            this.truckWide = truckWide;
        }

        public Object getTruckHigh() {
            return truckHigh;
        }

        public void setTruckHigh(Object truckHigh) {
            this.truckHigh = truckHigh;
        }

        public Object getCarModel() {
            return carModel;
        }

        public void setCarModel(Object carModel) {
            this.carModel = carModel;
        }

        public Object getCarEgistrationUnit() {
            return carEgistrationUnit;
        }

        public void setCarEgistrationUnit(Object carEgistrationUnit) {
            this.carEgistrationUnit = carEgistrationUnit;
        }

        public Object getStopTrans() {
            return stopTrans;
        }

        public void setStopTrans(Object stopTrans) {
            this.stopTrans = stopTrans;
        }

        /**
         * Survives parcelling, unlike the Object fields around it.
         */
        public String getTrailerNoColor() {
            return trailerNoColor;
        }

        public void setTrailerNoColor(String trailerNoColor) {
            this.trailerNoColor = trailerNoColor;
        }

        public Object getSubReportStatus() {
            return subReportStatus;
        }

        public void setSubReportStatus(Object subReportStatus) {
            this.subReportStatus = subReportStatus;
        }

        public Object getUsenseFuelType() {
            return usenseFuelType;
        }

        public void setUsenseFuelType(Object usenseFuelType) {
            this.usenseFuelType = usenseFuelType;
        }

        public Object getUsenseVehicleTypeCode() {
            return usenseVehicleTypeCode;
        }

        public void setUsenseVehicleTypeCode(Object usenseVehicleTypeCode) {
            this.usenseVehicleTypeCode = usenseVehicleTypeCode;
        }

        public Object getBrandModel() {
            return brandModel;
        }

        public void setBrandModel(Object brandModel) {
            this.brandModel = brandModel;
        }

        /**
         * Carried through the parcel separately from auditStatus; setting one does not update the
         * other.
         */
        public String getAuditStatusName() {
            return auditStatusName;
        }

        public void setAuditStatusName(String auditStatusName) {
            this.auditStatusName = auditStatusName;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getMasterDriverName() {
            return masterDriverName;
        }

        public void setMasterDriverName(String masterDriverName) {
            this.masterDriverName = masterDriverName;
        }

        /**
         * Typed Object, so unlike driverName it is lost when the entry goes through a Parcel.
         */
        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public String getPlatenoTypeName() {
            return platenoTypeName;
        }

        public void setPlatenoTypeName(String platenoTypeName) {
            this.platenoTypeName = platenoTypeName;
        }

        public Object getVehicleTypeName() {
            return vehicleTypeName;
        }

        public void setVehicleTypeName(Object vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public Object getSourceName() {
            return sourceName;
        }

        public void setSourceName(Object sourceName) {
            this.sourceName = sourceName;
        }

        /**
         * Returns 0 because only strings, a double and an int are written, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ignores flags and writes eleven values; a field added to parcelling needs a write here
         * and a read in the Parcel constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null String is written as null and the matching readString gives null back.
            dest.writeString(trailerId);
            dest.writeString(platenoType);
            dest.writeString(trailerNo);
            // Written fourth, between trailerNo and driverId, matching readDouble in the
            // constructor.
            dest.writeDouble(truckLength);
            dest.writeString(driverId);
            dest.writeInt(auditStatus);
            dest.writeString(trailerNoColor);
            dest.writeString(auditStatusName);
            dest.writeString(driverName);
            dest.writeString(masterDriverName);
            // Last value written; nothing follows it in the parcel.
            dest.writeString(platenoTypeName);
        }
    }
}
