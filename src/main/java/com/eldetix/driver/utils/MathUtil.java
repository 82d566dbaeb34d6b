/*
 * Rounds a nullable amount half-up to the given number of decimals and formats it with a string
 * resource pattern; null gives "0" without formatting.
 */
package com.eldetix.driver.utils;

import com.valsavan.base.app.App;

import java.math.BigDecimal;

public class MathUtil {

    public static String scaleValue(int scale, Double money, int stringID) {
        String value = "0";
        if (null == money) {
            return value;
        } else {
            // new BigDecimal(double) keeps the exact binary value, so 2.675 with scale 2 becomes
            // 2.67, not 2.68.
            BigDecimal bd = new BigDecimal(money);
            bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
            money = bd.doubleValue();
            value = String.format(App.mContext.getResources().getString(stringID), money);
            return value;
        }
    }
}
