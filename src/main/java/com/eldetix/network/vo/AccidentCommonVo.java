/*
 * Pair of strings, url and urlPub, that is Parcelable so AccidentDetailVo can carry lists of them.
 * Its only constructor is protected and reads from a Parcel, so code outside this package gets
 * instances through CREATOR.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AccidentCommonVo implements Parcelable {



    private String url;
    private String urlPub;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlPub() {
        return urlPub;
    }

    public void setUrlPub(String urlPub) {
        this.urlPub = urlPub;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, url then urlPub, must match the constructor's reads; AccidentDetailVo's
        // parcel layout depends on it too.
        dest.writeString(this.url);
        dest.writeString(this.urlPub);
    }

    protected AccidentCommonVo(Parcel in) {
        this.url = in.readString();
        this.urlPub = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccidentCommonVo> CREATOR = new Creator<AccidentCommonVo>() {
        @Override
        public AccidentCommonVo createFromParcel(Parcel source) {
            return new AccidentCommonVo(source);
        }

        @Override
        public AccidentCommonVo[] newArray(int size) {
            return new AccidentCommonVo[size];
        }
    };
}
