/*
 * Carries an order id, a goods id, a goods record and a publishing company record between Android
 * components by flattening them into a Parcel. The outer writeToParcel writes the two ids, then
 * nests each bean through writeParcelable, and each bean writes its own fields. The protected
 * Parcel constructors read the same fields back in the same order, and each CREATOR hands its
 * constructor to the framework. There are no setters, so in this code fields are assigned only by
 * the Parcel constructors; the public no-argument constructors leave every field null.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Order detail with its goods and the publishing company. Passed to the bidding and order
 * screens as a Parcelable.
 */
public class OrderDetailVo implements Parcelable {
    /**
     * Any of these four fields can be null. writeString and writeParcelable record a null marker,
     * and the matching reads turn it back into null, so a missing id or bean stays missing after a
     * round trip.
     */
    private String orderId;
    private String goodsId;
    private GoodsBean goods;
    private PublishCompanyBean publishCompany;

    public OrderDetailVo() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public PublishCompanyBean getPublishCompany() {
        return publishCompany;
    }

    /**
     * Goods of the order. businessType "01" oil and gas, "02" cash, "03" short transport.
     */
    public static class GoodsBean implements Parcelable {
        private String businessType;
        private String goodsName;
        private String goodsUnit;
        private String cargo;
        /**
         * Boxed so that it can be absent. It travels through writeValue and readValue, which tag
         * the value's type, so a null comes back as null rather than 0.
         */
        private Integer cargoUnit;
        private String price;
        private String loadingPrice;
        private String unloadingPrice;
        private String deliveryUser;
        private String deliveryMobile;
        private String receiptUser;
        private String receiptMobile;
        private String startAddress;
        private String startAddressDetail;
        private String endAddress;
        private String endAddressDetail;
        /**
         * The five amounts from here on are BigDecimal and go through writeSerializable, which
         * uses Java serialization. A null amount is written as a null marker and read back as
         * null. The (BigDecimal) casts in the Parcel constructor hold only while the writer and
         * reader stay aligned at these positions.
         */
        private BigDecimal firstPayment;
        private BigDecimal arrivePayment;
        private BigDecimal receiptPayment;
        private BigDecimal oilPrice;
        private BigDecimal lngPrice;

