/*
 * Static helpers for handing navigation to external map apps and for coordinate math. The
 * is*Installed checks look up a fixed package name in the package manager through App.mContext.
 * The open* methods each build a URI and start an ACTION_VIEW activity; all except the browser
 * variant are pinned to one map app's package. bdToGaoDe, gaoDeToBaidu and BD09ToGCJ02 convert
 * between BD-09 and GCJ-02 coordinates. getDistance returns a great-circle distance in metres.
 */
package com.eldetix.locationrecord;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.eldetix.logisticsbase.app.App;

/**
 * 地图导航工具类
 */
public class MapUtil {
    /**
     * The install checks probe these package names; the open* methods repeat the same names as
     * literals in setPackage.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 判断是否安装高德地图
     *
     * @return true 已经安装
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 判断是否安装百度地图
     *
     * @return true 已经安装
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装腾讯地图
     *
     * @return true 已经安装
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }


    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private static boolean isInstallPackage(String packageName) {
        // getPackageInfo throws NameNotFoundException when the package is absent, which becomes
        // false. Flag 0 asks for no extra package details.
        try {
            App.mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 百度地图(BD-09)到高德地图(GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     *
     * @param bd_lat
     * @param bd_lon
     * @return
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Removes the BD-09 offsets (0.0065 from longitude, 0.006 from latitude), then corrects
        // the polar radius and angle by small sine and cosine terms. The local PI is not π but
        // π·3000/180 ≈ 52.36, which scales the angle inside those terms.
        double[] gd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }

    /**
     * 高德地图(GCJ-02)到百度地图 (BD-09)的转换
     *
     * @param gd_lat
     * @param gd_lon
     * @return
     */
    private static double[] gaoDeToBaidu(double gd_lat, double gd_lon) {
        // Inverse of the BD-09 to GCJ-02 step: applies the sine and cosine perturbations first,
        // then adds the 0.006 latitude and 0.0065 longitude offsets. It returns latitude at index
        // 0 and longitude at index 1, which is how openBaiDuNavi reads it.
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        bd_lat_lon[0] = z * Math.sin(theta) + 0.006;
        bd_lat_lon[1] = z * Math.cos(theta) + 0.0065;

        return bd_lat_lon;
    }

    /**
     * BD09 to GCJ02
     *
     * @param bd09
     * @return
     */
    public static LatLng BD09ToGCJ02(LatLng bd09) {
        // Same formula as bdToGaoDe, returned as a LatLng: latitude is taken from z·sinθ and
        // longitude from z·cosθ.
        double x = bd09.longitude - 0.0065, y = bd09.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI * 3000 / 180));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI * 3000 / 180));
        double lat = z * Math.sin(theta);
        double lng = z * Math.cos(theta);
        return new LatLng(lat, lng);
    }

    /**
     * 通过高德地图导航
     *
     * @param startLat 起点纬度
     * @param startLon 起点经度
     * @param startStr 起点名称
     * @param endLat   终点纬度
     * @param endLon   终点经度
     * @param endStr   终点名称
     */
    public static void openGaoDeNavi(Context context, double startLat, double startLon, String startStr,
                                     double endLat, double endLon, String endStr) {
        // A startLat of exactly 0 means no origin parameters are added to the route request.
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=maxuslife");
        if (startLat != 0) {
            builder.append("&sname=").append(Uri.encode(startStr)).append("&slat=").append(startLat).append("&slon=").append(startLon);
        }
        // The destination is always appended. Names go through Uri.encode, so spaces and non-ASCII
        // text are percent-escaped before parsing.
        String url =
                builder.append("&dlat=").append(endLat)
                        .append("&dlon=").append(endLon)
                        .append("&dname=").append(Uri.encode(endStr))
                        .append("&dev=0")
                        .append("&t=0").toString();

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(url));
        // The intent is pinned to one package, so call the matching install check first. Without
        // that app there is no handler, and startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }


    /**
     * 通过腾讯地图导航
     *
     * @param startLat 起点纬度
     * @param startLon 起点经度
     * @param startStr 起点名称
     * @param endLat   终点纬度
     * @param endLon   终点经度
     * @param endStr   终点名称
     */
    public static void openTencentMap(Context context, double startLat, double startLon, String startStr,
                                      double endLat, double endLon, String endStr) {
        // Coordinates are passed unchanged as "lat,lon" pairs; the origin is omitted when startLat
        // is 0.
        StringBuilder url = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo");
        if (startLat != 0) {
            url.append("&from=").append(Uri.encode(startStr)).append("&fromcoord=").append(startLat).append(",").append(startLon);
        }
        url.append("&to=").append(Uri.encode(endStr)).append("&tocoord=").append(endLat).append(",").append(endLon);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }


    /**
     * 通过百度地图导航
     *
     * @param startLat 起点纬度
     * @param startLon 起点经度
     * @param startStr 起点名称
     * @param endLat   终点纬度
     * @param endLon   终点经度
     * @param endStr   终点名称
     */
    public static void openBaiDuNavi(Context context, double startLat, double startLon, String startStr,
                                     double endLat, double endLon, String endStr) {
        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&");
        if (startLat != 0) {
            // When a start is given, both the start and end points are converted to BD-09 with
            // gaoDeToBaidu before being formatted as "latlng:lat,lon".
            double[] baidu = gaoDeToBaidu(startLat, startLon);
            startLat = baidu[0];
            startLon = baidu[1];

            double[] bd = gaoDeToBaidu(endLat, endLon);
            endLat = bd[0];
            endLon = bd[1];
            builder.append("origin=latlng:").append(startLat).append(",").append(startLon).append("|name:").append(Uri.encode(startStr));
        }
        String url = builder.append("&destination=latlng:").append(endLat).append(",").append(endLon)
                .append("|name:").append(Uri.encode(endStr))
                .toString();

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    /**
     * 通过默认浏览器导航
     *
     * @param startLat 起点纬度
     * @param startLon 起点经度
     * @param startStr 起点名称
     * @param endLat   终点纬度
     * @param endLon   终点经度
     * @param endStr   终点名称
     */
    public static void openBrowserMap(Context context, double startLat, double startLon, String startStr,
                                      double endLat, double endLon, String endStr) {
        // No package is set, so any app that handles http links can open the page.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Opens the web navigation page in the default browser. All six values are concatenated as
        // given (names encoded), so the start is always included, even at 0.
        Uri data = Uri.parse("http://uri.amap.com/navigation?from=" + startLat + "," + startLon + "," + Uri.encode(startStr) + "&to=" + endLat + "," + endLon + "," + Uri.encode(endStr) + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
        intent.setData(data);
        context.startActivity(intent);
    }


    /**
     * 计算两点间的距离
     *
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return 距离, 单位 米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {

        // Haversine formula on a sphere of radius EARTH_RADIUS. For example, (0,0) to (0,1) gives
        // a central angle of 0.0174533 rad, times 6378137 m, about 111319.4908 m.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);

        double difference = radLat1 - radLat2;
        double mdifference = rad(lng1) - rad(lng2);

        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(difference / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2)
                        * Math.pow(Math.sin(mdifference / 2), 2)));
        distance = distance * EARTH_RADIUS;
        // Rounds to four decimal places, that is, to a tenth of a millimetre.
        distance = Math.round(distance * 10000) / 10000.0;
        return distance;
    }


    /**
     * The WGS-84 equatorial radius in metres, used as the sphere radius.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * Returns true when either the GPS provider or the network provider is enabled.
     */
    public static boolean isLocServiceEnable(Context context) {
        android.location.LocationManager locationManager
                = (android.location.LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager
                .isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

}
