/*
 * Shows a vehicle's recorded track on an AMap map. initView binds the map view and passes the
 * injected zjxlLocationParamVo to MapPresenter, which calls back getNewLocationsSuccess with the
 * fetched points. That callback scales the raw coordinates to degrees, drops points that repeat
 * the previous position, and sorts the rest with LocationComparator. It then turns them into
 * TraceLocation objects and sends them to LBSTraceClient for track correction. The corrected line
 * is drawn when correction succeeds; when it fails, the deduplicated raw points are drawn instead.
 * The activity forwards its lifecycle calls to the TextureMapView.
 */
package com.eldetix.locationrecord;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.paramvo.ZJXLLocationParamVo;
import com.eldetix.network.vo.ZJXLNewLocationVo;
import com.valsavan.base.utils.ProgressDialogManager;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 车辆运输轨迹
 */
public class MapActivity extends MBaseActivity<MapPresenter> implements MapView {
    // 地图控制器类
    private AMap aMap;

    // 地图控件
    private TextureMapView mapView;

    /**
     * Becomes true once the raw fallback line has been drawn, so later failure callbacks do not
     * draw it again.
     */
    private boolean isShowing;
    /**
     * Set to null once its dialog is dismissed; every use first checks it for null.
     */
    private ProgressDialogManager mProgressDialogManager;

    /**
     * Package-private so the generated ARouter injector can assign it before initView reads it.
     */
    ZJXLLocationParamVo zjxlLocationParamVo;
    /**
     * Last accepted position, in degrees after parseData. Each incoming point is compared with it
     * to skip repeats. Because it starts at 0, a first point whose coordinates are empty or zero
     * is dropped as a repeat.
     */
    private double lastLatitude = 0;
    private double lastLongitude = 0;
    /**
     * Final TraceLocation of the previous batch, kept across calls so the next correction query
     * starts where the last one ended.
     */
    private TraceLocation lastPoint;

    private Disposable disposable;


