// Stand-in for the 7moor customer-service SDK (vendor, not served): which server set the chat uses.
package com.moor.imkf.requesturl;

public final class RequestUrl {
    public static final int Tencent_REQUEST = 1;
    private static int requestBasic;

    private RequestUrl() {
    }

    public static void setRequestBasic(int which) {
        requestBasic = which;
    }

    public static int getRequestBasic() {
        return requestBasic;
    }
}
