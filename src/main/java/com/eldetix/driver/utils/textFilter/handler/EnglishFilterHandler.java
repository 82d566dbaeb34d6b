/*
 * Supplies the ASCII letter ranges a-z and A-Z as a class fragment.
 */
package com.eldetix.driver.utils.textFilter.handler;

/**
 * 英文字符过滤
 */
public class EnglishFilterHandler implements IFilterHandler {

    @Override
    public String getFilterRegexStr() {
        return "a-zA-Z";
    }

}
