/*
 * Carries one page of priced waybill rows plus paging counters, and can be sent between Android
 * components as a Parcel. The outer object writes its four ints and then the row list; each
 * ListBean writes two strings and a BigDecimal. The outer Parcel constructor rebuilds rows through
 * ListBean.CREATOR, so the read and write orders of both classes must stay paired.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class PriceListVo implements Parcelable {
    /**
     * total : 1
     * pageNo : 1
     * pageSize : 10
     * pages : 1
     * list : [{"waybillId":"399404","realCreateTime":"1378-08-08","realDriverCashPrice":"2"}]
     */

    private int total;
    private int pageNo;
    private int pageSize;
    private int pages;
    /**
     * Rows of the current page; may be null, and writeTypedList with createTypedArrayList carries
     * a null list through as null.
     */
    private List<ListBean> list;


    /**
     * Reads total, pageNo, pageSize and pages in the order writeToParcel wrote them, then the
     * list. This is the only constructor the class declares, so there is no no-argument
     * constructor.
     */
    protected PriceListVo(Parcel in) {
        this.total = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.pages = in.readInt();
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Creator<PriceListVo> CREATOR = new Creator<PriceListVo>() {
        @Override
        public PriceListVo createFromParcel(Parcel in) {
            return new PriceListVo(in);
        }

        @Override
        public PriceListVo[] newArray(int size) {
            return new PriceListVo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pages);
        // Writes the size and then each row's own writeToParcel output, which the Parcel
        // constructor reads back with ListBean.CREATOR.
        dest.writeTypedList(this.list);
    }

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public static class ListBean implements Parcelable {
        /**
         * waybillId : 399404
         * realCreateTime : 1378-08-08
         * realDriverCashPrice : 2
         */

        private String waybillId;
        private String realCreateTime;
        /**
         * BigDecimal keeps the cash price as an exact decimal. Parcel has no BigDecimal method, so
         * the value travels as a Serializable.
         */
        private BigDecimal realDriverCashPrice;

        protected ListBean(Parcel in) {
            this.waybillId = in.readString();
            this.realCreateTime = in.readString();
            // Casts back the object that writeSerializable wrote; a price written as null comes
            // back as null.
            this.realDriverCashPrice = (BigDecimal) in.readSerializable();
        }

        public String getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(String waybillId) {
            this.waybillId = waybillId;
        }

        public String getRealCreateTime() {
            return realCreateTime;
        }

        public void setRealCreateTime(String realCreateTime) {
            this.realCreateTime = realCreateTime;
        }

        public BigDecimal getRealDriverCashPrice() {
            return realDriverCashPrice;
        }

        public void setRealDriverCashPrice(BigDecimal realDriverCashPrice) {
            this.realDriverCashPrice = realDriverCashPrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.waybillId);
            dest.writeString(this.realCreateTime);
            dest.writeSerializable(this.realDriverCashPrice);
        }

        /**
         * Used by the outer createTypedArrayList to rebuild each row from its two strings and
         * price.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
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

    /**
     * Returns 0 because neither class holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
