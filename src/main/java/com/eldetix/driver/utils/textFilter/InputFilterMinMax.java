/*
 * Decimal-number input filter: an edit passes only if the inserted text is digits or dots, the
 * fraction stays within decimalCount digits, and the full resulting text parses as a double
 * between the bounds; any exception, such as parsing "1..2", rejects it.
 */
package com.eldetix.driver.utils.textFilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterMinMax implements InputFilter {
    private double min, max;
    private double decimalCount;
    public InputFilterMinMax(double min, double max, int decimalCount) {
        this.min = min;
        this.max = max;
        this.decimalCount = decimalCount;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try{
            String newStr = source.toString();
            //手动添加点
            if ("".equals(newStr) && ".".equals(dest.toString().substring(dstart,dend)) && dest.toString().length() > dend) {
                return ".";
            }
            boolean isOnlyNumber = true;

            for (int i = 0; i < newStr.length(); i++) {
                char c = newStr.charAt(i);
                String restr = "[0-9.]";
                Pattern p = Pattern.compile(restr);
                Matcher m = p.matcher(c + "");
                if (!m.matches()) {
                    isOnlyNumber = false;
                    break;
                }
            }

            if (!isOnlyNumber) {
                return "";
            }

            if (".".equals(newStr) && decimalCount == 0) {
                return "";
            }

            if (".".equals(newStr) && dest.toString().length() == 0) {
                return "0.";
            }

            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // Only applies when inserting after the dot; keep includes the dot, so with
                // decimalCount 2, "1.2" gives ".2" and passes while "1.25" gives ".25" and is
                // rejected.
                if (index < dstart) {
                    String keep = dest.toString().substring(index);
                    if (keep.length() > decimalCount) {
                        return "";
                    }
                }
            }

            StringBuilder builder = new StringBuilder(dest.toString());
            builder.replace(dstart, dend, source.toString());
            double input = Double.valueOf(builder.toString());
            if (isInRange(this.min, this.max, input)) {
                return null;
            }
        }catch (Exception e){ }
        // A deletion has an empty source, so this empty result still lets the deletion through.
        return "";
    }

    /**
     * Bounds may come in either order.
     */
    private boolean isInRange(double bound1, double bound2, double value) {
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }

}
