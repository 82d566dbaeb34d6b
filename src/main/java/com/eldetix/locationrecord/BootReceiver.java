/*
 * Starts location recording whenever any broadcast arrives, without checking the intent's action.
 */
package com.eldetix.locationrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Resumes the waybill whose Now flag is set; if no row is flagged, nothing starts.
        LocationRecord.start(context);
    }
}
