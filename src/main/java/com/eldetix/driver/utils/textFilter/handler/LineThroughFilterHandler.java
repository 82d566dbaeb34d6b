/*
 * Supplies a single hyphen character as a regex fragment string.
 */
package com.eldetix.driver.utils.textFilter.handler;

/**
 * 中划线过滤
 */
public class LineThroughFilterHandler implements IFilterHandler {

    @Override
    public String getFilterRegexStr() {
        return "-";
    }

}
