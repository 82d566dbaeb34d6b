/*
 * Checks out an app update: either first asks the user through an update dialog, or starts
 * directly, then downloads the package to a fixed file with xUtils, shows progress both in a
 * dialog and in an ongoing notification, and launches the system installer when the download
 * succeeds. Each flow starts the request, posts the notification and builds the progress dialog in
 * the same method, filling the fields the download callbacks later read. A version flagged "1" in
 * isCoerce is a forced update: its dialogs cannot be cancelled, and success or failure ends the
 * app through ActivityManager.exit(). The notification always uses id 6467, so progress updates,
 * completion and cancellation all replace or remove one entry.
 */
package com.eldetix.driver.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;
import com.valsavan.base.utils.ToastUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownLoadUtils {
    private Activity activity;
    private CustomDialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Handle of the running request; the progress dialog's dismiss listener uses it to cancel the
     * download.
     */
    private Callback.Cancelable post;

    /**
     * Both are set by the notification methods and then reused by the download callbacks to update
     * or cancel the same notification.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;

    public DownLoadUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Direct download with no prompt; same setup as downloadApk but uses getNewApk, whose success
     * path also turns the notification into a tap-to-install entry.
     */
    public void downloadApkNew(final VersionVo versionVo) {
        RequestParams params = new RequestParams(versionVo.getAppUrl());
        // A leftover file is removed first so auto-resume does not continue from an older,
        // possibly different package.
        if (FileUtil.getSaveApkFile(activity).exists()) {
            FileUtil.delete(FileUtil.getSaveApkFile(this.activity));
        } // 检查文件
        params.setSaveFilePath(FileUtil.getSaveApkFile(this.activity)
                .getAbsolutePath());
        // Auto-rename is off so the file lands exactly at the save path that onSuccess later reads
        // back to build the install intent.
        params.setAutoResume(true);
        params.setAutoRename(false);

        post = getNewApk(params, versionVo);
        showNotificationSZ();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(activity, R.style.Dialog);
        View layout = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = (ProgressBar) layout.findViewById(R.id.progressbar);
        // Dismissing the dialog, whether by the user or by the callbacks, cancels a request that
        // is still running; onSuccess and onError dismiss it only after the work is done, where
        // cancel has no further effect on the result.
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null && !post.isCancelled()) {
                post.cancel();
            }
        });
        // A forced update cannot be backed out with the back key; neither kind can be closed by
        // touching outside.
        if ("1".equals(versionVo.getIsCoerce())) {
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setCancelable(true);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    /**
     * Low importance with vibration off keeps the frequent progress re-posts quiet.
     */
    public NotificationChannel createChannel(String id, String name) {
        NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
        //关闭震动
        notificationChannel.enableVibration(false);
        // A single zero-length vibration pattern backs up the disabled vibration.
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationChannel.setDescription("下载中");
        return notificationChannel;
    }

    /**
     * Creates the channel on Android 8.0 and later, where a notification without a registered
     * channel is not shown, then posts an ongoing notification with a 0 to 100 progress bar at 0.
     */
    private void showNotificationSZ() {
        //获取通知管理器对象
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        //适配 android8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createChannel("yschannel", activity.getResources().getString(R.string.app_name));
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(activity, "yschannel");
        builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.launch_icon_driver))
                .setSmallIcon(R.mipmap.launch_icon_driver)
                .setContentTitle(activity.getResources().getString(R.string.app_name))
                .setOngoing(true)
                .setContentText("下载中")
                .setWhen(System.currentTimeMillis())
                .setProgress(100, 0, false);
        Notification notification;
        /**
         * 8.0 版本需要添加channelId
         */
        notification = builder.build();
        // Replacing defaults with DEFAULT_SOUND drops any other default behavior; the OR-ed flags
        // keep the entry from being cleared by the user while the download runs.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notificationManager.notify(6467, notification);
    }


    /**
     * Starts the GET and returns its cancel handle; xUtils writes the response to the save path in
     * params and reports through these callbacks.
     */
    private Callback.Cancelable getNewApk(RequestParams params, final VersionVo versionVo) {
        return x.http().get(params,
                new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File apkFile = new File(params.getSaveFilePath());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileUtil.getUri(params.getSaveFilePath());
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(apkFile),
                                    "application/vnd.android.package-archive");
                        }
                        activity.startActivity(intent);
                        // The installer is launched first, then a forced update closes the app so
                        // the old version cannot keep running.
                        if ("1".equals(versionVo.getIsCoerce())) {
                            ActivityManager.exit();
                        }
                        // The same install intent becomes the notification's tap action;
                        // setProgress(0, 0, false) removes the bar while the entry stays with the
                        // finished texts.
                        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,
                                intent, 0);
                        builder.setContentTitle("下载完成").setContentText("点击安装").setContentIntent(contentIntent).setProgress(0, 0, false);
                        Notification notification = builder.build();
                        notificationManager.notify(6467, notification);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Shows the failure message, closes the app on a forced update, and
                        // removes the progress notification.
                        ToastUtil.showShortlToast(activity.getResources().getString(R.string.version_apk_download_failure));
                        if ("1".equals(versionVo.getIsCoerce())) {
                            ActivityManager.exit();
                        }
                        notificationManager.cancel(6467);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        // Cancellation, such as dismissing the progress dialog, only removes the
                        // notification.
                        notificationManager.cancel(6467);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onWaiting() {
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        if (progressBar != null) {
                            progressBar.setMax(100);
                            // The total is not known when it is 0 or less, so the bar is left as
                            // is while the notification is still re-posted. Example: 512 of 2048
                            // bytes gives 100 * 512 / 2048 = 25; the product is computed in long
                            // before the cast.
                            if (total > 0) {
                                progressBar.setProgress((int) (100 * current / total));
                                builder.setProgress(100, (int) (100 * current / total), false);
                            }
                            notificationManager.notify(6467, builder.build());
                            Log.d("log_download::" + current);
                        }
                    }
                });
    }


    /**
     * Shows the update prompt with version name and description, hiding each row whose text is
     * empty; "update now" dismisses the prompt and starts downloadApk.
     */
    public void download(final VersionVo versionVo) {
        // The dialog is attached to whichever activity is in the foreground, while its content is
        // inflated with this helper's activity.
        AppUpdateDialog.Builder builder = new AppUpdateDialog.Builder(ActivityManager.getForegroundActivity());
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.logis_dialog_new_version, null);
        LinearLayout llVersionName = (LinearLayout) contentView.findViewById(R.id.llVersionName);
        TextView tvVersionName = (TextView) contentView.findViewById(R.id.tvVersionName);
        if (!TextUtils.isEmpty(versionVo.getVersionName())) {
            tvVersionName.setText(versionVo.getVersionName());
        } else {
            llVersionName.setVisibility(View.GONE);
        }
        LinearLayout llDiscribe = (LinearLayout) contentView.findViewById(R.id.llDiscribe);
        TextView tvDiscribe = (TextView) contentView.findViewById(R.id.tvDiscribe);
        if (!TextUtils.isEmpty(versionVo.getDescribe())) {
            tvDiscribe.setText(versionVo.getDescribe());
        } else {
            llDiscribe.setVisibility(View.GONE);
        }

        String strCancel = null;
        // A forced update passes a null label for the negative choice; otherwise it gets the
        // "update next time" text.
        if ("1".equals(versionVo.getIsCoerce())) {
            strCancel = null;
        } else {
            strCancel = App.mContext.getResources().getString(R.string.version_update_next);
        }
        builder.setTitle(App.mContext.getResources().getString(R.string.version_update))
                .setContentView(contentView)
                .setLineShow(true)
                .setPositive(App.mContext.getResources().getString(R.string.version_update_now),
                        (dialog, which) -> {
                            dialog.dismiss();
                            downloadApk(versionVo);
                        })
                .setNegative(strCancel, (dialog, which) -> {
                    dialog.dismiss();
                    // Declining a forced update closes the app; declining an optional one only
                    // dismisses the prompt.
                    if ("1".equals(versionVo.getIsCoerce())) {
                        ActivityManager.exit();

                    }
                });

        AppUpdateDialog dialog = builder.create();
        // Both kinds ignore outside touches; only the forced update also ignores the back key.
        if ("1".equals(versionVo.getIsCoerce())) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    /**
     * Same flow as downloadApkNew, but with get() and showNotification() in place of getNewApk and
     * showNotificationSZ.
     */
    private void downloadApk(final VersionVo versionVo) {
        RequestParams params = new RequestParams(versionVo.getAppUrl());
        if (FileUtil.getSaveApkFile(activity).exists()) {
            FileUtil.delete(FileUtil.getSaveApkFile(this.activity));
        } // 检查文件
        params.setSaveFilePath(FileUtil.getSaveApkFile(this.activity)
                .getAbsolutePath());
        params.setAutoResume(true);
        params.setAutoRename(false);

        post = get(params, versionVo);
        showNotification();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(activity, R.style.Dialog);
        View layout = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = (ProgressBar) layout.findViewById(R.id.progressbar);
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null && !post.isCancelled()) {
                post.cancel();
            }
        });
        // The outside-touch rule is set in both branches, so it never depends on the update kind.
        if ("1".equals(versionVo.getIsCoerce())) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } else {
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();

    }

    /**
     * Same as showNotificationSZ except it also sets a single zero-length vibration pattern on the
     * builder.
     */
    private void showNotification() {
        //获取通知管理器对象
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        //适配 android8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createChannel("yschannel", activity.getResources().getString(R.string.app_name));
            notificationManager.createNotificationChannel(channel);
        }
        builder = new NotificationCompat.Builder(activity, "yschannel");

        /**
         * 8.0 版本需要添加channelId
         */
        builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.launch_icon_driver))
                .setSmallIcon(R.mipmap.launch_icon_driver)
                .setContentTitle(activity.getResources().getString(R.string.app_name))
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setContentText("下载中")
                .setWhen(System.currentTimeMillis())
                .setProgress(100, 0, false);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notificationManager.notify(6467, notification);
    }


    /**
     * Same callbacks as getNewApk except that onSuccess leaves the notification as last posted,
     * and onLoading updates the bar without checking that the total is known.
     */
    private Callback.Cancelable get(RequestParams params, final VersionVo versionVo) {
        return x.http().get(params,
                new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        File apkFile = new File(params.getSaveFilePath());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uri = FileUtil.getUri(params.getSaveFilePath());
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(apkFile),
                                    "application/vnd.android.package-archive");
                        }
                        activity.startActivity(intent);
                        if ("1".equals(versionVo.getIsCoerce())) {
                            ActivityManager.exit();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.showShortlToast(activity.getResources().getString(R.string.version_apk_download_failure));
                        if ("1".equals(versionVo.getIsCoerce())) {
                            ActivityManager.exit();
                        }
                        notificationManager.cancel(6467);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        notificationManager.cancel(6467);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onWaiting() {
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        if (progressBar != null) {
                            progressBar.setMax(100);
                            // Scales bytes to the 0 to 100 range of the bar and the notification,
                            // for example 300 of 1200 bytes gives 25.
                            progressBar.setProgress((int) (100 * current / total));
                            builder.setProgress(100, (int) (100 * current / total), false);
                            notificationManager.notify(6467, builder.build());
                            Log.d("log_download::" + current);
                        }
                    }
                });
    }
}
