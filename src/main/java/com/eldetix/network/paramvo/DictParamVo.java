package com.eldetix.network.paramvo;

/**
 * Dictionary to read, e.g. "VEHICLE_TYPE".
 */
public class DictParamVo {
    private String dictCode;

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }
}
