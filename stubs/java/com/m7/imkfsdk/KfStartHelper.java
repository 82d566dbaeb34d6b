// Stand-in for the 7moor customer-service SDK (vendor, not served): the chat is another host's screen, so initSdkChat only logs the session it would open.
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;

import com.moor.imkf.requesturl.RequestUrl;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i("KfStartHelper", "customer-service chat for " + userName + " (" + userId + "), access id " + accessId
                + ", servers " + RequestUrl.getRequestBasic() + ", from " + activity.getClass().getSimpleName());
    }
}
