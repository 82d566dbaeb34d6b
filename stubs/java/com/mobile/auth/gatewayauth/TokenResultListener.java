// Stand-in for Aliyun's one-click login SDK (vendor, not served): JSON results of getLoginToken.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
