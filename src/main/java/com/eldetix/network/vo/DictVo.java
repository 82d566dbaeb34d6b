/*
 * Holds one dictionary entry and lets it travel as a Parcelable. writeToParcel and the protected
 * constructor move code, name and value in one fixed order. The accessors are uneven, as the
 * comment at the fields explains.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary entry, e.g. a vehicle type. Returned by the type picker as a Parcelable.
 */
public class DictVo implements Parcelable {
    /**
     * dictCode has a setter but no getter, and dictValue has a getter but no setter. An instance
     * built by hand can therefore set the code and name, but its value stays null.
     */
    private String dictCode;
    private String dictName;
    private String dictValue;

    public DictVo() {
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go in this order, and the Parcel constructor must read them in the
        // same order.
        dest.writeString(this.dictCode);
        dest.writeString(this.dictName);
        dest.writeString(this.dictValue);
    }

    protected DictVo(Parcel in) {
        this.dictCode = in.readString();
        this.dictName = in.readString();
        this.dictValue = in.readString();
    }

    public static final Creator<DictVo> CREATOR = new Creator<DictVo>() {
        @Override
        public DictVo createFromParcel(Parcel source) {
            return new DictVo(source);
        }

        @Override
        public DictVo[] newArray(int size) {
            return new DictVo[size];
        }
    };
}
