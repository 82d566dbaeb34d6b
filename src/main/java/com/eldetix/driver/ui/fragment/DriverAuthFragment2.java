/*
 * Lets a driver supply three document photos for authentication: the driving license front page,
 * its second page and a qualification card. Tapping an image starts a gallery pick or a camera
 * shot; onActivityResult routes each request code to the presenter's uploadPic, and the
 * presenter's uploadPicSuccess callback records the server path in the static
 * DriverAuthActivity.driverAuthParamVo and shows the public path. Only the front-page upload
 * starts OCR, whose success or failure callback fills or blanks the license text fields in that
 * same shared object. Existing details arrive through setDriverDetailVo, and initView replays them
 * once the views are sized.
 */
package com.eldetix.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.activity.DriverAuthActivity;
import com.eldetix.driver.ui.presenter.DriverAuthPresenter;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.network.vo.DriveLicenseVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.IdCardVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.app.App;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.widget.ProgressImageView;

import java.util.ArrayList;
import java.util.List;

public class DriverAuthFragment2 extends DriverAuthBaseFragment {
    @BindView(R.id.ivDriveCardForground)
    ProgressImageView ivDriveCardForground;
    @BindView(R.id.ivDriveCardBackground)
    ProgressImageView ivDriveCardBackground;
    @BindView(R.id.ivCertificationCardForground)
    ProgressImageView ivCertificationCardForground;
    @BindView(R.id.llDriveCardTitle1)
    LinearLayout llDriveCardTitle1;
    @BindView(R.id.llDriveCardTitle2)
    LinearLayout llDriveCardTitle2;

    /**
     * Kept so initView can refill the images from details that were set before the view was
     * created.
     */
    private DriverDetailVo driverDetailVo;


