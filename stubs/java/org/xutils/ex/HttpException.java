// Stand-in for xUtils3's HTTP error (not served): a response with a status code of 300 or more, with its body.
package org.xutils.ex;

import java.io.IOException;

public class HttpException extends IOException {
    private final int code;
    private String result;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        String m = super.getMessage();
        return m == null || m.isEmpty() ? "response code: " + code : m;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
