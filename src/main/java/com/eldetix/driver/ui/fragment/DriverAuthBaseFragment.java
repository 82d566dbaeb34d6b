/*
 * Shared base for driver-verification fragments. It reads the logged-in user from the "loginVo"
 * argument and keeps an audit status and an enable flag, which initView hands to the subclass once
 * the views exist. setAuditStatus both remembers the status and writes it into the login record
 * held by DataHolder. selectOrCamera offers a bottom popup for taking or picking a document photo.
 * The presenter callbacks are empty for subclasses to override, and subscriptions kept in the
 * disposables list are disposed in onDestroy.
 */
package com.eldetix.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.DriverAuthPresenter;
import com.eldetix.driver.ui.view.DriverAuthView;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.network.paramvo.DriverAuthParamVo;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.utils.AndroidUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class DriverAuthBaseFragment extends MBaseFragment<DriverAuthPresenter> implements DriverAuthView {
    protected LoginVo loginVo;
    /**
     * -1 means no status has been set yet, and initView skips reapplying it.
     */
    private int auditStatus = -1;
    /**
     * Defaults to true and is passed to the subclass's setEnable from initView.
     */
    boolean enable = true;
    private List<Disposable> disposables = new ArrayList<>();


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a "loginVo" argument, loginVo stays null and setAuditStatus then only stores the
        // status locally.
        if (getArguments() != null) {
            loginVo = getArguments().getParcelable("loginVo");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Replays state that may have been set before the views were built, so the subclass can
        // apply it to its widgets.
        setEnable(enable);
        if (auditStatus != -1) {
            setAuditStatus(auditStatus);
        }
    }


    @Override
    public void submitSuccess(String msg, DriverAuthParamVo driverAuthParamVo) {

    }

    @Override
    public void getAvatarSuccess( UploadVo upload) {

    }


    @Override
    public void vehicleIsNull() {

    }

    @Override
    public void getDriverDetailSuccess(DriverDetailVo driverDetailVo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes each entry that is non-null and not already disposed, so running subscriptions
        // stop with the fragment.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    abstract public void setEnable(boolean enable);

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        if (loginVo != null) {
            // A missing driver record is created first, so the status can be stored on it before
            // the updated login data is pushed to DataHolder.
            if (loginVo.getDriver() == null) {
                loginVo.setDriver(new DriverBean());
            }
            loginVo.getDriver().setAuditStatus(auditStatus);
            DataHolder.getInstance().updateLoginVo(loginVo);
        }
    }

    public abstract void setDriverDetailVo(DriverDetailVo driverDetailVo);

    /**
     * Shows take-photo and choose-from-album options. selectCode picks the sample image shown
     * above them and is the request code for the album, while cameraCode and savePath go to the
     * camera.
     */
    void selectOrCamera(final int selectCode, final int cameraCode, final String savePath) {
        List<String> datas = new ArrayList<>();
        datas.add(getResources().getString(R.string.driver_auth_photo_take));
        datas.add(getResources().getString(R.string.driver_auth_photo_sel));
        View inflate;
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The popup is given the first child of the activity's content view as its parent views.
        ViewGroup rootParent = (ViewGroup) root.getChildAt(0);
        // Sample image shown above the options, depending on which document is requested
        if (selectCode == ActivityManager.REQUEST_CODE_SELECT_IDCARD_FORGROUND
                || selectCode == ActivityManager.REQUEST_CODE_CAMERA_IDCARD_FORGROUND) {
            inflate = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_id_card_forground, null);
        } else if (selectCode == ActivityManager.REQUEST_CODE_SELECT_IDCARD_BACKGROUND
                || selectCode == ActivityManager.REQUEST_CODE_CAMERA_IDCARD_BACKGROUND) {
            inflate = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_id_card_background, null);
        } else if (selectCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_FORGROUND
                || selectCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_FORGROUND) {
            inflate = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_driver_card_forground, null);
        } else if (selectCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_BACKGROUND
                || selectCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_BACKGROUND) {
            inflate = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_driver_card_background, null);
        } else if (selectCode == ActivityManager.REQUEST_CODE_SELECT_CERTIFICATION_CARD_FORGROUND
                || selectCode == ActivityManager.REQUEST_CODE_CAMERA_CERTIFICATION_CARD_FORGROUND) {
            inflate = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_certification, null);
        } else {
            // Any other request code shows the options with no sample image.
            inflate = null;
        }
        if (inflate != null) {
            ImageView image = inflate.findViewById(R.id.image);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // Scales the sample image to the window width minus 48dp at the 528:654 ratio; e.g. a
            // 1080px window at 3x density gives (1080 − 144) × 528 / 654 ≈ 755.67, truncated to
            // 755px.
            layoutParams.height = (int) (((double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(48.0F)) * 528.0 / 654.0);
            image.setLayoutParams(layoutParams);
        }

        new PopUtils().showBottomPops(activity, datas, "", rootParent, rootParent, inflate, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // The tapped option is identified by comparing its label with the take-photo
                // string.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(s)) {
                    // If the user switches from the camera to the album, the album opens with
                    // selectCode, the same request code as choosing it from the popup.
                    JCamera.createCamera(activity).setOnSelectListener(new CameraBuilder.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider").setPuzzleMenu(false).setCleanMenu(false).start(selectCode);
                        }
                    }).start(cameraCode, savePath);
                } else {
                    // Any other label, in practice the album option, opens the album directly.
                    EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider").setPuzzleMenu(false).setCleanMenu(false).start(selectCode);
                }
            }
        });
    }

}
