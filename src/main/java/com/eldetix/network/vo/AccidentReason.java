package com.eldetix.network.vo;

/**
 * One selectable accident reason from the dictionary; only its value is shown and returned.
 */
public class AccidentReason {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
