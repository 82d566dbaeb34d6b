package com.eldetix.network.vo;

/**
 * One entry of a dictionary data list.
 */
public class DataVo {
    private String dictDataName;

    public String getDictDataName() {
        return dictDataName;
    }
}
