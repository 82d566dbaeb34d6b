package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One bank of the bank dictionary. Passed back from the bank picker as a Parcelable.
 */
public class BankCodeVo implements Parcelable {
    private String bankCode;
    private String bankName;

    public BankCodeVo() {
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * The first bank of banks whose name equals bankName, or null when there is none.
     */
    public static BankCodeVo findBank(List<BankCodeVo> banks, String bankName) {
        if (banks == null || bankName == null) {
            return null;
        }
        for (BankCodeVo bank : banks) {
            if (bankName.equals(bank.getBankName())) {
                return bank;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
    }

    protected BankCodeVo(Parcel in) {
        this.bankCode = in.readString();
        this.bankName = in.readString();
    }

    public static final Creator<BankCodeVo> CREATOR = new Creator<BankCodeVo>() {
        @Override
        public BankCodeVo createFromParcel(Parcel source) {
            return new BankCodeVo(source);
        }

        @Override
        public BankCodeVo[] newArray(int size) {
            return new BankCodeVo[size];
        }
    };
}
