/*
 * Carries one page of vehicle list results: paging counters plus a list of ListBean rows. The
 * outer page object is a plain holder, while each ListBean row also implements Android's
 * Parcelable so it can be passed between components on its own. A row is flattened by
 * writeToParcel and rebuilt by the protected Parcel constructor through CREATOR. Those two must
 * visit the same eighteen fields in the same order with matching types. The outer class implements
 * no interface, so the page as a whole is not parcelable.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The page counters are independent ints that default to 0, and nothing recomputes pages from
 * total and pageSize. With total 45 and pageSize 20, a caller expecting 3 pages gets whatever
 * value was set, or 0 if none was.
 */
public class VehicleVo  {


        private int total;

        private int pageNo;

        private int pageSize;

        private int pages;

        /**
         * Null until setList is called, so callers should check before iterating; an empty page
         * and an unset list are different states.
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
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

    /**
     * Static nested, so rows can be created and parceled without any VehicleVo instance.
     */
    public static class ListBean implements Parcelable {

        private String truckId;

        /**
         * Defaults to 0 when never set; it is the only int among the parceled fields.
         */
        private int auditStatus;

        private String auditStatusName;

        private String truckNo;

        private String vehicleType;

        private String driverId;

        private String driverName;

        private String transportLicense;

        private String platenoType;

        private String platenoTypeName;

        private String deadWeight;

        private String vehicleTypeName;

        private String rejectReason;

        private String masterDriverName;

        private String trailerId;

        private String trailerNo;

        private String syExpirationDate;

        private String njExpirationDate;

        public String getSyExpirationDate() {
            return syExpirationDate;
        }

        public void setSyExpirationDate(String syExpirationDate) {
            this.syExpirationDate = syExpirationDate;
        }

        public String getNjExpirationDate() {
            return njExpirationDate;
        }

        public void setNjExpirationDate(String njExpirationDate) {
            this.njExpirationDate = njExpirationDate;
        }

        public String getTrailerNo() {
            return trailerNo;
        }

        public void setTrailerNo(String trailerNo) {
            this.trailerNo = trailerNo;
        }

        public String getTrailerId() {
            return trailerId;
        }

        public void setTrailerId(String trailerId) {
            this.trailerId = trailerId;
        }

        public String getMasterDriverName() {
            return masterDriverName;
        }

        public void setMasterDriverName(String masterDriverName) {
            this.masterDriverName = masterDriverName;
        }

        public String getTruckId() {
            return truckId;
        }

        public void setTruckId(String truckId) {
            this.truckId = truckId;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditStatusName() {
            return auditStatusName;
        }

        public void setAuditStatusName(String auditStatusName) {
            this.auditStatusName = auditStatusName;
        }

        public String getTruckNo() {
            return truckNo;
        }

        public void setTruckNo(String truckNo) {
            this.truckNo = truckNo;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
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

        public String getTransportLicense() {
            return transportLicense;
        }

        public void setTransportLicense(String transportLicense) {
            this.transportLicense = transportLicense;
        }

        public String getPlatenoType() {
            return platenoType;
        }

        public void setPlatenoType(String platenoType) {
            this.platenoType = platenoType;
        }

        public String getPlatenoTypeName() {
            return platenoTypeName;
        }

        public void setPlatenoTypeName(String platenoTypeName) {
            this.platenoTypeName = platenoTypeName;
        }

        public String getDeadWeight() {
            return deadWeight;
        }

        public void setDeadWeight(String deadWeight) {
            this.deadWeight = deadWeight;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public void setVehicleTypeName(String vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }


        /**
         * Returning 0 declares that the flattened row holds no file descriptors, which matches the
         * contents, since only Strings and one int are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 17 Strings and one int in a fixed order that the Parcel constructor reads back
         * one for one; the flags argument is unused. Parcel's writeString accepts null, so unset
         * fields round-trip as null. A new field must be written and read at the same position in
         * both methods, or every value after it shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.truckId);
            // The single int sits second, so the constructor must call readInt immediately after
            // the first readString. Reading it with readString instead would misread every field
            // that follows.
            dest.writeInt(this.auditStatus);
            dest.writeString(this.auditStatusName);
            dest.writeString(this.truckNo);
            dest.writeString(this.vehicleType);
            dest.writeString(this.driverId);
            dest.writeString(this.driverName);
            dest.writeString(this.transportLicense);
            dest.writeString(this.platenoType);
            dest.writeString(this.platenoTypeName);
            dest.writeString(this.deadWeight);
            dest.writeString(this.vehicleTypeName);
            dest.writeString(this.rejectReason);
            dest.writeString(this.masterDriverName);
            dest.writeString(this.trailerId);
            dest.writeString(this.trailerNo);
            dest.writeString(this.syExpirationDate);
            dest.writeString(this.njExpirationDate);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one restores it for code that builds rows directly.
         */
        public ListBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel not produced
         * by this class's writeToParcel yields garbled fields.
         */
        protected ListBean(Parcel in) {
            this.truckId = in.readString();
            this.auditStatus = in.readInt();
            this.auditStatusName = in.readString();
            this.truckNo = in.readString();
            this.vehicleType = in.readString();
            this.driverId = in.readString();
            this.driverName = in.readString();
            this.transportLicense = in.readString();
            this.platenoType = in.readString();
            this.platenoTypeName = in.readString();
            this.deadWeight = in.readString();
            this.vehicleTypeName = in.readString();
            this.rejectReason = in.readString();
            this.masterDriverName = in.readString();
            this.trailerId = in.readString();
            this.trailerNo = in.readString();
            this.syExpirationDate = in.readString();
            this.njExpirationDate = in.readString();
        }

        /**
         * Android's Parcelable contract looks up a public static field named CREATOR to rebuild
         * objects, so renaming or removing it breaks unparceling.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Delegates to the protected constructor, which consumes the next eighteen values
                // from the Parcel.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null, for use when a
                // typed array of rows is unparceled.
                return new ListBean[size];
            }
        };
    }
}
