/*
 * Unchecked exception for a failed API call; code stays 0 when only a message is given, and msg
 * stays null when only a code is given.
 */
package com.valsavan.base.api.func;

import com.valsavan.base.api.module.StatusVo;

/**
 * 接口失败：只带状态码、只带提示信息，或取自整个StatusVo。
 */
public class ApiException extends RuntimeException {
    private int code;
    private String msg;

    public ApiException(int code) {
        // With only a code, getMessage reads e.g. "code:401".
        super("code:" + code);
        this.code = code;
    }

    public ApiException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public ApiException(StatusVo statusVo) {
        super(statusVo.getMsg());
        this.code = statusVo.getCode();
        this.msg = statusVo.getMsg();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
