// Stand-in for Aliyun's one-click login screen (vendor SDK, not served): the app only tests activities against this class.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
