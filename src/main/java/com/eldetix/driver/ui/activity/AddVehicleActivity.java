/*
 * Screen for adding, modifying or viewing one vehicle, where the injected type field picks the
 * mode. Presenter requests report back through the view callbacks below. Each photo slot follows
 * one round trip: a click opens the camera or album with a request code, onActivityResult uploads
 * the picture under that same code, and uploadPicSuccess uses the code again to show the image and
 * store its path. The licence front and second page are also sent to OCR. All collected values
 * build up in the shared addVehicleParamVo, which detail loading, OCR, pickers and dictionary
 * popups fill in and onSaveClick submits. Typing a full-length plate in add mode looks up an
 * existing vehicle, and a match switches the screen to read-only detail.
 */
package com.eldetix.driver.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.lljjcoder.utils.utils;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.AddVehiclePresenter;
import com.eldetix.driver.ui.view.AddVehicleView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.textFilter.NoIOFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.paramvo.AddVehicleParamVo;
import com.eldetix.network.vo.DataVo;
import com.eldetix.network.vo.DictVo;
import com.eldetix.network.vo.HandCarVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VehicleDetailVo;
import com.eldetix.network.vo.VehicleLicenseVo;
import com.eldetix.network.vo.VehicleType;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.widget.ProgressImageView;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

/**
 * desc 添加车辆信息
 */
