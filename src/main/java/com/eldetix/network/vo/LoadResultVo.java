/*
 * Carries a boolean flag, false by default, and a message string, null by default, as plain
 * mutable fields with no checks.
 */
package com.eldetix.network.vo;

public class LoadResultVo {
    private boolean actionFlag;
    private String msg;

    public boolean isActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(boolean actionFlag) {
        this.actionFlag = actionFlag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
