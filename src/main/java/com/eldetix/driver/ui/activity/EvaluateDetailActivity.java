/*
 * Shows the logged-in driver's evaluation: several score values, a total score turned into a star
 * rating, and a list of owner evaluations. initData takes the login data from DataHolder. initView
 * then uses it to ask EvaluateGetPresenter for the evaluation by driver id, so initData must run
 * first. initView also builds the list adapter over itemEntityList. The presenter's
 * evaluateGetSuccess callback fills the text views and the list, then notifies the adapter.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.EvaluateGetPresenter;
import com.eldetix.driver.ui.view.EvaluateGetView;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.EvaluateVo;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.ProgressImageView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;

public class EvaluateDetailActivity extends MBaseActivity<EvaluateGetPresenter> implements EvaluateGetView {
    @BindView(R.id.ivAvatars)
    ProgressImageView ivAvatars;
    @BindView(R.id.tvCarrierQualificationScore)
    TextView tvCarrierQualificationScore;
    @BindView(R.id.tvCarScore)
    TextView tvCarScore;
    @BindView(R.id.tvSignScore)
    TextView tvSignScore;
    @BindView(R.id.tvTrailScore)
    TextView tvTrailScore;
    @BindView(R.id.tvTransportCount)
    TextView tvTransportCount;
    @BindView(R.id.tvEvaluateOwner)
    TextView tvEvaluateOwner;
    @BindView(R.id.tvTotalScore)
    TextView tvTotalScore;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.srcollview)
    NestedScrollView srcollview;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    /**
     * The login data read in initData; it supplies the driver id for the request and the avatar.
     */
    private LoginVo loginVo;
    private Y_MultiRecyclerAdapter adapter;
    /**
     * Shared with the adapter built in initView; evaluateGetSuccess adds rows to it and then
     * notifies the adapter.
     */
    private Y_ItemEntityList itemEntityList = new Y_ItemEntityList();

    @Override
    public void initPresenter() {
        mPresenter = new EvaluateGetPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginVo = DataHolder.getInstance().getLoginVo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.evaluate_detail_title);
        //设置状态栏深色文字
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        if (loginVo != null && loginVo.getDriver() != null) {
            // If the login data or its driver is missing, no request is made and the views keep
            // their layout defaults.
            mPresenter.driverEvalutateGet(loginVo.getDriver().getDriverId());
        }

        // The adapter keeps a reference to itemEntityList, so later additions show up after
        // notifyDataSetChanged.
        adapter = new Y_MultiRecyclerAdapter(this, itemEntityList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.imgbtnBack})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void evaluateGetSuccess(EvaluateVo evaluateVo) {
        if (evaluateVo != null) {
            // String.valueOf shows each value as it is, with no formatting.
            tvCarrierQualificationScore.setText(String.valueOf(evaluateVo.getSijishenhefen()));
            tvCarScore.setText(String.valueOf(evaluateVo.getCheliangshenhefen()));
            tvSignScore.setText(String.valueOf(evaluateVo.getDakaguifanfen()));
            tvTrailScore.setText(String.valueOf(evaluateVo.getGuijiguifanfen()));
            tvTransportCount.setText(String.valueOf(evaluateVo.getYunshucishu()));
            tvEvaluateOwner.setText(String.valueOf(evaluateVo.getHuozhupingjia()));
            tvTotalScore.setText(String.valueOf(evaluateVo.getZongfen()));

            // The avatar comes from the login account, not from the evaluation result.
            if (loginVo != null && loginVo.getAccount() != null) {
                ImageLoadUtil.loadCircle(loginVo.getAccount().getUserLogo(), ivAvatars, R.mipmap.avatar_bg);
            }
            // A blank realName leaves the name view unchanged.
            if (!TextUtils.isEmpty(evaluateVo.getRealName())) {
                tvName.setText(evaluateVo.getRealName());
            }
            // The total score maps to stars in bands: 60 to 70 gives 2, 71 to 80 gives 3, 81 to 90
            // gives 4, and 91 to 100 gives 5. Any value outside these bands gives 0 stars. For
            // example, 85 falls in the third band and gives 4 stars.
            if (evaluateVo.getZongfen() >= 60 && evaluateVo.getZongfen() <= 70) {
                ratingBar.setRating(2);
            } else if (evaluateVo.getZongfen() >= 71 && evaluateVo.getZongfen() <= 80) {
                ratingBar.setRating(3);
            } else if (evaluateVo.getZongfen() >= 81 && evaluateVo.getZongfen() <= 90) {
                ratingBar.setRating(4);
            } else if (evaluateVo.getZongfen() >= 91 && evaluateVo.getZongfen() <= 100) {
                ratingBar.setRating(5);
            } else {
                ratingBar.setRating(0);
            }

            // Items are appended to itemEntityList, which is not cleared here, so each successful
            // callback adds its list after any earlier rows.
            if (evaluateVo.getWlEvaluateList() != null && evaluateVo.getWlEvaluateList().size() > 0) {
                itemEntityList.addItems(R.layout.item_evaluate, evaluateVo.getWlEvaluateList())
                        .addOnBind(R.layout.item_evaluate, new Y_OnBind() {
                            @Override
                            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object data, int
                                    position, List<Object> payloads) {
                                // The cast relies on every item added under item_evaluate being a
                                // WlEvaluateListBean.
                                EvaluateVo.WlEvaluateListBean bean = (EvaluateVo.WlEvaluateListBean) data;
                                if (!TextUtils.isEmpty(bean.getCompanyName())) {
                                    holder.setText(R.id.tvTitle, bean.getCompanyName());
                                }
                                // A blank company name or content leaves that view's current text
                                // as it is.
                                if (!TextUtils.isEmpty(bean.getEvaluateInfo())) {
                                    holder.setText(R.id.tvContent, bean.getEvaluateInfo());
                                }
                                // Only the text before the first "T" is shown, and a value with no
                                // "T" is shown whole. The length check matters for a value made
                                // only of "T" characters, which splits into an empty array.
                                if (!TextUtils.isEmpty(bean.getEvaluateTime()) && bean.getEvaluateTime().split("T") != null && bean.getEvaluateTime().split("T").length > 0) {
                                    holder.setText(R.id.tvDate, bean.getEvaluateTime().split("T")[0]);
                                }
                            }
                        });
            }
            // Refreshes the list whether or not any rows were added.
            adapter.notifyDataSetChanged();
        }
    }
}
