/*
 * InputFilter that drops characters in three code-unit ranges from each edit and keeps the rest.
 */
package com.eldetix.driver.utils.textFilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制不能输入汉字
 */
public class NoChineseFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean dropped = false;
        // Only the inserted span from start to end is checked; text already in the field is left
        // alone.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isChinese(c)) {
                dropped = true;
            } else {
                sb.append(c);
            }
        }
        // null keeps the input as typed.
        return dropped ? sb.toString() : null;
    }

    private static boolean isChinese(char c) {
        // Characters outside the Basic Multilingual Plane arrive as surrogate pairs whose units
        // fall outside these ranges, so they are kept.
        return (c >= 0x4E00 && c <= 0x9FFF) || (c >= 0x3400 && c <= 0x4DBF) || (c >= 0xF900 && c <= 0xFAFF);
    }
}
