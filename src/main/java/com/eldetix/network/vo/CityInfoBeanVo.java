/*
 * Holds one city as a code and a name and lets it travel between components as a Parcelable.
 * writeToParcel and the protected constructor move code and then name in the same order.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city of the city dictionary, returned by the city picker as a Parcelable.
 */
public class CityInfoBeanVo implements Parcelable {
    private String code;
    private String name;

    public CityInfoBeanVo() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code goes first and name second. The Parcel constructor must read them in this order, or
        // the two values would swap.
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected CityInfoBeanVo(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * Android finds this field by its name, CREATOR, when rebuilding the city.
     */
    public static final Creator<CityInfoBeanVo> CREATOR = new Creator<CityInfoBeanVo>() {
        @Override
        public CityInfoBeanVo createFromParcel(Parcel source) {
            return new CityInfoBeanVo(source);
        }

        @Override
        public CityInfoBeanVo[] newArray(int size) {
            return new CityInfoBeanVo[size];
        }
    };
}
