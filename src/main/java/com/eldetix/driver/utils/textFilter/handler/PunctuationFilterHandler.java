/*
 * Supplies \p{P}, the regex class for Unicode punctuation, as a fragment.
 */
package com.eldetix.driver.utils.textFilter.handler;

/**
 * 标点符号过滤
 */
public class PunctuationFilterHandler implements IFilterHandler {

    @Override
    public String getFilterRegexStr() {
        return "\\p{P}";
    }

}
