/*
 * Hosts a two-page screen, a waybill page and a personal page, switched by a radio tab bar. On
 * setup it reads the driver id from DataHolder, registers for EventBus events and asks the
 * presenter for banks, signing status and the bill list. The presenter answers through the view
 * callbacks here, which mostly show non-cancelable dialogs that navigate by ARouter route.
 * EventBus messages can send the user back to login, return to the waybill tab or re-run the
 * signing check. The back key needs two presses within two seconds to exit.
 */
package com.eldetix.driver.haier.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.fragment.HaierMeFragment;
import com.eldetix.driver.haier.ui.fragment.HaierWaybillFragment;
import com.eldetix.driver.haier.ui.presenter.HaierMainPresenter;
import com.eldetix.driver.haier.ui.view.HaierMainView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.logisticsbase.widget.XViewPager;
import com.eldetix.network.vo.BillManageVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaierMainActivity extends MBaseActivity<HaierMainPresenter> implements HaierMainView, RadioGroup.OnCheckedChangeListener {
    /**
     * Butterknife fields are package-visible because HaierMainActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.rgTabbar)
    RadioGroup rgTabbar;
    @BindView(R.id.rbWaybill)
    RadioButton rbWaybill;
    @BindView(R.id.rbMe)
    RadioButton rbMe;
    @BindView(R.id.mViewPager)
    XViewPager mViewPager;
    /**
     * Index 0 is the waybill fragment and index 1 the personal one; the casts in onCheckedChanged
     * and onEventMainThread rely on this order.
     */
    List<BaseFragment> fragments;

    /**
     * Static, so it is shared by every instance; it is set on the first back press and cleared by
     * message 100 two seconds later.
     */
    private static boolean isExit = false;
    private static class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, then what == 100 resets the exit flag; any other
            // message changes nothing.
            super.dispatchMessage(msg);
            if (msg.what == 100) {
                isExit = false;
            }
        }
    }

    private int currentIndex = 0;

    private VPFragmentAdapter vpFragmentAdapter;

    private String driverId;

    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter = new HaierMainPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.haier_activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // driverId stays null when there is no stored login or driver, and is then passed as null
        // to the presenter calls that take it.
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            driverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
        }
        LocationOpenApiManager.init(HaierMainActivity.this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the adapter is built, because both the adapter and the offscreen limit
        // read fragments.
        initFragment(savedInstanceState);
        // The first tab is checked before the listener is set, so this initial selection does not
        // call onCheckedChanged.
        rgTabbar.check(R.id.rbWaybill);
        rgTabbar.setOnCheckedChangeListener(this);
        // A transparent ColorDrawable removes the radio buttons' default button drawable.
        rbWaybill.setButtonDrawable(new ColorDrawable(0));
        rbMe.setButtonDrawable(new ColorDrawable(0));
        vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setEnableScroll(false);
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(vpFragmentAdapter);

        mPresenter.getBanks();
        mPresenter.checkStatus();

        //再次获取下账单数据
        mPresenter.getBillList();
    }

    /**
     * A fresh start creates new fragments. After recreation, the fragment manager already holds
     * the pages the adapter added, so they are looked up by the tag built from the pager's view id
     * and item ids 0 and 1 instead of being created again.
     */
    private void initFragment(Bundle savedInstanceState) {
        fragments = new ArrayList<BaseFragment>();
        if (savedInstanceState == null) {
            fragments.add(HaierWaybillFragment.newInstance(null));
            fragments.add(HaierMeFragment.newInstance(null));
        } else {
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(mViewPager.getId(), 0L)));
            fragments.add((BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(mViewPager.getId(), 1L)));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch sets the page index and refreshes that tab's fragment. It passes true for
        // the waybill tab and false for the personal tab to StatusBarUtil.
        switch (checkedId) {
            case R.id.rbWaybill:
                currentIndex = 0;
                ((HaierWaybillFragment)fragments.get(0)).refresh();
                StatusBarUtil.setStatusBarDarkTheme(activity, true);
                break;
            case R.id.rbMe:
                currentIndex = 1;
                HaierMeFragment fragment = (HaierMeFragment)fragments.get(1);
                if (fragment != null) {
                    fragment.getDriverLicenseTime();
                }
                StatusBarUtil.setStatusBarDarkTheme(activity, false);
                break;
            default:
                break;
        }
        // Passing false makes the tab switch jump straight to the page without a scrolling
        // animation.
        selectPager(currentIndex, false);
    }

    /**
     * 滚动到制定Page
     *
     * @param index 要选择的Page
     * @param smoothScroll 是否平滑滚动
     */
    private void selectPager(int index, boolean smoothScroll) {
        // Indexes outside this range are ignored.
        if (index >= 0 && index <= mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(index, smoothScroll);
        }
    }

    @Override
    public void getDetailSuccess(OrderDetailVo orderDetailVo) {
        // Opens the order page, passing the detail as a parcelable under the key orderDetailVo.
        ARouter.getInstance().build("/logis_app/RecOrderActivity").withParcelable("orderDetailVo", orderDetailVo).navigation();
    }

    @Override
    public void checkAgreementStatus() {
        // The dialog cannot be dismissed by back or an outside touch; confirming asks for storage
        // permission and opens the agreement signing page only once it is granted.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_title_ticket)).setMessage("请签署委托收款证明")
                .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new PermissionUtil(HaierMainActivity.this.activity).setCallBack(new PermissionUtil.CallBack() {
                            @Override
                            public void onGranted() {
                                ARouter.getInstance().build("/logis_app/HairSignCollectAgreementActivity").navigation();
                            }
                        }).showPermission(PermissionUtil.STORAGE);
                    }
                }).setNegativeShow(true);
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    @Override
    public void checkAgreementStatusFail() {
        // When the agreement check fails, this falls back to the signing status check for this
        // driver.
        mPresenter.checkStatus(driverId);
    }

    @Override
    public void checkStatus(SignDetailVo signDetailVo) {
        // Only a null sign record prompts for the new contract; any record leaves the screen as
        // is.
        if (signDetailVo == null) {
            showEsignDialog();
        }
    }

    @Override
    public void checkContractSZ(Object o) {
        // The argument is not used; storage permission is requested, and the contract page opens
        // only after it is granted.
        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                ARouter.getInstance().build("/logis_app/SignElectronicContractActivity")
                        .navigation();
            }
        }).showPermission(PermissionUtil.STORAGE);
    }

    @Override
    public void getList(List<BillManageVo> list) {
        // A null or empty bill list shows nothing; otherwise a non-cancelable dialog links to the
        // bill management page.
        if (list != null && list.size() > 0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.dialog_title_ticket)).setMessage("当前存在未确认的账单，请及时签约")
                    .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ARouter.getInstance().build("/logis_app/HaierBillManageActivity").navigation();
                        }
                    }).setNegativeShow(false).setNegative(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            CustomDialog customDialog = builder.create();
            customDialog.setCancelable(false);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is skipped, so the default back handling does not run and exit()
        // decides instead.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     *
     */
    public void exit() {
        // On the first press the flag is set, a hint toast shows, and message 100 is posted for
        // 2000 ms later to clear the flag. A second press inside that window calls
        // ActivityManager.exit().
        if (!isExit) {
            isExit = true;
            showToast(R.string.main_exit_hint);
            new MyHandler().sendEmptyMessageDelayed(100, 2000);
        } else {
            ActivityManager.exit();
        }
    }

    /**
     * Serves the fixed fragment list and remembers which fragment the pager last made primary.
     */
    class VPFragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mListFragments = null;
        private Fragment mCurrentFragment;

        public VPFragmentAdapter(FragmentManager fm, List<BaseFragment> mListFragments) {
            super(fm);
            this.mListFragments = mListFragments;
        }

        public int getCount() {
            return (mListFragments != null) ? mListFragments.size() : 0;
        }

        /**
         * Returns null for any position outside 0..size-1, or when the list is null.
         */
        public Fragment getItem(int position) {
            if ((mListFragments == null) || (position <= -1) || !(position < mListFragments.size()))
                return null;
            return mListFragments.get(position);
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Stored on every call, so getCurrentFragment returns the latest primary page, or null
            // before the first call.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each page fragment, since results for activities started from
        // this activity arrive here.
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes each non-null subscription that is not already disposed.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * EventBus接收到消息后进入该方法
     *
     * @param event EventBus发送来的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Only MessageEvent instances are handled; other event types and unknown message types are
        // ignored.
        if (event instanceof MessageEvent) {
            int messageType = ((MessageEvent) event).getMessageType();
            switch (messageType) {
                case MessageType.EVENT_TYPE_TOKEN_INVALID:
                    // token invalid: back to login
                    ToastUtil.showShortlToast(getResources().getString(R.string.token_invalid));
                    // The new-task and clear-task flags remove the current activity stack, so back
                    // cannot return here.
                    ARouter.getInstance().build("/logis_app/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                    break;
                case MessageType.EVENT_TYPE_REC_ORDER_SUCCESS:
                    // refresh is also called directly because check() does not call the listener
                    // when the waybill tab is already selected.
                    rgTabbar.check(R.id.rbWaybill);
                    ((HaierWaybillFragment) fragments.get(0)).refresh();
                    break;
                case 131093:
                    // This message type re-runs the signing status check for the driver.
                    mPresenter.checkStatus(driverId);
                    break;
                default:
            }
        }
    }

    private void showEsignDialog() {
        // The prompt includes the current year from DateUtil.
        String message = "请及时签署" + DateUtil.getYear() + "年新合同";
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.dialog_title_ticket)).setMessage(message)
                .setPositive("立即签约", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Signing starts with the presenter's contract check for this driver.
                        mPresenter.checkContractSZ(driverId);
                    }
                }).setNegativeShow(false).setNegative(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The negative action closes all activities through ActivityManager and
                        // then opens the login page.
                        ActivityManager.exit();
                        ARouter.getInstance().build("/logis_app/LoginActivity").navigation();
                    }
                });
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }
}
