/*
 * Only repData has a getter, so repCode and repMsg are held but cannot be read here.
 */
package com.eldetix.network.func;

/**
 * 滑块验证码接口返回外层：{repCode, repMsg, repData}
 */
public class VerifycationStatusVo<T> {
    private String repCode;
    private String repMsg;
    private T repData;

    public T getRepData() {
        return repData;
    }
}
