/*
 * Masks phone numbers, card or ID numbers and names for display. Each keeps a few leading and
 * trailing characters and puts one '*' in place of each hidden character, so the masked text has
 * the original length. Null, empty and too-short input come back unchanged.
 */
package com.eldetix.driver.utils;

import android.text.TextUtils;

/**
 * 敏感信息脱敏显示
 */
public class HideDataUtil {

    /**
     * 手机号保留前3位和后4位，如 138****5678
     */
    public static String hidePhoneNo(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        // For 11 digits this keeps 3, adds 4 stars and keeps the last 4. At exactly 7 characters
        // no star is added and the number shows in full.
        return phone.substring(0, 3) + stars(phone.length() - 7) + phone.substring(phone.length() - 4);
    }

    /**
     * 银行卡号/身份证号保留前4位和后4位，长度不变；8位及以下只留后4位
     */
    public static String hideCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
            return cardNo;
        }
        if (cardNo.length() <= 8) {
            return stars(cardNo.length() - 4) + cardNo.substring(cardNo.length() - 4);
        }
        // A 16-character card gives 4 kept, 8 stars and 4 kept. A 6-character value takes the
        // branch above and gives 2 stars plus the last 4.
        return cardNo.substring(0, 4) + stars(cardNo.length() - 8) + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 姓名保留姓和最后一个字，如 张*、张*丰
     */
    public static String hideName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        // A 4-character name gives the first character, two stars and the last character.
        return name.charAt(0) + stars(name.length() - 2) + name.charAt(name.length() - 1);
    }

    /**
     * Returns an empty string when count is zero or negative.
     */
    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
