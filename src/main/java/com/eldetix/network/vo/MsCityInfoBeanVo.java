/*
 * Holds a division code and name, both plain strings, and round-trips them through a Parcel in the
 * order code then name. CREATOR rebuilds an instance through the protected Parcel constructor.
 * Only the code has a setter. An instance made with the no-argument constructor therefore carries
 * a null name unless the field is filled some other way.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One administrative division, used as the bank city. Returned by the city picker as a Parcelable.
 */
public class MsCityInfoBeanVo implements Parcelable {
    private String divisionCode;
    private String divisionName;

    public MsCityInfoBeanVo() {
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    /**
     * This is the only setter. divisionName cannot be changed after creation.
     */
    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDivisionName() {
        return divisionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written before the name, and the constructor below must read them in that
        // same order.
        dest.writeString(this.divisionCode);
        dest.writeString(this.divisionName);
    }

    protected MsCityInfoBeanVo(Parcel in) {
        this.divisionCode = in.readString();
        this.divisionName = in.readString();
    }

    /**
     * Android finds the creator by this exact name, so it must stay public static final.
     */
    public static final Creator<MsCityInfoBeanVo> CREATOR = new Creator<MsCityInfoBeanVo>() {
        @Override
        public MsCityInfoBeanVo createFromParcel(Parcel source) {
            return new MsCityInfoBeanVo(source);
        }

        @Override
        public MsCityInfoBeanVo[] newArray(int size) {
            return new MsCityInfoBeanVo[size];
        }
    };
}
