/*
 * Screen where the driver rates an order's owner company with a star bar and a text comment, then
 * submits both through EvaluatePresenter.evaluate. The order arrives as the injected orderListVo,
 * and its owner company name is shown. The rating bar is sized to the height of the selected-star
 * image and starts at five stars.
 */
package com.eldetix.driver.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.EvaluatePresenter;
import com.eldetix.driver.ui.view.EvaluateView;
import com.eldetix.driver.widget.FJEditTextCount;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.OrderListVo;
import com.valsavan.base.systembar.StatusBarUtil;

public class EvaluateActivity extends MBaseActivity<EvaluatePresenter> implements EvaluateView {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.fjEdit)
    FJEditTextCount fjEdit;

    /**
     * Must be set by injection before initView runs, because initView reads it without a null
     * check.
     */
    @Autowired
    OrderListVo.ListBean orderListVo;

    @Override
    public void initPresenter() {
        mPresenter = new EvaluatePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_evaluate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.order_evaluate);
        //设置状态栏深色文字
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Stays 0 if decoding fails, and then the bar keeps the height from its layout.
        int height = 0;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.evaluate_sel);
            height = bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (height != 0) {
            // The cast assumes the bar's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = height;
            ratingBar.setLayoutParams(layoutParams);
        }
        tvName.setText(orderListVo.getOwnerCompanyName());
        ratingBar.setMax(5);// 设置最大
        ratingBar.setRating(5);// 设置当前星星数
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Dragging to zero snaps back to one star, so the rating sent always lies between 1
            // and 5.
            if (rating == 0) {
                ratingBar.setRating(1);
            }
        });
    }

    @OnClick(R.id.tvSave)
    public void onSaveClick(View view) {
        // Sends the order, the current rating and the comment text together, with no checks here.
        mPresenter.evaluate(orderListVo, ratingBar.getRating(), fjEdit.getText());
    }

}
