/*
 * Supplies the digit range 0-9 as a bracketless regex class fragment.
 */
package com.eldetix.driver.utils.textFilter.handler;

/**
 * 数字过滤
 */
public class NumberFilterHandler implements IFilterHandler {

    @Override
    public String getFilterRegexStr() {
        return "0-9";
    }

}