    @Override
    public void initPresenter() {
        mPresenter = new MapPresenter();
        // Binds this activity to the presenter so that getLocations can call
        // getNewLocationsSuccess.
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("车辆轨迹");
        mProgressDialogManager = new ProgressDialogManager(activity);
        mProgressDialogManager.setCanceledOnTouchOutside(false);
        // 获取地图控件引用
        mapView = (TextureMapView) findViewById(R.id.mapView);
        // The map view must receive onCreate with the saved state before getMap is used and before
        // the onResume and onPause forwarding below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // 请求车辆轨迹点
        mPresenter.getLocations(zjxlLocationParamVo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Tears down the map view, dismisses a wait dialog that is still showing, and disposes any
        // pending subscription.
        super.onDestroy();
        mapView.onDestroy();
        if (mProgressDialogManager != null && mProgressDialogManager.isShow()) {
            mProgressDialogManager.cancelWaiteDialog();
            mProgressDialogManager = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Converts one fetched batch into a track request. Points are deduplicated and converted, then
     * sorted by time, which the trace client requires. The earlier batch's last point is put in
     * front and the list is sent for correction. Either listener callback dismisses the wait
     * dialog and draws the result.
     */
    @Override
    public void getNewLocationsSuccess(ZJXLNewLocationVo newLocations) {
        // The wait dialog stays up until onRequestFailed or onFinished dismisses it.
        if (mProgressDialogManager != null && !mProgressDialogManager.isShow()) {
            mProgressDialogManager.showWaiteDialog();
        }
        // Receives only points whose degree position differs from the one accepted just before it;
        // a null response leaves it empty.
        List<ZJXLNewLocationVo.TrackArrayDTO> item = new ArrayList<>();
        if (newLocations != null) {
            for (ZJXLNewLocationVo.TrackArrayDTO trackArrayDTO : newLocations.getTrackArray()) {
                // Empty coordinate strings count as "0" in this comparison. For example, lat
                // "18720000" becomes 31.2 and lon "72540000" becomes 120.9; a following point with
                // the same raw values is skipped.
                if (lastLatitude == parseData((TextUtils.isEmpty(trackArrayDTO.getLat()) ? "0" : trackArrayDTO.getLat())) &&
                        lastLongitude == parseData((TextUtils.isEmpty(trackArrayDTO.getLon()) ? "0" : trackArrayDTO.getLon()))) {
                } else {
                    lastLatitude = parseData(trackArrayDTO.getLat());
                    lastLongitude = parseData(trackArrayDTO.getLon());
                    // The raw strings are overwritten with degree values, so the TraceLocation
                    // conversion and the fallback drawing below both read degrees.
                    trackArrayDTO.setLat(String.valueOf(lastLatitude));
                    trackArrayDTO.setLon(String.valueOf(lastLongitude));
                    item.add(trackArrayDTO);
                }
            }
        }
        // 添加功能，构造TraceLocation对象
        try {
            // 初始化轨迹服务
            LBSTraceClient mTraceClient = LBSTraceClient.getInstance(this.getApplicationContext());

            // 必须按照时间由先到后的顺序传入
            Collections.sort(item, new LocationComparator());
            // Holds the points sent to the trace client, in time order after the sort above.
            List<TraceLocation> locations = new ArrayList<>();
            // Putting the previous batch's final point first makes consecutive corrected segments
            // connect.
            if (lastPoint != null) {
                locations.add(lastPoint);
            }
            for (int i = 0; i < item.size(); i++) {
                ZJXLNewLocationVo.TrackArrayDTO location = item.get(i);
                TraceLocation mTraceLocation = new TraceLocation();
                // Empty fields are left unset on the TraceLocation. A non-numeric value throws
                // NumberFormatException, which the catch below handles, so no query is sent.
                if (!TextUtils.isEmpty(location.getLat())) {
                    mTraceLocation.setLatitude(Double.valueOf(location.getLat()));
                }
                if (!TextUtils.isEmpty(location.getLon())) {
                    mTraceLocation.setLongitude(Double.valueOf(location.getLon()));
                }
                if (!TextUtils.isEmpty(location.getSpd())) {
                    mTraceLocation.setSpeed(Float.valueOf(location.getSpd()));
                }
                if (!TextUtils.isEmpty(location.getAgl())) {
                    mTraceLocation.setBearing(Float.valueOf(location.getAgl()));
                }
                if (!TextUtils.isEmpty(location.getGtm())) {
                    // Slashes are stripped and the digits are parsed as a long. Multiplying by
                    // 1000 turns seconds into milliseconds: "12/345" becomes 12345, then 12345000.
                    mTraceLocation.setTime(Long.valueOf(location.getGtm().replace("/", ""))*1000);
                }
                locations.add(mTraceLocation);
                // Only the last converted point is remembered as lastPoint.
                if (i == item.size() - 1) {
                    lastPoint = mTraceLocation;
                }
            }
            // 运行轨迹纠偏并注册返还结果的接口
            mTraceClient.queryProcessedTrace(1, locations, 2, new TraceListener() {
                // Fallback when correction fails: draws the sorted, deduplicated points from item.
                // The prepended lastPoint is not in item, so it is not drawn.
                @Override
                public void onRequestFailed(int lineID, String s) {
                    // 纠偏失败时直接绘制原始轨迹点
                    if (mProgressDialogManager != null && mProgressDialogManager.isShow()) {
                        mProgressDialogManager.cancelWaiteDialog();
                        mProgressDialogManager = null;
                    }

                    if (!isShowing) {
                        List<LatLng> list = new ArrayList<>();
                        for (ZJXLNewLocationVo.TrackArrayDTO point : item) {
                            // Points missing either coordinate are left out of the polyline.
                            if (!TextUtils.isEmpty(point.getLat()) && !TextUtils.isEmpty(point.getLon())) {
                                list.add(new LatLng(Double.valueOf(point.getLat()), Double.valueOf(point.getLon())));
                            }
                        }

                        // A 20-pixel-wide opaque blue line with the custtexture drawable as its
                        // texture. The same style is used for the corrected line.
                        aMap.addPolyline(new PolylineOptions().addAll(list).width(20f).color(Color.argb(255, 51, 102, 204)).setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture)));
                        // 构造 LatLngBounds
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // The bounds cover every drawn point; the camera then animates to fit them
                        // with 100 pixels of padding.
                        for (int i = 0; i < list.size(); i++) {
                            builder.include(list.get(i));
                        }
                        // 地图移动到包含全部轨迹点的区域
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                        isShowing = true;
                    }
                }

                // 纠偏结果返回
                @Override
                public void onFinished(int lineID, List<LatLng> list, int distance, int h) {
                    // Called with the corrected coordinates. An empty or null list draws nothing
                    // but still dismisses the dialog.
                    if (mProgressDialogManager != null && mProgressDialogManager.isShow()) {
                        mProgressDialogManager.cancelWaiteDialog();
                        mProgressDialogManager = null;
                    }
                    if (list != null && list.size() > 0) {
                        aMap.addPolyline(new PolylineOptions().addAll(list).width(20f).color(Color.argb(255, 51, 102, 204)).setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture)));
                        // 构造 LatLngBounds
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (int i = 0; i < list.size(); i++) {
                            builder.include(list.get(i));
                        }
                        // 地图移动到包含全部轨迹点的区域
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                    }
                }

                // Intermediate results are ignored; only the final onFinished list is drawn.
                @Override
                public void onTraceProcessing(int i, int j, List<LatLng> list) {
                    // 这里可以刷新轨迹界面
                }
            });
        } catch (Exception e) {
            // Any exception while building or submitting the query is printed, and no line is
            // drawn for this batch.
            e.printStackTrace();
        }
    }

    /**
     * Divides the raw value by 600000 to get degrees and rounds it to six decimals through
     * DecimalFormat. Locale.US keeps '.' as the separator, so the formatted text parses back on
     * any device locale. For example, "18720000" gives 31.2, formatted "31.200000", returned as
     * 31.2. Non-numeric input returns null.
     */
    private Double parseData(String input) {
        try {
            return Double.parseDouble(new DecimalFormat("######0.000000", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(input) / 600000));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResume() {
        // The map view needs matching onResume and onPause calls to start and stop rendering.
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same Bundle that later reaches onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
