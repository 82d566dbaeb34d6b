/*
 * Holds one page of waybills. Each entry can be carried between screens in a Parcel. writeToParcel
 * and the Parcel constructor walk the fields in one shared positional order: seventeen strings,
 * then four coordinates written as nullable values, then two ints. CREATOR is how Android turns a
 * Parcel back into an entry. The outer wrapper is not Parcelable, so only entries can be
 * parcelled.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of distribution waybills.
 */
public class HaierOrderListVo {
    /**
     * list is null rather than empty when the reply omits it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One distribution waybill. Passed to the loading screen as a Parcelable.
     */
    public static class ListBean implements Parcelable {
        private String waybillId;
        private String ririshunWaybillId;
        private String createTime;
        private String placeOfLoading;
        private String goodsReceiptPlace;
        private String descriptionOfGoods;
        private String totalMonetaryAmount;
        private String despatchActualDateTime;
        private String driverName;
        private String truckNo;
        private String vehicleNumber;
        private String startAddress;
        private String startAddressDetail;
        private String endAddress;
        private String endAddressDetail;
        private String startCountyCode;
        private String endCountyCode;
        /**
         * The coordinates are boxed Double so a missing point stays null instead of 0.0. That is
         * why they are written with writeValue and read with readValue rather than the primitive
         * double calls.
         */
        private Double startLongitude;
        private Double startLatitude;
        private Double endLongitude;
        private Double endLatitude;
        /**
         * status and electricFenceFlag are primitives and default to 0 when absent. They are
         * written and read as plain ints.
         */
        private int status;
        private int electricFenceFlag;

        /**
         * Leaves every field at its default: strings and coordinates null, ints 0.
         */
        public ListBean() {
        }

        public String getWaybillId() {
            return waybillId;
        }

        public String getRirishunWaybillId() {
            return ririshunWaybillId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPlaceOfLoading() {
            return placeOfLoading;
        }

        public String getGoodsReceiptPlace() {
            return goodsReceiptPlace;
        }

        public String getDescriptionOfGoods() {
            return descriptionOfGoods;
        }

        public String getTotalMonetaryAmount() {
            return totalMonetaryAmount;
        }

        public String getDespatchActualDateTime() {
            return despatchActualDateTime;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getTruckNo() {
            return truckNo;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getStartAddressDetail() {
            return startAddressDetail;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getEndAddressDetail() {
            return endAddressDetail;
        }

        public String getStartCountyCode() {
            return startCountyCode;
        }

        public String getEndCountyCode() {
            return endCountyCode;
        }

        public Double getStartLongitude() {
            return startLongitude;
        }

        public Double getStartLatitude() {
            return startLatitude;
        }

        public Double getEndLongitude() {
            return endLongitude;
        }

        public Double getEndLatitude() {
            return endLatitude;
        }

        public int getStatus() {
            return status;
        }

        public int getElectricFenceFlag() {
            return electricFenceFlag;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the whole format. The constructor below reads the same 17
            // strings, 4 values and 2 ints in the same sequence. Adding, removing or reordering a
            // field here without the same change there makes every later field read the wrong
            // data.
            dest.writeString(this.waybillId);
            dest.writeString(this.ririshunWaybillId);
            dest.writeString(this.createTime);
            dest.writeString(this.placeOfLoading);
            dest.writeString(this.goodsReceiptPlace);
            dest.writeString(this.descriptionOfGoods);
            dest.writeString(this.totalMonetaryAmount);
            dest.writeString(this.despatchActualDateTime);
            dest.writeString(this.driverName);
            dest.writeString(this.truckNo);
            dest.writeString(this.vehicleNumber);
            dest.writeString(this.startAddress);
            dest.writeString(this.startAddressDetail);
            dest.writeString(this.endAddress);
            dest.writeString(this.endAddressDetail);
            dest.writeString(this.startCountyCode);
            dest.writeString(this.endCountyCode);
            // writeValue puts a type tag before each value, so a null coordinate goes out as a
            // null marker and comes back as null.
            dest.writeValue(this.startLongitude);
            dest.writeValue(this.startLatitude);
            dest.writeValue(this.endLongitude);
            dest.writeValue(this.endLatitude);
            dest.writeInt(this.status);
            dest.writeInt(this.electricFenceFlag);
        }

        /**
         * A Parcel has no field names, only positions. Each read must match the write at the same
         * place in writeToParcel.
         */
        protected ListBean(Parcel in) {
            this.waybillId = in.readString();
            this.ririshunWaybillId = in.readString();
            this.createTime = in.readString();
            this.placeOfLoading = in.readString();
            this.goodsReceiptPlace = in.readString();
            this.descriptionOfGoods = in.readString();
            this.totalMonetaryAmount = in.readString();
            this.despatchActualDateTime = in.readString();
            this.driverName = in.readString();
            this.truckNo = in.readString();
            this.vehicleNumber = in.readString();
            this.startAddress = in.readString();
            this.startAddressDetail = in.readString();
            this.endAddress = in.readString();
            this.endAddressDetail = in.readString();
            this.startCountyCode = in.readString();
            this.endCountyCode = in.readString();
            // readValue returns Object, so the cast is needed. For a null marker it returns null,
            // which keeps a missing coordinate absent after the round trip.
            this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
            this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
            this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
            this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
            // The two ints are read last, matching the two writeInt calls that end writeToParcel.
            this.status = in.readInt();
            this.electricFenceFlag = in.readInt();
        }

        /**
         * Android looks the creator up by this exact public static final name when unparcelling.
         * Renaming it breaks reading entries back.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new ListBean[size];
            }
        };
    }
}
