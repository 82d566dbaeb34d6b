/*
 * Confirms and pays for a fuel order. The order parameters and amounts arrive as Intent extras.
 * initView writes them into the summary rows and asks the presenter for the account balance, which
 * comes back through getInfo. The pay button sends orderid to the presenter, and PaySuccess closes
 * the screen. The oil name decides whether the order counts as gas or oil, and that sets both the
 * fuel label and the balance shown.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.OilPayPresenter;
import com.eldetix.driver.ui.view.OilPayView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.paramvo.OilOrderParamVo;
import com.eldetix.network.vo.BalanceVo;
import com.valsavan.base.utils.ToastUtil;

public class OilPayActivity extends MBaseActivity<OilPayPresenter> implements OilPayView {

    @BindView(R.id.oilpay_num)
    TextView oilpay_num;//加油类型

    @BindView(R.id.oilpay_money)
    TextView oilpay_money;

    @BindView(R.id.oilpay_cuntmoney)
    TextView oilpay_cuntmoney;

    @BindView(R.id.oilpay_rellmoney)
    TextView oilpay_rellmoney;

    @BindView(R.id.pay_way)
    TextView pay_way;//支付方式

    @BindView(R.id.oilpay_summoney)
    TextView oilpay_summoney;//还需支付

    /**
     * These five fields are filled from the Intent extras; each is null when its extra is absent.
     */
    OilOrderParamVo oilListVo;

    String orderid;

    String amount;

    String gun;

    String zb;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_oilpay_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("确认订单");
        if (oilListVo != null){
            String oilName = oilListVo.getOilName();
            // CNG and LNG are labelled by oil name; other fuels use the oil number with "#". Both
            // add the gun number, e.g. oil number 92 and gun 3 give "92#,3号枪".
            if (oilName.equals("CNG") || oilName.equals("LNG")){
                oilpay_num.setText(oilListVo.getOilName() + "," + oilListVo.getGunNo()+"号枪");
            }else {
                oilpay_num.setText(oilListVo.getOilNo() + "#," +oilListVo.getGunNo()+"号枪");
            }
            // For example, gun "300", zb "20" and amount "280" show "300元", "-20元", and "280元" in
            // both the actual and still-to-pay rows.
            oilpay_money.setText(gun + "元");
            oilpay_cuntmoney.setText("-" + zb + "元");
            oilpay_rellmoney.setText(amount + "元");
            oilpay_summoney.setText(amount + "元");
            // The balance is requested only when order data is present.
            mPresenter.getOilBalance();
        }else {
            ToastUtil.showShortlToast("数据为空，请重试");
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new OilPayPresenter();
        mPresenter.attachView(this,this);
    }

    @OnClick({R.id.oilpay_pay})
    public void clicks(View view){
        // TextUtils.isEmpty also treats null as empty, so a missing or empty id shows the retry
        // toast instead of paying.
        if (orderid != null && !TextUtils.isEmpty(orderid)){
            mPresenter.pay_topay(orderid);
        }else {
            ToastUtil.showShortlToast("数据为空，请重试");
        }
    }

    @Override
    public void getInfo(BalanceVo balanceVo) {
        if (oilListVo != null) {
            String oilName = oilListVo.getOilName();
            if (oilName.equals("CNG") || oilName.equals("LNG")) {
                // Gas orders show the LNG balance and all others show the oil balance, matching
                // the label chosen in initView.
                pay_way.setText("气费" + balanceVo.getBalanceLNG() + "元可用");
            } else {
                pay_way.setText("油费" + balanceVo.getBalanceOil() + "元可用");
            }
        }
    }

    @Override
    public void PaySuccess() {
        ToastUtil.showShortlToast("支付成功");
        // After the success toast, the screen closes and the user returns to the previous one.
        finish();
    }

    @Override
    public void getPriceAomunt(String returnData) {

    }
}
