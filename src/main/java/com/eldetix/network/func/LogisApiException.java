/*
 * Unchecked failure that carries one of three payloads: a result code, a detail message or the
 * whole status object. Each constructor sets only its own field, so the other two stay zero or
 * null.
 */
package com.eldetix.network.func;

public class LogisApiException extends RuntimeException {
    private int resultCode;

    private LogisStatusVo logisStatusVo;

    private String detailMessage;


    public LogisApiException(int resultCode) {
        this.resultCode = resultCode;
    }


    public LogisApiException(String detailMessage) {
        this.detailMessage = detailMessage;
    }


    public LogisApiException(LogisStatusVo logisStatusVo) {
        this.logisStatusVo = logisStatusVo;
    }

    public int getCode(){
        return resultCode;
    }

    public LogisStatusVo getLogisStatusVo() {
        return logisStatusVo;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
