/*
 * Supplies the CJK ideograph range as a bracketless regex class fragment.
 */
package com.eldetix.driver.utils.textFilter.handler;

/**
 * 汉字过滤
 */
public class ChineseFilterHandler implements IFilterHandler {

    @Override
    public String getFilterRegexStr() {
        return "\\u4E00-\\u9FA5";
    }

}
