/*
 * Supplies a dot; inside a bracketed class it matches a literal dot.
 */
package com.eldetix.driver.utils.textFilter.handler;

/**
 * 小数点过滤
 */
public class DecimalPointFilterHandler implements IFilterHandler {

    @Override
    public String getFilterRegexStr() {
        return ".";
    }

}
