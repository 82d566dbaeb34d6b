/*
 * Turns numeric strings, unit codes and status numbers into display text using string resources
 * from App.mContext, so that context must be set before any call. Numeric strings are parsed with
 * Double.parseDouble, and unparsable input becomes an empty string instead of an exception. Prices
 * and distances go through addCommaDots for grouping and two decimals, and weights use the
 * good_weight_format resource.
 */
package com.eldetix.driver.utils;

import com.eldetix.driver.R;
import com.valsavan.base.app.App;

import java.text.DecimalFormat;

/**
 * 单位
 */
public class UnitUtil {
    /**
     * A null price is treated as "0" and shows as "0.00". An unparsable price makes formatPrice
     * return "", which is then inserted into the format.
     */
    public static String getPriceUnit(String price) {
        String res = "";
        if (null == price) price = "0";
        res = String.format(App.mContext.getResources().getString(R.string.good_price_format), formatPrice(price));
        return res;
    }

    /**
     * A null amount is treated as "0". The unit text is appended directly with no separator.
     */
    public static String getGoodsWithUnit(String goodsNum, String goodsUnitType) {
        if (null == goodsNum) goodsNum = "0";
        String goodsUnit = getGoodsUnit(goodsUnitType);
        return getWeightFormat(goodsNum) + goodsUnit;
    }


    /**
     * "01", "02" and "03" map to the ton, cubic-metre and car strings. Any other non-null code is
     * returned unchanged, so "04" stays "04", and null becomes "".
     */
    public static String getGoodsUnit(String goodsUnitType) {
        String res = goodsUnitType;
        if (null != goodsUnitType) {
            if ("01".equals(goodsUnitType)) {
                res = App.mContext.getResources().getString(R.string.order_list_unit_ton);
            } else if ("02".equals(goodsUnitType)) {
                res = App.mContext.getResources().getString(R.string.order_list_unit_cubic_metre);
            } else if ("03".equals(goodsUnitType)) {
                res = App.mContext.getResources().getString(R.string.order_list_unit_car);
            }
        } else {
            res = "";
        }
        return res;
    }

    /**
     * A null damageNum gives a zero weight with no unit. A null or 0 goodsDamageNum formats
     * damageNum with the goods unit. Any other count appends the cargo unit to damageNum exactly
     * as given, without parsing it.
     */
    public static String getDamageUnit(String damageNum, String goodsUnit, Integer goodsDamageNum) {
        String res = "";
        if (damageNum == null) {
            res = getWeightFormat("0");
        } else if (goodsDamageNum == null || goodsDamageNum == 0) {
            res = getGoodsWithUnit(damageNum, goodsUnit);
        } else {
            res = damageNum + App.mContext.getResources().getString(R.string.order_list_cargo_unit);
        }
        return res;
    }

    /**
     * Double.parseDouble trims surrounding whitespace. A null weight throws NullPointerException,
     * which is caught here, so null also yields "".
     */
    public static String getWeightFormat(String weight) {
        double value = 0.000;
        try {
            value = Double.parseDouble(weight);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return String.format(App.mContext.getResources().getString(R.string.good_weight_format), value);
    }

    /**
     * "1234.5" becomes "1,234.50", while "abc" or null becomes "".
     */
    public static String formatPrice(String price) {
        double value = 0.000;
        try {
            value = Double.parseDouble(price);
            return addCommaDots(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 850 metres gives "850.00" in the metre format. Exactly 1000 switches to kilometres and gives
     * "1.00", and 1500 gives "1.50".
     */
    public static String getDistanceFormat(double distance) {
        String res = "";
        if (distance < 1000) {
            res = String.format(App.mContext.getResources().getString(R.string.oil_unit_distance_m), addCommaDots(distance));
        } else {
            res = String.format(App.mContext.getResources().getString(R.string.oil_unit_distance_km), addCommaDots(distance / 1000));
        }
        return res;
    }

    /**
     * The pattern groups digits in threes and always shows two decimals, using the default
     * locale's separators and half-even rounding, so 0.125 gives "0.12" and 1234567 gives
     * "1,234,567.00".
     */
    public static String addCommaDots(double num) {
        DecimalFormat df;
        df = new DecimalFormat();
        String style = ",##0.00";
        df.applyPattern(style);// 设置格式  ,##0.00表示两个小数
        return df.format(num);
    }

    /**
     * Statuses 1 to 8 map to their resource strings, and any other value, including 0, returns "".
     */
    public static String getBindingPriceState(int stauts) {
        return 1 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status1)
                : 2 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status2)
                : 3 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status3)
                : 4 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status4)
                : 5 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status5)
                : 6 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status6)
                : 7 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status7)
                : 8 == stauts ? App.mContext.getResources().getString(R.string.binding_price_status8)
                : "";
    }
}
