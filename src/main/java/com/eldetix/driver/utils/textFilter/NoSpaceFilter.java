/*
 * Input filter that drops an edit only when the inserted text is exactly one space; text holding a
 * space among other characters passes.
 */
package com.eldetix.driver.utils.textFilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制不能输入空格
 */
public class NoSpaceFilter implements InputFilter {


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (" ".equals(source.toString())) {
            return "";
        } else {
            return null;
        }
    }
}
