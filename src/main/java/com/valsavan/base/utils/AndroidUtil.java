/*
 * Static helpers for an Android app: network and storage checks, dp/px conversion, keyboard and
 * window helpers, device and telephony queries, regex input checks, bitmap decoding, task
 * inspection, and intents for SMS, calls and media scanning. Most helpers take the App or a
 * Context and query a system service on each call. dp2px, px2dp and the version getters read the
 * static App.mContext instead. lastClickTime is the one static field any method here reads or
 * writes; isFastDoubleClick uses it to debounce taps across the whole process.
 */
package com.valsavan.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valsavan.base.app.App;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

public class AndroidUtil {
    private static Toast mToast;
    /**
     * 2g
     */
    public static final int NETWORK_TYPE_2G = 2;
    /**
     * 3G
     */
    public static final int NETWORK_TYPE_3G = 3;
    /**
     * Wifi
     */
    public static final int NETWORK_TYPE_WIFI = 1;


    /**
     * Dismisses the dialog only if it is non-null and showing, so it can be called repeatedly.
     */
    public static void dismissLoading(Dialog pDialog) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public static void disableConnectionReuseIfNecessary() {
        // HTTP connection reuse which was buggy pre-froyo
        if (hasHttpConnectionBug()) {
            // Setting http.keepAlive to false turns off persistent HTTP connections for the
            // platform URL connection stack in this process.
            System.setProperty("http.keepAlive", "false");
        }
    }

    public static boolean hasHttpConnectionBug() {
        // True only below API 8 (FROYO).
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;
    }

    /**
     * True if either network is connected or still connecting. A missing NetworkInfo leaves its
     * state null, which counts as not connected.
     */
    public static boolean getNetState(App app) {
        ConnectivityManager conManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = null;
        // Network types 0 and 1 are each queried twice: once for the null check and once for the
        // state.
        if (conManager.getNetworkInfo(0) != null) {
            mobile = conManager.getNetworkInfo(0).getState();
        }
        NetworkInfo.State wifi = null;
        if (conManager.getNetworkInfo(1) != null) {
            wifi = conManager.getNetworkInfo(1).getState();
        }
        return mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING;
    }

