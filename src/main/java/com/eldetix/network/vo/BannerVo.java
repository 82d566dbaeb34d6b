/*
 * Holds one banner and lets Android pass it between components as a Parcelable. writeToParcel
 * writes three strings and then two ints, and the protected constructor reads them back in that
 * same order. CREATOR rebuilds the object on the receiving side.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One home page banner. urlFlag or flag 1 means the banner opens a page.
 */
public class BannerVo implements Parcelable {
    private String bannerUrlPub;
    private String content;
    private String url;
    /**
     * flag and urlFlag are separate ints that both default to 0. The class reads neither of them
     * itself.
     */
    private int flag;
    private int urlFlag;

    public BannerVo() {
    }

    public String getBannerUrlPub() {
        return bannerUrlPub;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    public int getUrlFlag() {
        return urlFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor: url, then flag and urlFlag.
        // Reordering the two ints would swap their values without any error.
        dest.writeString(this.bannerUrlPub);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeInt(this.flag);
        dest.writeInt(this.urlFlag);
    }

    /**
     * Mirrors writeToParcel field by field.
     */
    protected BannerVo(Parcel in) {
        this.bannerUrlPub = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.flag = in.readInt();
        this.urlFlag = in.readInt();
    }

    /**
     * Must be public, static and named CREATOR for Android to unparcel the banner.
     */
    public static final Creator<BannerVo> CREATOR = new Creator<BannerVo>() {
        @Override
        public BannerVo createFromParcel(Parcel source) {
            return new BannerVo(source);
        }

        @Override
        public BannerVo[] newArray(int size) {
            return new BannerVo[size];
        }
    };
}
