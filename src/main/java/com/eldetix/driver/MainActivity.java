/*
 * Runs the driver app's main screen: a RadioGroup tab bar drives a non-swipeable pager of four
 * fragments (home, waybill, settlement, profile). On start it registers with EventBus, initialises
 * location reporting and sends several presenter requests. The presenter answers through the
 * MainView callbacks, which start or stop location recording, open an order screen, warn about
 * expiring driver and vehicle documents, or show the privacy-policy dialog. Scan results, EventBus
 * messages and the back key all feed into the same tab state. A static flag shared with a small
 * Handler gives press-back-twice-to-exit.
 */
package com.eldetix.driver;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hdgq.locationlib.LocationOpenApi;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.fragment.HomeFragment;
import com.eldetix.driver.ui.fragment.MeFragment;
import com.eldetix.driver.ui.fragment.SettleTabFragment;
import com.eldetix.driver.ui.fragment.WaybillTabFragment;
import com.eldetix.driver.ui.presenter.MainPresenter;
import com.eldetix.driver.ui.service.AutoWaybillService;
import com.eldetix.driver.ui.view.MainView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.CustomTipDialog;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.locationrecord.LocationRecord;
import com.eldetix.locationrecord.RecordService;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.logisticsbase.widget.XViewPager;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.VehicleVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.ServiceUtil;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.LollipopFixedWebView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own RadioGroup listener, so tab taps arrive in onCheckedChanged. It also implements
 * MainView, so the presenter created in initPresenter can call back into it.
 */
