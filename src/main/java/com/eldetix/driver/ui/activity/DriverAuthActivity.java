/*
 * Runs a two-page driver verification screen, with DriverAuthFragment1 and DriverAuthFragment2 in
 * a ViewPager; tvNext moves from page one to page two and then submits through
 * DriverAuthPresenter. Startup deletes cached card photo files and loads the saved LoginVo. A
 * driver without a record starts in create mode; otherwise the presenter fetches the driver
 * detail, and getDriverDetailSuccess pushes it into both fragments. The audit status then sets the
 * banner text and, through canEdit, whether the fragments are editable and what tvNext does. After
 * a successful submit, the stored LoginVo is updated and the e-sign result is requested; the
 * static driverAuthParamVo and driverDetailVo carry data between these steps.
 */
package com.eldetix.driver.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.fragment.DriverAuthFragment1;
import com.eldetix.driver.ui.fragment.DriverAuthFragment2;
import com.eldetix.driver.ui.presenter.DriverAuthPresenter;
import com.eldetix.driver.ui.view.DriverAuthView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.widget.XViewPager;
import com.eldetix.network.paramvo.DriverAuthParamVo;
import com.eldetix.network.vo.DriveLicenseVo;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.IdCardVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseFragment;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverAuthActivity extends MBaseActivity<DriverAuthPresenter> implements DriverAuthView{

    @BindView(R.id.viewPager)
    XViewPager viewPager;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    @BindView(R.id.tvAuthExplain)
    TextView tvAuthExplain;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvAuthTip)
    TextView tvAuthTip;
    /**
     * Filled by the ARouter syringe from the intent extra "isMe"; when it is true, initView hides
     * the skip button tvRight.
     */
    @Autowired(name = "isMe")
    boolean isMe;
    @Override
    public void initPresenter() {
        mPresenter=new DriverAuthPresenter();
        mPresenter.attachView(this,this);
    }

    /**
     * Decides whether the fragments accept edits and whether tvNext submits on page two;
     * setAuditStatus sets it, and a successful submit clears it.
     */
    private boolean canEdit=true;
    /**
     * True when the driver has no record yet, meaning LoginVo has no driver or the audit status is
     * 0; faceVerify reads it to pick its branch.
     */
    private boolean isCreate=false;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each run puts a new parameter object into the static field, replacing whatever an
        // earlier instance left there.
        driverAuthParamVo=new DriverAuthParamVo();
        // Deletes the six cached card image files left by any earlier attempt before the pages are
        // built.
        FileUtil.delete(FileUtil.getSaveIdCardForgroundFile(App.mContext));
        FileUtil.delete(FileUtil.getSaveIdCardBackgroundFile(App.mContext));
        FileUtil.delete(FileUtil.getSaveDriveCardForgroundFile(App.mContext));
        FileUtil.delete(FileUtil.getSaveDriveCardBackgroundFile(App.mContext));
        FileUtil.delete(FileUtil.getSaveDriveCardThirdFile(App.mContext));
        FileUtil.delete(FileUtil.getSaveCertificationCardForgroundFile(App.mContext));
        // initView and setViewPager both read loginVo, and setViewPager hands it to both fragments
        // in their bundle; the later null checks allow for it being null.
        loginVo= DataHolder.getInstance().getLoginVo();
    }

    LoginVo loginVo;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.login_driver_auth_title);
        setRightText(R.string.login_driver_auth_jump);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        imgbtnBack.setVisibility(View.GONE);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        reSizeContent();
        // Builds the fragments before the detail request below, because getDriverDetailSuccess
        // pushes data into the fragments list.
        setViewPager(savedInstanceState);
        if(isMe) {
            tvRight.setVisibility(View.GONE);
        }

        // The clickable part runs from the last occurrence of this character to the last '>',
        // inclusive; the tip text must contain both, because setSpan rejects a start of -1.
        int startIndex = tvAuthTip.getText().toString().lastIndexOf("\u8be6");
        int endIndex = tvAuthTip.getText().toString().lastIndexOf(">");
        SpannableStringBuilder textSpanned = new SpannableStringBuilder(tvAuthTip.getText().toString());

        // LinkMovementMethod routes taps on the ClickableSpan to its onClick.
        tvAuthTip.setMovementMethod(LinkMovementMethod.getInstance());
        ClickableSpan regAg = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                showDoalog();
            }
        };
        // endIndex + 1 puts the '>' inside the span; with the marker at 10 and '>' at 14, the span
        // covers characters 10 through 14 (end 15, exclusive).
        textSpanned.setSpan(regAg, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3d8dff)), startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAuthTip.setText(textSpanned);
        // With no driver on the login this is a first registration, so the banner is shown and
        // create mode is taken; otherwise the detail is requested and arrives in
        // getDriverDetailSuccess.
        if (loginVo!=null){
            if (loginVo.getDriver()==null){
                tvAuthExplain.setText(getResources().getString(R.string.driver_auth_explain));
                tvAuthExplain.setTextColor(getResources().getColor(R.color.color_3D8DFF));
                tvAuthExplain.setBackgroundColor(getResources().getColor(R.color.color_ecf4ff));
                isCreate=true;
            }else {
                mPresenter.getDriverDetail(loginVo);
            }
        }
    }

    @Override
    public void getAvatarSuccess(UploadVo uploadVo) {

    }

    /**
     * Information dialog opened from the tip link; both of its buttons only dismiss it.
     */
    private void showDoalog(){
        new CustomDialog.Builder(activity).setMessage(R.string.driver_auth_tip_detail)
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
                }).create().show();
    }

    @Override
    public void getDriverDetailSuccess(DriverDetailVo driverDetailVo) {
        // Kept in the static field so faceVerify can compare the submitted identity against it.
        DriverAuthActivity.driverDetailVo = driverDetailVo;
        // Only the two known fragment types get the detail; any other fragment in the list is
        // skipped.
        for (BaseFragment baseFragment:fragments){
            if (baseFragment instanceof DriverAuthFragment1){
                ((DriverAuthFragment1) baseFragment).setDriverDetailVo(driverDetailVo);
            }else if (baseFragment instanceof  DriverAuthFragment2){
                ((DriverAuthFragment2) baseFragment).setDriverDetailVo(driverDetailVo);
            }
        }
        // Copies the detail into the cached LoginVo, decrypting name, ID number and driving card
        // so the stored copy holds plain values, then saves it through DataHolder.
        if (loginVo!=null){
            if (loginVo.getDriver()==null){
                loginVo.setDriver(new DriverBean());
            }
            loginVo.getDriver().setAuditStatus(driverDetailVo.getAuditStatus());
            loginVo.getDriver().setRealName(AESOperator.decryptECB(driverDetailVo.getRealName()));
            loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(driverDetailVo.getIdentityCard())) ;
            loginVo.getDriver().setDrivingCard(AESOperator.decryptECB(driverDetailVo.getDrivingCard()));
            // An empty sex string becomes 0; otherwise it is parsed, so "2" gives 2, and a
            // non-numeric value throws NumberFormatException.
            loginVo.getDriver().setSex(TextUtils.isEmpty(driverDetailVo.getSex())?0:(Integer.valueOf(driverDetailVo.getSex())));
            DataHolder.getInstance().updateLoginVo(loginVo);
            for (BaseFragment baseFragment:fragments){
                if (baseFragment instanceof DriverAuthFragment1){
                    ((DriverAuthFragment1) baseFragment).setAuditStatus(driverDetailVo.getAuditStatus());
                }else if (baseFragment instanceof  DriverAuthFragment2){
                    ((DriverAuthFragment2) baseFragment).setAuditStatus(driverDetailVo.getAuditStatus());
                }
            }
        }
        // Runs last, after the stored driver is updated, because status 3 reads the reject reason
        // from loginVo's driver.
        setAuditStatus(driverDetailVo.getAuditStatus());

    }

    /**
     * Offers to add a vehicle. The positive button opens the main route and then the add-vehicle
     * screen on top of it; the negative button opens main and closes this screen. An outside touch
     * or back only dismisses the dialog.
     */
    @Override
    public void vehicleIsNull() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title))
                .setMessage(R.string.dialog_vehicle_isnull)
                .setLineShow(true)
                .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_vehicle_add), (dialog, which) -> {
                    dialog.dismiss();
                    // Main is started first, so it sits beneath the add-vehicle screen in the back
                    // stack.
                    ARouter.getInstance().build("/logis_app/MainActivity").navigation();
                    ARouter.getInstance().build("/logis_app/AddVehicleActivity").navigation(activity);
                  }).setNegative(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ARouter.getInstance().build("/logis_app/MainActivity").navigation();
                finish();
            }
        });

        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void ocrIdcardSuccess(IdCardVo idCardVo) {

    }

    @Override
    public void ocrDrivingLicenseSuccess(DriveLicenseVo driveLicenseVo) {

    }

    @Override
    public void ocrDrivingLicenseFail() {
    }

    /**
     * Maps the server audit status onto the banner and canEdit. Status 0 hides the banner and
     * reopens create mode, 1 shows the pending text, 3 shows the failure text plus any reject
     * reason, and 2 marks success and closes the screen. Any other value leaves canEdit as it was,
     * with isCreate false. The final canEdit goes to both fragments.
     */
    private void setAuditStatus(int auditStatus){
        // Cleared first so that only status 0 ends in create mode.
        isCreate=false;
        if (auditStatus==0){
            tvAuthExplain.setVisibility(View.GONE);
            tvAuthExplain.setText(getResources().getString(R.string.driver_auth_explain));
            tvAuthExplain.setTextColor(getResources().getColor(R.color.color_3D8DFF));
            tvAuthExplain.setBackgroundColor(getResources().getColor(R.color.color_ecf4ff));
            canEdit=true;
            isCreate=true;
        }else  if (auditStatus==1){
            tvAuthExplain.setVisibility(View.VISIBLE);
            tvAuthExplain.setText(getResources().getString(R.string.driver_authing_explain));
            tvAuthExplain.setTextColor(getResources().getColor(R.color.color_3D8DFF));
            tvAuthExplain.setBackgroundColor(getResources().getColor(R.color.color_ecf4ff));
            canEdit=true;
        }else  if (auditStatus==3){
            String failureReason="";
            // The formatted reason is appended only when a reject reason exists; otherwise only
            // the failure text shows.
            if (!TextUtils.isEmpty(loginVo.getDriver().getRejectReason())){
                failureReason=String.format(getResources().getString(R.string.driver_auth_failure_reason_explain),loginVo.getDriver().getRejectReason());
            }
            tvAuthExplain.setVisibility(View.VISIBLE);
            tvAuthExplain.setText(getResources().getString(R.string.driver_auth_failure_explain)+failureReason);
            tvAuthExplain.setTextColor(getResources().getColor(R.color.color_4977fc));
            tvAuthExplain.setBackgroundColor(getResources().getColor(R.color.color_ffefef));
            canEdit=true;
        }else  if (auditStatus==2){
            // Writes status 2 into the DataHolder copy as well before finishing, and reports
            // RESULT_OK to the caller.
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            loginVo.getDriver().setAuditStatus(2);
            DataHolder.getInstance().updateLoginVo(loginVo);
            showToast(R.string.driver_auth_success_explain);
            tvAuthTip.setVisibility(View.GONE);
            tvAuthExplain.setVisibility(View.GONE);
            setResult(RESULT_OK);
            // finish() does not end this method, so canEdit still becomes false and the loop below
            // still disables the fragments.
            finish();
            canEdit=false;
        }
        for (BaseFragment baseFragment:fragments){
            if (baseFragment instanceof DriverAuthFragment1){
                ((DriverAuthFragment1) baseFragment).setEnable(canEdit);
            }else if (baseFragment instanceof  DriverAuthFragment2){
                ((DriverAuthFragment2) baseFragment).setEnable(canEdit);
            }
        }
    }

    /**
     * Page order is fixed: index 0 is DriverAuthFragment1 and index 1 is DriverAuthFragment2, and
     * onNextClick casts index 0 on that basis.
     */
    private List<BaseFragment> fragments=new ArrayList<>();
    private void setViewPager(Bundle savedInstanceState){

        viewPager.setEnableScroll(false);

        // On a fresh start, both fragments are created with the same bundle carrying loginVo.
        if(null==savedInstanceState){
            if (null==fragments||fragments.size()==0){
                fragments=new ArrayList<>();
                Bundle bundle=new Bundle();
                bundle.putParcelable("loginVo", loginVo);
                fragments.add(DriverAuthFragment1.newInstance(bundle));
                fragments.add(DriverAuthFragment2.newInstance(bundle));
            }
        }else{
            // restore the fragments the pager adapter already created
            fragments.add((BaseFragment)getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 0)));
            fragments.add((BaseFragment)getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 1)));
        }
        // The adapter reads pages from this same list, so the list order is the page order.
        FmPagerAdapter fmPagerAdapter=new FmPagerAdapter(fragments,getSupportFragmentManager());
        viewPager.setAdapter(fmPagerAdapter);
        // A limit of 2 keeps both pages created while either one is shown, so setEnable,
        // setAuditStatus and setDriverDetailVo reach fragments that are attached.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tvNext's label matched to the page after every page change.
                setNextText(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Page 0 always reads next; page 1 reads submit while editing is allowed and previous
     * otherwise, which matches what onNextClick does on that page.
     */
    private void setNextText(int position){
        switch (position) {
            case 0:
                tvNext.setText(getResources().getString(R.string.next));
                break;
            case 1:
                if (canEdit){
                    tvNext.setText(getResources().getString(R.string.driver_auth_submit));
                }else{
                    tvNext.setText(getResources().getString(R.string.previous));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Skip button: acts only when the login has a driver. Source "1" opens the alternate main
     * route and any other source opens the standard one, then this screen closes.
     */
    @OnClick(R.id.tvRight)
    public void onJumpClick(View view){
            if (loginVo.getDriver() != null) {
                if ("1".equals(loginVo.getDriver().getSource())){
                    ARouter.getInstance().build("/logis_app/HaierMainActivity").navigation();
                }else {
                    ARouter.getInstance().build("/logis_app/MainActivity").navigation();
                }
                finish();
            }

    }

    @OnClick(R.id.ivBack)
    public void onBackClick(View view){
        backControll();
    }

    /**
     * Back from page 1 returns to page 0 with animation, and back from page 0 closes the screen;
     * the toolbar back and the system back both come here.
     */
    private void backControll(){
        if (viewPager.getCurrentItem()==0)
            finish();
        else
            viewPager.setCurrentItem(0,true);
    }

    /**
     * Serves pages straight from the shared fragments list, so the page count follows its size,
     * which is 2 here.
     */
    public class FmPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public FmPagerAdapter(List<BaseFragment> _fragments, FragmentManager fm) {
            super(fm);
            fragmentList = _fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Replaces the default back so that page 1 steps back to page 0 instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        backControll();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_driver_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and click handlers through DriverAuthActivity_ViewBinding after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Static and replaced in initData; it is handed to the presenter on submit and read by
     * faceVerify.
     */
    public static DriverAuthParamVo driverAuthParamVo;
    @OnClick(R.id.tvNext)
    public void onNextClick(View view){
        // Page 0 moves to page 1. On page 1 it submits when editing is allowed, taking name, ID
        // number and sex from the first fragment, and otherwise returns to page 0; the submit
        // result arrives in submitSuccess.
        int index=viewPager.getCurrentItem();
        switch (index){
            case 0:
                viewPager.setCurrentItem(1,true);
                break;
            case 1:
                if (canEdit) {
                    DriverAuthFragment1 fragment = (DriverAuthFragment1) fragments.get(0);
                    mPresenter.submit(driverAuthParamVo, loginVo,fragment.getName(),fragment.getIdCode(),fragment.getSex());
                }else
                    viewPager.setCurrentItem(0,true);
                break;
            default:break;
        }
    }

    @Override
    public void submitSuccess(String message, DriverAuthParamVo driverAuthParamVo1) {
        // After a submit the driver counts as pending (status 1). The cached LoginVo gets the
        // decrypted submitted values, both fragments lock and show status 1, canEdit goes false,
        // and the banner shows the pending text.
        showToast(message);
        if (loginVo!=null){
            if (loginVo.getDriver()==null){
                loginVo.setDriver(new DriverBean());
            }
            loginVo.getDriver().setAuditStatus(1);
            loginVo.getDriver().setRealName(AESOperator.decryptECB(driverAuthParamVo1.getRealName()));
            loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(driverAuthParamVo1.getIdentityCard())) ;
            loginVo.getDriver().setDrivingCard(AESOperator.decryptECB(driverAuthParamVo1.getDrivingCard()));
            loginVo.getDriver().setSex(driverAuthParamVo1.getSex());
            DataHolder.getInstance().updateLoginVo(loginVo);
        }
        for (BaseFragment baseFragment:fragments){
            if (baseFragment instanceof DriverAuthFragment1){
                ((DriverAuthFragment1) baseFragment).setEnable(false);
                ((DriverAuthFragment1) baseFragment).setAuditStatus(1);
            }else if (baseFragment instanceof  DriverAuthFragment2){
                ((DriverAuthFragment2) baseFragment).setEnable(false);
                ((DriverAuthFragment2) baseFragment).setAuditStatus(1);
            }
        }
        canEdit=false;
        tvAuthExplain.setVisibility(View.VISIBLE);
        tvAuthExplain.setText(getResources().getString(R.string.driver_authing_explain));
        tvAuthExplain.setTextColor(getResources().getColor(R.color.color_3D8DFF));
        tvAuthExplain.setBackgroundColor(getResources().getColor(R.color.color_ecf4ff));
        // Refreshes tvNext now that canEdit is false; on page 1 it changes from submit to
        // previous.
        setNextText(viewPager.getCurrentItem());
        // Runs last, once the stored driver holds the new values.
        faceVerify();
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> list, int type) {

    }
    /**
     * Returns early for drivers whose source is "1"; otherwise it asks the presenter for the
     * e-sign result for loginVo. In edit mode with a fetched detail, it first compares the
     * decrypted ID number and name of the submission with that detail.
     */
    public void faceVerify(){
        if (loginVo!=null&&loginVo.getDriver()!=null&&"1".equals(loginVo.getDriver().getSource())){
            return;
        }
        if(isCreate) {
            mPresenter.getESignResult(loginVo);
        }else{
            if (driverDetailVo!=null) {
                if(!(AESOperator.decryptECB(driverAuthParamVo.getIdentityCard()).equals(AESOperator.decryptECB(driverDetailVo.getIdentityCard()))
                        &&AESOperator.decryptECB(driverAuthParamVo.getRealName()).equals(AESOperator.decryptECB(driverDetailVo.getRealName())))){
                    mPresenter.getESignResult(loginVo);
                }else{
                    mPresenter.getESignResult(loginVo);
                }
            }else{
                mPresenter.getESignResult(loginVo);
            }
        }
    }
    /**
     * Static; only getDriverDetailSuccess assigns it, and faceVerify reads it.
     */
    public static DriverDetailVo driverDetailVo;
    /**
     * Delivered on the main thread, so the UI calls below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent){
            switch (((MessageEvent) event).getMessageType()){
                case MessageType.EVENT_TYPE_TOKEN_INVALID:
                    ToastUtil.showShortlToast(getResources().getString(R.string.token_invalid));
                    // NEW_TASK combined with CLEAR_TASK clears the existing task, so login becomes
                    // the only screen.
                    ARouter.getInstance().build("/logis_app/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                    break;
                // Lets another screen close this one by posting this message type.
                case MessageType.EVENT_TYPE_FINISH_DRIVER_AUTH:
                    finish();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.fragments!=null){
            for (BaseFragment baseFragment:this.fragments){
                baseFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
