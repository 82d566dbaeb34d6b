/*
 * Android input filter that rejects an edit whenever the inserted text holds any character other
 * than a CJK ideograph in U+4E00–U+9FA5 or the middle dot U+00B7; returning null keeps the edit,
 * while returning an empty string drops it.
 */
package com.eldetix.driver.utils.textFilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤真实姓名输入框汉字
 */
public class ChineseNameFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source, as in a deletion, has no character to fail, so deletions pass.
        if (hasNonChineseChar(source.toString())) {
            return "";
        } else {
            return null;
        }
    }

    public boolean hasNonChineseChar(String name) {
        boolean res = false;
        char[] cTemp = name.toCharArray();
        for (int i = 0; i < name.length(); i++) {
            if (!isChinese(cTemp[i])) {
                res = true;
                break;
            }
        }
        return res;
    }

    public boolean isChinese(char a) {
        String regEx = "[\\u4e00-\\u9fa5]|\u00b7";
        Matcher m = Pattern.compile(regEx).matcher("" + a);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
