/*
 * Shows the driver's profile page: avatar, masked name and phone, audit status, fuel and LNG
 * balances, a driver-license hint and a four-column grid of tool shortcuts. initData fills the
 * tool list and takes a LoginVo snapshot from DataHolder, and initView uses both to bind the grid,
 * request balances and paint account and audit fields. onResume refreshes the license hint. The
 * presenter answers through the HaierMeView callbacks here, which update views or open screens
 * through ARouter. Changing the avatar is a chain: bottom popup, then camera or album, then
 * onActivityResult, a square crop, the upload, and getAvatarSuccess, which writes the new paths
 * back into DataHolder's LoginVo.
 */
package com.eldetix.driver.haier.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.presenter.HairerMePresenter;
import com.eldetix.driver.haier.ui.view.HaierMeView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.DeviceUtils;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.logisticsbase.widget.AutoScaleTextView;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.AccountBean;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.MBaseFragment;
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

public class HaierMeFragment extends MBaseFragment<HairerMePresenter> implements HaierMeView {

    @BindView(R.id.ivAvatar)
    ProgressImageView ivAvatar;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvOilBalance)
    AutoScaleTextView tvOilBalance;
    @BindView(R.id.tvLngBalance)
    AutoScaleTextView tvLngBalance;
    @BindView(R.id.tvDriverLicenseHint)
    TextView tvDriverLicenseHint;
    @BindView(R.id.rcView)
    RecyclerView rcView;

    /**
     * Snapshot read once in initData; checkPermissions and the mini-program tool use this copy,
     * while most other handlers reread DataHolder each time, so the two can differ after the
     * cached LoginVo changes.
     */
    private LoginVo loginVo;

    /**
     * Set in initView only when the snapshot has a driver, otherwise it stays null; it is the id
     * sent to checkStatus and checkContractSZ.
     */
    private String driverId;
    private Y_MultiRecyclerAdapter toolsAdapter;
    /**
     * Backing list given to toolsAdapter; setTools adds the tool items to it after the adapter is
     * created, which is why it ends with notifyDataSetChanged.
     */
    private Y_ItemEntityList itemEntityListTools = new Y_ItemEntityList();
    /**
     * Filled in initData in display order; each Tool's name resource also serves as the key the
     * click handler switches on.
     */
    List<Tool> tools = new ArrayList<>();
    private String signType;
    private String signCompany;
    /**
     * Last sign record delivered to checkStatus; null means no record, which leads to the
     * contract-signing path.
     */
    private SignDetailVo signDetailVo;
    /**
     * Every non-null, not yet disposed entry is disposed in onDestroy.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * When args is null no arguments are set, so getArguments() on the fragment returns null.
     */
    public static HaierMeFragment newInstance(Bundle args) {
        HaierMeFragment fragment = new HaierMeFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Attaching this view and the host activity is what routes presenter results back into the
     * HaierMeView callbacks below.
     */
    @Override
    public void initPresenter() {
        mPresenter = new HairerMePresenter();
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.haier_fragment_me, container, false);
    }

    /**
     * Adds eleven tools in grid order; with four columns this gives rows of 4, 4 and 3 cells.
     */
    @Override
    protected void initData(Bundle args) {
        tools.add(new Tool(1, R.string.me_my_cars, R.mipmap.me_vehicle));
        tools.add(new Tool(3, R.string.me_safe, R.mipmap.me_safe));
        tools.add(new Tool(5, R.string.me_feedback, R.mipmap.me_feedback));
        tools.add(new Tool(6, R.string.home_esign, R.mipmap.haier_esign));
        tools.add(new Tool(7, R.string.me_auth, R.mipmap.auth_mine_icon));
        tools.add(new Tool(8, R.string.me_to_wx_minprogram2, R.mipmap.icon_to_wx));
        tools.add(new Tool(11, R.string.me_fund_details, R.mipmap.icon_fund_details));
        tools.add(new Tool(12, R.string.me_bill_manage, R.mipmap.icon_bill_manage));
        tools.add(new Tool(13, R.string.me_rule, R.mipmap.icon_me_rule));
        tools.add(new Tool(14, R.string.me_my_oil_order, R.mipmap.me_oil));
        tools.add(new Tool(15, R.string.home_oil, R.mipmap.home_oil));
        // Taken after the tools are added; initView reads this same field to fill the header.
        loginVo = DataHolder.getInstance().getLoginVo();
    }

    @Override
    protected void initView(Bundle args) {
        // EventBus throws if the same subscriber registers twice, so registration runs only when
        // not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTools();
        //获取油卡余额
        mPresenter.getOilBalance();

        //账号信息
        if (loginVo != null) {
            if (loginVo.getDriver() != null) {
                driverId = loginVo.getDriver().getDriverId();
            }
            if (loginVo.getAccount() != null) {
                AccountBean accountBean = loginVo.getAccount();

                // Shows the public avatar URL as a circle, with avatar_bg as the placeholder.
                ImageLoadUtil.loadCircle(accountBean.getUserLogoPub(), ivAvatar, R.mipmap.avatar_bg);
                tvPhone.setText(HideDataUtil.hidePhoneNo(accountBean.getMobile()));
            }
        }
        // setCompoundDrawables draws a drawable at its bounds, so both icons get bounds equal to
        // their intrinsic size first; without this they would not show.
        Drawable drawable1 = getResources().getDrawable(R.mipmap.unauthed_icon);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        Drawable drawable2 = getResources().getDrawable(R.mipmap.authed_icon);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        //司机基本信息
        if (loginVo != null && loginVo.getDriver() != null) {
            DriverBean driver = loginVo.getDriver();
            tvName.setText(HideDataUtil.hideName(driver.getRealName()));
            // Audit status 0 or 1 shows status1 with the unauthed icon, 2 shows status2 with the
            // authed icon, 3 shows status3 with the unauthed icon; any other value leaves the
            // label as the layout set it.
            if (loginVo.getDriver().getAuditStatus() == 0 || loginVo.getDriver().getAuditStatus() == 1) {
                tvStatus.setText(getResources().getString(R.string.driver_auth_status1));
                tvStatus.setCompoundDrawables(drawable1, null, null, null);
            } else if (loginVo.getDriver().getAuditStatus() == 2) {
                tvStatus.setText(getResources().getString(R.string.driver_auth_status2));
                tvStatus.setCompoundDrawables(drawable2, null, null, null);
            } else if (loginVo.getDriver().getAuditStatus() == 3) {
                tvStatus.setText(getResources().getString(R.string.driver_auth_status3));
                tvStatus.setCompoundDrawables(drawable1, null, null, null);
            }
        } else {
            // With no LoginVo or no driver the label falls back to the status1 text and the
            // unauthed icon.
            tvStatus.setText(getResources().getString(R.string.driver_auth_status1));
            tvStatus.setCompoundDrawables(drawable1, null, null, null);
        }
    }

    private void setTools() {
        // Four cells per row, and the grid never scrolls vertically on its own.
        GridLayoutManager layout = new GridLayoutManager(App.mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcView.setLayoutManager(layout);
        toolsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListTools);
        rcView.setAdapter(toolsAdapter);
        // The layout id ties each Tool item to this bind callback, which sets its label and icon
        // and attaches the click handler.
        itemEntityListTools.addItems(R.layout.logis_item_tools, tools)
                .addOnBind(R.layout.logis_item_tools, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object dataModel, final int position, List<Object> Y_PayloadsList) {
                        final Tool tool = (Tool) dataModel;
                        // tool.name holds a string resource id, so the label is looked up here
                        // rather than stored as text.
                        holder.setText(R.id.tvName, getResources().getString(tool.name));
                        ((ImageView) holder.getChildView(R.id.ivIcon)).setBackgroundResource(tool.icon);
                        View llContent = holder.getChildView(R.id.llContent);
                        ViewDoubleHelper.hookView(llContent);
                        llContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> list = new ArrayList<String>();
                                String yearNow = getResources().getString(R.string.year_now);
                                String yearNext = getResources().getString(R.string.year_next);
                                list.add(yearNow);
                                list.add(yearNext);
                                ViewGroup content = activity.findViewById(android.R.id.content);
                                ViewGroup parent = (ViewGroup) content.getChildAt(0);
                                // The switch uses the tapped tool's string resource id as its case
                                // key; a label with no matching case does nothing.
                                switch (tool.name) {
                                    case R.string.home_esign:
                                        // E-sign first asks for storage permission;
                                        // checkPermissions goes on to the presenter only for an
                                        // audited driver.
                                        checkPermissions(R.string.home_esign);
                                        break;
                                    case R.string.me_to_wx_minprogram2:
                                        if (loginVo != null && loginVo.getDriver() != null) {
                                            // The presenter answers with toWXMinProgram or
                                            // toWXMinProgramFail; without a driver in the snapshot
                                            // nothing happens.
                                            mPresenter.toMinProgram(loginVo.getDriver().getDriverId());
                                        }
                                        break;
                                    case R.string.me_my_cars:
                                        //我的车辆
                                        ARouter.getInstance()
                                                .build("/logis_app/VehicleActivity")
                                                .navigation();
                                        break;
                                    case R.string.me_auth:
                                        // This local variable hides the field and rereads
                                        // DataHolder, so any auth data saved since initData is
                                        // used.
                                        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                                        // Both the real name and the ID card number must be
                                        // non-empty before the e-sign result is asked for;
                                        // otherwise a toast explains that the auth data is
                                        // missing.
                                        if (loginVo == null || loginVo.getDriver() == null || TextUtils.isEmpty(loginVo.getDriver().getRealName()) || TextUtils.isEmpty(loginVo.getDriver().getIdentityCard())) {
                                            showToast(R.string.auth_msg_is_null);
                                        } else {
                                            mPresenter.getESignResult();
                                        }
                                        break;
                                    case R.string.me_safe:
                                        //账号安全
                                        ARouter.getInstance()
                                                .build("/logis_app/AccountActivity")
                                                .withBoolean("jiamengche", true)
                                                .navigation();
                                        break;
                                    case R.string.me_feedback:
                                        //意见反馈
                                        ARouter.getInstance()
                                                .build("/logis_app/FeedbackActivity")
                                                .navigation();
                                        break;
                                    case R.string.me_tax:
                                        //涉税信息
                                        ARouter.getInstance().build("/logis_app/TaxInfoActivity").navigation();
                                        break;
                                    case R.string.me_bill_manage:
                                        ARouter.getInstance().build("/logis_app/HaierBillManageActivity").navigation();
                                        break;
                                    case R.string.home_oil:
                                        ARouter.getInstance().build("/logis_app/OilActivity").navigation();
                                        break;
                                    case R.string.me_my_oil_order:
                                        ARouter.getInstance().build("/logis_app/OilOrderActivity").navigation();
                                        break;
                                    case R.string.me_rule:
                                        ARouter.getInstance().build("/logis_app/RuleActivity").navigation();
                                        break;
                                    case R.string.me_business:
                                        ARouter.getInstance().build("/logis_app/BusinessLicenseActivity").navigation();
                                        break;
                                    case R.string.me_fund_details:
                                        ARouter.getInstance().build("/logis_app/FundDetailsActivity").navigation();
                                        break;
                                }
                            }
                        });

                    }
                });
        // Refreshes the adapter because the items were added to its list after setAdapter.
        toolsAdapter.notifyDataSetChanged();
    }

    /**
     * Requests storage permission. On grant, only a driver with audit status 2 reaches
     * presenter.checkStatus(driverId); any other status shows auth_tip, and with no driver nothing
     * happens. The callback set here handles only the granted case.
     */
    private void checkPermissions(int type) {
        new PermissionUtil(activity)
                .setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        if (loginVo != null && loginVo.getDriver() != null) {
                            DriverBean driverBean = loginVo.getDriver();
                            if (loginVo.getDriver().getAuditStatus() == 2) {
                                mPresenter.checkStatus(driverId);
                            } else {
                                showToast(R.string.auth_tip);
                            }
                        }
                    }
                }).showPermission(PermissionUtil.STORAGE);
    }

    /**
     * Runs on every resume, so the license hint is fetched again each time the page comes back
     * into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDriverLicenseTime();
    }

    /**
     * Returns early without a driver id or before a presenter exists; the hint text comes back in
     * getDriverLicenseTimeSuccess.
     */
    public void getDriverLicenseTime() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null || TextUtils.isEmpty(loginVo.getDriver().getDriverId()) || mPresenter == null) {
            return;
        }
        mPresenter.getDriverLicenseTime(loginVo.getDriver().getDriverId());
    }

    @OnClick(R.id.ivAvatar)
    public void onAvatarClick(View v) {
        // Taps are ignored while ivAvatar shows progress; this same view is handed to the
        // presenter's uploadAvatar.
        if (ivAvatar.getShowProgress()) return;
        // The camera path saves to the avatar file from FileUtil; its absolute path comes back as
        // the savePath extra that onActivityResult crops.
        selectOrCamera(ActivityManager.REQUEST_CODE_PHOTOS_SELECT_AVATAR_ME,
                ActivityManager.REQUEST_CODE_CAMERA_AVATAR_ME,
                FileUtil.getSaveAvatarFile(com.valsavan.base.app.App.mContext).getAbsolutePath());
    }

    @OnClick(R.id.tvStatus)
    public void onAuthClick(View v) {
        // Opens the auth screen when there is no driver or the audit status is anything other than
        // 2; an audited driver's tap does nothing. Success comes back as REQUEST_CODE_TO_AUTH.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null || loginVo.getDriver().getAuditStatus() != 2) {
            ARouter.getInstance()
                    .build("/logis_app/DriverAuthActivity")
                    .withBoolean("isMe", true)
                    .withParcelable("loginVo", DataHolder.getInstance().getLoginVo())
                    .navigation(activity, ActivityManager.REQUEST_CODE_TO_AUTH);
        }
    }

    /**
     * Offers take-photo or choose-from-album in a bottom popup. Album results return under
     * selectCode and camera results under cameraCode, which onActivityResult tells apart.
     */
    private void selectOrCamera(int selectCode, int cameraCode, String savePath) {
        List<String> list = new ArrayList<>();
        String take = getResources().getString(R.string.driver_auth_photo_take);
        String select = getResources().getString(R.string.driver_auth_photo_sel);
        list.add(take);
        list.add(select);
        // The popup is anchored on the first child of the activity's content view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) content.getChildAt(0);
        PopUtils popUtils = new PopUtils();
        popUtils.showBottomPops(activity, list, "", parent, parent, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String btnName) {
                // The choice is made by comparing the tapped label with the take-photo string, so
                // any other label opens the album.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(btnName)) {
                    JCamera.createCamera(activity)
                            .setOnSelectListener(new CameraBuilder.OnSelectListener() {
                                @Override
                                public void onSelect() {//点击相册，取消时会回调
                                    // Picking the album from inside the camera gives the same
                                    // album setup as the else branch, with its result under
                                    // selectCode.
                                    EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)
                                            .start(selectCode);
                                }
                            }).start(cameraCode, savePath);
                } else {
                    EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(selectCode);
                }
            }
        });
    }

    /**
     * 是否裁剪后的操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album and camera results are both sent to the same crop request code, so every new
        // avatar goes through the crop before upload.
        super.onActivityResult(requestCode, resultCode, data);
        //相册选择的头像
        if (requestCode == ActivityManager.REQUEST_CODE_PHOTOS_SELECT_AVATAR_ME && resultCode == Activity.RESULT_OK) {
            // A missing intent or an empty photo list ends here with nothing changed.
            if (data == null) return;
            // Reads the picker's result list under this extra key; only the first photo is used
            // even if more were returned.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() <= 0) return;
            cropImage(resultPhotos.get(0).uri, ActivityManager.REQUEST_CODE_CROP_AVATAR_ME);
        }
        //拍照的头像
        else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_AVATAR_ME && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            // The camera returns the saved file path as an extra, which FileUtil turns into a Uri
            // for cropping.
            cropImage(FileUtil.getUri(data.getStringExtra("savePath")), ActivityManager.REQUEST_CODE_CROP_AVATAR_ME);
        }
        //裁剪后的头像
        else if (requestCode == ActivityManager.REQUEST_CODE_CROP_AVATAR_ME && resultCode == Activity.RESULT_OK) {
            // The cropped file's path is uploaded directly.
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
            uploadAvatar(cropResult.getUri().getPath());
        } else if (requestCode == ActivityManager.REQUEST_CODE_TO_AUTH && resultCode == Activity.RESULT_OK) {
            // After auth succeeds, the name is set from the cached LoginVo, and the status
            // switches to audited (status2 text, authed icon) without reading the audit status
            // again.
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            if (loginVo != null) {
                tvName.setText(loginVo.getDriver().getRealName());
            }
            tvStatus.setText(getResources().getString(R.string.driver_auth_status2));
            Drawable drawable2 = getResources().getDrawable(R.mipmap.authed_icon);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvStatus.setCompoundDrawables(drawable2, null, null, null);
        }
    }

    /**
     * Starts a single-touch, 1:1 rectangle crop with guidelines off; the result is delivered under
     * requestCode and handled in onActivityResult.
     */
    private void cropImage(Uri imgUri, int requestCode) {
        CropImage.ActivityBuilder cropBuild = CropImage.activity(imgUri);
        cropBuild.setMultiTouchEnabled(false)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(1, 1);
        cropBuild.start(activity, requestCode);
    }

    /**
     * Needs the cached account id; with no LoginVo or account the upload is skipped.
     */
    private void uploadAvatar(String filePath) {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getAccount() == null) return;
        mPresenter.uploadAvatar(filePath, ivAvatar, loginVo.getAccount().getAccountId());
    }

    /**
     * Shows the new public path at once, then stores both the path and the public path in the
     * cached account and passes the LoginVo to updateLoginVo so later reads see the new avatar.
     */
    @Override
    public void getAvatarSuccess(UploadVo uploadVo) {
        if (uploadVo != null) {
            ImageLoadUtil.loadCircle(uploadVo.getPathPub(), ivAvatar,R.mipmap.avatar_bg);
            if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getAccount() != null) {
                DataHolder.getInstance().getLoginVo().getAccount().setUserLogo(uploadVo.getPath());
                DataHolder.getInstance().getLoginVo().getAccount().setUserLogoPub(uploadVo.getPathPub());
                DataHolder.getInstance().updateLoginVo(DataHolder.getInstance().getLoginVo());
            }
        }
    }

    /**
     * 获取驾驶证到期时间
     *
     * @param vo
     */
    @Override
    public void getDriverLicenseTimeSuccess(String vo) {
        // The null check skips the update when the bound view is not there.
        if (tvDriverLicenseHint != null) {
            tvDriverLicenseHint.setText(vo);
        }
    }

    /**
     * 获取油包余额
     *
     * @param vo
     */
    @Override
    public void getOilBalanceSuccess(BalanceVo vo) {
        // If vo or a balance field is null, null is passed to getPriceUnit, which formats both
        // labels the same way.
        tvOilBalance.setText(UnitUtil.getPriceUnit(vo != null && vo.getBalanceOil() != null ? vo.getBalanceOil() : null));
        tvLngBalance.setText(UnitUtil.getPriceUnit(vo != null && vo.getBalanceLNG() != null ? vo.getBalanceLNG() : null));
    }

    /**
     * 检查签约状态
     *
     * @param vo
     */
    @Override
    public void checkStatus(SignDetailVo vo) {
        // An existing sign record opens the contract viewer with its personal PDF path. A null
        // record asks the presenter for checkContractSZ, whose callback opens the signing screen.
        this.signDetailVo = vo;
        if (signDetailVo != null) {
            String pdfPath = signDetailVo.getPersonalPdfPath();
            ARouter.getInstance()
                    .build("/logis_app/ElectronicContractActivity")
                    .withString("pdfUrl", pdfPath)
                    .navigation();
        } else {
            mPresenter.checkContractSZ(driverId);
        }
    }
    /**
     * ============================================================================================
     * EventBus通知，看清楚，不是RxBus
     * ============================================================================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Only MessageEvent instances with the refresh-avatar type are handled; every other event
        // is ignored.
        if (event instanceof MessageEvent) {
            MessageEvent e = (MessageEvent) event;
            if (e.getMessageType() == MessageType.EVENT_TYPE_REFRESH_AVATAR) {
                LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                if (loginVo != null && loginVo.getAccount() != null) {
                    AccountBean accountBean = loginVo.getAccount();
                    // Reloads from getUserLogo, while initView and getAvatarSuccess load
                    // getUserLogoPub.
                    ImageLoadUtil.loadCircle(accountBean.getUserLogo(), ivAvatar, R.mipmap.avatar_bg);
                }
            }
        }
    }

    /**
     * 跳转到小程序
     *
     * @param vo
     */
    @Override
    public void toWXMinProgram(WxUrlVo vo) {
        // When DeviceUtils.isWeixinAvilible reports false, a toast is shown and no dialog opens.
        if (!DeviceUtils.isWeixinAvilible(getActivity())) {
            showToast("请先安装微信");
            return;
        }
        showToWxDialog(vo.getOpenLink(), vo);
    }

    /**
     * The positive button dismisses the dialog and opens the mini-program route with link, but
     * only when vo is non-null. The negative button only dismisses.
     */
    private void showToWxDialog(String link, WxUrlVo vo) {
        new CustomDialog.Builder(activity)
                .setTitle(R.string.dialog_title_ticket)
                .setMessage(R.string.dialog_tip_toqyb)
                .setPositive(R.string.to_register_wx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface _dialog, int witch) {
                        _dialog.dismiss();
                        if (vo != null) {
                            ARouter.getInstance()
                                    .build("/logis_app/ToWxMinProgramActivity")
                                    .withString("url", link)
                                    .navigation();
                        }
                    }
                })
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 跳转小程序失败
     */
    @Override
    public void toWXMinProgramFail() {
        // Both buttons only dismiss; nothing else happens after this failure.
        new CustomDialog.Builder(activity)
                .setTitle(R.string.dialog_title_ticket)
                .setMessage(R.string.dialog_tip_not_business_register)
                .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 跳转签署电子合同
     *
     * @param vo
     */
    @Override
    public void checkContractSZ(Object vo) {
        // vo is not read; the signing screen always opens.
        ARouter.getInstance()
                .build("/logis_app/SignElectronicContractActivity")
                .navigation();
    }

    /**
     * Disposes pending subscriptions after the base teardown, skipping null and already-disposed
     * entries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable d : disposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }

    /**
     * One grid cell. name and icon are resource ids; name is both the label and the switch key in
     * the click handler.
     */
    class Tool {
        int name;
        int icon;
        int id;

        /**
         * Only name and icon are assigned here, so id keeps its default of 0.
         */
        public Tool(int id, int name, int icon) {
            this.name = name;
            this.icon = icon;
        }
    }
}