        public GoodsBean() {
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public String getCargo() {
            return cargo;
        }

        public Integer getCargoUnit() {
            return cargoUnit;
        }

        public String getPrice() {
            return price;
        }

        public String getLoadingPrice() {
            return loadingPrice;
        }

        public String getUnloadingPrice() {
            return unloadingPrice;
        }

        public String getDeliveryUser() {
            return deliveryUser;
        }

        public String getDeliveryMobile() {
            return deliveryMobile;
        }

        public String getReceiptUser() {
            return receiptUser;
        }

        public String getReceiptMobile() {
            return receiptMobile;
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

        public BigDecimal getFirstPayment() {
            return firstPayment;
        }

        public BigDecimal getArrivePayment() {
            return arrivePayment;
        }

        public BigDecimal getReceiptPayment() {
            return receiptPayment;
        }

        public BigDecimal getOilPrice() {
            return oilPrice;
        }

        public BigDecimal getLngPrice() {
            return lngPrice;
        }

        /**
         * Returns 0 because no field in these classes is a file descriptor that would need the
         * CONTENTS_FILE_DESCRIPTOR bit.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 21 fields in declaration order: fifteen strings, one boxed Integer, then five
         * BigDecimal values. A Parcel stores no field names, so the constructor below must read
         * them in exactly this sequence with the mirror methods. One missing or swapped read
         * shifts every later value; for example, the price string would be read where cargoUnit's
         * readValue expects a tagged Integer.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.businessType);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsUnit);
            dest.writeString(this.cargo);
            dest.writeValue(this.cargoUnit);
            dest.writeString(this.price);
            dest.writeString(this.loadingPrice);
            dest.writeString(this.unloadingPrice);
            dest.writeString(this.deliveryUser);
            dest.writeString(this.deliveryMobile);
            dest.writeString(this.receiptUser);
            dest.writeString(this.receiptMobile);
            dest.writeString(this.startAddress);
            dest.writeString(this.startAddressDetail);
            dest.writeString(this.endAddress);
            dest.writeString(this.endAddressDetail);
            dest.writeSerializable(this.firstPayment);
            dest.writeSerializable(this.arrivePayment);
            dest.writeSerializable(this.receiptPayment);
            dest.writeSerializable(this.oilPrice);
            dest.writeSerializable(this.lngPrice);
        }

        /**
         * Mirrors writeToParcel read by read. cargoUnit sits fifth, between cargo and price, in
         * both methods, and the five serializable reads come last.
         */
        protected GoodsBean(Parcel in) {
            this.businessType = in.readString();
            this.goodsName = in.readString();
            this.goodsUnit = in.readString();
            this.cargo = in.readString();
            this.cargoUnit = (Integer) in.readValue(Integer.class.getClassLoader());
            this.price = in.readString();
            this.loadingPrice = in.readString();
            this.unloadingPrice = in.readString();
            this.deliveryUser = in.readString();
            this.deliveryMobile = in.readString();
            this.receiptUser = in.readString();
            this.receiptMobile = in.readString();
            this.startAddress = in.readString();
            this.startAddressDetail = in.readString();
            this.endAddress = in.readString();
            this.endAddressDetail = in.readString();
            this.firstPayment = (BigDecimal) in.readSerializable();
            this.arrivePayment = (BigDecimal) in.readSerializable();
            this.receiptPayment = (BigDecimal) in.readSerializable();
            this.oilPrice = (BigDecimal) in.readSerializable();
            this.lngPrice = (BigDecimal) in.readSerializable();
        }

        /**
         * The framework finds this public static field by the name CREATOR when it rebuilds a
         * GoodsBean. This includes the case where OrderDetailVo's readParcelable meets the class
         * name that writeParcelable recorded.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }

    /**
     * freightCycle is the payment period in days.
     */
    public static class PublishCompanyBean implements Parcelable {
        /**
         * Boxed so an unset cycle stays null. writeValue and readValue carry that null through the
         * parcel instead of turning it into 0.
         */
        private Integer freightCycle;

        public PublishCompanyBean() {
        }

        public Integer getFreightCycle() {
            return freightCycle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only freightCycle, so the constructor reads exactly one value. A new field has to
         * be added to both methods at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.freightCycle);
        }

        protected PublishCompanyBean(Parcel in) {
            this.freightCycle = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Creator<PublishCompanyBean> CREATOR = new Creator<PublishCompanyBean>() {
            @Override
            public PublishCompanyBean createFromParcel(Parcel source) {
                return new PublishCompanyBean(source);
            }

            @Override
            public PublishCompanyBean[] newArray(int size) {
                return new PublishCompanyBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nests the two beans after the two ids. writeParcelable records each bean's class name before
     * its fields, or a null marker when the bean is missing, so an order without goods comes back
     * with goods still null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.goodsId);
        dest.writeParcelable(this.goods, flags);
        dest.writeParcelable(this.publishCompany, flags);
    }

    /**
     * Reads in the writer's order: two strings, then two nested beans. The class loaders passed to
     * readParcelable resolve the recorded class names to GoodsBean and PublishCompanyBean, whose
     * CREATOR fields then build the objects.
     */
    protected OrderDetailVo(Parcel in) {
        this.orderId = in.readString();
        this.goodsId = in.readString();
        this.goods = in.readParcelable(GoodsBean.class.getClassLoader());
        this.publishCompany = in.readParcelable(PublishCompanyBean.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor, so all reading stays in one place.
     * newArray only allocates an array of the requested size, with every slot null.
     */
    public static final Creator<OrderDetailVo> CREATOR = new Creator<OrderDetailVo>() {
        @Override
        public OrderDetailVo createFromParcel(Parcel source) {
            return new OrderDetailVo(source);
        }

        @Override
        public OrderDetailVo[] newArray(int size) {
            return new OrderDetailVo[size];
        }
    };
}
