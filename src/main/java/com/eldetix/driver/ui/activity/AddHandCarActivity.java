/*
 * Shows a form for adding, changing or viewing one trailer: plate number, plate color, common
 * vehicle type and five document photos. The launch extra type sets the mode: "detail" is
 * read-only and loads the record by trailerId, "modify" loads it with the plate locked, and
 * anything else starts an empty add form. Each photo goes through a take-or-pick popup and
 * onActivityResult, then the presenter uploads it, and uploadPicSuccess stores its path in the
 * shared request object, which OCR results also fill. Save encrypts the plate and submits that
 * object; success closes the screen with RESULT_OK.
 */
package com.eldetix.driver.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.AddHandCarPresenter;
import com.eldetix.driver.ui.view.AddHandCarView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.textFilter.NoIOFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.paramvo.AddHandCarParamVo;
import com.eldetix.network.vo.DataVo;
import com.eldetix.network.vo.DictVo;
import com.eldetix.network.vo.HandCarDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VehicleLicenseVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.widget.ProgressImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

/**
 * 添加车辆
 */
public class AddHandCarActivity extends MBaseActivity<AddHandCarPresenter> implements AddHandCarView {
    /**
     * Screen mode from the launch intent: "detail", "modify", or any other value (including null)
     * for adding. getDetailByTruckNoSuccess can switch it to "detail" while the screen is open.
     */
    @Autowired(name = "type")
    String type;
    /**
     * Id of the trailer to load in detail and modify modes; initData also copies it into the
     * request.
     */
    @Autowired(name = "trailerId")
    String trailerId;
    /**
     * Replaced by getDetailSuccess with the driver id of the loaded record.
     */
    @Autowired(name = "driverId")
    String driverId;
    @BindView(R.id.etPlateNum)
    EditText etPlateNum;
    @BindView(R.id.tvPlateColor)
    TextView tvPlateColor;
    @BindView(R.id.llPlateColor)
    LinearLayout llPlateColor;
    @BindView(R.id.llCommonVehicleType)
    LinearLayout llCommonVehicleType;
    @BindView(R.id.tvCommonVehicleType)
    TextView tvCommonVehicleType;
    @BindView(R.id.ivDriveLicensePhoto)
    ProgressImageView ivDriveLicensePhoto;
    @BindView(R.id.ivDriveLicenseSecondPhoto)
    ProgressImageView ivDriveLicenseSecondPhoto;
    @BindView(R.id.ivDriveLicenseThirdPhoto)
    ProgressImageView ivDriveLicenseThirdPhoto;
    @BindView(R.id.ivLicencePhoto)
    ProgressImageView ivLicencePhoto;
    @BindView(R.id.ivTransCertiPhoto)
    ProgressImageView ivTransCertiPhoto;
    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.tvRejectReason)
    TextView tvRejectReason;
    @BindView(R.id.tvAuthTip)
    TextView tvAuthTip;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Request body built up over the screen's life: defaults from initData, fields copied from a
     * loaded record, OCR results, uploaded photo paths, and the plate and color read at save time.
     * The presenter submits it on save.
     */
    private AddHandCarParamVo addVehicleParamVo;
    /**
     * Last record given to getDetailSuccess; in detail mode the photo taps read their public
     * picture URLs from it.
     */
    private HandCarDetailVo vehicleDetailVo;
    /**
     * Vehicle type dictionary from getVehicleTypes, used to turn an OCR type name into its stored
     * value; null until that call returns.
     */
    private List<DictVo> typeList;
    /**
     * Plate last sent to getDetailByTruckNo, so the same seven-character text does not start the
     * lookup twice in a row.
     */
    private String lastPlateNum;
    /**
     * Subscriptions that onDestroy disposes.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Attaches this activity as the presenter's view, so every result the presenter gets comes
        // back through the AddHandCarView callbacks below.
        mPresenter = new AddHandCarPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts with plate type "1" and the trailer id from the intent; a loaded record later
        // overwrites the plate type.
        addVehicleParamVo = new AddHandCarParamVo();
        //默认车牌号类型
        addVehicleParamVo.setPlatenoType("1");
        addVehicleParamVo.setTrailerId(trailerId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.hint_add_hand_car));
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Loads the type dictionary at start so that ocrVehicleLicenseSuccess can map type names
        // when OCR results arrive later.
        mPresenter.getVehicleTypes();//获取车辆类型
        new VehicleKeyboardHelper()
                .bind(etPlateNum);//车牌号键盘
        // Turns the end of the tip text, from its last "详" up to and including its last ">", into
        // a blue link that opens the explanation dialog. The tip string must contain both
        // characters, the first before the second, for this range to be valid.
        int beginIndex = tvAuthTip.getText().toString().lastIndexOf("详");
        int endIndex = tvAuthTip.getText().toString().lastIndexOf(">");
        SpannableStringBuilder span = new SpannableStringBuilder(tvAuthTip.getText().toString());
        // Without this movement method the span would be drawn but would not react to taps.
        tvAuthTip.setMovementMethod(LinkMovementMethod.getInstance());//启用 ClickableSpan
        ClickableSpan clickSpaned = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showDoalog();
            }
        };
        // endIndex + 1 because span ends are exclusive. EXCLUSIVE_EXCLUSIVE keeps text placed at
        // either edge out of the link.
        span.setSpan(clickSpaned, beginIndex, endIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d8dff)),
                beginIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAuthTip.setText(span);

        etPlateNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uppercases the plate as it is typed. The listener is removed around setText
                // because setText runs this watcher again, and it would otherwise recurse without
                // end.
                etPlateNum.removeTextChangedListener(this);
                etPlateNum.setText(s.toString().toUpperCase());
                // Uppercasing keeps the length, so the cursor goes right after the inserted text.
                // For example, typing one character at index 3 gives start 3 and count 1, which
                // puts the cursor at 4.
                etPlateNum.setSelection(start + count);
                etPlateNum.addTextChangedListener(this);
                // In add mode only, a plate that reaches seven characters is looked up on the
                // server. If a trailer is found, getDetailByTruckNoSuccess switches the form to
                // detail mode. A different seven-character plate is looked up again; the same one
                // typed again is not.
                if (s.length() == 7 && !s.toString().equals(lastPlateNum)
                        && !"detail".equals(type) && !"modify".equals(type)) {
                    mPresenter.getDetailByTruckNo(s.toString());
                    lastPlateNum = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Detail mode hides save and the tip and locks every input before fetching the record.
        // Modify mode also fetches it but locks only the plate and keeps the common type selector
        // enabled.
        if (type != null && type.equals("detail")) {
            setTitle(R.string.me_detail_hand_car);
            tvSave.setVisibility(View.GONE);
            tvAuthTip.setVisibility(View.GONE);
            etPlateNum.setEnabled(false);
            llPlateColor.setEnabled(false);
            llCommonVehicleType.setEnabled(false);
            mPresenter.getDetail(trailerId);
        } else if (type != null && type.equals("modify")) {
            setTitle(R.string.me_modify_hand_car);
            mPresenter.getDetail(trailerId);
            etPlateNum.setEnabled(false);
            llCommonVehicleType.setEnabled(true);
        } else {
            setTitle(R.string.hint_add_hand_car);
            llCommonVehicleType.setEnabled(true);
        }
    }

    /**
     * Dialog opened by the tip link; both of its buttons only dismiss it.
     */
    private void showDoalog() {
        new CustomDialog.Builder(activity).setMessage(R.string.add_car_tip_detail).setTitle(R.string.dialog_title_ticket).setNegative(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositive(R.string.dialog_title_known, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    @OnClick({R.id.imgbtnBack, R.id.llPlateColor, R.id.tvSave, R.id.ivDriveLicensePhoto,
            R.id.ivDriveLicenseSecondPhoto, R.id.ivDriveLicenseThirdPhoto, R.id.ivLicencePhoto, R.id.ivTransCertiPhoto})
    public void onViewClicked(View view) {
        // Each photo slot follows the same steps: ignore the tap while an upload is running, show
        // the stored picture in detail mode, and otherwise open the take-or-pick popup with that
        // slot's request codes and save file.
        switch (view.getId()) {
            case R.id.imgbtnBack:
                // Back closes the screen without setting a result.
                finish();
                break;
            case R.id.ivDriveLicenseThirdPhoto:
                // The progress flag is shown while this slot's upload runs, so a second pick
                // cannot start on top of it.
                if (ivDriveLicenseThirdPhoto.getShowProgress()) {
                    return;
                }
                // In detail mode the tap opens the stored picture in a popup instead of picking a
                // new one; the URL comes from the record that getDetailSuccess set.
                if (type != null && type.equals("detail")) {
                    new PopUtils().showPhotoPop(activity, vehicleDetailVo.getDrivingLicenseThirdPicPub());
                    return;
                }
                //选取照片还是拍照
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD, FileUtil.getSaveDriveLisenseThirdFile(App.mContext).getAbsolutePath());
                break;
            case R.id.ivDriveLicensePhoto:
                if (ivDriveLicensePhoto.getShowProgress()) {
                    return;
                }
                if (type != null && type.equals("detail")) {
                    new PopUtils().showPhotoPop(activity, vehicleDetailVo.getDrivingLicenseFirstPicPub());
                    return;
                }
                //选取照片还是拍照
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE, FileUtil.getSaveDriveLisenseFile(App.mContext).getAbsolutePath());
                break;
            case R.id.ivTransCertiPhoto:
                if (ivTransCertiPhoto.getShowProgress()) {
                    return;
                }
                if (type != null && type.equals("detail")) {
                    new PopUtils().showPhotoPop(activity, vehicleDetailVo.getTransportLicensePicPub());
                    return;
                }
                //选取照片还是拍照
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI, ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI, FileUtil.getSaveTransCertiFile(App.mContext).getAbsolutePath());
                break;
            case R.id.ivDriveLicenseSecondPhoto:
                if (ivDriveLicenseSecondPhoto.getShowProgress()) {
                    return;
                }
                if (type != null && type.equals("detail")) {
                    new PopUtils().showPhotoPop(activity, vehicleDetailVo.getDrivingLicenseSecondPicPub());
                    return;
                }
                //选取照片还是拍照
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND, FileUtil.getSaveDriveLisenseSecondFile(App.mContext).getAbsolutePath());
                break;
            case R.id.ivLicencePhoto:
                if (ivLicencePhoto.getShowProgress()) {
                    return;
                }
                if (type != null && type.equals("detail")) {
                    new PopUtils().showPhotoPop(activity, vehicleDetailVo.getLicenceNoPicPub());
                    return;
                }
                //选取照片还是拍照
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC, ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC, FileUtil.getSaveLicenceNoFile(App.mContext).getAbsolutePath());
                break;
            case R.id.llPlateColor:
                // Offers four plate colors. The current label marks the selected one, and a pick
                // updates both the label and the request.
                List<String> colors = new ArrayList<>();
                colors.add(getResources().getString(R.string.me_vehicle_plate_color1));
                colors.add(getResources().getString(R.string.me_vehicle_plate_color2));
                colors.add(getResources().getString(R.string.me_vehicle_plate_color3));
                colors.add(getResources().getString(R.string.me_vehicle_plate_color4));
                new PopUtils().showBottomPops(activity, colors, tvPlateColor.getText().toString().trim(), llContent, llContent, null, new PopUtils.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(String strItem) {
                        tvPlateColor.setText(strItem);
                        addVehicleParamVo.setTrailerNoColor(strItem);
                    }
                });
                break;
            case R.id.tvSave:
                // Save reads the plate and color from the screen, so what is submitted is what is
                // shown, even if a record or OCR set other values earlier. The plate goes into the
                // request only in encrypted form.
                String plateNum = etPlateNum.getText().toString().trim();
                String plateColorStr = tvPlateColor.getText().toString().trim();
                //车牌号 加密后提交
                addVehicleParamVo.setTrailerNo(AESOperator.encryptECB(plateNum));
                //车牌号颜色
                addVehicleParamVo.setTrailerNoColor(plateColorStr);
                //保存挂车
                mPresenter.addTrailer(addVehicleParamVo, type, 7);
                break;
        }
    }

    //选取照片还是拍照
    private void selectOrCamera(int requestCodeForSelect, int requestCodeForCamera, String fileSavePath) {
        // Offers two choices, take a photo or pick from the album. A header image chosen by
        // request code shows which document is wanted, and the camera saves its shot to
        // fileSavePath.
        List<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.driver_auth_photo_take));
        data.add(getResources().getString(R.string.driver_auth_photo_sel));
        // The popup is anchored to the first child of the window's content view, the root of this
        // activity's layout.
        ViewGroup parentView = (ViewGroup) ((ViewGroup) (activity.findViewById(android.R.id.content))).getChildAt(0);
        View headerView = null;
        // Picks the sample header layout for the document slot; a code that matches no slot leaves
        // the popup without a header.
        if (requestCodeForSelect == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE
                || requestCodeForSelect == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE) {
            //驾驶证 正
            headerView = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_drive_license, null);
        } else if (requestCodeForSelect == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND
                || requestCodeForSelect == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND) {
            //驾驶证 副
            headerView = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_drive_license_second, null);
        } else if (requestCodeForSelect == ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI
                || requestCodeForSelect == ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI) {
            //道路运营证
            headerView = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_trans_certi, null);
        } else if (requestCodeForSelect == ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC
                || requestCodeForSelect == ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC) {
            //行驶证正页黑白复印件
            headerView = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_license_no, null);
        }
        // Sizes the sample image to the window width less 48dp, keeping a 654:528 width-to-height
        // ratio. For example, with a 1080 px window and 48dp equal to 144 px: (1080 − 144) × 528 /
        // 654 = 755.67, cast to 755 px.
        if (headerView != null) {
            ImageView imageView = headerView.findViewById(R.id.image);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = (int) (((double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(48.0F)) * 528.0 / 654.0);
            imageView.setLayoutParams(params);
        }
        new PopUtils().showBottomPops(activity, data, "", parentView, parentView, headerView, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String strItem) {
                // Take opens the camera with the camera code and save path. The camera's select
                // callback switches to the album with the select code, so either route returns to
                // onActivityResult with a code for the same slot.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(strItem)) {
                    //拍照
                    JCamera.createCamera(AddHandCarActivity.this).setOnSelectListener(new CameraBuilder.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(AddHandCarActivity.this, false, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(requestCodeForSelect);
                        }
                    })
                            .start(requestCodeForCamera, fileSavePath);
                } else {
                    //从相册选择
                    EasyPhotos.createAlbum(AddHandCarActivity.this, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(requestCodeForSelect);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each slot has a camera code and an album code. A camera result carries the file path in
        // the "savePath" extra. An album result carries a photo list under
        // "keyOfEasyPhotosResult", and only its first photo is uploaded. Results that are not
        // RESULT_OK or have null data are ignored. The request code is passed to uploadPic so that
        // uploadPicSuccess knows which slot to fill.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE && resultCode == RESULT_OK) {
            //驾驶证 正面
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                mPresenter.uploadPic(savePath, ivDriveLicensePhoto, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE && resultCode == RESULT_OK) {
            //驾驶证 正面
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivDriveLicensePhoto, ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI && resultCode == RESULT_OK) {
            //道路运营证
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                mPresenter.uploadPic(savePath, ivTransCertiPhoto, ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI && resultCode == RESULT_OK) {
            //道路运营证
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivTransCertiPhoto, ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC && resultCode == RESULT_OK) {
            //行驶证正页黑白复印件
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                mPresenter.uploadPic(savePath, ivLicencePhoto, ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC && resultCode == RESULT_OK) {
            //行驶证正页黑白复印件
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivLicencePhoto, ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND && resultCode == RESULT_OK) {
            //驾驶证 副页
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                mPresenter.uploadPic(savePath, ivDriveLicenseSecondPhoto, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND && resultCode == RESULT_OK) {
            //驾驶证 副页
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivDriveLicenseSecondPhoto, ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD && resultCode == RESULT_OK) {
            //驾驶证 第三页
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                mPresenter.uploadPic(savePath, ivDriveLicenseThirdPhoto, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivDriveLicenseThirdPhoto, ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD);
                }
            }
        }
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> picVoList, int requestCode) {
        // Only the first uploaded item is used, and a null or empty list changes nothing. The
        // public path is what is displayed and sent to OCR; the plain path is what is stored in
        // the request.
        if (picVoList != null && picVoList.size() > 0) {
            UploadVo picVo = picVoList.get(0);
            // Only the first and second driving-license pages go to OCR, as "vehicleLicense" and
            // "vehicleLicenseBack" respectively; the other three slots only show and store their
            // picture.
            if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE
                    || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE) {
                //驾驶证 正面
                mPresenter.ocrVehicleLicense(picVo.getPathPub(), "vehicleLicense");
                ImageLoadUtil.load(picVo.getPathPub(), ivDriveLicensePhoto);
                addVehicleParamVo.setDrivingLicenseFirstPic(picVo.getPath());
            } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI
                    || requestCode == ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI) {
                //道路运营证
                ImageLoadUtil.load(picVo.getPathPub(), ivTransCertiPhoto);
                addVehicleParamVo.setTransportLicensePic(picVo.getPath());
            } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC
                    || requestCode == ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC) {
                //行驶证正页黑白复印件
                ImageLoadUtil.load(picVo.getPathPub(), ivLicencePhoto);
                addVehicleParamVo.setLicenceNoPic(picVo.getPath());
            } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND
                    || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND) {
                //驾驶证 副页
                mPresenter.ocrVehicleLicense(picVo.getPathPub(), "vehicleLicenseBack");
                ImageLoadUtil.load(picVo.getPathPub(), ivDriveLicenseSecondPhoto);
                addVehicleParamVo.setDrivingLicenseSecondPic(picVo.getPath());
            } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD
                    || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD) {
                ImageLoadUtil.load(picVo.getPathPub(), ivDriveLicenseThirdPhoto);
                addVehicleParamVo.setDrivingLicenseThirdPic(picVo.getPath());
            }
        }
    }

    @Override
    public void addSuccess() {
        // RESULT_OK tells the caller that a trailer was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getDetailSuccess(HandCarDetailVo vo) {

        // Fills the form and the request from a loaded record; a null record changes nothing.
        // getDetailByTruckNoSuccess also reaches this method after a plate lookup.
        if (vo != null) {
            this.vehicleDetailVo = vo;
            // Audit status 3 shows the rejection reason, with a placeholder string when the reason
            // is empty; any other status hides it.
            if (vo.getAuditStatus() == 3) {
                tvRejectReason.setVisibility(View.VISIBLE);
                tvRejectReason.setText(String.format(getResources().getString(R.string.driver_auth_failure_reason_explain), (TextUtils.isEmpty(vo.getRejectReason()) ? getResources().getString(R.string.placeholder) : vo.getRejectReason())));
            } else {
                tvRejectReason.setVisibility(View.GONE);
            }
            // The record's driver id replaces the one from the intent.
            driverId = vo.getDriverId();
            //车牌号
            if (!TextUtils.isEmpty(vo.getTrailerNo())) {
                // The maximum length is set to the length of the stored plate, which is still
                // encrypted, and the space and NoIOFilter filters are added before the decrypted
                // plate is shown. Setting the text runs the plate watcher, but both callers shown
                // here reach this point with type already "detail" or "modify", so no lookup
                // starts.
                etPlateNum.setFilters(new InputFilter[]{new NoSpaceFilter(), new NoIOFilter(), new InputFilter.LengthFilter(vo.getTrailerNo().length())});
                etPlateNum.setText(AESOperator.decryptECB(vo.getTrailerNo()));
            }
            //车牌号类型
            addVehicleParamVo.setPlatenoType(vo.getPlatenoType());
            //车辆类型 	vehicleType
            addVehicleParamVo.setVehicleType(vo.getVehicleType());
            //车牌号颜色
            tvPlateColor.setText(vo.getTrailerNoColor());

            // Detail mode shows no_pic_bg where a picture is missing; the editable modes use the
            // loader's default instead.
            if (type != null && type.equals("detail")) {
                //驾驶证第一页照片
                ImageLoadUtil.load(vo.getDrivingLicenseFirstPicPub(), ivDriveLicensePhoto, R.mipmap.no_pic_bg);
                //道路运营证照片
                ImageLoadUtil.load(vo.getTransportLicensePicPub(), ivTransCertiPhoto, R.mipmap.no_pic_bg);
                //驾驶证第二页照片
                ImageLoadUtil.load(vo.getDrivingLicenseSecondPicPub(), ivDriveLicenseSecondPhoto, R.mipmap.no_pic_bg);
                //驾驶证第三页照片
                ImageLoadUtil.load(vo.getDrivingLicenseThirdPicPub(), ivDriveLicenseThirdPhoto, R.mipmap.no_pic_bg);
                //行驶证正页黑白复印件
                ImageLoadUtil.load(vo.getLicenceNoPicPub(), ivLicencePhoto, R.mipmap.no_pic_bg);
            } else {
                //驾驶证第一页照片
                ImageLoadUtil.load(vo.getDrivingLicenseFirstPicPub(), ivDriveLicensePhoto);
                //道路运营证照片
                ImageLoadUtil.load(vo.getTransportLicensePicPub(), ivTransCertiPhoto);
                //驾驶证第二页照片
                ImageLoadUtil.load(vo.getDrivingLicenseSecondPicPub(), ivDriveLicenseSecondPhoto);
                //驾驶证第三页照片
                ImageLoadUtil.load(vo.getDrivingLicenseThirdPicPub(), ivDriveLicenseThirdPhoto);
                //行驶证正页黑白复印件
                ImageLoadUtil.load(vo.getLicenceNoPicPub(), ivLicencePhoto);
            }

            // Copies the record's stored (not public) picture paths and vehicle fields into the
            // request, so a save in modify mode sends them back unchanged unless the user replaces
            // a photo or OCR overwrites a field.
            addVehicleParamVo.setTrailerPic(vo.getTrailerPic());
            addVehicleParamVo.setDrivingLicenseFirstPic(vo.getDrivingLicenseFirstPic());
            //道路运营证照片
            addVehicleParamVo.setTransportLicensePic(vo.getTransportLicensePic());
            //驾驶证第二页照片
            addVehicleParamVo.setDrivingLicenseSecondPic(vo.getDrivingLicenseSecondPic());
            //驾驶证第三页照片
            addVehicleParamVo.setDrivingLicenseThirdPic(vo.getDrivingLicenseThirdPic());
            //行驶证正页黑白复印件
            addVehicleParamVo.setLicenceNoPic(vo.getLicenceNoPic());
            //行驶证副本 trailerLicensePic
            addVehicleParamVo.setTrailerLicensePic(vo.getTrailerLicensePic());
            //车辆信息 ----------------------------------------------------------
            //行驶证号码
            addVehicleParamVo.setLicenceNo(vo.getLicenceNo());
            //车长
            addVehicleParamVo.setTruckLength(String.valueOf(vo.getTruckLength()));
            //车牌颜色
            addVehicleParamVo.setLicensePlateColor(vo.getLicensePlateColor());
            //所有人
            addVehicleParamVo.setOwnerName(vo.getOwnerName());
            //品牌型号
            addVehicleParamVo.setBrandModel(vo.getBrandModel());
            //车牌号
            addVehicleParamVo.setTrailerNo(vo.getTrailerNo());
            addVehicleParamVo.setTrailerNoColor(vo.getTrailerNoColor());
            //车辆识别号码 vin
            addVehicleParamVo.setVin(vo.getVin());
            //注册日期
            addVehicleParamVo.setRegistrationDate(vo.getRegistrationDate());
            //发证日期 issueDate
            addVehicleParamVo.setIssueDate(vo.getIssueDate());
            //发证机关 issuingAuthority
            addVehicleParamVo.setIssuingAuthority(vo.getIssuingAuthority());
            //使用性质
            addVehicleParamVo.setVehicleNature(vo.getVehicleNature());
            //车辆能源种类 vehicleEnergyType
            addVehicleParamVo.setVehicleEnergyType(vo.getVehicleEnergyType());
            //总质量
            addVehicleParamVo.setTotalMass(vo.getTotalMass());
            //车辆类型 	vehicleType
            addVehicleParamVo.setVehicleType(vo.getVehicleType());
            //空车质量 Curb weight
            addVehicleParamVo.setCurbWeight(vo.getCurbWeight());
            //核载质量 Dead weight
            addVehicleParamVo.setDeadWeight(vo.getDeadWeight());
            //车辆长度 truckLength
            addVehicleParamVo.setTruckLength("" + vo.getTruckLength());
            //核载质量
            addVehicleParamVo.setDeadWeight(vo.getDeadWeight());
            //行驶证副本 trailerLicensePic
            addVehicleParamVo.setTrailerLicensePic(vo.getTrailerLicensePic());
            //常用车辆类型
            tvCommonVehicleType.setText(vo.getCommonVehicleType());
            addVehicleParamVo.setCommonVehicleType(vo.getCommonVehicleType());
        }
    }

    @Override
    public void getDetailByTruckNoSuccess(HandCarDetailVo handCarDetailVo) {
        // A plate lookup that finds a trailer turns the screen into detail mode. The type change
        // stops further plate lookups and makes photo taps open the stored pictures, and the
        // controls are locked before the found record is shown.
        type = "detail";
        llCommonVehicleType.setEnabled(false);
        etPlateNum.setEnabled(false);
        llPlateColor.setEnabled(false);
        getDetailSuccess(handCarDetailVo);
    }

    @Override
    public void getTypesSuccess(List<DictVo> data) {
        // Stored for the name-to-value mapping in ocrVehicleLicenseSuccess; until this callback
        // arrives, OCR type names are not applied.
        typeList = data;
    }

    @Override
    public void ocrVehicleLicenseSuccess(VehicleLicenseVo data) {
        // An OCR result overwrites a request field only when it is non-empty, so a field that OCR
        // could not read keeps its earlier value. Setting the decrypted plate runs the plate
        // watcher, which in add mode can start a lookup once the plate has seven characters.
        if (!TextUtils.isEmpty(data.getPlateNo())) {
            etPlateNum.setText(AESOperator.decryptECB(data.getPlateNo()));
        }
        if (!TextUtils.isEmpty(data.getVehicleCode())) {
            addVehicleParamVo.setVin(data.getVehicleCode());
        }
        if (!TextUtils.isEmpty(data.getRegistrationDate())) {
            addVehicleParamVo.setRegistrationDate(data.getRegistrationDate());
        }
        if (!TextUtils.isEmpty(data.getIssueDate())) {
            addVehicleParamVo.setIssueDate(data.getIssueDate());
        }
        if (!TextUtils.isEmpty(data.getVehicleNature())) {
            addVehicleParamVo.setVehicleNature(data.getVehicleNature());
        }
        if (!TextUtils.isEmpty(data.getOwnerName())) {
            addVehicleParamVo.setOwnerName(data.getOwnerName());
        }
        if (!TextUtils.isEmpty(data.getBrandModel())) {
            addVehicleParamVo.setBrandModel(data.getBrandModel());
        }
        if (!TextUtils.isEmpty(data.getIssuingAuthority())) {
            addVehicleParamVo.setIssuingAuthority(data.getIssuingAuthority());
        }
        // OCR returns the vehicle type as a name, which is matched against the dictionary names
        // and stored as the matching value. With no list yet, or no match, the type stays as it
        // was; if several names match, the last match wins.
        if (!TextUtils.isEmpty(data.getVehicleType())) {
            if (typeList != null && typeList.size() > 0) {
                for (int i = 0; i < typeList.size(); i++) {
                    if (data.getVehicleType().equals(typeList.get(i).getDictName())) {
                        addVehicleParamVo.setVehicleType(typeList.get(i).getDictValue());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(data.getTotalMass())) {
            addVehicleParamVo.setTotalMass(data.getTotalMass());
        }
        if (!TextUtils.isEmpty(data.getCurbWeight())) {
            addVehicleParamVo.setCurbWeight(data.getCurbWeight());
        }
        if (!TextUtils.isEmpty(data.getDeadWeight())) {
            addVehicleParamVo.setDeadWeight(data.getDeadWeight());
        }
        if (!TextUtils.isEmpty(data.getTruckLength())) {
            addVehicleParamVo.setTruckLength(data.getTruckLength());
        }
        if (!TextUtils.isEmpty(data.getVehicleEnergyType())) {
            addVehicleParamVo.setVehicleEnergyType(data.getVehicleEnergyType());
        }
    }

    @Override
    public void getDataVoListSuccess(List<DataVo> dataVoList, String type) {
        // Only the "common_vehicle_type" list, requested by a tap on the type row, opens a popup.
        // The parameter named type here hides the screen mode field of the same name.
        if ("common_vehicle_type".equals(type)) {
            // The current label marks the selected item; a pick updates both the label and the
            // request.
            new PopUtils().showBottomPopsNew(activity, dataVoList, tvCommonVehicleType.getText().toString().trim(), llContent, llContent, null, new PopUtils.OnPopItemClickListener() {
                @Override
                public void onItemClick(String strItem) {
                    tvCommonVehicleType.setText(strItem);
                    addVehicleParamVo.setCommonVehicleType(strItem);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Disposes each subscription that is still live before the base teardown runs.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_hand_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * A tap on the common type row asks the presenter for that dictionary; the list comes back
     * through getDataVoListSuccess, which shows the choices.
     */
    @OnClick(R.id.llCommonVehicleType)
    public void onViewClicked() {
        mPresenter.getDictDatas("common_vehicle_type");
    }
}
