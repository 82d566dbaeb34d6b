/*
 * Input filter that drops an edit whose inserted text is exactly one of i, I, o or O; longer
 * inserted text, such as a paste, is compared whole and so passes.
 */
package com.eldetix.driver.utils.textFilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制不能输入字母i,o(含大写)
 */
public class NoIOFilter implements InputFilter {


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("i".equals(source.toString())||"I".equals(source.toString())||"o".equals(source.toString())||"O".equals(source.toString())) {
            return "";
        } else {
            return null;
        }
    }
}