public class MainActivity extends MBaseActivity<MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.mViewPager)
    XViewPager mViewPager;
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbWaybill)
    RadioButton rbWaybill;
    @BindView(R.id.rbSettle)
    RadioButton rbSettle;
    @BindView(R.id.rbMe)
    RadioButton rbMe;
    @BindView(R.id.rgTabbar)
    RadioGroup rgTabbar;
    /**
     * Tab fragments in tab order. The same index serves as the radio-button case in
     * onCheckedChanged, the fragments.get index and the pager position, so this order must match
     * the tab bar.
     */
    List<BaseFragment> fragments;
    /**
     * Pager position of the selected tab, from 0 (home) to 3 (profile); it is set only in
     * onCheckedChanged.
     */
    private int currentIndex = 0;
    /**
     * Static so that MyHandler, which holds no activity reference, can reset it. It is true only
     * during the two seconds after a first back press.
     */
    private static boolean isExit = false;
    private LoginVo loginVo;
    private String date;

    /**
     * Each non-null entry that is not yet disposed is disposed in onDestroy before the base class
     * tears down.
     */
    private List<Disposable> disposables = new ArrayList<>();

    private VPFragmentAdapter vpFragmentAdapter;

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenter();
        mPresenter.attachView(this,this);
    }
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LocationOpenApiManager.init(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, false);
        // EventBus rejects a second registration of the same subscriber, so this check keeps a
        // repeated initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LocationOpenApi.init(this.getApplication());
        loginVo = DataHolder.getInstance().getLoginVo();
        date = SharedPreferenceUtils.getStringValue("firstDay", "");
        // The list must be filled before the adapter and the offscreen limit below read its size.
        initFragment(savedInstanceState);
        // Home is checked before the listener is attached, so this first selection does not run
        // onCheckedChanged. The pager starts at position 0 without it, and currentIndex is already
        // 0.
        rgTabbar.check(R.id.rbHome);
        rgTabbar.setOnCheckedChangeListener(this);
        // A transparent drawable replaces the default radio circle on each tab.
        rbHome.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rbWaybill.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rbSettle.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rbMe.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        // With swiping off, the pager moves only through selectPager. This keeps the visible page
        // in step with the checked radio button.
        mViewPager.setEnableScroll(false);
        // An offscreen limit equal to the tab count keeps all four pages attached when switching
        // tabs, instead of releasing pages far from the current one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(vpFragmentAdapter);
        LocationRecord.init(this);
        // The results of these presenter requests come back through the MainView callbacks further
        // down, such as getWaybillIdSuccess, getVersionSuccess and firstLogin or noFirstLogin.
        mPresenter.getLoadWaybill();
        mPresenter.getBanks();
        mPresenter.getCitys();
        mPresenter.getMsCitys();
        mPresenter.getVersion();
        mPresenter.loginRecord();

    }

    /**
     * 显示弹窗
     */
    private void showDialog() {
        // Shown on first login. setNegativeShow(false) hides the negative button, leaving the
        // positive one, which opens the vehicle screen. The negative handler is wired to run both
        // expiry checks.
        CustomDialog.Builder builder = new CustomDialog.Builder(MainActivity.this);
        builder.setTitle(getResources().getString(R.string.dialog_title_ticket)).setMessage(getResources().getString(R.string
                .dialog_tip_firstmonth_login), false)
                .setNegativeShow(false)
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showOverData();
                        showOverDataNew();
                    }
                })
                .setPositive(R.string.dialog_tip_tofinish, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ARouter.getInstance().build("/logis_app/VehicleActivity").navigation();
                    }
                });
        builder.create().show();
    }

    /**
     * 判断驾驶证信息是否过期
     */
    private void showOverData() {
        //首先判断驾驶证
        if (loginVo != null && loginVo.getDriver() != null) {
            // The driver licence is checked first. If now is past midnight of the limit date, the
            // expired message is shown. Otherwise DateUtil.isOverData decides whether the second
            // message appears. For example, a limit of yyyy-MM-dd is compared as yyyy-MM-dd
            // 00:00:00, so the licence counts as expired from the first second of that day.
            if (!TextUtils.isEmpty(loginVo.getDriver().getDrivingLimit()) && (DateUtil.dateToStamp(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss")) > DateUtil.dateToStamp(loginVo.getDriver().getDrivingLimit() + " 00:00:00"))) {
                showOverDialog(getString(R.string.overdated_driverLicense));
            } else if (!TextUtils.isEmpty(loginVo.getDriver().getDrivingLimit()) && DateUtil.isOverData(loginVo.getDriver().getDrivingLimit())) {
                showOverDialog(getString(R.string.overdate_driverLicense));
            }
            //然后判断资格证
            if (!TextUtils.isEmpty(loginVo.getDriver().getQualificationEndTime()) && (DateUtil.dateToStamp(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss")) > DateUtil.dateToStamp(loginVo.getDriver().getQualificationEndTime() + " 00:00:00"))) {
                showOverDialog(getString(R.string.overdated_qualication));
            } else if (!TextUtils.isEmpty(loginVo.getDriver().getQualificationEndTime()) && DateUtil.isOverData(loginVo
                    .getDriver().getQualificationEndTime())) {
                showOverDialog(getString(R.string.overdate_qualication));
            }
        }

    }

    /**
     * Both buttons only dismiss; the dialog is purely informational.
     */
    private void showOverDialog(String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg).setLineShow(false)
                .setTitle(R.string.dialog_title_ticket).setPositive(R.string
                .confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 启动自动获取订单的服务
     */
    private void startAutoService() {
        // If the service is already running it is stopped first, so the start below always begins
        // a fresh instance. From Android O on, a background start must go through
        // startForegroundService.
        Intent intent = new Intent(activity, AutoWaybillService.class);
        if (ServiceUtil.isServiceRunning(activity, AutoWaybillService.class.getName())) {
            stopService(intent);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startForegroundService(intent);
        }else{
            startService(intent);
        }
    }

    @Override
    public void getWaybillIdSuccess(OrderListDetailVo vo) {
        // Location reporting is restarted for the returned waybill, and the record service is
        // started with that waybill's id. Both depend on the vo being non-null.
        LocationOpenApiManager.reStart(vo);
        LocationRecord.startRecordService(this, vo.getWaybillId());
    }

    @Override
    public void getWaybillIdFailure() {
        // With no waybill to track, location recording is stopped.
        stopService(new Intent(MainActivity.this, RecordService.class));
    }

    @Override
    public void getDetailSuccess(OrderDetailVo orderDetailVo) {
        // Opens the order acceptance screen, handing over the scanned order's details as a
        // parcelable extra.
        ARouter.getInstance()
                .build("/logis_app/RecOrderActivity")
                .withParcelable("orderDetailVo", orderDetailVo)
                .navigation();
    }

    @Override
    public void firstLogin() {
        // A first login goes through showDialog; the expiry checks are reached only from that
        // dialog's negative handler.
        showDialog();
    }

    @Override
    public void noFirstLogin() {
        // Runs the driver document checks at once and requests the vehicle list for the vehicle
        // checks.
        showOverData();
        showOverDataNew();
    }

    private void showOverDataNew(){
        // No vehicle is checked here; the list returned for getVehicleList is examined in
        // getVehicleSuccess.
        mPresenter.getVehicleList();
    }

    private void showOverDialogNew(String msg) {
        // Same layout of buttons as showOverDialog but built with CustomTipDialog. It shows the
        // combined vehicle message, and both buttons only dismiss.
        CustomTipDialog.Builder builder = new CustomTipDialog.Builder(MainActivity.this);
        builder.setMessage(msg).setLineShow(false)
                .setTitle(R.string.dialog_title_ticket).setPositive(R.string
                .confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegative(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomTipDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void getVersionSuccess(VersionVo versionVo) {
        // The stored version code defaults to 1. Example: stored 1, server 3, so 3 is stored,
        // isRead is reset to false and the dialog opens. Stored 3, server 3, with isRead false,
        // opens the dialog again on every launch until the user agrees. With isRead true, nothing
        // is shown. A stored code of 1 never triggers the else branch.
        int code = SharedPreferenceUtils.getIntValue("code",1);
        boolean isRead = SharedPreferenceUtils.getBooleanValue("isRead",false);
        // Only responses whose app type equals "11" are considered; any other value, or a null vo,
        // shows nothing.
        if (versionVo!=null &&"11".equals(versionVo.getAppType())){
            if (versionVo.getVersionCode()>code){
                SharedPreferenceUtils.putIntValue("code",versionVo.getVersionCode());
                SharedPreferenceUtils.putBooleanValue("isRead",false);
                showPrivayDialog();
            }else {
                if (code>1){
                    if (!isRead){
                        showPrivayDialog();
                    }
                }
            }
        }
    }

    @Override
    public void getVehicleSuccess(VehicleVo vehicleVo) {
        // Builds a single message covering every vehicle and shows one dialog for all of them, so
        // the driver does not get one dialog per vehicle.
        if (vehicleVo!=null && vehicleVo.getList()!=null &&vehicleVo.getList().size()>0){
            String str="";
            for(int i=0;i<vehicleVo.getList().size();i++){
                // Nine outcomes come from two fields, each expired, flagged by isOverData, or
                // neither. The outer if/else picks the insurance state (sy) and the inner one the
                // inspection state (nj). A vehicle with neither field set adds no text.
                if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getSyExpirationDate()) && (DateUtil.dateToStamp(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss")) > DateUtil.dateToStamp(vehicleVo.getList().get(i).getSyExpirationDate() + " 00:00:00"))) {
                    if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getNjExpirationDate()) && (DateUtil.dateToStamp(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss")) > DateUtil.dateToStamp(vehicleVo.getList().get(i).getNjExpirationDate() + " 00:00:00"))) {
                        // The truck number is passed through AESOperator.decryptECB before
                        // display. Each block starts with a bullet, the plate, and one line per
                        // affected field.
                        str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.overdate_syexpirationdate)+"\n"+getResources().getString(R.string.overdate_njexpirationdate);
                    }else if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getNjExpirationDate()) && DateUtil.isOverData(vehicleVo.getList().get(i).getNjExpirationDate())) {
                        str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.overdate_syexpirationdate)+"\n"+getResources().getString(R.string.unoverdate_njexpirationdate);
                    }else{
                        str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.overdate_syexpirationdate);
                    }
                }else if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getSyExpirationDate()) && DateUtil.isOverData(vehicleVo.getList()
                        .get(i).getSyExpirationDate())) {
                    if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getNjExpirationDate()) && (DateUtil.dateToStamp(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss")) > DateUtil.dateToStamp(vehicleVo.getList().get(i).getNjExpirationDate() + " 00:00:00"))) {
                        str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.unoverdate_syexpirationdate)+"\n"+getResources().getString(R.string.overdate_njexpirationdate);
                    }else if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getNjExpirationDate()) && DateUtil.isOverData(vehicleVo.getList().get(i).getNjExpirationDate())) {
                        str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.unoverdate_syexpirationdate)+"\n"+getResources().getString(R.string.unoverdate_njexpirationdate);
                    }else{
                        str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.unoverdate_syexpirationdate);
                    }
                }else if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getNjExpirationDate()) && (DateUtil.dateToStamp(DateUtil.getDateStr("yyyy-MM-dd HH:mm:ss"
                ))> DateUtil.dateToStamp(vehicleVo.getList().get(i).getNjExpirationDate()+ " 00:00:00"))) {
                    str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.overdate_njexpirationdate);
                }else if (!TextUtils.isEmpty(vehicleVo.getList().get(i).getNjExpirationDate()) && DateUtil.isOverData(vehicleVo.getList().get(i)
                        .getNjExpirationDate())) {
                    str=str+"• "+ AESOperator.decryptECB(vehicleVo.getList().get(i).getTruckNo())+"\n"+getResources().getString(R.string.unoverdate_njexpirationdate);
                }
                // After the first vehicle adds text, every later loop pass also appends a newline,
                // including passes for vehicles that matched no branch.
                if (!TextUtils.isEmpty(str)){
                    str=str+"\n";
                }
            }
            // No dialog appears when no vehicle matched any branch.
            if (!TextUtils.isEmpty(str))showOverDialogNew(str);
        }
    }

    /**
     * Keeps a reference to the privacy dialog created by showPrivayDialog.
     */
    CustomDialog dialogs = null;
    private void showPrivayDialog() {
        // The builder gets the foreground activity rather than this one, so the dialog attaches to
        // whatever screen is in front.
        CustomDialog.Builder builder1 = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
        View view=getLayoutInflater().inflate(R.layout.logiso_dialog_privacy_policy,null);

        LollipopFixedWebView webView= view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true); // 设置支持Javascript
        // The current time in milliseconds is appended, so each load requests a distinct address
        // and a cached copy of the policy page is not reused.
        webView.loadUrl("https://policy.example/secret_general.html?time="+System.currentTimeMillis());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded in this same WebView; returning true stops the system from
                // handing them to another app.
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理，不需要再广播
            }
        });
        builder1.setContentView(view)
                .setLineShow(true)
                .setNegativeShow(true)
                .setTvNegativeShow(true)
                .setPositive(App.mContext.getResources().getString(R.string.first_run_agree), (dialog1, which) -> {
                    // Agreeing stores isRead as true, which stops getVersionSuccess from reopening
                    // the dialog for the same version code.
                    SharedPreferenceUtils.putBooleanValue("isRead",true);
                    dialog1.dismiss();
                })
                .setNegative((dialog1, which) -> {
                    // Declining clears isRead, opens the login screen and finishes this activity,
                    // so the main screen stays unusable until the user agrees.
                    SharedPreferenceUtils.putBooleanValue("isRead",false);
                    dialog1.dismiss();
                    ARouter.getInstance().build("/logis_app/LoginActivity").navigation();
                    finish();
                });
        dialogs = builder1.create();
        // Both cancel paths are blocked, so the dialog can close only through one of its two
        // buttons.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);
        dialogs.show();
    }
    private void initFragment(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        // On a fresh start, new fragments are created. After recreation, the FragmentManager
        // already holds the restored ones, so they are looked up by tag instead. This keeps the
        // list pointing at the instances the pager actually shows.
        if (savedInstanceState == null) {
            fragments.add(HomeFragment.newInstance(null));
            fragments.add(WaybillTabFragment.newInstance(null));
            fragments.add(SettleTabFragment.newInstance(null));
            fragments.add(MeFragment.newInstance(null));
        } else {
            // Tags are built from the pager id and position 0 to 3, matching the pages the adapter
            // registered. A missing tag adds a null entry.
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(
                    makeFragmentName(mViewPager.getId(), 0)));
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(
                    makeFragmentName(mViewPager.getId(), 1)));
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(
                    makeFragmentName(mViewPager.getId(), 2)));
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(
                    makeFragmentName(mViewPager.getId(), 3)));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets the pager index and the status-bar icon theme. Waybill and settlement use
        // dark icons; home and profile use light ones.
        switch (checkedId) {
            case R.id.rbHome:
                currentIndex = 0;
                StatusBarUtil.setStatusBarDarkTheme(activity, false);
                break;
            case R.id.rbWaybill:
                currentIndex = 1;
                ((WaybillTabFragment) fragments.get(1)).refresh();
                StatusBarUtil.setStatusBarDarkTheme(activity, true);
                break;
            case R.id.rbSettle:
                currentIndex = 2;
                StatusBarUtil.setStatusBarDarkTheme(activity, true);
                break;
            case R.id.rbMe:
                currentIndex = 3;
                // After recreation the lookup in initFragment can return null, which is why this
                // entry is checked before use.
                MeFragment meFragment = (MeFragment) fragments.get(currentIndex);
                if (meFragment != null){
                    //判断证件是否过期
                    meFragment.getDriverLicenseTime();
                }
                StatusBarUtil.setStatusBarDarkTheme(activity, false);
                break;
        }
        // Switching is instant, with no smooth scroll, so no in-between pages are shown.
        selectPager(currentIndex, false);
    }


    private void selectPager(int position, boolean smoothScroll) {
        if (position >= 0 && position <= mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always taken over here. Returning false without calling super means the default
        // back action never runs on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 扫码
     */
    @OnClick(R.id.ivScan)
    public void onScanClick(View view) {
        // The scanner opens only after camera permission is granted. Its result returns to
        // onActivityResult under REQUEST_CODE_SCAN_QRCODE.
        new PermissionUtil(this).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                ARouter.getInstance().build("/zxing/CaptureActivity").navigation(activity, ActivityManager.REQUEST_CODE_SCAN_QRCODE);
            }
        }).showPermission(PermissionUtil.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan with a non-empty SCAN_RESULT asks the presenter for that order, which
        // leads to getDetailSuccess. An empty result or a missing bundle shows the scan error
        // toast.
        if (requestCode == ActivityManager.REQUEST_CODE_SCAN_QRCODE) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    //根据扫描结果获取订单详情
                    String qrCode = bundle.getString("SCAN_RESULT");
                    if (!TextUtils.isEmpty(qrCode)) {
                        mPresenter.getDetail(qrCode);
                    } else {
                        showToast(R.string.scan_error);
                    }
                } else {
                    showToast(R.string.scan_error);
                }

            }
        }
        // Every result, whatever its request code, is also passed to all four fragments, so
        // requests started by a fragment reach it.
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void exit() {
        // The first press sets the flag and shows a hint. A second press within 2000 ms, before
        // message 100 clears the flag, exits through ActivityManager.exit.
        if (!isExit) {
            isExit = true;
            showToast(R.string.main_exit_hint);
            // A new Handler is created on each first press; it is created on the UI thread here
            // and runs on that thread's looper.
            new MyHandler().sendEmptyMessageDelayed(100, 2000);
        } else {
            ActivityManager.exit();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event message) {
        if (message instanceof MessageEvent) {
            // Events arrive on the main thread, so the tab bar can be changed directly.
            switch (((MessageEvent) message).getMessageType()) {
                case MessageType.EVENT_TYPE_REC_ORDER_SUCCESS:
                case MessageType.EVENT_TYPE_TO_LOAD:
                    // check fires onCheckedChanged only when the selection actually changes. The
                    // explicit refresh after it covers the case where the waybill tab is already
                    // selected.
                    rgTabbar.check(R.id.rbWaybill);
                    ((WaybillTabFragment) fragments.get(1)).refresh();
                    break;
                case MessageType.EVENT_TYPE_TOKEN_INVALID:
                    ToastUtil.showShortlToast(getResources().getString(R.string.token_invalid));
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so no screen
                    // that needs a valid token remains under the login screen.
                    ARouter.getInstance().build("/logis_app/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                    break;
            }
        }
    }

    /**
     * Clears the exit flag when the delayed message 100 from exit arrives. It needs no activity
     * reference because the flag is static.
     */
    private static class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 100) {
                isExit = false;
            }
        }
    }

    /**
     * Serves pages straight from the shared fragments list, so pager position and list index are
     * the same.
     */
    class VPFragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mListFragments = null;

        private Fragment mCurrentFragment;

        public VPFragmentAdapter(FragmentManager fm, List<BaseFragment> listFragments) {
            super(fm);
            mListFragments = listFragments;
        }

        @Override
        public int getCount() {
            return (mListFragments != null) ? mListFragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            if (mListFragments != null && position > -1 && position < mListFragments.size()) {
                return mListFragments.get(position);
            }
            return null;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page that the pager currently treats as primary; getCurrentFragment
            // returns it.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }

    @Override
    public void onDestroy() {

        // Entries can be null or already disposed, so both cases are skipped before calling
        // dispose.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        super.onDestroy();
    }

}
