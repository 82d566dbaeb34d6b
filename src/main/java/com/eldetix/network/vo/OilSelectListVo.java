/*
 * Holds a list of gas stations. Each station entry can be parcelled. writeToParcel and the Parcel
 * constructor share one positional order: four strings, three doubles, then four strings. The
 * coordinates and distance are primitive doubles, so an absent value becomes 0.0, not null, and is
 * written with writeDouble. The outer wrapper is not Parcelable.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Gas stations near the driver.
 */
public class OilSelectListVo {
    /**
     * data is null rather than empty when the reply omits it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One gas station. Passed to the station screen as a Parcelable.
     */
    public static class DataBean implements Parcelable {
        private String gasId;
        private String gasName;
        private String gasLogoBig;
        private String gasAddress;
        /**
         * Primitive doubles default to 0.0. A station sent without coordinates looks like one
         * placed at latitude 0, longitude 0.
         */
        private double gasAddressLatitude;
        private double gasAddressLongitude;
        /**
         * distance also defaults to 0.0 when absent, which cannot be told apart from a real zero.
         */
        private double distance;
        private String oilType;
        /**
         * The prices and the discount are strings, so any arithmetic on them needs a decimal
         * parse.
         */
        private String priceYfq;
        private String priceOfficial;
        private String discountAmount;

        public DataBean() {
        }

        public String getGasId() {
            return gasId;
        }

        public String getGasName() {
            return gasName;
        }

        public String getGasLogoBig() {
            return gasLogoBig;
        }

        public String getGasAddress() {
            return gasAddress;
        }

        public double getGasAddressLatitude() {
            return gasAddressLatitude;
        }

        public double getGasAddressLongitude() {
            return gasAddressLongitude;
        }

        public double getDistance() {
            return distance;
        }

        public String getOilType() {
            return oilType;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getPriceOfficial() {
            return priceOfficial;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the Parcel format. The constructor must read the same eleven fields in
            // the same sequence, or later fields take wrong values.
            dest.writeString(this.gasId);
            dest.writeString(this.gasName);
            dest.writeString(this.gasLogoBig);
            dest.writeString(this.gasAddress);
            // The three doubles sit between the two runs of strings. writeDouble takes a
            // primitive, so these fields can never carry null.
            dest.writeDouble(this.gasAddressLatitude);
            dest.writeDouble(this.gasAddressLongitude);
            dest.writeDouble(this.distance);
            dest.writeString(this.oilType);
            dest.writeString(this.priceYfq);
            dest.writeString(this.priceOfficial);
            dest.writeString(this.discountAmount);
        }

        /**
         * Reads mirror writeToParcel position by position: four strings, three doubles, four
         * strings.
         */
        protected DataBean(Parcel in) {
            this.gasId = in.readString();
            this.gasName = in.readString();
            this.gasLogoBig = in.readString();
            this.gasAddress = in.readString();
            this.gasAddressLatitude = in.readDouble();
            this.gasAddressLongitude = in.readDouble();
            this.distance = in.readDouble();
            this.oilType = in.readString();
            this.priceYfq = in.readString();
            this.priceOfficial = in.readString();
            this.discountAmount = in.readString();
        }

        /**
         * Android finds the creator by this exact public static final name.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
