/*
 * Application entry point that, after the base setup, sets the XPopup primary color and installs
 * PermissionInterceptor as the global XXPermissions interceptor.
 */
package com.eldetix.logisticsbase.app;

import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.eldetix.logisticsbase.R;
import com.eldetix.logisticsbase.peimission.PermissionInterceptor;

public class App extends com.valsavan.base.app.App {

    @Override
    public void onCreate() {
        super.onCreate();
        XPopup.setPrimaryColor(getResources().getColor(R.color.color_EA335C));
        XXPermissions.setInterceptor(new PermissionInterceptor());
    }


}