    /**
     * Arguments are attached only when a bundle is given; a null bundle leaves the fragment with
     * no arguments.
     */
    public static DriverAuthFragment2 newInstance(Bundle bundle) {
        DriverAuthFragment2 fragment = new DriverAuthFragment2();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initPresenter() {
        // attachView links the presenter's callbacks (uploadPicSuccess, the OCR callbacks) to this
        // fragment, so it has to run before any upload or OCR request.
        mPresenter = new DriverAuthPresenter();
        ((DriverAuthPresenter) mPresenter).attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logis_fragment_driver_auth2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setDriverDetailVo(DriverDetailVo driverDetailVo) {
        this.driverDetailVo = driverDetailVo;
        fillUi(driverDetailVo);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each card image spans the window width less 30dp and keeps a 69:43 width-to-height
        // ratio; for example a 1080px window at density 3 gives 1080 - 90 = 990 wide and 43 * 990
        // / 69 = 616 high after truncation.
        double windowWidth = (double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30.0F);
        {//行驶证正面
            ViewGroup.LayoutParams layoutParams = ivDriveCardForground.getLayoutParams();
            layoutParams.width = (int) (windowWidth);
            layoutParams.height = (int) (43.0 * windowWidth / 69.0);
            ivDriveCardForground.setLayoutParams(layoutParams);
        }
        {//行驶证反面
            ViewGroup.LayoutParams layoutParams = ivDriveCardBackground.getLayoutParams();
            layoutParams.width = (int) (windowWidth);
            layoutParams.height = (int) (43.0 * windowWidth / 69.0);
            ivDriveCardBackground.setLayoutParams(layoutParams);
        }
        {//资格证
            ViewGroup.LayoutParams layoutParams = ivCertificationCardForground.getLayoutParams();
            layoutParams.width = (int) (windowWidth);
            layoutParams.height = (int) (43.0 * windowWidth / 69.0);
            ivCertificationCardForground.setLayoutParams(layoutParams);
        }
        // Details set before the view was created are applied here, after the images have their
        // final size.
        if (driverDetailVo != null) {
            fillUi(driverDetailVo);
        }
        super.initView(savedInstanceState);
    }

    /**
     * Each image slot stores the private path in the shared parameter object and loads the public
     * path into the view, with a per-slot drawable resource passed to the loader.
     */
    private void fillUi(DriverDetailVo driverDetailVo) {
        {//行驶证正面
            DriverAuthActivity.driverAuthParamVo.setDriverLicenseOriginalPic(driverDetailVo.getDriverLicenseOriginalPic());
            ImageLoadUtil.load(driverDetailVo.getDriverLicenseOriginalPicPub(), ivDriveCardForground, R.mipmap.driver_card_forground);
        }
        {//行驶证反面
            DriverAuthActivity.driverAuthParamVo.setDriverLicenseSecondaryPic(driverDetailVo.getDriverLicenseSecondaryPic());
            ImageLoadUtil.load(driverDetailVo.getDriverLicenseSecondaryPicPub(), ivDriveCardBackground, R.mipmap.driver_card_background);
        }
        {//资格证
            DriverAuthActivity.driverAuthParamVo.setQualificationPic(driverDetailVo.getQualificationPic());
            ImageLoadUtil.load(driverDetailVo.getQualificationPicPub(), ivCertificationCardForground, R.mipmap.certification_card_forground);
        }

        // Text fields are copied only when non-empty, so a blank server value never overwrites a
        // value already held in the shared object, such as one filled by OCR.
        if (!TextUtils.isEmpty(driverDetailVo.getQuasiDriving())) {
            DriverAuthActivity.driverAuthParamVo.setQuasiDriving(driverDetailVo.getQuasiDriving());
        }
        if (!TextUtils.isEmpty(driverDetailVo.getIssuingAuthority())) {
            DriverAuthActivity.driverAuthParamVo.setIssuingAuthority(driverDetailVo.getIssuingAuthority());
        }
        if (!TextUtils.isEmpty(driverDetailVo.getDrivingLimitStart())) {
            DriverAuthActivity.driverAuthParamVo.setDrivingLimitStart(driverDetailVo.getDrivingLimitStart());
        }
        if (!TextUtils.isEmpty(driverDetailVo.getDrivingLimit())) {
            DriverAuthActivity.driverAuthParamVo.setDrivingLimit(driverDetailVo.getDrivingLimit());
        }
    }

    @Override
    public void setEnable(boolean enable) {
        // The flag is stored even when the title rows are not bound yet, which is why both rows
        // are null-checked; when bound, exactly one of the two rows is visible.
        this.enable = enable;
        if (llDriveCardTitle1 != null && llDriveCardTitle2 != null) {
            if (enable) {
                llDriveCardTitle1.setVisibility(View.VISIBLE);
                llDriveCardTitle2.setVisibility(View.GONE);
            } else {
                llDriveCardTitle1.setVisibility(View.GONE);
                llDriveCardTitle2.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.ivDriveCardForground)
    public void onDriveCardForgroundClick(View view) {//行驶证（正页）
        // A tap is ignored while this image shows upload progress, so a second pick cannot start
        // another upload for the same slot.
        if (ivDriveCardForground.getShowProgress()) {
            return;
        }
        // Passes the gallery and camera request codes for this slot and the file path used for
        // this slot's camera image; whichever code returns to onActivityResult decides which view
        // receives the upload.
        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_FORGROUND, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_FORGROUND, FileUtil.getSaveDriveCardForgroundFile(App.mContext).getAbsolutePath());
    }

    @OnClick(R.id.ivDriveCardBackground)
    public void onDriveCardBackgroundClick(View view) {//行驶证（副页）
        if (ivDriveCardBackground.getShowProgress()) {
            return;
        }
        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_BACKGROUND, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_BACKGROUND, FileUtil.getSaveDriveCardBackgroundFile(App.mContext).getAbsolutePath());
    }

    @OnClick(R.id.ivCertificationCardForground)
    public void onCertificationCardForgroundClick(View view) {//资格证（主页）
        if (ivCertificationCardForground.getShowProgress()) {
            return;
        }
        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_CERTIFICATION_CARD_FORGROUND, ActivityManager.REQUEST_CODE_CAMERA_CERTIFICATION_CARD_FORGROUND, FileUtil.getSaveCertificationCardForgroundFile(App.mContext).getAbsolutePath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the slot's request code and RESULT_OK; cancelled results and
        // unknown codes fall through without any upload, and the request code is handed to
        // uploadPic so uploadPicSuccess can tell the slots apart.
        if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_FORGROUND && resultCode == Activity.RESULT_OK) {//拍照
            if (data == null) {
                return;
            }
            String savePath = data.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivDriveCardForground, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_FORGROUND);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_FORGROUND && resultCode == Activity.RESULT_OK) {//选择照片
            if (data == null) {
                return;
            }
            // Only the first picked photo is uploaded; a missing or empty list does nothing.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && photos.size() > 0) {
                Photo photo = photos.get(0);
                mPresenter.uploadPic(photo.path, ivDriveCardForground, ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_FORGROUND);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_BACKGROUND && resultCode == Activity.RESULT_OK) {//拍照
            if (data == null) {
                return;
            }
            String savePath = data.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivDriveCardBackground, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_BACKGROUND);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_BACKGROUND && resultCode == Activity.RESULT_OK) {//选择照片
            if (data == null) {
                return;
            }
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && photos.size() > 0) {
                Photo photo = photos.get(0);
                mPresenter.uploadPic(photo.path, ivDriveCardBackground, ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_BACKGROUND);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_CERTIFICATION_CARD_FORGROUND && resultCode == Activity.RESULT_OK) {//拍照
            if (data == null) {
                return;
            }
            String savePath = data.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivCertificationCardForground, ActivityManager.REQUEST_CODE_CAMERA_CERTIFICATION_CARD_FORGROUND);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_CERTIFICATION_CARD_FORGROUND && resultCode == Activity.RESULT_OK) {//选择照片
            if (data == null) {
                return;
            }
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && photos.size() > 0) {
                Photo photo = photos.get(0);
                mPresenter.uploadPic(photo.path, ivCertificationCardForground, ActivityManager.REQUEST_CODE_SELECT_CERTIFICATION_CARD_FORGROUND);
            }
        }
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> uploadVos, int requestCode) {
        // A null or empty result is ignored and only the first entry is used; the camera and
        // gallery codes of a slot lead to the same update.
        if (uploadVos != null && uploadVos.size() > 0) {
            UploadVo vo = uploadVos.get(0);
            if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_FORGROUND || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_FORGROUND) {
                DriverAuthActivity.driverAuthParamVo.setDriverLicenseOriginalPic(vo.getPath());
                ImageLoadUtil.load(vo.getPathPub(), ivDriveCardForground, R.mipmap.driver_card_forground);
                // Only the license front page is sent for OCR, using the public path just shown;
                // its result arrives in ocrDrivingLicenseSuccess or ocrDrivingLicenseFail.
                mPresenter.ocrDrivingLicense(vo.getPathPub());
            } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_CARD_BACKGROUND || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_CARD_BACKGROUND) {
                DriverAuthActivity.driverAuthParamVo.setDriverLicenseSecondaryPic(vo.getPath());
                ImageLoadUtil.load(vo.getPathPub(), ivDriveCardBackground, R.mipmap.drive_card_background);
            } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_CERTIFICATION_CARD_FORGROUND || requestCode == ActivityManager.REQUEST_CODE_SELECT_CERTIFICATION_CARD_FORGROUND) {
                DriverAuthActivity.driverAuthParamVo.setQualificationPic(vo.getPath());
                ImageLoadUtil.load(vo.getPathPub(), ivCertificationCardForground, R.mipmap.certification_card_forground);
            }
        }
    }

    @Override
    public void getAvatarSuccess(UploadVo uploadVos) {

    }

    @Override
    public void ocrDrivingLicenseSuccess(DriveLicenseVo driveLicenseVo) {
        // Only non-empty OCR values replace the shared fields; the recognized end date is stored
        // through setDrivingLimit, the same field fillUi fills from getDrivingLimit.
        if (driveLicenseVo != null) {
            if (!TextUtils.isEmpty(driveLicenseVo.getQuasiDriving())) {
                DriverAuthActivity.driverAuthParamVo.setQuasiDriving(driveLicenseVo.getQuasiDriving());
            }
            if (!TextUtils.isEmpty(driveLicenseVo.getDrivingLimitStart())) {
                DriverAuthActivity.driverAuthParamVo.setDrivingLimitStart(driveLicenseVo.getDrivingLimitStart());
            }
            if (!TextUtils.isEmpty(driveLicenseVo.getDrivingLimitEnd())) {
                DriverAuthActivity.driverAuthParamVo.setDrivingLimit(driveLicenseVo.getDrivingLimitEnd());
            }
            if (!TextUtils.isEmpty(driveLicenseVo.getIssuingAuthority())) {
                DriverAuthActivity.driverAuthParamVo.setIssuingAuthority(driveLicenseVo.getIssuingAuthority());
            }
        }
    }

    @Override
    public void ocrDrivingLicenseFail() {
        // All four license text fields are blanked, so values kept from fillUi or an earlier OCR
        // do not stay alongside a front image that could not be read.
        DriverAuthActivity.driverAuthParamVo.setQuasiDriving("");
        DriverAuthActivity.driverAuthParamVo.setDrivingLimitStart("");
        DriverAuthActivity.driverAuthParamVo.setDrivingLimit("");
        DriverAuthActivity.driverAuthParamVo.setIssuingAuthority("");
    }

    @Override
    public void ocrIdcardSuccess(IdCardVo idCardVo) {

    }
}
