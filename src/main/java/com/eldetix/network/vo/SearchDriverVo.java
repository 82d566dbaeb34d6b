/*
 * Holds the drivers found by a search as a list of ListBean; each bean implements Parcelable, so
 * it can be written to a Parcel and rebuilt from it, for example inside a Bundle or Intent extra.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Drivers found by name or mobile.
 */
public class SearchDriverVo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One driver; name and mobile arrive encrypted.
     */
    public static class ListBean implements Parcelable {
        private String driverId;
        private String realName;
        private String mobile;

        /**
         * Creates an empty bean whose three fields stay null until filled.
         */
        public ListBean() {
        }

        public String getDriverId() {
            return driverId;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in ListBean(Parcel); swapping two
            // writes would silently put one string into another field, such as the name into
            // mobile.
            dest.writeString(this.driverId);
            dest.writeString(this.realName);
            dest.writeString(this.mobile);
        }

        protected ListBean(Parcel in) {
            this.driverId = in.readString();
            this.realName = in.readString();
            this.mobile = in.readString();
        }

        /**
         * Android looks this public static final field up by the name CREATOR to rebuild ListBean
         * objects and arrays from a Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
