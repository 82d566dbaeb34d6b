package com.eldetix.network.paramvo;

/**
 * Query for the accident reasons of one dictionary code.
 */
public class AccidentParamVo {
    private String dictCode;

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }
}
