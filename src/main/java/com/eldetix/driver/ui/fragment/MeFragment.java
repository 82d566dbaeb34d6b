/*
 * Drives the driver's own profile page. It shows the signed-in driver's avatar, masked name and
 * phone, audit status, rating stars and fuel balances, plus a three-column grid of tool shortcuts
 * that open other screens or start presenter calls. Data comes from the LoginVo cached in
 * DataHolder and from MePresenter, which calls back into the MeView methods here with version,
 * evaluation, balance, license and upload results. The avatar change runs in order: pick or shoot
 * a photo, crop it square, upload it through the presenter, then write the returned paths back
 * into DataHolder. EventBus messages on the main thread refresh the avatar, audit status and phone
 * when other screens change them.
 */
package com.eldetix.driver.ui.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.requesturl.RequestUrl;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.MePresenter;
import com.eldetix.driver.ui.view.MeView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.DeviceUtils;
import com.eldetix.driver.utils.DownLoadUtils;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.utils.PermissionCheckUtil;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.AccountBean;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.EvaluateVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.widget.ProgressImageView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is both the view for MePresenter and an EventBus subscriber; initPresenter builds
 * the presenter and hands it this fragment together with the host activity.
 */
public class MeFragment extends MBaseFragment<MePresenter> implements MeView {
    @BindView(R.id.ivAvatar)
    ProgressImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.rlRatingBar)
    RelativeLayout rlRatingBar;

    @BindView(R.id.rcView)
    RecyclerView rcView;


    @BindView(R.id.tvDriverLicenseHint)
    TextView tvDriverLicenseHint;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvLngBalance)
    TextView tvLngBalance;
    @BindView(R.id.tvOilBalance)
    TextView tvOilBalance;
    /**
     * Cached once in initData; initView, onResume and the tool clicks read this copy, while
     * initSdk, getDriverLicenseTime, onAuthClick, uploadAvatar and the event handler re-read
     * DataHolder for the current one.
     */
    private LoginVo loginVo;


    private Y_MultiRecyclerAdapter toolsAdapter;
    /**
     * Backing list for toolsAdapter; addTools fills it with the entries of tools, each bound to
     * the tool item layout.
     */
    private Y_ItemEntityList itemEntityListTools = new Y_ItemEntityList();
    /**
     * Walked in onDestroy, so any subscription stored here is cancelled when the fragment is
     * destroyed.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Grid entries in display order; with three columns, the thirteen entries added in initData
     * fill four full rows and one cell of a fifth.
     */
    List<Tool> tools = new ArrayList<>();
    /**
     * 用户名
     */
    String userName = "";
    /**
     * Filled by initSdk and kept between calls; when the driver has no real name, userName keeps
     * its earlier value, which starts as empty.
     */
    String mobileNum = "";


    /**
     * Arguments are attached only when the bundle is non-null, so a null bundle leaves the
     * fragment with no arguments.
     */
    public static MeFragment newInstance(Bundle args) {
        MeFragment fragment = new MeFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    /**
     * The presenter must exist before onResume, the tool clicks and the avatar upload call into
     * it.
     */
    @Override
    public void initPresenter() {
        mPresenter = new MePresenter();
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logis_fragment_me, container, false);
    }

    /**
     * Each Tool pairs a string resource with an icon, and the string id doubles as the key that
     * the click switch in addTools branches on, so two tools sharing a name id would run the same
     * action.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tools.add(new Tool(R.string.me_my_cars, R.mipmap.me_vehicle));
        tools.add(new Tool(R.string.me_my_hand_cars, R.mipmap.me_vehicle));
        tools.add(new Tool(R.string.me_my_payee, R.mipmap.me_payee));
        tools.add(new Tool(R.string.me_my_oil_order, R.mipmap.me_oil));
        tools.add(new Tool(R.string.me_feedback, R.mipmap.me_feedback));
        tools.add(new Tool(R.string.me_safe, R.mipmap.me_safe));
        tools.add(new Tool(R.string.me_customer_service, R.mipmap.me_customer_service));
        tools.add(new Tool(R.string.me_check_update, R.mipmap.icon_driver_checkupdate));
        tools.add(new Tool(R.string.me_to_wx_minprogram, R.mipmap.icon_to_wx));
        tools.add(new Tool(R.string.me_business, R.mipmap.me_business_license));
        tools.add(new Tool(R.string.me_tax, R.mipmap.me_tax));
        tools.add(new Tool(R.string.me_fund_details, R.mipmap.icon_fund_details));
        tools.add(new Tool(R.string.me_rule, R.mipmap.icon_me_rule));
        loginVo = DataHolder.getInstance().getLoginVo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTools();

        // The avatar and masked phone are set only when an account is present; otherwise the
        // layout's defaults stay.
        if (loginVo != null && loginVo.getAccount() != null) {
            AccountBean accountBean = loginVo.getAccount();
            ImageLoadUtil.loadCircle(accountBean.getUserLogoPub(), ivAvatar, R.mipmap.avatar_bg);
            tvPhone.setText(HideDataUtil.hidePhoneNo(accountBean.getMobile()));
        }

        // Measures the rating_bars image; if decoding fails, including a null bitmap whose
        // getHeight throws inside the try, ratingHeight stays 0 and the bar keeps its layout size.
        int ratingHeight = 0;
        try {
            Bitmap ratingMap = BitmapFactory.decodeResource(getResources(), R.drawable.rating_bars);
            ratingHeight = ratingMap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ratingHeight != 0) {
            //rating bar 高度与图片高度保持一致
            ViewGroup.LayoutParams layoutParams = ratingBar.getLayoutParams();
            // The cast requires the bar's parent to be a RelativeLayout; otherwise a
            // ClassCastException is thrown here.
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layoutParams;
            linearParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            linearParams.height = ratingHeight;
            ratingBar.setLayoutParams(linearParams);
        }
        // Starts at zero stars; evaluateGetSuccess sets the real count after the request made in
        // onResume returns.
        ratingBar.setRating(0);
        // Both icons get explicit bounds because setCompoundDrawables draws a drawable only within
        // the bounds already set on it.
        Drawable drawable = getResources().getDrawable(R.mipmap.unauthed_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = getResources().getDrawable(R.mipmap.authed_icon);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        if (loginVo != null && loginVo.getDriver() != null) {
            DriverBean driverBean = loginVo.getDriver();
            tvName.setText(HideDataUtil.hideName(driverBean.getRealName()));
            // Audit status 0 and 1 both show status1 with the unauthed icon, and 0 also replaces
            // the masked name with the placeholder; 2 shows status2 with the authed icon; 3 shows
            // status3 with the unauthed icon; any other value leaves the status text and icon from
            // the layout.
            if (loginVo.getDriver().getAuditStatus() == 0 || loginVo.getDriver().getAuditStatus() == 1) {
                //未认证和认证中显示成未认证
                if(loginVo.getDriver().getAuditStatus() == 0){
                    //如果是未认证身份则姓名显示未认证
                    tvName.setText(getResources().getString(R.string.driver_auth_name_is_null));
                }
                tvStatus.setText(getResources().getString(R.string.driver_auth_status1));
                tvStatus.setCompoundDrawables(drawable, null, null, null);
            } else if (loginVo.getDriver().getAuditStatus() == 2) {
                tvStatus.setText(getResources().getString(R.string.driver_auth_status2));
                tvStatus.setCompoundDrawables(drawable2, null, null, null);
            } else if (loginVo.getDriver().getAuditStatus() == 3) {
                tvStatus.setText(getResources().getString(R.string.driver_auth_status3));
                tvStatus.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // With no driver record, the page shows the same placeholder name and unauthenticated
            // status as audit status 0.
            tvName.setText(getResources().getString(R.string.driver_auth_name_is_null));
            tvStatus.setText(getResources().getString(R.string.driver_auth_status1));
            tvStatus.setCompoundDrawables(drawable, null, null, null);
        }

    }

    private void setTools() {
        // Three columns, with vertical scrolling turned off so the grid never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(App.mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcView.setLayoutManager(layoutManager);

        // The adapter is given itemEntityListTools, which addTools then fills before calling
        // notifyDataSetChanged.
        toolsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListTools);
        rcView.setAdapter(toolsAdapter);
        addTools();
    }

    /**
     * 添加工具
     */
    private void addTools() {
        // Clearing first keeps repeated calls from appending a second copy of every tool.
        itemEntityListTools.clear(); //先清空
        itemEntityListTools.addItems(R.layout.logis_item_tools, tools).addOnBind(R.layout.logis_item_tools, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object item, int position, List<Object> payloads) {
                Tool tool = (Tool) item;
                // tool.name holds a string resource id, resolved to text at bind time.
                viewHolder.setText(R.id.tvName, getResources().getString(tool.name));
                ImageView ivIcon = (ImageView) viewHolder.getChildView(R.id.ivIcon);
                ivIcon.setBackgroundResource(tool.icon);
                View view = viewHolder.getChildView(R.id.llContent);
                // Hooked with ViewDoubleHelper before the listener is attached; a fresh listener
                // is set on every bind, replacing the one left on a recycled holder.
                ViewDoubleHelper.hookView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Branches on the tool's string resource id; there is no default, so a
                        // tool whose id is not listed here does nothing when tapped.
                        switch (tool.name) {
                            case R.string.me_check_update:
                                mPresenter.getNewVersion();
                                break;
                            case R.string.me_customer_service:
                                //在线客服
                                KfStartHelper kfStartHelper = new KfStartHelper(activity);
                                // The customer-service SDK's request base is set before initSdk
                                // opens the chat.
                                RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST);
                                initSdk(kfStartHelper);
                                break;
                            case R.string.me_feedback:
                                ARouter.getInstance().build("/logis_app/FeedbackActivity").navigation();
                                break;
                            case R.string.me_my_cars:
                                ARouter.getInstance().build("/logis_app/VehicleActivity").navigation();
                                break;
                            case R.string.me_my_hand_cars:
                                ARouter.getInstance().build("/logis_app/HandCarsActivity").navigation();
                                break;
                            case R.string.me_my_oil_order:
                                ARouter.getInstance().build("/logis_app/OilOrderActivity").navigation();
                                break;
                            case R.string.me_my_payee:
                                ARouter.getInstance().build("/logis_app/PayeeActivity").navigation();
                                break;
                            case R.string.me_safe:
                                ARouter.getInstance().build("/logis_app/AccountActivity").navigation();
                                break;
                            case R.string.me_to_wx_minprogram:
                                // Asks the presenter for a mini-program link for this driver, with
                                // the reply arriving in toWXMinProgram or toWXMinProgramFail;
                                // without a driver record the tap is ignored.
                                if (loginVo != null && loginVo.getDriver() != null) {
                                    mPresenter.toMinProgram(loginVo.getDriver().getDriverId());
                                }
                                break;
                            case R.string.me_business:
                                ARouter.getInstance().build("/logis_app/BusinessLicenseActivity").navigation();
                                break;
                            case R.string.me_tax:
                                //税务档案  查询
                                ARouter.getInstance().build("/logis_app/TaxInfoActivity").navigation();
                                break;
                            case R.string.me_fund_details:
                                ARouter.getInstance().build("/logis_app/FundDetailsActivity").navigation();
                                break;
                            case R.string.me_rule:
                                //规则
                                ARouter.getInstance().build("/logis_app/RuleActivity").navigation();
                                break;
                        }
                    }
                });
            }
        });
        toolsAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter with the link result. When DeviceUtils reports WeChat available, a
     * dialog asks to continue, and its positive button opens ToWxMinProgramActivity with the open
     * link under the "url" extra; a null wxUrlVo only closes the dialog. Otherwise only a toast is
     * shown.
     */
    @Override
    public void toWXMinProgram(WxUrlVo wxUrlVo) {
        if (DeviceUtils.isWeixinAvilible(getActivity())) {
            new CustomDialog.Builder(activity).setTitle(R.string.dialog_title_ticket).setMessage(R.string.dialog_tip_toqyb).setPositive(R.string.to_register_wx, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (wxUrlVo != null) {
                        String url = wxUrlVo.getOpenLink();
                        ARouter.getInstance().build("/logis_app/ToWxMinProgramActivity").withString("url", url).navigation();
                    }
                }
            }).setNegative(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            showToast("请先安装微信");
        }

    }


    /**
     * Shown when the presenter reports no link; both buttons only dismiss the dialog, so nothing
     * else on the page changes.
     */
    @Override
    public void toWXMinProgramFail() {
        new CustomDialog.Builder(activity).setTitle(R.string.dialog_title_ticket).setMessage(R.string.dialog_tip_not_business_register).setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegative(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Maps the total score to stars in ten-point bands. For example, 85 lies in 81 to 90 and gives
     * four stars, and 60 gives two. Any score below 60 or above 100 gives zero stars and disables
     * the rating row, so its click no longer fires. A null result leaves the bar as it was.
     */
    @Override
    public void evaluateGetSuccess(EvaluateVo evaluateVo) {
        if (null != evaluateVo) {
            if (evaluateVo.getZongfen() >= 60 && evaluateVo.getZongfen() <= 70) {
                ratingBar.setRating(2);
                rlRatingBar.setEnabled(true);
            } else if (evaluateVo.getZongfen() >= 71 && evaluateVo.getZongfen() <= 80) {
                ratingBar.setRating(3);
                rlRatingBar.setEnabled(true);
            } else if (evaluateVo.getZongfen() >= 81 && evaluateVo.getZongfen() <= 90) {
                ratingBar.setRating(4);
                rlRatingBar.setEnabled(true);
            } else if (evaluateVo.getZongfen() >= 91 && evaluateVo.getZongfen() <= 100) {
                ratingBar.setRating(5);
                rlRatingBar.setEnabled(true);
            } else {
                ratingBar.setRating(0);
                rlRatingBar.setEnabled(false);
            }
        }
    }

    /**
     * On failure the row is disabled, but the stars keep whatever value they last had.
     */
    @Override
    public void evaluateFail() {
        rlRatingBar.setEnabled(false);
    }

    /**
     * A server versionCode strictly greater than the installed one offers a download through
     * DownLoadUtils. An equal or lower code, or a null result, shows the already-newest dialog
     * with a single confirm button; for example, server 12 against installed 12 takes that branch.
     */
    @Override
    public void getVersionSuccess(VersionVo vo) {
        if (vo != null && vo.getVersionCode() > AndroidUtil.getVerCode()) {
            new CustomDialog.Builder(activity).setTitle(R.string.dialog_title_ticket).setMessage(R.string.apk_update_need).setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    new DownLoadUtils(activity).downloadApkNew(vo);
                }
            }).setNegative(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();

        } else {
            //最新版本
            new CustomDialog.Builder(activity).setTitle(R.string.dialog_title_ticket).setMessage(R.string.apk_update_newest).setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            }).create().show();
        }
    }

    /**
     * name is a string resource id and icon a drawable resource id; name also selects the click
     * action in addTools.
     */
    class Tool {
        int name;
        int icon;

        public Tool(int name, int icon) {
            this.name = name;
            this.icon = icon;
        }
    }


    /**
     * Opens the in-app customer-service chat with the driver's details. The visitor label joins
     * userName, mobileNum and a full-width comma, and the phone is also passed on its own.
     */
    private void initSdk(final KfStartHelper kfStartHelper) {
        // This local copy shadows the field, so the chat uses the latest data in DataHolder.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null && loginVo.getDriver().getRealName() != null) {
            userName = loginVo.getDriver().getRealName();
        }
        if (loginVo != null && loginVo.getAccount() != null) {
            mobileNum = loginVo.getAccount().getMobile();
        }
        // Up to API 29 the chat opens directly. On newer releases it opens directly only when
        // notifications are enabled; otherwise a permission dialog is shown, and its callback
        // opens the chat.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", userName + mobileNum + "，", mobileNum);
        } else {
            if (isNotificationEnabled()) {
                kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", userName + mobileNum + "，", mobileNum);
            } else {
                PermissionCheckUtil.showPermissionDialog(activity, getResources().getString(R.string.dialog_permission_title),
                        getResources().getString(R.string.dialog_permission_notification), new PermissionCheckUtil.OnCallBackListener() {
                            @Override
                            public void callBack() {
                                kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", userName + mobileNum + "，", mobileNum);
                            }
                        }, null);
            }
        }
    }
    /**
     * Every resume refetches the fuel balances, the license hint and, when a driver is cached, the
     * rating, so values changed on other screens show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getOilBalance();
        getDriverLicenseTime();
        if (loginVo != null && loginVo.getDriver() != null) {
            mPresenter.driverEvalutateGet(loginVo.getDriver().getDriverId());
        }
    }

    /**
     * Below API 26 this reports false without asking the system, though initSdk only calls it
     * above API 29.
     */
    public boolean isNotificationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            return notificationManager.areNotificationsEnabled();
        }
        return false;
    }

    /**
     * Requests the license hint only with a non-empty driver id and an attached presenter; the
     * answer lands in getDriverLicenseTimeSuccess.
     */
    public void getDriverLicenseTime() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null
                && loginVo.getDriver() != null
                && !TextUtils.isEmpty(loginVo.getDriver().getDriverId())
                && mPresenter != null) {
            mPresenter.getDriverLicenseTime(loginVo.getDriver().getDriverId());
        }

    }

    /**
     * Required by MeView; this page takes no action on sign-detail or download-status callbacks.
     */
    @Override
    public void checkStatus(SignDetailVo detailVo) {

    }

    @Override
    public void checkDownloadStatus(Object obj) {

    }

    /**
     * Opens the evaluation details; the evaluation callbacks disable this row when there is no
     * score in the 60 to 100 range.
     */
    @OnClick(R.id.rlRatingBar)
    public void onRlRatingBarClick(View view) {
        ARouter.getInstance().build("/logis_app/EvaluateDetailActivity").navigation();
    }

    @OnClick(R.id.rlRatingBar)
    public void onViewClicked() {

    }


    /**
     * Taps are ignored while the avatar view reports that it is showing progress.
     */
    @OnClick({R.id.ivAvatar})
    public void onAvatarClick(View view) {
        if (ivAvatar.getShowProgress()) {
            return;
        }
        // Passes the two request codes that onActivityResult tells apart, plus the file path where
        // the camera saves its photo.
        selectOrCamera(ActivityManager.REQUEST_CODE_PHOTOS_SELECT_AVATAR_ME, ActivityManager.REQUEST_CODE_CAMERA_AVATAR_ME, FileUtil.getSaveAvatarFile(com.valsavan.base.app.App.mContext).getAbsolutePath());
    }

    /**
     * 点击了认证
     */
    @OnClick({R.id.tvStatus})
    public void onAuthClick(View view) {
        LoginVo vo = DataHolder.getInstance().getLoginVo();
        // Only a missing driver record or an audit status other than 2 opens DriverAuthActivity,
        // started with REQUEST_CODE_TO_AUTH, the code onActivityResult checks; for status 2 the
        // tap does nothing.
        if (vo == null || vo.getDriver() == null || vo.getDriver().getAuditStatus() != 2) {
            //未认证或者认证失败
            ARouter.getInstance().build("/logis_app/DriverAuthActivity").withBoolean("isMe", true).withParcelable("loginVo", DataHolder.getInstance().getLoginVo()).navigation(activity, ActivityManager.REQUEST_CODE_TO_AUTH);
        }
    }


    /**
     * Shows a bottom pop-up with take-photo and choose-photo items; the camera gets savePath and
     * the camera code, and the album gets the select code.
     */
    private void selectOrCamera(int requestSelectCode, int requestCameraCode, String savePath) {

        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.driver_auth_photo_take));
        items.add(getResources().getString(R.string.driver_auth_photo_sel));
        // The first child of the content frame serves as both parent and anchor for the pop-up.
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        new PopUtils().showBottomPops(activity, items, "", viewGroup, viewGroup, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Matches the chosen label text, so anything other than the take-photo label opens
                // the album. The camera screen also has a select action that opens the same album
                // with the select code, so both routes end in onActivityResult.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(s)) {
                    //拍照
                    JCamera.createCamera(activity).setOnSelectListener(new CameraBuilder.OnSelectListener() {
                                @Override
                                public void onSelect() {
                                    //选择
                                    EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)
                                            .start(requestSelectCode);
                                }
                            })
                            .start(requestCameraCode, savePath);

                } else {
                    //选择
                    EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(requestSelectCode);
                }
            }
        });
    }

    /**
     * 点击了钱包
     */
    public void onWalletClick(View view) {
        ARouter.getInstance().build("/logis_app/WalletActivity").navigation();
    }

    /**
     * Chains the avatar steps by request code: a photo from the album or camera goes to cropImage
     * under the crop code, and a crop result goes to uploadAvatar. Results other than RESULT_OK
     * are ignored, which ends the flow when the user cancels.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE_PHOTOS_SELECT_AVATAR_ME && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The album returns photos under this extra key; only the first one is cropped,
                // and an empty or missing list stops the flow.
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (photos != null && photos.size() > 0) {
                    Photo photo = photos.get(0);
                    cropImage(photo.uri, ActivityManager.REQUEST_CODE_CROP_AVATAR_ME);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_AVATAR_ME && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera reports the saved file path under savePath, which is turned into a
                // Uri for the cropper.
                String savePath = data.getStringExtra("savePath");
                cropImage(FileUtil.getUri(savePath), ActivityManager.REQUEST_CODE_CROP_AVATAR_ME);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CROP_AVATAR_ME && resultCode == Activity.RESULT_OK) {
            // The path of the cropped file's Uri is what gets uploaded.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            String fileName = result.getUri().getPath();
            uploadAvatar(fileName);
        } else if (requestCode == ActivityManager.REQUEST_CODE_TO_AUTH && resultCode == Activity.RESULT_OK) {
            //认证成功
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            // Returning from a successful audit shows the masked real name and the approved status
            // with its icon, the same as the auth-success event below.
            if (loginVo != null) {
                tvName.setText(HideDataUtil.hideName(loginVo.getDriver().getRealName()));
            }
            tvStatus.setText(getResources().getString(R.string.driver_auth_status2));
            Drawable drawable2 = getResources().getDrawable(R.mipmap.authed_icon);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvStatus.setCompoundDrawables(drawable2, null, null, null);
        }
    }

    /**
     * 剪切照片
     */
    private void cropImage(Uri uri, int requestCode) {
        // Crops to a 1:1 rectangle with guidelines and multi-touch off, and starts the cropper
        // from the host activity under the given request code.
        CropImage.ActivityBuilder activityBuilder = CropImage.activity(uri);
        activityBuilder.setMultiTouchEnabled(false).setGuidelines(CropImageView.Guidelines.OFF).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(1, 1);
        activityBuilder.start(activity, requestCode);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String fileName) {
        // An upload needs an account id, so without an account nothing is sent; the avatar view
        // goes to the presenter along with the file.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getAccount() != null) {
            mPresenter.uploadAvatar(fileName, ivAvatar, loginVo.getAccount().getAccountId());

        }
    }

    /**
     * Shows the public path of the uploaded avatar and writes both returned paths into the cached
     * account, then passes the LoginVo to updateLoginVo so later reads of DataHolder see the new
     * avatar. A null result changes nothing.
     */
    @Override
    public void getAvatarSuccess(UploadVo uploadVo) {
        if (uploadVo != null) {
            ImageLoadUtil.loadCircle(uploadVo.getPathPub(), ivAvatar, R.mipmap.avatar_bg);
            if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getAccount() != null) {
                DataHolder.getInstance().getLoginVo().getAccount().setUserLogo(uploadVo.getPath());
                DataHolder.getInstance().getLoginVo().getAccount().setUserLogoPub(uploadVo.getPathPub());
                DataHolder.getInstance().updateLoginVo(DataHolder.getInstance().getLoginVo());
            }
        }
    }

    /**
     * The null check covers a callback arriving without a bound view; an empty time hides the
     * hint, and any other text is shown as given.
     */
    @Override
    public void getDriverLicenseTimeSuccess(String time) {
        if (tvDriverLicenseHint != null) {
            if (TextUtils.isEmpty(time)) {
                tvDriverLicenseHint.setVisibility(View.GONE);
            } else {
                tvDriverLicenseHint.setVisibility(View.VISIBLE);
                tvDriverLicenseHint.setText(time);
            }
        }
    }

    /**
     * A missing balance object or field passes null to UnitUtil.getPriceUnit, which decides the
     * text shown for it.
     */
    @Override
    public void getOilBalanceSuccess(BalanceVo balanceVo) {
        tvOilBalance.setText(UnitUtil.getPriceUnit(balanceVo != null && balanceVo.getBalanceOil() != null ? balanceVo.getBalanceOil() : null));
        tvLngBalance.setText(UnitUtil.getPriceUnit(balanceVo != null && balanceVo.getBalanceLNG() != null ? balanceVo.getBalanceLNG() : null));
    }

    /**
     * Runs on the main thread so it can touch views; events that are not a MessageEvent are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent) {
            // Each event reads the current LoginVo from DataHolder rather than the copy cached in
            // initData.
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            switch (((MessageEvent) event).getMessageType()) {
                case MessageType.EVENT_TYPE_REFRESH_AVATAR:
                    //头像变更
                    if (loginVo != null && loginVo.getAccount() != null) {
                        ImageLoadUtil.loadCircle(loginVo.getAccount().getUserLogoPub(), ivAvatar, R.mipmap.avatar_bg);
                    }
                    break;
                case MessageType.EVENT_TYPE_AUTH_SUCCESS://认证成功，刷新页面
                    if (loginVo != null) {
                        tvName.setText(HideDataUtil.hideName(loginVo.getDriver().getRealName()));
                    }
                    tvStatus.setText(getResources().getString(R.string.driver_auth_status2));
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.authed_icon);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tvStatus.setCompoundDrawables(drawable2, null, null, null);
                    break;
                // This message type sets the phone line from the account's current mobile; message
                // types not listed here are ignored.
                case 131094:
                    //手机号变更
                    if (loginVo != null && loginVo.getAccount() != null) {
                        AccountBean accountBean = loginVo.getAccount();
                        tvPhone.setText(accountBean.getMobile());
                    }
                    break;
            }
        }
    }

    /**
     * Disposes each subscription still live in disposables, skipping null or already disposed
     * entries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
