/*
 * Turns a given Service into a foreground service with an ongoing location-tracking notification
 * under id 6466. On Android O and above it builds a low-importance channel through createChannel,
 * registers it and posts a NotificationCompat notification to it. Below O it uses the platform
 * Notification.Builder and sets the no-clear and ongoing flags by hand. A service launched with
 * startForegroundService, as LocationRecord does on O and above, must reach this call soon after
 * it starts.
 */
package com.eldetix.locationrecord;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class CreateChannels {
    /**
     * Holds the channel from the most recent call on O and above; it is overwritten on each call.
     */
    private static NotificationChannel channel;
    /**
     * Holds the notification from the most recent call below O.
     */
    private static Notification notification;

    /**
     * Builds a channel but does not register it. Low importance and disabled vibration keep the
     * notification quiet.
     */
    public static NotificationChannel createChannel(String id, String name) {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.setDescription("下载中");
        return channel;
    }

    public static void showNotification(Context mContext, Service service) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The description set inside createChannel is replaced here, so the channel gets this
            // second string.
            channel = createChannel("yschannel", mContext.getResources().getString(R.string.app_name));
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setDescription("轨迹抓取中");
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "yschannel");
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.launch_icon_driver))
                    .setSmallIcon(R.mipmap.launch_icon_driver)
                    .setContentTitle(mContext.getResources().getString(R.string.app_name))
                    .setContentText("轨迹抓取中")
                    .setAutoCancel(true)
                    .setOngoing(true);
            // Registering the channel must happen before startForeground, because on O and above a
            // notification needs a registered channel id, here "yschannel".
            NotificationManager manager_ChatDownLoadFile = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager_ChatDownLoadFile.createNotificationChannel(channel);
            // The id 6466 is the notification id shown for the service; calling again with the
            // same id updates the same notification.
            service.startForeground(6466, mBuilder.build());
        } else {
            Notification.Builder mBuilder = new Notification.Builder(mContext.getApplicationContext());
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.launch_icon_driver))
                    .setSmallIcon(R.mipmap.launch_icon_driver)
                    .setContentTitle(mContext.getResources().getString(R.string.app_name))
                    .setOngoing(true)
                    .setVibrate(new long[]{0})
                    .setContentText("轨迹抓取中")
                    .setWhen(System.currentTimeMillis());
            notification = mBuilder.build();
            // Assigning defaults replaces any previous default bits with sound only, while the
            // flag lines below OR extra bits in.
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            service.startForeground(6466, notification);
        }
    }
}