    /**
     * MEDIA_MOUNTED means mounted read-write; read-only media counts as not ready.
     */
    public static boolean isSdcardReady() {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        }
        return false;
    }


    public static boolean isSdcardAvailable() {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            // 可使用的文件系统块的数量
            long availCount = sf.getAvailableBlocks();
            long blockSize = sf.getBlockSize(); // 每个block的大小
            // Bytes divided by 1024 gives KB. For example, 1000 free blocks of 4096 bytes is
            // 4,096,000 bytes, or 4000 KB, which passes the 3072 KB (3 MB) test below.
            long sdSize = (availCount * blockSize / 1024);
            if (sdSize >= 1024 * 3) {// 大于3M
                return true;
            }
        }
        return false;
    }

    /**
     * 得到sd卡剩余空间
     */
    public static long getAvailaleSize() {
        // Free bytes on external storage, or 0 when it is not mounted.
        long avaliableSize = 0;
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long availCount = sf.getAvailableBlocks();
            long blockSize = sf.getBlockSize(); // 每个block的大小
            avaliableSize = (availCount * blockSize);
        }
        return avaliableSize;
    }

    public static int dp2px(float dp) {
        float scale = App.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.0 gives 20.5, cast to 20, and 10.3 dp gives 21.1, cast to 21.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(float px) {
        final float scale = App.mContext.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 25 px at density 2.0 gives 12.5 + 0.5 = 13.
        return (int) (px / scale + 0.5f);
    }

    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();

            // Reads the debuggable flag from the installed package's ApplicationInfo, so it
            // reflects how the package was built rather than a build constant.
            boolean isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

            Log.i("debug::" + isDebug);
            return isDebug;
        } catch (Exception e) {
            // Any failure is reported as a non-debug build.
            return false;
        }
    }

    // 隐藏输入法
    public static void hideIME(Activity activity) {
        if (activity == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when no view has focus. The resulting NullPointerException
            // is caught and printed, and the keyboard is left as it is.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取软件版本号
     */
    public static int getVerCode() {
        // -1 signals that the package lookup failed.
        int vercode = -1;
        try {
            vercode = App.mContext.getPackageManager().getPackageInfo(App.mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vercode;
    }

    /**
     * 获取软件版本名称
     */
    public static String getVerName() {
        // Stays empty if the package lookup fails.
        String verName = "";
        try {
            verName = App.mContext.getPackageManager().getPackageInfo(App.mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取android系统版本号
     */
    public static String getAndroidVerCode(App app) {
        // Returns the OS release string; the app argument is not used.
        String verCode = "";
        try {
            verCode = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static void showKeyboard(App app, View view) {
        InputMethodManager mImm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard first, then asks for it to be shown for the given view.
        mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mImm.showSoftInput(view, 0);
    }

    /**
     * Uses the view's window token, which is null while the view is not attached to a window.
     */
    public static void hideKeyboard(App app, View view) {
        ((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    private static long oldTime;
    private static long newTime;
    private static String oldMSg;
    private static int counter;

    /**
     * Time in ms of the last tap accepted by isFastDoubleClick, shared by every caller in the
     * process.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A tap under 1000 ms after the last accepted one returns true and does not move
        // lastClickTime. So taps 600 ms apart are accepted at 0, 1200, 2400 ms and so on.
        long timeD = time - lastClickTime;
        if (timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getImsi(App app) {
        // 通过系统获取电话信息
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);//"phone"
        // Reads the subscriber ID from TelephonyManager, which needs the phone-state permission.
        return tm.getSubscriberId();
    }

    public static String getImei(App app) {
        String imei = "";
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
        return imei;
    }

    public static boolean isSimState(App app) {
        TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Only ABSENT and UNKNOWN count as no SIM; every other state, such as locked or not ready,
        // returns true.
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                // 无sim卡的处理
                return false;
            default:
                return true;
        }
    }

    /**
     * 获得手机号码
     */
    public static String getTel(App app) {
        // 通过系统获取电话信息
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);//"phone"
        return tm.getLine1Number();
    }

    /**
     * 调用系统发短信界面
     */
    public static void toSendSms(App app, String phoneNumber, String message) {
        // The smsto: URI carries the recipient, and the sms_body extra fills in the message text.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", message);
        app.startActivity(intent);
    }

    /**
     * 开启硬件加速
     */
    public static void openGPU(Window window) {
        try {
            // Looks the flag up by reflection. Passing the same value as both flags and mask sets
            // that one bit and leaves the others unchanged. A missing field throws, and the
            // exception is only printed.
            Field field1 = WindowManager.LayoutParams.class.getField("FLAG_HARDWARE_ACCELERATED");
            Field field2 = WindowManager.LayoutParams.class.getField("FLAG_HARDWARE_ACCELERATED");
            if (field1 != null && field2 != null) {
                window.setFlags(field1.getInt(null), field2.getInt(null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isNetworkConnection(App app) {
        try {
            // Connected only if an active network exists and reports both isConnected and state
            // CONNECTED. A missing service, no active network or any exception gives false.
            ConnectivityManager conManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conManager != null) {
                NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public static int getNetworkType(App app) {
        ConnectivityManager cm = (ConnectivityManager)
                app.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        //--- 没有网络
        if (netinfo == null) {
            // 0 means no active network and lies outside the three constants.
            return 0;
        }
        //--- WiFi 网络
        if (ConnectivityManager.TYPE_WIFI == netinfo.getType()) {
            return NETWORK_TYPE_WIFI;
        }
        //--- 其他网络按子类型区分
        switch (netinfo.getSubtype()) {
            //--- 2G 网络信息
            case TelephonyManager.NETWORK_TYPE_GPRS:    //yidong or liantong
            case TelephonyManager.NETWORK_TYPE_EDGE:    //yidong or liantong
            case TelephonyManager.NETWORK_TYPE_CDMA:    //dianxin
                // GPRS, EDGE and CDMA map to 2G. Every other subtype, on any non-WiFi network,
                // falls through to 3G.
                return NETWORK_TYPE_2G;
            default:
                return NETWORK_TYPE_3G;
        }
    }

    public static Bitmap bytes2Bimap(byte[] b) {
        // An empty array gives null without decoding, and a null array throws on length.
        // BitmapFactory also returns null for bytes it cannot decode.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    public static boolean isMobile(String tel) {
        if (TextUtils.isEmpty(tel)) {
            return false;
        }
        // Eleven digits: a 1, then 3 to 9, then nine more. matches() needs the whole string to
        // match, so 12 digits or a leading + fail.
        String regex = "[1][3456789]\\d{9}";
        return tel.matches(regex);
    }

    /**
     * 判断邮箱的正则表达式
     *
     * @param email :电子邮箱
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        Pattern p = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isIPAddress(String ipAddress) {
        Pattern pat = Pattern
                .compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        Matcher mat = pat.matcher(ipAddress);
        return mat.matches();
    }

    /**
     * QQ号码的正则表达式
     */
    public static boolean isQQ(String qq) {
        if (TextUtils.isEmpty(qq)) {
            return false;
        }
        // 6 to 10 digits with no leading zero: 100000 passes and 012345 fails.
        String regex = "[1-9][0-9]{5,9}";
        return qq.matches(regex);
    }

    public static boolean isCorrectPwd(String pwd) {
        // 6 to 14 characters, letters and digits only, with at least one of each: abc123 passes,
        // while abcdef and abc_123 fail.
        String regex = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,14}$";
        return !TextUtils.isEmpty(pwd) && pwd.matches(regex);
    }

    public static boolean isActivityRunning(App app, String activity) {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top activity of the most recent task; an empty task list makes get(0)
        // throw IndexOutOfBoundsException. Both the fixed package name and the given class name
        // must match.
        ActivityManager.RunningTaskInfo info = activityManager.getRunningTasks(1).get(0);
        if (info != null) {
            if (TextUtils.equals(info.topActivity.getPackageName(), "com.sdzn.fuzhuxian.teacher") && TextUtils.equals(info.topActivity.getClassName(), activity)) {
                return true;
            }
        }
        return false;
    }

    //判断该app是否在运行
    public static boolean isAppRunning(App app) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 tasks and returns true as soon as any task's base activity belongs to
        // the fixed package name.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals("com.sdzn.fuzhuxian.teacher")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppForeground(App app) {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks.isEmpty()) {
            return false;
        }
        ComponentName componentName = runningTasks.get(0).topActivity;
        String packageName = componentName.getPackageName();
        // Compares the top task's package with this app's own package, so no fixed name is needed
        // here.
        if (packageName.equals(app.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    public static Bitmap base64ToBitmap(String s) {
        Bitmap bitmap;
        // Decodes the Base64 text with commons-codec, then decodes the bytes as an image. A null
        // string throws, and bytes that are not an image give null from BitmapFactory.
        byte[] bytes = Base64.decodeBase64(s.getBytes());
        // 从byte数组中取，有偏移量
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    /**
     * 判断界面的status
     */
    public static boolean getActivityOnLive(Activity act) {
        // isDestroyed() does not exist before API 17, so the version test short-circuits before
        // calling it; on those versions only isFinishing is checked.
        return act != null && !act.isFinishing() &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !act.isDestroyed());

    }

    public static void sendScanImgUtil(Context context, File lastFile) {
        if (lastFile != null) {
            // Asks the media scanner to index this one file; a null file is ignored.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(lastFile);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
    }

    private static int getNavigationBarHeight(App app) {
        Resources resources = app.getResources();
        // Looks up the platform dimen by name. getIdentifier returns 0 when it is absent, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }

    // 既没有实体菜单键也没有实体返回键时，认为有虚拟导航栏
    private static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasMenuKey = false;
        try {
            // NoSuchMethodError is swallowed on platforms that lack the call, leaving the key
            // counted as absent.
            hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        } catch (NoSuchMethodError e) {
        }
        boolean hasBackKey = false;
        try {
            hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        } catch (NoSuchMethodError e) {
        }
        // A virtual bar is assumed only when there is neither a hardware menu key nor a back key.
        return !hasMenuKey && !hasBackKey;
    }

    public static int getNavigationBarHeightEx(App app) {
        // Returns 0 whenever hardware keys exist, without reading the dimen.
        if (checkDeviceHasNavigationBar(app)) {
            return getNavigationBarHeight(app);
        }
        return 0;
    }

    public static int getWindowWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int getWindowHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    public static void callPhone(String phoneNum, Context context) {
        // ACTION_CALL places the call directly instead of opening the dialer, so it needs the
        // CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }
}
