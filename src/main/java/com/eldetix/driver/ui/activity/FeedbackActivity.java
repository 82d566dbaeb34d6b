/*
 * Shows the feedback form with a title and dark status bar icons, and on submit passes the
 * editor's text to FeedbackPresenter.complaint.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.FeedbackPresenter;
import com.eldetix.driver.ui.view.FeedbackView;
import com.eldetix.driver.widget.FJEditTextCount;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class FeedbackActivity extends MBaseActivity<FeedbackPresenter> implements FeedbackView{

    @BindView(R.id.fjEdit)
    FJEditTextCount fjEdit;

    @Override
    public void initPresenter() {
        mPresenter = new FeedbackPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // reSizeContent runs before the title and status bar are set.
        reSizeContent();
        setTitle(R.string.feedback_title);
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
    }

    @OnClick(R.id.tvSubmit)
    public void onSubmitClick(View view){
        // The text is passed as is; any empty-text check is left to the presenter.
        mPresenter.complaint(fjEdit.getText());
    }
}
