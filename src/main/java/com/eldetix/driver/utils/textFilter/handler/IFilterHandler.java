/*
 * Contract for objects that each supply one regex fragment through getFilterRegexStr.
 */
package com.eldetix.driver.utils.textFilter.handler;

public interface IFilterHandler {

    /**
     * 返回正则字符串
     */
    String getFilterRegexStr();
}
