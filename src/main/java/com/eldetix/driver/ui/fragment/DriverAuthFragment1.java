/*
 * Runs the first step of the driver-verification form: a name field, an ID-number field, a round
 * avatar, and front and back ID-card photos. initView sizes the card images, sets input limits and
 * prefills from the inherited loginVo, then fillUi overwrites the fields with decrypted values
 * from a DriverDetailVo, which setDriverDetailVo may supply before or after the views exist.
 * Photos picked from the album or taken with the camera come back through onActivityResult, keyed
 * by request code. Card photos go straight to the presenter's uploadPic, while avatar photos first
 * pass through a square crop. The presenter answers through uploadPicSuccess, getAvatarSuccess and
 * ocrIdcardSuccess, which write server paths into the shared DriverAuthActivity.driverAuthParamVo
 * and refill the fields.
 */
package com.eldetix.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.activity.DriverAuthActivity;
import com.eldetix.driver.ui.presenter.DriverAuthPresenter;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.textFilter.ChineseNameFilter;
import com.eldetix.driver.utils.textFilter.NoChineseFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.vo.DriveLicenseVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.IdCardVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.app.App;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.widget.ProgressImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DriverAuthFragment1 extends DriverAuthBaseFragment {

    @BindView(R.id.ivDriverAvatar)
    ProgressImageView ivDriverAvatar;
    @BindView(R.id.ivIdCardForground)
    ProgressImageView ivIdCardForground;
    @BindView(R.id.ivIdCardBackground)
    ProgressImageView ivIdCardBackground;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdCode)
    EditText etIdCode;
    @BindView(R.id.llIdCardTitle1)
    LinearLayout llIdCardTitle1;
    @BindView(R.id.llIdCardTitle2)
    LinearLayout llIdCardTitle2;

    /**
     * getSex returns this value, which starts at 1.
     */
    private int sex = 1;
    private int tmpSex = sex;

    /**
     * The last 18-character ID number sent for checking, so the watcher does not ask the presenter
     * to check the same value twice in a row.
     */
    private String lastIdCode;

    /**
     * Kept so that initView can fill the form when setDriverDetailVo ran before the views were
     * bound.
     */
    private DriverDetailVo driverDetailVo;

    public static DriverAuthFragment1 newInstance(Bundle bundle) {

        DriverAuthFragment1 fragment = new DriverAuthFragment1();
        // A null bundle leaves the fragment with no arguments at all rather than an empty Bundle.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public void initPresenter() {
        // The fragment and its activity are attached as the presenter's view, so the presenter's
        // callbacks below reach this instance.
        mPresenter = new DriverAuthPresenter();
        ((DriverAuthPresenter) mPresenter).attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logis_fragment_driver_auth1, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDriverDetailVo(DriverDetailVo driverDetailVo) {
        this.driverDetailVo = driverDetailVo;
        // fillUi writes to etName and etIdCode at once, so this path relies on the views already
        // being bound; the stored copy covers the earlier case through initView.
        fillUi(driverDetailVo);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The card images span the window width minus 30dp, and their height keeps a 69:43 card
        // ratio. For example, if wWidth is 690 px the height is 690 * 43 / 69 = 430 px, and the
        // double result is truncated to int.
        double wWidth = (double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30.0F);
        ViewGroup.LayoutParams lp = ivIdCardForground.getLayoutParams();
        lp.width = (int) (wWidth);
        lp.height = (int) (wWidth * 43 / 69);
        ivIdCardForground.setLayoutParams(lp);

        lp = ivIdCardBackground.getLayoutParams();
        lp.width = (int) (wWidth);
        lp.height = (int) (wWidth * 43 / 69);
        ivIdCardBackground.setLayoutParams(lp);

        etName.setFilters(new InputFilter[]{new ChineseNameFilter(), new InputFilter.LengthFilter(50)});
        // The 18-character cap matches the exact length the watcher below waits for before it asks
        // for an ID check.
        etIdCode.setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(18)});

        // Fields are filled here before the watcher is attached, so these setText calls never
        // trigger an ID check.
        if (loginVo != null) {
            if (loginVo.getAccount() != null) {
                ImageLoadUtil.loadCircle(loginVo.getAccount().getUserLogoPub(),
                        ivDriverAvatar, R.mipmap.avatar_bg);
            }
            if (loginVo.getDriver() != null) {
                if (!TextUtils.isEmpty(loginVo.getDriver().getRealName())) {
                    etName.setText(loginVo.getDriver().getRealName());
                }
                if (!TextUtils.isEmpty(loginVo.getDriver().getIdentityCard())) {
                    etIdCode.setText(loginVo.getDriver().getIdentityCard());
                }
            }
        }

        etIdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener removes itself before setText because setText would otherwise call
                // onTextChanged again and recurse. setSelection(start + count) places the cursor
                // after the inserted text: typing "x" at index 17 gives start 17 and count 1, so
                // the text becomes uppercase "X" and the cursor sits at 18.
                etIdCode.removeTextChangedListener(this);
                etIdCode.setText(s.toString().toUpperCase());
                etIdCode.setSelection(start + count);
                etIdCode.addTextChangedListener(this);

                // A check runs only for a full 18-character value that differs both from the last
                // one checked and from the ID already stored on the driver. Because the watcher
                // stays attached, setText calls from fillUi and ocrIdcardSuccess also pass through
                // here and can start a check.
                if (loginVo != null && loginVo.getDriver() != null
                        && s.length() == 18
                        && !s.toString().equals(lastIdCode)
                        && !s.toString().equals(loginVo.getDriver().getIdentityCard())) {
                    mPresenter.getCheckIdCard(s.toString());
                    lastIdCode = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This runs after the watcher is registered, so the filled ID is uppercased and can
        // trigger a check.
        if (driverDetailVo != null) {
            fillUi(driverDetailVo);
        }

        super.initView(savedInstanceState);
    }

    private void fillUi(DriverDetailVo driverDetailVo) {

        // The name and ID arrive encrypted and are decrypted with AESOperator.decryptECB. The
        // decrypted name is also written into the cached LoginVo and saved again through
        // DataHolder.updateLoginVo.
        if (!TextUtils.isEmpty(driverDetailVo.getRealName())) {
            etName.setText(AESOperator.decryptECB(driverDetailVo.getRealName()));
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            if (loginVo != null && loginVo.getDriver() != null) {
                loginVo.getDriver().setRealName(AESOperator.decryptECB(driverDetailVo.getRealName()));
                DataHolder.getInstance().updateLoginVo(loginVo);
            }
        }
        if (!TextUtils.isEmpty(driverDetailVo.getIdentityCard())) {
            etIdCode.setText(AESOperator.decryptECB(driverDetailVo.getIdentityCard()));
        }

        // The picture paths are copied to the shared param object even when they are empty. The
        // Pub variant is the one loaded into the view, with a placeholder image as fallback.
        DriverAuthActivity.driverAuthParamVo.setIDcardFrontPic(driverDetailVo.getIdcardFrontPic());
        ImageLoadUtil.load(driverDetailVo.getIdcardFrontPicPub(),
                ivIdCardForground, R.mipmap.id_card_forground);

        DriverAuthActivity.driverAuthParamVo.setIDcardObversePic(driverDetailVo.getIdcardObversePic());
        ImageLoadUtil.load(driverDetailVo.getIdcardObversePicPub(),
                ivIdCardBackground, R.mipmap.id_card_background);

    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
        // The null checks let this run before the views are bound or after they are unbound. The
        // enable flag both locks the text fields and swaps which of the two title rows is shown.
        if (etName != null) {
            etName.setEnabled(enable);
        }
        if (etIdCode != null) {
            etIdCode.setEnabled(enable);
        }
        if (llIdCardTitle1 != null && llIdCardTitle2 != null) {
            if (enable) {
                llIdCardTitle1.setVisibility(View.VISIBLE);
                llIdCardTitle2.setVisibility(View.GONE);
            } else {
                llIdCardTitle1.setVisibility(View.GONE);
                llIdCardTitle2.setVisibility(View.VISIBLE);
            }
        }
    }

    //头像点击
    @OnClick(R.id.llAvatar)
    public void onDriverAvatarClick(View view) {
        // A tap is ignored while getShowProgress() is true, so no second pick starts during an
        // upload. Otherwise selectOrCamera receives the album request code, the camera request
        // code and a save path from FileUtil; the two card handlers below follow the same pattern.
        if (ivDriverAvatar.getShowProgress()) {
            return;
        }
        selectOrCamera(ActivityManager.REQUEST_CODE_PHOTOS_SELECT_AVATAR,
                ActivityManager.REQUEST_CODE_CAMERA_AVATAR,
                FileUtil.getSaveAvatarFile(App.mContext).getAbsolutePath());
    }

    //身份证正面
    @OnClick(R.id.ivIdCardForground)
    public void onIdCardForgroundClick(View view) {
        if (ivIdCardForground.getShowProgress()) {
            return;
        }
        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_IDCARD_FORGROUND,
                ActivityManager.REQUEST_CODE_CAMERA_IDCARD_FORGROUND,
                FileUtil.getSaveIdCardForgroundFile(App.mContext).getAbsolutePath());
    }

    //身份证反面
    @OnClick(R.id.ivIdCardBackground)
    public void onIdCardBackgroundClick(View view) {
        if (ivIdCardBackground.getShowProgress()) {
            return;
        }
        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_IDCARD_BACKGROUND,
                ActivityManager.REQUEST_CODE_CAMERA_IDCARD_BACKGROUND,
                FileUtil.getSaveIdCardBackgroundFile(App.mContext).getAbsolutePath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK. Camera results carry their file path in the "savePath"
        // extra. Album results carry a Photo list under "keyOfEasyPhotosResult", and only its
        // first item is used. Card uploads pass their request code along so that uploadPicSuccess
        // can tell the front of the card from the back.
        if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_IDCARD_FORGROUND
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String photoPath = data.getStringExtra("savePath");
                mPresenter.uploadPic(photoPath,
                        ivIdCardForground, ActivityManager.REQUEST_CODE_CAMERA_IDCARD_FORGROUND);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_IDCARD_FORGROUND
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (null != resultPhotos && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path,
                            ivIdCardForground, ActivityManager.REQUEST_CODE_SELECT_IDCARD_FORGROUND);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_IDCARD_BACKGROUND
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (null != resultPhotos && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path,
                            ivIdCardBackground, ActivityManager.REQUEST_CODE_SELECT_IDCARD_BACKGROUND);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_IDCARD_BACKGROUND
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String photoPath = data.getStringExtra("savePath");
                mPresenter.uploadPic(photoPath,
                        ivIdCardBackground, ActivityManager.REQUEST_CODE_CAMERA_IDCARD_BACKGROUND);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_PHOTOS_SELECT_AVATAR
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (null != resultPhotos && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    // Avatar photos are not uploaded directly; they go to the cropper, and the
                    // REQUEST_CODE_CROP_AVATAR branch below uploads the result.
                    cropImage(photo.uri, ActivityManager.REQUEST_CODE_CROP_AVATAR);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_AVATAR
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String photoPath = data.getStringExtra("savePath");
                cropImage(FileUtil.getUri(photoPath), ActivityManager.REQUEST_CODE_CROP_AVATAR);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CROP_AVATAR
                && resultCode == Activity.RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // The file path of the cropped image's URI is what gets uploaded as the avatar.
            uploadAvatar(result.getUri().getPath());
        }
    }

    private void cropImage(Uri imgUri, int requestCode) {
        // The crop is a fixed 1:1 rectangle with no guidelines and no multi-touch. It is started
        // against the host activity with the given request code, which onActivityResult matches.
        CropImage.ActivityBuilder activityBuilder = CropImage.activity(imgUri);
        activityBuilder
                .setMultiTouchEnabled(false)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(1, 1);
        activityBuilder.start(activity, requestCode);
    }

    private void uploadAvatar(String path) {
        // An account is needed for its accountId, so nothing is uploaded when loginVo or its
        // account is null.
        if (loginVo != null && loginVo.getAccount() != null) {
            mPresenter.uploadAvatar(path,
                    ivDriverAvatar, loginVo.getAccount().getAccountId());
        }
    }

    @Override
    public void getAvatarSuccess(UploadVo uploadVo) {
        // The view shows the Pub URL, while the cached account stores both the path and the Pub
        // path and is saved again. The refresh event is posted even when uploadVo is null.
        if (uploadVo != null) {
            ImageLoadUtil.loadCircle(uploadVo.getPathPub(),
                    ivDriverAvatar, R.mipmap.avatar_bg);
            if (DataHolder.getInstance().getLoginVo() != null
                    && DataHolder.getInstance().getLoginVo().getAccount() != null) {
                DataHolder.getInstance().getLoginVo().getAccount().setUserLogo(uploadVo.getPath());
                DataHolder.getInstance().getLoginVo().getAccount().setUserLogoPub(uploadVo.getPathPub());
                DataHolder.getInstance().updateLoginVo(DataHolder.getInstance().getLoginVo());
            }
        }
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_REFRESH_AVATAR, null));
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> uploadVoList, int requestCode) {
        // Only the first upload result is used. A front image also starts OCR on its public URL,
        // whose answer arrives in ocrIdcardSuccess. A back image is only recorded and shown, and
        // any other request code is ignored.
        if (uploadVoList != null && uploadVoList.size() > 0) {
            UploadVo uploadVo = uploadVoList.get(0);
            if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_IDCARD_FORGROUND
                    || requestCode == ActivityManager.REQUEST_CODE_SELECT_IDCARD_FORGROUND) {
                mPresenter.ocrIdCard(uploadVo.getPathPub());

                DriverAuthActivity.driverAuthParamVo.setIDcardFrontPic(uploadVo.getPath());
                ImageLoadUtil.load(uploadVo.getPathPub(),
                        ivIdCardForground, R.mipmap.id_card_forground);
            } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_IDCARD_BACKGROUND
                    || requestCode == ActivityManager.REQUEST_CODE_CAMERA_IDCARD_BACKGROUND) {
                DriverAuthActivity.driverAuthParamVo.setIDcardObversePic(uploadVo.getPath());
                ImageLoadUtil.load(uploadVo.getPathPub(),
                        ivIdCardBackground, R.mipmap.id_card_background);
            }
        }
    }

    /**
     * Left empty: this step has no driving-license fields.
     */
    @Override
    public void ocrDrivingLicenseSuccess(DriveLicenseVo driveLicenseVo) {

    }

    @Override
    public void ocrDrivingLicenseFail() {

    }

    @Override
    public void ocrIdcardSuccess(IdCardVo idCardVo) {
        // Both values are decrypted, and only non-empty results overwrite what the user typed. The
        // ID text then passes through the watcher and may start a check.
        if (idCardVo != null) {
            String name = idCardVo.getName() != null ? AESOperator.decryptECB(idCardVo.getName()) : null;
            String idCode = idCardVo.getIdentityCard() != null ? AESOperator.decryptECB(idCardVo.getIdentityCard()) : null;
            if (!TextUtils.isEmpty(name)) {
                etName.setText(name);
            }
            if (!TextUtils.isEmpty(idCode)) {
                etIdCode.setText(idCode);
            }
        }
    }

    public String getName() {
        // The getters return the field text with surrounding whitespace trimmed.
        return etName.getText().toString().trim();
    }

    public String getIdCode() {
        return etIdCode.getText().toString().trim();
    }

    public int getSex() {
        return sex;
    }


}
