/*
 * Shows one advance-payment application, either as a new application (status "1") or as the
 * details of an existing one (any other status). initData passes sid to one of two presenter
 * requests. The presenter answers through getApplySuccess or getDetailSuccess, which store the
 * record in orderListVo and fill the text fields. The click handlers then work from that record:
 * clickTime picks a receipt date into apply_time, clickTreat opens the agreement screen,
 * clickApply_apply submits the record, and clickCancel asks for cancellation. Both success
 * callbacks post MessageEvent code 8196 and close the screen. The Autowired fields must be
 * injected before initData and initView run, because both call status.equals.
 */
package com.eldetix.driver.haier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.ApplyAdvPresenter;
import com.eldetix.driver.ui.view.ApplyAdvView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.AdvanceApplyEntity;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 预付申请
 */
public class HaierApplyAdvanceActivity extends MBaseActivity<ApplyAdvPresenter> implements ApplyAdvView {

    /**
     * Mode switch: "1" means a new application, and "2" also limits date editing in clickTime; it
     * must be non-null, because it is dereferenced without a check.
     */
    @Autowired()
    String status;
    /**
     * Used only as the settlementId extra passed to the agreement screen in clickTreat.
     */
    @Autowired()
    String settlementId;
    /**
     * Record key sent to the presenter in initData, in both modes.
     */
    @Autowired()
    String sid;
    //状态
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.apply_status)
    TextView apply_status;
    @BindView(R.id.apply_text2)
    TextView apply_text2;
    @BindView(R.id.apply_reason)
    TextView apply_reason;
    @BindView(R.id.apply_text3)
    TextView apply_text3;
    @BindView(R.id.apply_advancetime)
    TextView apply_advancetime;
    //主要内容
    @BindView(R.id.apply_orderid)
    TextView apply_orderid;//运司结算ID
    @BindView(R.id.apply_driver)
    TextView apply_driver;//司机
    @BindView(R.id.apply_carnum)
    TextView apply_carnum;// 车牌号
    @BindView(R.id.apply_money)
    TextView apply_money;// 申请预付金额
    @BindView(R.id.apply_rate)
    TextView apply_rate;// 服务费率
    @BindView(R.id.apply_servicemoney)
    TextView apply_servicemoney;// 服务费金额
    @BindView(R.id.apply_realmoney)
    TextView apply_realmoney;// 实付金额
    @BindView(R.id.apply_payee_name)
    TextView apply_payee_name;// 收款人
    @BindView(R.id.apply_payee_idcard)
    TextView apply_payee_idcard;// 收款人身份证
    @BindView(R.id.apply_payee_banknum)
    TextView apply_payee_banknum;// 收款人银行卡
    @BindView(R.id.apply_payee_phonenum)
    TextView apply_payee_phonenum;// 收款人手机号
    @BindView(R.id.apply_time)
    TextView apply_time;// 到帐时间
    @BindView(R.id.apply_cancle)
    TextView apply_cancle;// 撤销预付
    @BindView(R.id.apply_status_layout)
    RelativeLayout apply_status_layout;// 预付状态
    @BindView(R.id.apply_treat)
    TextView apply_treat;// 预付协议
    @BindView(R.id.apply_treat_layout)
    RelativeLayout apply_treat_layout;
    @BindView(R.id.apply_apply)
    TextView apply_apply;// 重新申请
    @BindView(R.id.apply_check)
    AppCompatCheckBox apply_check;
    
    
    /**
     * Record last delivered by a presenter success callback; null until then, so clickApply_apply
     * and clickTime return early while it is unset.
     */
    private AdvanceApplyEntity orderListVo;
    
    private List<Disposable> disposables = new ArrayList<>();
    
    @Override
    public void initPresenter() {
        mPresenter = new ApplyAdvPresenter();
        // The view must be attached here, before initData issues the first request, so the success
        // callbacks can reach this activity.
        mPresenter.attachView(this, this);
    }
    
    
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_apply;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Mode "1" fetches data for a new application, answered by getApplySuccess; every other
        // value fetches existing details, answered by getDetailSuccess.
        if (status.equals("1")) {
            mPresenter.getAdvance_apply(sid);
        } else {
            mPresenter.getAdvance_detail(sid);
        }
        
    }
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        
        // The angle brackets are written as &lt; and &gt; entities so that fromHtml shows them
        // literally instead of parsing them as a tag; <br> breaks the line.
        apply_treat.setText(Html.fromHtml("我已仔细阅读，<br>并确认<font color='#006AFF'> &lt;费用确认函&gt; </font>"));
        
        // Sets the starting visibility for each mode; in detail mode getDetailSuccess adjusts it
        // further once the state code is known.
        if (status.equals("1")) {
            tvTitle.setText("申请预付");
            apply_status_layout.setVisibility(View.GONE);
            apply_treat_layout.setVisibility(View.VISIBLE);
            apply_cancle.setVisibility(View.GONE);
        } else {
            tvTitle.setText("申请详情");
            apply_apply.setText("重新申请");
            apply_apply.setVisibility(View.GONE);
            apply_status_layout.setVisibility(View.VISIBLE);
            apply_treat_layout.setVisibility(View.GONE);
            
        }
        
        
    }
    
    
    /**
     * 设置内容
     *
     * @param orderListVo
     */
    @Override
    public void getApplySuccess(AdvanceApplyEntity orderListVo) {
        // A null record changes nothing; each text field falls back to "--" when its value is
        // empty.
        if (orderListVo != null) {
            this.orderListVo = orderListVo;
            apply_orderid.setText((TextUtils.isEmpty(orderListVo.getSettlementId())) ? "--" : orderListVo.getSettlementId());
            apply_driver.setText((TextUtils.isEmpty(orderListVo.getDriverName())) ? "--" : orderListVo.getDriverName());
            apply_carnum.setText((TextUtils.isEmpty(orderListVo.getTruckNo())) ? "--" : orderListVo.getTruckNo());
            // Amounts go through String.valueOf and are then formatted by UnitUtil.getPriceUnit.
            apply_money.setText(UnitUtil.getPriceUnit(String.valueOf(orderListVo.getApplicationAmount())));
            // The rate is shown with "%" appended as it stands, so a rate of 0.6 shows as "0.6%".
            apply_rate.setText(orderListVo.getServiceRate() + "%");
            apply_servicemoney.setText(UnitUtil.getPriceUnit(String.valueOf(orderListVo.getServiceAmount())));
            apply_realmoney.setText(UnitUtil.getPriceUnit(String.valueOf(orderListVo.getPayAmount())));
            apply_payee_name.setText((TextUtils.isEmpty(orderListVo.getPayeeName())) ? "--" : orderListVo.getPayeeName());
            apply_payee_idcard.setText((TextUtils.isEmpty(orderListVo.getIdCard())) ? "--" : orderListVo.getIdCard());
            apply_payee_banknum.setText((TextUtils.isEmpty(orderListVo.getBankCard())) ? "--" : orderListVo.getBankCard());
            // The condition is inverted compared with the lines above, but the result is the same:
            // "--" when the mobile number is empty.
            apply_payee_phonenum.setText((!TextUtils.isEmpty(orderListVo.getPayeeMobile())) ? orderListVo.getPayeeMobile() : "--");
            
        }
    }
    
    
    /**
     * 获取详情信息
     *
     * @param orderListVo
     */
    @Override
    public void getDetailSuccess(AdvanceApplyEntity orderListVo) {
        if (orderListVo != null) {
            
            this.orderListVo = orderListVo;
            // The state text is shown as given; its colour and the rows around it depend only on
            // getStateCode below.
            String status = orderListVo.getState().toString();
            apply_status.setText(status);
            
            // Codes 2 and 4 highlight the status and show the agreement row, the reapply button
            // and the rejection reason, with cancel hidden. Every other code greys the status,
            // hides apply and agreement, and shows the stored receipt date.
            if (orderListVo.getStateCode() == 2 ||
                    orderListVo.getStateCode() == 4) {
                apply_status.setTextColor(getResources().getColor(R.color.color_EA335C));
                apply_treat_layout.setVisibility(View.VISIBLE);
                apply_cancle.setVisibility(View.GONE);
                apply_apply.setVisibility(View.VISIBLE);
                apply_apply.setText("重新申请");
                apply_text2.setVisibility(View.VISIBLE);
                apply_reason.setVisibility(View.VISIBLE);
                
            } else {
                apply_status.setTextColor(getResources().getColor(R.color.color_333333));
                apply_apply.setVisibility(View.GONE);
                apply_treat_layout.setVisibility(View.GONE);
                apply_time.setText((orderListVo.getReceiptDate() == null) ? "--" : orderListVo.getReceiptDate());
                
            }
            
            // Only codes 5 and 6 show the estimated loan date row; its text is set further down
            // for every code.
            if (orderListVo.getStateCode() == 5 ||
                    orderListVo.getStateCode() == 6) {
                apply_text3.setVisibility(View.VISIBLE);
                apply_advancetime.setVisibility(View.VISIBLE);
                
            }
            
            // Code 1 re-shows the cancel button, in case a code 2 or 4 record on an earlier call
            // hid it.
            if (orderListVo.getStateCode() == 1) {
                apply_cancle.setVisibility(View.VISIBLE);
            }
            
            // Appending "" turns a non-null value into its string form; null shows "--".
            apply_reason.setText((orderListVo.getReasonsRejection() == null) ? "--" : orderListVo.getReasonsRejection() + "");
            apply_advancetime.setText((orderListVo.getEstimateLoanDate() == null) ? "--" : orderListVo.getEstimateLoanDate() + "");
            
            // Same field filling as in getApplySuccess.
            apply_orderid.setText((TextUtils.isEmpty(orderListVo.getSettlementId())) ? "--" : orderListVo.getSettlementId());
            apply_driver.setText((TextUtils.isEmpty(orderListVo.getDriverName())) ? "--" : orderListVo.getDriverName());
            apply_carnum.setText((TextUtils.isEmpty(orderListVo.getTruckNo())) ? "--" : orderListVo.getTruckNo());
            apply_money.setText(UnitUtil.getPriceUnit(String.valueOf(orderListVo.getApplicationAmount())));
            apply_rate.setText(orderListVo.getServiceRate() + "%");
            apply_servicemoney.setText(UnitUtil.getPriceUnit(String.valueOf(orderListVo.getServiceAmount())));
            apply_realmoney.setText(UnitUtil.getPriceUnit(String.valueOf(orderListVo.getPayAmount())));
            apply_payee_name.setText((TextUtils.isEmpty(orderListVo.getPayeeName())) ? "--" : orderListVo.getPayeeName());
            apply_payee_idcard.setText((TextUtils.isEmpty(orderListVo.getIdCard())) ? "--" : orderListVo.getIdCard());
            apply_payee_banknum.setText((TextUtils.isEmpty(orderListVo.getBankCard())) ? "--" : orderListVo.getBankCard());
            apply_payee_phonenum.setText((!TextUtils.isEmpty(orderListVo.getPayeeMobile())) ? orderListVo.getPayeeMobile() : "--");
            
        }
        
    }
    
    
    /**
     * 预付申请成功
     */
    @Override
    public void toApplySuccess() {
        ToastUtil.showLonglToast("申请成功");
        // Code 8196 is posted on the default EventBus before finish(), so subscribers elsewhere
        // can react to the changed application.
        EventBus.getDefault().post(new MessageEvent<>(8196, null));
        finish();
    }
    
    /**
     * 撤销预付成功
     */
    @Override
    public void toCancelSuccess() {
        ToastUtil.showLonglToast("撤销成功");
        // Posts the same event code as a successful application.
        EventBus.getDefault().post(new MessageEvent<>(8196, null));
        finish();
    }
    
    /**
     * The four failure callbacks leave the screen unchanged.
     */
    @Override
    public void getApplytFailure() {
        
    }
    
    @Override
    public void getDetailFailure() {
        
    }
    
    @Override
    public void toApplyFailure() {
        
    }
    
    @Override
    public void toCancelFailure() {
    }
    
    
    /**
     * 取消预付申请
     */
    @OnClick(R.id.apply_cancle)
    public void clickCancel() {
        
        // The dialog is built on whichever activity ActivityManager reports as foreground, and its
        // strings come from the application context.
        CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
        builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                .setMessage(App.mContext.getResources().getString(R.string.dialog_advance))
                .setLineShow(true)
                .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                    //确认撤销申请
                    mPresenter.getAdvance_tocancle(orderListVo.getId() + "");
                    dialog.dismiss();
                });
        CustomDialog dialog = builder.create();
        // Tapping outside the dialog or pressing back dismisses it without cancelling anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        
    }
    
    
    /**
     * 重新申请或者确认申请
     */
    @OnClick(R.id.apply_apply)
    public void clickApply_apply() {
        // Nothing to submit until a record has arrived.
        if (orderListVo == null) {
            return;
        }
        String receiptDate = apply_time.getText().toString().trim();
        // A date is accepted only if it is non-empty and does not contain the prompt text "请选择"; a
        // yyyy-MM-dd value set by the picker passes.
        if (receiptDate != null && !TextUtils.isEmpty(receiptDate) && !receiptDate.contains("请选择")) {
            
        } else {
            ToastUtil.showLonglToast("请先选择到账时间");
            return;
        }
        // The agreement checkbox must be ticked as well; each failed check shows a toast and stops
        // the submission.
        if (!apply_check.isChecked()) {
            ToastUtil.showLonglToast("请先阅读预付协议");
            return;
        }
        
        // Sets state to "1", stores the chosen date on the record, and sends the whole record to
        // the presenter as Gson JSON under the single key "json".
        orderListVo.setState("1");
        orderListVo.setReceiptDate(receiptDate);
        Map<String, String> map = new HashMap<>();
        map.put("json", new Gson().toJson(orderListVo));
        mPresenter.getAdvance_toapply(map);
    }
    
    /**
     * 预付协议
     */
    @OnClick(R.id.apply_treat)
    public void clickTreat() {
        // Only an empty value is rejected here, so whatever apply_time shows, prompt text
        // included, is passed on as receiptDate.
        String receiptDate = apply_time.getText().toString().trim();
        if (TextUtils.isEmpty(receiptDate)) {
            showToast(R.string.advance_time_is_null);
            return;
        }
        
        // The agreement screen opens only after the storage permission is granted.
        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                // The route receives settlementId from the launch extras and the date currently
                // shown.
                ARouter.getInstance().build("/logis_app/HaierAdvanceAgreementActivity")
                        .withString("settlementId", settlementId)
                        .withString("receiptDate", receiptDate)
                        .navigation();
            }
        }).showPermission(PermissionUtil.STORAGE);
        
    }
    
    /**
     * 到账时间
     */
    @OnClick(R.id.apply_time_layout)
    public void clickTime() {
        // Without a record there is no billing period to bound the picker, so the click is
        // ignored.
        if (orderListVo == null) {
            return;
        }
        int state = orderListVo.getStateCode();
        //重新申请
        if (status.equals("2")) {
            //判断是否是状态码为2、4时候，才可以修改时间
            if (state == 2 ||
                    state == 4) {
                
            } else {
                // In mode "2" the date can be changed only for codes 2 and 4; in mode "1" it can
                // always be changed.
                return;
            }
        }
        
        
        //时间控件
        Calendar startDate = Calendar.getInstance();
        //不能选今天之前的时间，时分秒都置为0
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        // Clearing the time of day sets the lower bound to midnight today, which makes today
        // itself selectable.
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        
        Calendar endDate = Calendar.getInstance();
        //最长能选的时间，时分秒都置为0
        endDate.set(Calendar.HOUR_OF_DAY, 0);
        // Also midnight today; a usable billing period replaces the date below.
        endDate.set(Calendar.MINUTE, 0);
        endDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.MILLISECOND, 0);
        //根据核算账期，设置最大的截止时间
        String billingPeriod = orderListVo.getBillingPeriod();
        // billingPeriod is expected as "year-month". Because Calendar months are zero-based, month
        // m + 1 lands on calendar month m + 2, day 19. For example, "Y-5" becomes set(Y, 6, 19),
        // which is 19 July. A period ending in month 12 rolls over into February of the next year.
        try {
            // A non-numeric or incomplete period throws and is swallowed by the catch, leaving
            // endDate at today's midnight.
            if (billingPeriod != null && !TextUtils.isEmpty(billingPeriod)) {
                String[] split = billingPeriod.split("-");
                endDate.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) + 1, 19);
            }
        } catch (Exception e) {
            
        }
        // If the end is not after midnight today, as happens whenever the period is missing or
        // unparsable and the two bounds are equal, a toast is shown instead of the picker.
        if (endDate.getTime().getTime() <= startDate.getTime().getTime()) {
            ToastUtil.showLonglToast(getResources().getString(R.string.advance_time_msg));
            return;
        }
        // The chosen day is written as yyyy-MM-dd, which is the text clickApply_apply later
        // submits as the receipt date.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                apply_time.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(0xFFCCCCCC)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(18)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setDate(startDate)
                .setCancelColor(0xFFEA335C)
                .setSubmitColor(0xFFEA335C)
                .setTextColorCenter(0xFFEA335C)
                .setRangDate(startDate, endDate)
                .setOutSideColor(0x9C333333)
                .setOutSideCancelable(false)
                .build();
        pvTime.setKeyBackCancelable(true);
        pvTime.show();
        
    }
    
    /**
     * Handles a date chosen on a calendar screen: a Calendar stored under "calendarDay" is written
     * to apply_time in the same yyyy-MM-dd format that the picker uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //时间日历
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DATE) {
            if (resultCode == RESULT_OK && data != null) {
                Calendar calendarDay = (Calendar) data.getSerializableExtra("calendarDay");
                if (calendarDay != null) {
                    apply_time.setText(DateUtil.format(calendarDay.getTime(), "yyyy-MM-dd"));
                }
                
            }
        }
    }
}