public class AddVehicleActivity extends MBaseActivity<AddVehiclePresenter> implements AddVehicleView {
    /**
     * Mode string injected from the "type" extra. "detail" makes the screen read-only, "modify"
     * loads the vehicle but locks the plate, and any other value, null included, means adding a
     * vehicle. getDetailByTruckNoSuccess changes it to "detail" at runtime.
     */
    String type;
    /**
     * Injected from the "truckId" extra. It is copied into the request in initData and is the key
     * for getDetail in detail and modify modes.
     */
    String truckId;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvPlateColor)
    TextView tvPlateColor;
    @BindView(R.id.llPlateColor)
    LinearLayout llPlateColor;
    @BindView(R.id.etPlateNum)
    EditText etPlateNum;
    @BindView(R.id.tvSave)
    TextView tvSave;
    //行驶证正面照片
    @BindView(R.id.ivDriveLicensePhoto)
    ProgressImageView ivDriveLicensePhoto;
    //行驶证副页证照
    @BindView(R.id.ivDriveLicenseSecondPhoto)
    ProgressImageView ivDriveLicenseSecondPhoto;
    //行驶证附页照片
    @BindView(R.id.ivDriveLicenseThirdPhoto)
    ProgressImageView ivDriveLicenseThirdPhoto;
    //交强险照
    @BindView(R.id.ivCompulsoryInsurance)
    ProgressImageView ivCompulsoryInsurance;
    @BindView(R.id.ivTransCertiPhoto)
    ProgressImageView ivTransCertiPhoto;
    @BindView(R.id.ivLicencePhoto)
    ProgressImageView ivLicencePhoto;
    @BindView(R.id.rgPlateNumType)
    RadioGroup rgPlateNumType;
    @BindView(R.id.rbNormal)
    RadioButton rbNormal;
    @BindView(R.id.rbNew)
    RadioButton rbNew;
    @BindView(R.id.llHandCarSelect)
    LinearLayout llHandCarSelect;
    @BindView(R.id.tvHandCarPlateNum)
    TextView tvHandCarPlateNum;
    @BindView(R.id.llCommonVehicleLength)
    LinearLayout llCommonVehicleLength;
    @BindView(R.id.llCommonVehicleType)
    LinearLayout llCommonVehicleType;
    @BindView(R.id.tvCommonVehicleLength)
    TextView tvCommonVehicleLength;
    @BindView(R.id.tvCommonVehicleType)
    TextView tvCommonVehicleType;
    /**
     * Becomes true only after the plate lookup finds an existing vehicle, and it is passed with
     * the save request. Nothing in this class sets it back to false.
     */
    private boolean isRelation = false;
    /**
     * The single request object for the whole screen. Every picker, upload, OCR and detail
     * callback writes into it, and onSaveClick sends it.
     */
    private AddVehicleParamVo addVehicleParamVo;

    private ArrayList<Photo> resultPhotos;
    /**
     * Allowed plate length, kept in step with the radio selection: 7 for a normal plate, 8 for a
     * new-energy plate. It sets both the input length filter and the moment the plate lookup
     * fires.
     */
    private int plateNumCount = 7;//车牌号长度 8 新能源 7 普通
    @BindView(R.id.tvPlateNumTitle)
    TextView tvPlateNumTitle;
    @BindView(R.id.tvPlateColorTitle)
    TextView tvPlateColorTitle;
    @BindView(R.id.tvPlateNumTypeTitle)
    TextView tvPlateNumTypeTitle;
    @BindView(R.id.tvAuthTip)
    TextView tvAuthTip;
    /**
     * True when the vehicle is treated as needing a trailer. It is set from a non-empty trailerId
     * in loaded details or from the OCR vehicle type, alongside the trailer row's visibility.
     */
    boolean isContains = false;
    /**
     * True only when the OCR vehicle type exactly equals a type read from the vehicle_type.json
     * asset. It is passed on save and picks the transport certificate slot's background.
     */
    private boolean isTransCardNessary = false;
    @BindView(R.id.tvRejectReason)
    TextView tvRejectReason;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, so its results arrive through the
        // AddVehicleView callbacks implemented below.
        mPresenter = new AddVehiclePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh request is created for each screen instance, and all later callbacks change this
        // one object.
        addVehicleParamVo = new AddVehicleParamVo();
        // Plate type defaults to "1" for a new vehicle. getDetailSuccess overwrites it with the
        // stored value.
        addVehicleParamVo.setPlatenoType("1");
        addVehicleParamVo.setTruckId(truckId);

        // The asset list parsed here is read only by ocrVehicleLicenseSuccess, which checks
        // whether a recognised vehicle type appears in it.
        String json = utils.getJson(activity, "vehicle_type.json");//获取assets目录下的json文件数据
        // The anonymous TypeToken keeps the generic element type, so Gson builds VehicleType
        // objects instead of plain maps.
        Type listType = new TypeToken<ArrayList<VehicleType>>() {
        }.getType();
        vehicleTypes = new Gson().fromJson(json, listType);
    }
    /**
     * Vehicle type dictionary delivered by getTypesSuccess. It stays null until the presenter
     * answers.
     */
    private List<DictVo> typeList;
    ArrayList<VehicleType> vehicleTypes;

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();

        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        //获取行驶类型
        mPresenter.getVehicleTypes();

        // Binds the plate field to the VehicleKeyboardHelper from the vehicleedittext widget
        // library.
        VehicleKeyboardHelper helper = new VehicleKeyboardHelper();
        helper.bind(etPlateNum);

        // The link in the tip runs from the last occurrence of the character searched here through
        // the last '>'. The text must contain both, in that order, or setSpan rejects the range.
        // For example, in a 20-character tip whose link fills positions 14 to 19, indexStart is 14
        // and indexEnd is 19.
        int indexStart = tvAuthTip.getText().toString().lastIndexOf("详");
        int indexEnd = tvAuthTip.getText().toString().lastIndexOf(">");


        final SpannableStringBuilder style = new SpannableStringBuilder(tvAuthTip.getText().toString());

        // LinkMovementMethod is what delivers taps to the ClickableSpan. Without it the span would
        // only be coloured.
        tvAuthTip.setMovementMethod(LinkMovementMethod.getInstance());


        //设置事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //显示dialog
                showDoalog();
            }
        };

        // Span ends are exclusive, so indexEnd + 1 includes the closing '>' in both the click span
        // and the colour span. In the 20-character example the span covers 14 up to 20.
        style.setSpan(clickableSpan, indexStart, indexEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d8dff)), indexStart, indexEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAuthTip.setText(style);


        // Transparent button drawables hide the standard radio indicators on both plate type
        // buttons.
        rbNormal.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        rbNew.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.rgPlateNumType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch installs the full filter array again, because setFilters replaces
                // the whole array. The array holds the no-space filter, NoIOFilter and a length
                // limit equal to plateNumCount.
                switch (checkedId) {
                    case R.id.rbNew:
                        plateNumCount = 8;
                        etPlateNum.setFilters(new InputFilter[]{new NoSpaceFilter(), new NoIOFilter(), new InputFilter.LengthFilter(plateNumCount)});
                        break;
                    case R.id.rbNormal:
                        plateNumCount = 7;
                        etPlateNum.setFilters(new InputFilter[]{new NoSpaceFilter(), new NoIOFilter(), new InputFilter.LengthFilter(plateNumCount)});
                        // setFilters does not re-filter text already in the field. Switching back
                        // to normal therefore cuts an 8-character entry to its first 7 characters
                        // and moves the caret to the end.
                        if (etPlateNum.length() == 8) {
                            etPlateNum.setText(etPlateNum.getText().toString().substring(0, 7));
                            etPlateNum.setSelection(7);
                        }
                        break;
                }
            }
        });

        this.etPlateNum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself while writing the upper-cased text back, or setText
                // would call onTextChanged again without end. start + count puts the caret just
                // after the inserted characters.
                etPlateNum.removeTextChangedListener(this);
                etPlateNum.setText(s.toString().toUpperCase());
                etPlateNum.setSelection(start + count);
                etPlateNum.addTextChangedListener(this);


                // Looks up an existing vehicle only in add mode, when the entry is exactly the
                // current plate length and differs from the last plate looked up. With a normal
                // plate the lookup fires when the 7th character is typed. Deleting and retyping
                // that same character does not fire it again, because the text equals
                // lastPlateNum.
                if (s.length() == plateNumCount && !s.toString().equals(lastPlateNum) && !"detail".equals(type) && !"modify".equals(type)) {
                    mPresenter.getDetailByTruckNo(s.toString());
                    lastPlateNum = s.toString();
                }
            }
        });

        // Detail mode hides the save button and the tip, disables every input, and removes the
        // compound drawables beside the three titles before loading the vehicle.
        if (type != null && type.equals("detail")) {
            setTitle(R.string.me_detail_vehicle);
            this.tvSave.setVisibility(View.GONE);
            this.tvAuthTip.setVisibility(View.GONE);
            this.rgPlateNumType.setEnabled(false);
            this.rbNormal.setEnabled(false);
            this.rbNew.setEnabled(false);
            this.etPlateNum.setEnabled(false);
            this.llPlateColor.setEnabled(false);
            llHandCarSelect.setEnabled(false);
            tvPlateNumTypeTitle.setCompoundDrawables(null, null, null, null);
            tvPlateNumTitle.setCompoundDrawables(null, null, null, null);
            tvPlateColorTitle.setCompoundDrawables(null, null, null, null);
            mPresenter.getDetail(truckId);
            llCommonVehicleLength.setEnabled(false);
            llCommonVehicleType.setEnabled(false);

        } else if (type != null && type.equals("modify")) {
            setTitle(R.string.me_modify_vehicle);
            mPresenter.getDetail(truckId);
            etPlateNum.setEnabled(false);
            llCommonVehicleLength.setEnabled(true);
            llCommonVehicleType.setEnabled(true);

        } else {
            // Add mode selects the normal plate type. The listener registered above sets the
            // 7-character limit and filters when the selection changes, so it must be registered
            // before this call.
            setTitle(R.string.me_add_vehicle);
            rgPlateNumType.check(R.id.rbNormal);
            llCommonVehicleLength.setEnabled(true);
            llCommonVehicleType.setEnabled(true);

        }
    }

    /**
     * Opens the explanation dialog from the link in the tip. Both buttons only dismiss it.
     */
    private void showDoalog() {

        CustomDialog builder = new CustomDialog.Builder(activity)
                .setMessage(R.string.add_car_tip_detail)
                .setTitle(R.string.dialog_title_ticket)
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositive(R.string.dialog_title_known, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        builder.show();

    }

    /**
     * Shows the four plate colours in a bottom popup and passes the current colour text along. A
     * choice updates both the label and the request. onSaveClick re-reads the label, so the
     * label's text is what gets sent.
     */
    @OnClick(R.id.llPlateColor)
    public void onPlateColorClick(View view) {
        List<String> datas = new ArrayList<>();
        datas.add(getResources().getString(R.string.me_vehicle_plate_color1));
        datas.add(getResources().getString(R.string.me_vehicle_plate_color2));
        datas.add(getResources().getString(R.string.me_vehicle_plate_color3));
        datas.add(getResources().getString(R.string.me_vehicle_plate_color4));
        new PopUtils().showBottomPops(activity, datas, tvPlateColor.getText().toString().trim(), llContent, llContent, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String text) {
                tvPlateColor.setText(text);
                addVehicleParamVo.setLicensePlateColor(text);
            }
        });
    }

    /**
     * Offers take-photo or choose-from-album for one document slot. selectCode and cameraCode are
     * the request codes the result returns with, and path is where the camera saves. The header
     * sample image is picked by matching selectCode against either code of the licence front,
     * licence second page, transport certificate or licence number slot. The other slots get no
     * header.
     */
    private void selectOrCamera(final int selectCode, final int cameraCode, final String path) {
        List<String> datas = new ArrayList<>();
        datas.add(getResources().getString(R.string.driver_auth_photo_take));
        datas.add(getResources().getString(R.string.driver_auth_photo_sel));
        // This popup is anchored on the first child of the window's content view, not on llContent
        // like the plate colour popup.
        ViewGroup parentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View header = null;
        if (selectCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE || selectCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE) {
            header = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_drive_license, null);
        } else if (selectCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND || selectCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND) {
            header = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_drive_license_second, null);
        } else if (selectCode == ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI || selectCode == ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI) {
            header = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_trans_certi, null);
        }else if (selectCode == ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC || selectCode == ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC) {
            header = LayoutInflater.from(activity).inflate(R.layout.logis_view_upload_license_no, null);
        }

        if (header != null) {
            ImageView imageView = header.findViewById(R.id.image);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Sizes the sample image to the window width minus 48 dp while keeping a 654 wide by
            // 528 high proportion. For example, a 1080 px window at density 3 gives (1080 - 144) *
            // 528 / 654 = 755.67, which the cast truncates to 755 px.
            params.height = (int) (((double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(48)) * 528.0 / 654.0);
            imageView.setLayoutParams(params);
        }

        new PopUtils().showBottomPops(activity, datas, "", parentView, parentView, header, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String text) {
                // The choice is matched by its displayed text. Take-photo opens the custom camera
                // with cameraCode and path, and the camera's select callback opens the album with
                // selectCode.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(text)) {
                    JCamera.createCamera(AddVehicleActivity.this)
                            .setOnSelectListener(new CameraBuilder.OnSelectListener() {
                                @Override
                                public void onSelect() {

                                    EasyPhotos.createAlbum(AddVehicleActivity.this, false, GlideEngine.getInstance())//参数说明：上下文，是否返回相机选择的照片，传入ImageEngine
                                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)
                                            .start(selectCode);
                                }
                            })
                            .start(cameraCode, path);
                } else {
                    // Any other choice opens the album directly with selectCode, with the puzzle
                    // and clean menus switched off.
                    EasyPhotos.createAlbum(AddVehicleActivity.this, false, GlideEngine.getInstance())//参数说明：上下文，是否返回相机选择的照片，传入ImageEngine
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(selectCode);
                }
            }
        });
    }

    /**
     * 选择行驶证正面
     *
     * @param view
     */
    @OnClick(R.id.ivDriveLicensePhoto)
    public void onDriveLicensePhotoClick(View view) {
        // The click is ignored while this slot shows upload progress, so no second pick starts
        // during an upload. In detail mode the stored public image opens in a preview popup
        // instead of the picker.
        if (ivDriveLicensePhoto.getShowProgress()) return;
        if (type != null && type.equals("detail")) {
            new PopUtils().showPhotoPop(activity, vehicleDetailVo.getDrivingLicenseFirstPicPub());
        } else {
            selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE, FileUtil.getSaveDriveLisenseFile(App.mContext).getAbsolutePath());
        }
    }

    /**
     * 选择道路运输证
     *
     * @param view
     */
    @OnClick(R.id.ivTransCertiPhoto)
    public void onTransCertiPhotoClick(View view) {
        // Same progress guard and detail preview as the licence front slot, here for the transport
        // certificate.
        if (ivTransCertiPhoto.getShowProgress()) return;
        if (type != null && type.equals("detail")) {
            new PopUtils().showPhotoPop(activity, vehicleDetailVo.getTransportLicensePicPub());
        } else {
            selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI, ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI, FileUtil.getSaveTransCertiFile(App.mContext).getAbsolutePath());
        }
    }

    @OnClick(R.id.ivLicencePhoto)
    public void onLicencePhotoClick(View view) {
        // Same progress guard and detail preview, here for the licence number picture.
        if (ivLicencePhoto.getShowProgress()) return;
        if (type != null && type.equals("detail")) {
            new PopUtils().showPhotoPop(activity, vehicleDetailVo.getLicenceNoPicPub());
        } else {
            selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC, ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC, FileUtil.getSaveLicenceNoFile(App.mContext).getAbsolutePath());
        }
    }

    /**
     * 选择行驶证副本
     *
     * @param view
     */
    @OnClick(R.id.ivDriveLicenseSecondPhoto)
    public void onDriveLicenseSecondPhotoClick(View view) {
        // Same progress guard and detail preview, here for the licence second page.
        if (ivDriveLicenseSecondPhoto.getShowProgress()) return;
        if (type != null && type.equals("detail")) {
            new PopUtils().showPhotoPop(activity, vehicleDetailVo.getDrivingLicenseSecondPicPub());
        } else {
            selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND, FileUtil.getSaveDriveLisenseSecondFile(App.mContext).getAbsolutePath());
        }
    }

    /**
     * 选择行驶证附页
     *
     * @param view
     */
    @OnClick(R.id.ivDriveLicenseThirdPhoto)
    public void onDriveLicenseThirdPhotoClick(View view) {
        // Same progress guard and detail preview, here for the licence third page. This slot has
        // no header image in selectOrCamera.
        if (ivDriveLicenseThirdPhoto.getShowProgress()) return;
        if (type != null && type.equals("detail")) {
            new PopUtils().showPhotoPop(activity, vehicleDetailVo.getDrivingLicenseThirdPicPub());
        } else {
            selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD, FileUtil.getSaveDriveLisenseThirdFile(App.mContext).getAbsolutePath());
        }
    }

    /**
     * Opens the trailer picker by route path. The current trailer plate is passed as "handCar"
     * only when one is shown. The choice comes back to onActivityResult under
     * REQUEST_CODE_SELECT_HAND_CAR.
     */
    @OnClick(R.id.llHandCarSelect)
    public void selectHandCar(View view) {
        Postcard build = ARouter.getInstance().build("/logis_app/SelectHandCarActivity");
        String path = tvHandCarPlateNum.getText().toString().trim();
        if (!TextUtils.isEmpty(path)){
            build.withString("handCar",path);
        }
        build.withBoolean("isAddCar",true);
        build.navigation(activity, ActivityManager.REQUEST_CODE_SELECT_HAND_CAR);
    }

    /**
     * Same progress guard and detail preview for the compulsory insurance picture, which also has
     * no header image.
     */
    @OnClick(R.id.ivCompulsoryInsurance)
    public void onViewClicked() {
        //交强险
        if (ivCompulsoryInsurance.getShowProgress()) return;
        if (type != null && type.equals("detail")) {
            new PopUtils().showPhotoPop(activity, vehicleDetailVo.getCompulsoryInsurancePicPub());
        } else {
            selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_COMPULSORY_INSURANCE, ActivityManager.REQUEST_CODE_CAMERA_COMPULSORY_INSURANCE, FileUtil.getCompulsoryInsuranceFile(App.mContext).getAbsolutePath());
        }
    }

    @OnClick(R.id.tvSave)
    public void onSaveClick(View view) {
        // The plate is encrypted with AESOperator before it goes into the request. The colour is
        // re-read from the label, overriding whatever the popup stored. Mode, relation flag, plate
        // length and the two requirement flags travel beside the request rather than inside it.
        String plateNum = etPlateNum.getText().toString().trim();
        String plateColor = tvPlateColor.getText().toString().trim();
        addVehicleParamVo.setTruckNo(AESOperator.encryptECB(plateNum));
        addVehicleParamVo.setLicensePlateColor(plateColor);
        mPresenter.addVehicle(addVehicleParamVo, type, isRelation,plateNumCount,isContains,isTransCardNessary);
    }

    /**
     * Last complete plate sent to the lookup, so the same plate is not looked up twice in a row.
     */
    private String lastPlateNum;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each document slot has a camera code, whose result holds the saved file under
        // "savePath", and an album code, whose result holds a photo list of which only the first
        // is used. The request code goes to uploadPic unchanged, so uploadPicSuccess can route the
        // uploaded file back to the right slot.
        if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            String savePath = intent.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivDriveLicensePhoto, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // A missing or empty selection returns without starting an upload.
            if (resultPhotos == null || resultPhotos.size() <= 0) return;
            Photo photo = resultPhotos.get(0);
            mPresenter.uploadPic(photo.path, ivDriveLicensePhoto, ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE);
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            String savePath = intent.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivTransCertiPhoto, ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() <= 0) return;
            Photo photo = resultPhotos.get(0);
            mPresenter.uploadPic(photo.path, ivTransCertiPhoto, ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI);
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            String savePath = intent.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivLicencePhoto, ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() <= 0) return;
            Photo photo = resultPhotos.get(0);
            mPresenter.uploadPic(photo.path, ivLicencePhoto, ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC);
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            String savePath = intent.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivDriveLicenseSecondPhoto, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() <= 0) return;
            Photo photo = resultPhotos.get(0);
            mPresenter.uploadPic(photo.path, ivDriveLicenseSecondPhoto, ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND);
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            String savePath = intent.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivDriveLicenseThirdPhoto, ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD && resultCode == Activity.RESULT_OK) {
            if (intent == null) return;
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() <= 0) return;
            Photo photo = resultPhotos.get(0);
            mPresenter.uploadPic(photo.path, ivDriveLicenseThirdPhoto, ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD);
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_HAND_CAR) {   // 选择挂车返回车牌号
            if (intent == null) return;
            HandCarVo.ListBean listBean = intent.getParcelableExtra("selectListBean");
            // The trailer number arrives encrypted. It is decrypted only for display, while the
            // request keeps the encrypted number and the trailer ID.
            tvHandCarPlateNum.setText(AESOperator.decryptECB(listBean.getTrailerNo()));
            addVehicleParamVo.setTrailerId(listBean.getTrailerId());
            addVehicleParamVo.setTrailerNo(listBean.getTrailerNo());
        }else if(requestCode == ActivityManager.REQUEST_CODE_CAMERA_COMPULSORY_INSURANCE){
            if (intent == null) return;
            String savePath = intent.getStringExtra("savePath");
            mPresenter.uploadPic(savePath, ivCompulsoryInsurance, ActivityManager.REQUEST_CODE_CAMERA_COMPULSORY_INSURANCE);
        }else if(requestCode == ActivityManager.REQUEST_CODE_SELECT_COMPULSORY_INSURANCE){
            if (intent == null) return;
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() <= 0) return;
            Photo photo = resultPhotos.get(0);
            mPresenter.uploadPic(photo.path, ivCompulsoryInsurance, ActivityManager.REQUEST_CODE_SELECT_COMPULSORY_INSURANCE);
        }
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> list, int requestCode) {
        // Only the first uploaded file is used. Each branch shows the public URL from getPathPub
        // but stores getPath in the request, so display and submission use different paths.
        if (list == null || list.size() <= 0) return;
        UploadVo uploadVo = list.get(0);
        // The licence front and second page uploads also start OCR, with "vehicleLicense" or
        // "vehicleLicenseBack" naming the side. The recognised data arrives in
        // ocrVehicleLicenseSuccess.
        if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE) {
            mPresenter.ocrVehicleLicense(uploadVo.getPathPub(), "vehicleLicense");
            ImageLoadUtil.load(uploadVo.getPathPub(), ivDriveLicensePhoto);
            addVehicleParamVo.setDrivingLicenseFirstPic(uploadVo.getPath());
        }else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_TRANS_CERTI || requestCode == ActivityManager.REQUEST_CODE_SELECT_TRANS_CERTI) {
            ImageLoadUtil.load(uploadVo.getPathPub(), ivTransCertiPhoto);
            addVehicleParamVo.setTransportLicensePic(uploadVo.getPath());
        }else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_LICENSE_NO_PIC || requestCode == ActivityManager.REQUEST_CODE_SELECT_LICENSE_NO_PIC) {
            ImageLoadUtil.load(uploadVo.getPathPub(), ivLicencePhoto);
            addVehicleParamVo.setLicenceNoPic(uploadVo.getPath());
        }else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_SECOND || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_SECOND) {
            mPresenter.ocrVehicleLicense(uploadVo.getPathPub(), "vehicleLicenseBack");
            ImageLoadUtil.load(uploadVo.getPathPub(), ivDriveLicenseSecondPhoto);
            addVehicleParamVo.setDrivingLicenseSecondPic(uploadVo.getPath());
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_DRIVE_LICENSE_THIRD || requestCode == ActivityManager.REQUEST_CODE_SELECT_DRIVE_LICENSE_THIRD) {
            ImageLoadUtil.load(uploadVo.getPathPub(), ivDriveLicenseThirdPhoto);
            addVehicleParamVo.setDrivingLicenseThirdPic(uploadVo.getPath());
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_COMPULSORY_INSURANCE || requestCode == ActivityManager.REQUEST_CODE_SELECT_COMPULSORY_INSURANCE) {
            ImageLoadUtil.load(uploadVo.getPathPub(), ivCompulsoryInsurance);
            addVehicleParamVo.setCompulsoryInsurancePic(uploadVo.getPath());
        }
    }

    @Override
    public void addSuccess() {
        // RESULT_OK tells the launching screen the save succeeded before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Last vehicle details received. In detail mode the photo click handlers read their public
     * image URLs from it.
     */
    private VehicleDetailVo vehicleDetailVo;

    /**
     * Fills the screen and the request from loaded details. It runs in detail and modify modes and
     * after a plate lookup match.
     */
    @Override
    public void getDetailSuccess(VehicleDetailVo vo) {
        // A null result returns at once and leaves the screen unchanged.
        if (vo == null) return;
        vehicleDetailVo = vo;

        // 审核失败，显示原因
        if (vo.getAuditStatus() == 3) {
            tvRejectReason.setVisibility(View.VISIBLE);
            // The reject reason is formatted into the explanation string, with the placeholder
            // string used when the reason is empty.
            tvRejectReason.setText(String.format(getResources().getString(R.string.driver_auth_failure_reason_explain), TextUtils.isEmpty(vo.getRejectReason()) ? getResources().getString(R.string.placeholder) : vo.getRejectReason()));
        } else {
            tvRejectReason.setVisibility(View.GONE);
        }

        // A trailer ID decides both the trailer row's visibility and isContains, replacing any
        // value an earlier OCR result set.
        if (!TextUtils.isEmpty(vo.getTrailerId())) {
            llHandCarSelect.setVisibility(View.VISIBLE);
            isContains = true;
        } else {
            llHandCarSelect.setVisibility(View.GONE);
            isContains = false;
        }
        if (!TextUtils.isEmpty(vo.getTrailerNo())) {
            // The trailer number is decrypted only for display. The encrypted form is copied into
            // the request further down.
            tvHandCarPlateNum.setText(AESOperator.decryptECB(vo.getTrailerNo()));
        }

        if (!TextUtils.isEmpty(vo.getTruckNo())) {
            // The length limit comes from the stored encrypted plate string. Writing the decrypted
            // plate then runs the plate watcher, which skips the lookup because type is detail or
            // modify at this point.
            etPlateNum.setFilters(new InputFilter[]{new NoSpaceFilter(), new NoIOFilter(), new InputFilter.LengthFilter(vo.getTruckNo().length())});
            etPlateNum.setText(AESOperator.decryptECB(vo.getTruckNo()));

            // A 7-character decrypted plate selects normal and hides the new-energy option. Any
            // other length selects new-energy and hides normal. Checking a button also runs the
            // radio listener, which replaces the filters set above with the 7- or 8-character set.
            if (AESOperator.decryptECB(vo.getTruckNo()).length() == 7) {
                rgPlateNumType.check(R.id.rbNormal);
                rbNew.setVisibility(View.GONE);
                rbNormal.setVisibility(View.VISIBLE);
            } else {
                rgPlateNumType.check(R.id.rbNew);
                rbNew.setVisibility(View.VISIBLE);
                rbNormal.setVisibility(View.GONE);
            }
        }

        // From here on the request receives the stored values, so a later save resends what was
        // loaded unless the user replaces it.
        addVehicleParamVo.setPlatenoType(vo.getPlatenoType());
        addVehicleParamVo.setVehicleType(vo.getVehicleType());

        tvPlateColor.setText(vo.getLicensePlateColor());

        // Detail mode loads each image with the no_pic_bg fallback, while the editing modes load
        // without one.
        if (type != null && type.equals("detail")) {
            //行驶证正面照片
            ImageLoadUtil.load(vo.getDrivingLicenseFirstPicPub(), ivDriveLicensePhoto, R.mipmap.no_pic_bg);
            //道路运输证照片
            ImageLoadUtil.load(vo.getTransportLicensePicPub(), ivTransCertiPhoto, R.mipmap.no_pic_bg);
            //行驶证副页证照
            ImageLoadUtil.load(vo.getDrivingLicenseSecondPicPub(), ivDriveLicenseSecondPhoto, R.mipmap.no_pic_bg);
            //行驶证附页照片
            ImageLoadUtil.load(vo.getDrivingLicenseThirdPicPub(), ivDriveLicenseThirdPhoto, R.mipmap.no_pic_bg);
            //营运许可证
            ImageLoadUtil.load(vo.getLicenceNoPicPub(), ivLicencePhoto, R.mipmap.no_pic_bg);
            //交强险
            ImageLoadUtil.load(vo.getCompulsoryInsurancePicPub(), ivCompulsoryInsurance, R.mipmap.no_pic_bg);
        } else {
            //行驶证正面照片
            ImageLoadUtil.load(vo.getDrivingLicenseFirstPicPub(), ivDriveLicensePhoto);
            //道路运输证照片
            ImageLoadUtil.load(vo.getTransportLicensePicPub(), ivTransCertiPhoto);
            //行驶证副页证照
            ImageLoadUtil.load(vo.getDrivingLicenseSecondPicPub(), ivDriveLicenseSecondPhoto);
            //行驶证附页照片
            ImageLoadUtil.load(vo.getDrivingLicenseThirdPicPub(), ivDriveLicenseThirdPhoto);
            //营运许可证
            ImageLoadUtil.load(vo.getLicenceNoPicPub(), ivLicencePhoto);
            //交强险
            ImageLoadUtil.load(vo.getCompulsoryInsurancePicPub(), ivCompulsoryInsurance);
        }

        // 车辆数据
        addVehicleParamVo.setVehiclePic(vo.getVehiclePic());
        // Stored (non-public) picture paths go into the request, matching what uploadPicSuccess
        // stores for new uploads.
        addVehicleParamVo.setDrivingLicenseFirstPic(vo.getDrivingLicenseFirstPic());
        addVehicleParamVo.setTransportLicensePic(vo.getTransportLicensePic());
        addVehicleParamVo.setDrivingLicenseSecondPic(vo.getDrivingLicenseSecondPic());
        addVehicleParamVo.setDrivingLicenseThirdPic(vo.getDrivingLicenseThirdPic());
        addVehicleParamVo.setLicenceNoPic(vo.getLicenceNoPic());
        addVehicleParamVo.setCompulsoryInsurancePic(vo.getCompulsoryInsurancePic());

        addVehicleParamVo.setLicenceNo(vo.getLicenceNo());
        addVehicleParamVo.setTruckLength(vo.getTruckLength());
        addVehicleParamVo.setLicensePlateColor(vo.getLicensePlateColor());

        addVehicleParamVo.setOwnerName(vo.getOwnerName());
        addVehicleParamVo.setBrandModel(vo.getBrandModel());
        addVehicleParamVo.setVin(vo.getVin());

        addVehicleParamVo.setRegistrationDate(vo.getRegistrationDate());
        addVehicleParamVo.setIssueDate(vo.getIssueDate());
        addVehicleParamVo.setIssuingAuthority(vo.getIssuingAuthority());
        addVehicleParamVo.setVehicleNature(vo.getVehicleNature());

        addVehicleParamVo.setVehicleEnergyType(vo.getVehicleEnergyType());
        addVehicleParamVo.setTotalMass(vo.getTotalMass());
        addVehicleParamVo.setCurbWeight(vo.getCurbWeight());
        addVehicleParamVo.setDeadWeight(vo.getDeadWeight());
        addVehicleParamVo.setTruckLength(vo.getTruckLength());
        addVehicleParamVo.setVehicleType(vo.getVehicleType());

        // Trailer ID and encrypted number are copied exactly as stored, in the same form the
        // trailer picker result fills them.
        addVehicleParamVo.setTrailerId(vo.getTrailerId());
        addVehicleParamVo.setTrailerNo(vo.getTrailerNo());

        // Common type and box length are shown and stored as the same text values the dictionary
        // popups write.
        tvCommonVehicleType.setText(vo.getCommonVehicleType());
        tvCommonVehicleLength.setText(vo.getVehicleBoxLength());


        addVehicleParamVo.setCommonVehicleType(vo.getCommonVehicleType());
        addVehicleParamVo.setVehicleBoxLength(vo.getVehicleBoxLength());

    }

    /**
     * A plate lookup match turns the add screen into a read-only view of that vehicle. type
     * becomes "detail" before getDetailSuccess runs, so images use the fallback and the plate text
     * written there starts no further lookup. The save button stays visible, and isRelation is set
     * afterwards so the next save carries it.
     */
    @Override
    public void getDetailByTruckNoSuccess(VehicleDetailVo vo) {
        type = "detail";

        // Disables the same inputs as detail mode in initView but leaves the save button and tip
        // as they are.
        this.llCommonVehicleType.setEnabled(false);
        this.llCommonVehicleLength.setEnabled(false);
        this.rgPlateNumType.setEnabled(false);
        this.rbNormal.setEnabled(false);
        this.rbNew.setEnabled(false);
        this.etPlateNum.setEnabled(false);
        this.llPlateColor.setEnabled(false);
        getDetailSuccess(vo);
        isRelation = true;
    }

    /**
     * Applies OCR results from either licence side. Only non-empty fields overwrite the request,
     * so reading the back side keeps values taken from the front.
     */
    @Override
    public void ocrVehicleLicenseSuccess(VehicleLicenseVo vo) {
        if (!TextUtils.isEmpty(vo.getPlateNo())) {
            final String plateNo = AESOperator.decryptECB(vo.getPlateNo());
            // Writing the decrypted plate runs the plate watcher, which can start a lookup in add
            // mode when the length matches.
            etPlateNum.setText(plateNo);
        }
        if (!TextUtils.isEmpty(vo.getVehicleCode())) {
            addVehicleParamVo.setVin(vo.getVehicleCode());
        }
        if (!TextUtils.isEmpty(vo.getRegistrationDate())) {
            addVehicleParamVo.setRegistrationDate(vo.getRegistrationDate());
        }
        if (!TextUtils.isEmpty(vo.getIssueDate())) {
            addVehicleParamVo.setIssueDate(vo.getIssueDate());
        }
        if (!TextUtils.isEmpty(vo.getVehicleNature())) {
            addVehicleParamVo.setVehicleNature(vo.getVehicleNature());
        }
        if (!TextUtils.isEmpty(vo.getOwnerName())) {
            addVehicleParamVo.setOwnerName(vo.getOwnerName());
        }
        if (!TextUtils.isEmpty(vo.getBrandModel())) {
            addVehicleParamVo.setBrandModel(vo.getBrandModel());
        }
        if (!TextUtils.isEmpty(vo.getTotalMass())) {
            addVehicleParamVo.setTotalMass(vo.getTotalMass());
        }
        if (!TextUtils.isEmpty(vo.getCurbWeight())) {
            addVehicleParamVo.setCurbWeight(vo.getCurbWeight());
        }
        if (!TextUtils.isEmpty(vo.getDeadWeight())) {
            addVehicleParamVo.setDeadWeight(vo.getDeadWeight());
        }
        if (!TextUtils.isEmpty(vo.getTruckLength())) {
            addVehicleParamVo.setTruckLength(vo.getTruckLength());
        }
        if (!TextUtils.isEmpty(vo.getVehicleEnergyType())) {
            addVehicleParamVo.setVehicleEnergyType(vo.getVehicleEnergyType());
        }
        if (!TextUtils.isEmpty(vo.getVehicleType())) {
            // The vehicle type string decides the trailer requirement. If it contains the literal
            // checked here, the trailer row is shown and isContains is set; otherwise the row is
            // hidden and the flag cleared.
            if (vo.getVehicleType().contains("牵引车")){
                isContains = true;
                llHandCarSelect.setVisibility(View.VISIBLE);
            }else {
                isContains = false;
                llHandCarSelect.setVisibility(View.GONE);
            }


            //是否需要道路运输证
            this.isTransCardNessary = false;
            // The flag was just reset, and it becomes true only on an exact match with a type from
            // the asset list. The slot background is then switched to match the flag.
            for (int i = 0; i < vehicleTypes.size(); i++) {
                if (vo.getVehicleType().equals(vehicleTypes.get(i).getType())){
                    this.isTransCardNessary = true;
                    break;
                }
            }

            if (this.isTransCardNessary){
                this.ivTransCertiPhoto.setBackgroundResource(R.mipmap.trans_card);
            }else {
                this.ivTransCertiPhoto.setBackgroundResource(R.mipmap.trans_card_);
            }

        }
        // Maps the recognised type name to its dictionary value. If several entries share the
        // name, the last one wins. With no match, or before typeList has loaded, the request keeps
        // its previous vehicle type.
        if (!TextUtils.isEmpty(vo.getVehicleType())) {
            if (typeList!=null&&typeList.size()>0) {
                for (int i = 0; i < typeList.size(); i++) {
                    if (vo.getVehicleType().equals(typeList.get(i).getDictName())) {
                        addVehicleParamVo.setVehicleType(typeList.get(i).getDictValue());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(vo.getIssuingAuthority())) {
            addVehicleParamVo.setIssuingAuthority(vo.getIssuingAuthority());
        }
    }

    @Override
    public void getTypesSuccess(List<DictVo> types) {
        // Stores the vehicle type dictionary requested in initView. Until it arrives, OCR type
        // names cannot be mapped to values.
        typeList = types;
    }

    @Override
    public void getDataVoListSuccess(List<DataVo> bean, String dictType) {
        // dictType is the key that onViewClicked(View) requested, and it selects which label and
        // request field receive the chosen text. The current label text is passed to the popup
        // along with the options.
        if ("common_vehicle_type".equals(dictType)){
            new PopUtils().showBottomPopsNew(activity, bean, tvCommonVehicleType.getText().toString().trim(), llContent, llContent, null, new PopUtils.OnPopItemClickListener() {
                @Override
                public void onItemClick(String text) {
                    // The picked text is shown and stored exactly as displayed, with no mapping to
                    // a dictionary value.
                    tvCommonVehicleType.setText(text);
                    addVehicleParamVo.setCommonVehicleType(text);
                }
            });
        }
        if ("vehicle_length".equals(dictType)){
            new PopUtils().showBottomPopsNew(activity, bean, tvCommonVehicleLength.getText().toString().trim(), llContent, llContent, null, new PopUtils.OnPopItemClickListener() {
                @Override
                public void onItemClick(String text) {
                    tvCommonVehicleLength.setText(text);
                    addVehicleParamVo.setVehicleBoxLength(text);
                }
            });
        }
    }

    /**
     * Subscriptions to dispose when the screen is destroyed.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes each non-null entry that is not already disposed and skips null entries.
        for (Disposable disposable : disposables) {
            if (disposable == null) continue;
            if (!disposable.isDisposed()) disposable.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views once the base
        // class onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_add_vehicle;
    }

    /**
     * Both rows ask the presenter for their options on every tap. The reply reaches
     * getDataVoListSuccess with the same dictionary key, so the keys used here must match the ones
     * checked there.
     */
    @OnClick({R.id.llCommonVehicleType, R.id.llCommonVehicleLength})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCommonVehicleType:
                mPresenter.getDictDatas("common_vehicle_type");
                break;
            case R.id.llCommonVehicleLength:
                mPresenter.getDictDatas("vehicle_length");
                break;

        }
    }
}
