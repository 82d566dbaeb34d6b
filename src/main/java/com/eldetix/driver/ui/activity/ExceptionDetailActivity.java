/*
 * Shows the accident details of one waybill. The waybill id, plate number, driver name and phone
 * arrive as intent extras in the @Autowired fields. initView writes them into the header,
 * decrypting all but the id, sets up three three-column photo grids, and then asks the presenter
 * for details by waybill id. getExceptionDetailSuccess fills in the accident type, the claim
 * status and three photo groups, handing each group to its own addListN method, which appends the
 * URLs to that grid's item list and refreshes its adapter. Tapping a photo opens it in a pop-up,
 * and the back button finishes the activity.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.ExceptionDetailPresenter;
import com.eldetix.driver.ui.view.ExceptionDetailView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.AccidentDetailVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单异常详情页
 */
public class ExceptionDetailActivity extends MBaseActivity<ExceptionDetailPresenter> implements ExceptionDetailView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.tvClaimStatus)
    TextView tvClaimStatus;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvAccidentReason)
    TextView tvAccidentReason;
    /**
     * The three grids hold, in order, the insurance policy, accident scene and verification
     * pictures, matching the order used in getExceptionDetailSuccess.
     */
    @BindView(R.id.rcViewPhotos1)
    EmptyRecyclerView rcViewPhotos1;
    @BindView(R.id.rcViewPhotos2)
    EmptyRecyclerView rcViewPhotos2;
    @BindView(R.id.rcViewPhotos3)
    EmptyRecyclerView rcViewPhotos3;

    /**
     * Filled from intent extras of the same names. Any of them may be null when the extra was not
     * supplied, and initView then shows "--".
     */
    @Autowired
    String wayBillId;  //运单Id
    @Autowired
    String platNum;
    @Autowired
    String driverName;
    @Autowired
    String driverMobile;

    /**
     * Each adapter renders the item list with the same number and is created in initView, so the
     * addListN methods must not run before initView.
     */
    private Y_MultiRecyclerAdapter adapter1;
    private Y_MultiRecyclerAdapter adapter2;
    private Y_MultiRecyclerAdapter adapter3;

    /**
     * Each list is handed to its adapter in initView; addListN appends to it and then notifies
     * that adapter.
     */
    private Y_ItemEntityList itemEntityList1 = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityList2 = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityList3 = new Y_ItemEntityList();

    /**
     * initView calls mPresenter.accidentDetail, so the presenter created here must exist before
     * initView runs.
     */
    @Override
    public void initPresenter() {
        mPresenter = new ExceptionDetailPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.activity_exception_detail;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
        setTitle(R.string.waybill_operate_report);
        // The waybill id is shown as given, while the other three extras pass through
        // AESOperator.decryptECB first. An empty or null value shows "--" and never reaches the
        // decryptor.
        if (!TextUtils.isEmpty(wayBillId)) {
            tvNum.setText(wayBillId);
        } else {
            tvNum.setText("--");
        }
        if (!TextUtils.isEmpty(platNum)) {
            tvPlateNum.setText(AESOperator.decryptECB(platNum));
        } else {
            tvPlateNum.setText("--");
        }
        if (!TextUtils.isEmpty(driverName)) {
            tvDriverName.setText(AESOperator.decryptECB(driverName));
        } else {
            tvDriverName.setText("--");
        }
        if (!TextUtils.isEmpty(driverMobile)) {
            tvDriverPhone.setText(AESOperator.decryptECB(driverMobile));
        } else {
            tvDriverPhone.setText("--");
        }
        // Three columns per row, so seven photos, for example, fill rows of 3, 3 and 1. Disabling
        // vertical scrolling keeps the grid from scrolling on its own inside the page.
        GridLayoutManager layoutManager1 = new GridLayoutManager(App.mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos1.setLayoutManager(layoutManager1);
        adapter1 = new Y_MultiRecyclerAdapter(activity, itemEntityList1);
        rcViewPhotos1.setAdapter(adapter1);
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, and
        // turning off focusable-in-touch-mode keeps the grid from taking focus when it is touched.
        rcViewPhotos1.setHasFixedSize(true);
        rcViewPhotos1.setFocusableInTouchMode(false);

        // Same setup as the first grid, bound to the scene photo list.
        GridLayoutManager layoutManager2 = new GridLayoutManager(App.mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos2.setLayoutManager(layoutManager2);
        adapter2 = new Y_MultiRecyclerAdapter(activity, itemEntityList2);
        rcViewPhotos2.setAdapter(adapter2);
        rcViewPhotos2.setHasFixedSize(true);
        rcViewPhotos2.setFocusableInTouchMode(false);

        // Same setup again, for the verification photo grid.
        GridLayoutManager layoutManager3 = new GridLayoutManager(App.mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos3.setLayoutManager(layoutManager3);
        adapter3 = new Y_MultiRecyclerAdapter(activity, itemEntityList3);
        rcViewPhotos3.setAdapter(adapter3);
        rcViewPhotos3.setHasFixedSize(true);
        rcViewPhotos3.setFocusableInTouchMode(false);

        // The request is sent even when wayBillId is null or empty; the detail views are filled in
        // later, in getExceptionDetailSuccess.
        mPresenter.accidentDetail(wayBillId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the @BindView fields are still unset for
        // any code that runs inside super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * The view binding attaches this to the back button through a debouncing listener.
     */
    @OnClick(R.id.imgbtnBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * 保单图片
     */
    private void addList1(List<String> list) {
        // Appends one picture item per URL to the policy grid's list using the shared item layout,
        // registers how each item is bound, and then redraws the grid. addList2 and addList3 do
        // the same for their own lists and adapters.
        itemEntityList1.addItems(R.layout.logis_item_report_pic, list).addOnBind(R.layout.logis_item_report_pic, new Y_OnBind() {
            @Override
            public void onBindChildViewData(final GeneralRecyclerViewHolder holder, Object item, int position, List payloads) {
                // With recycling off, each holder keeps its own image and click listener instead
                // of passing them to another position.
                holder.setIsRecyclable(false);
                // Items come from the URL list given to addItems, so each one is a String; a null
                // URL from the server arrives here as null.
                final String url = (String) item;
                ImageLoadUtil.load(url, (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_pic_bg);
                holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty URL makes the tap do nothing instead of opening a
                        // pop-up.
                        if (!TextUtils.isEmpty(url)) {
                            new PopUtils().showPhotoPop(activity, url);
                        }
                    }
                });
            }
        });
        // Redraws the whole grid so that the appended items appear.
        adapter1.notifyDataSetChanged();
    }

    /**
     * 现场图片
     */
    private void addList2(List<String> list) {
        // Same binding as addList1, for the scene photos in rcViewPhotos2.
        itemEntityList2.addItems(R.layout.logis_item_report_pic, list).addOnBind(R.layout.logis_item_report_pic, new Y_OnBind() {
            @Override
            public void onBindChildViewData(final GeneralRecyclerViewHolder holder, Object item, int position, List payloads) {
                holder.setIsRecyclable(false);
                final String url = (String) item;
                ImageLoadUtil.load(url, (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_pic_bg);
                holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(url)) {
                            new PopUtils().showPhotoPop(activity, url);
                        }
                    }
                });
            }
        });
        adapter2.notifyDataSetChanged();
    }


    /**
     * 核赔图片
     */
    private void addList3(List<String> list) {
        // Same binding again, for the verification photos in rcViewPhotos3.
        itemEntityList3.addItems(R.layout.logis_item_report_pic, list).addOnBind(R.layout.logis_item_report_pic, new Y_OnBind() {
            @Override
            public void onBindChildViewData(final GeneralRecyclerViewHolder holder, Object item, int position, List payloads) {
                holder.setIsRecyclable(false);
                final String url = (String) item;
                ImageLoadUtil.load(url, (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_pic_bg);
                holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(url)) {
                            new PopUtils().showPhotoPop(activity, url);
                        }
                    }
                });
            }
        });
        adapter3.notifyDataSetChanged();
    }

    /**
     * A null detail changes nothing, so the reason and claim-status views keep whatever text the
     * layout gave them.
     */
    @Override
    public void getExceptionDetailSuccess(AccidentDetailVo accidentDetail) {
        if (accidentDetail != null) {
            // An empty or null type shows "--".
            if (TextUtils.isEmpty(accidentDetail.getType())) {
                tvAccidentReason.setText("--");
            } else {
                tvAccidentReason.setText(accidentDetail.getType());
            }
            // Status values 0, 1 and 2 each select one claim-status string; any other value leaves
            // tvClaimStatus unchanged.
            if (0 == accidentDetail.getStatus()) {
                tvClaimStatus.setText(getResources().getString(R.string.claim_status1));
            }
            if (1 == accidentDetail.getStatus()) {
                tvClaimStatus.setText(getResources().getString(R.string.claim_status2));
            }
            if (2 == accidentDetail.getStatus()) {
                tvClaimStatus.setText(getResources().getString(R.string.claim_status3));
            }

            // A null or empty list skips the section, so its grid stays empty. Otherwise the URLs
            // are collected in list order; two policy entries, for example, give a two-item list
            // and one row in the first grid.
            if (accidentDetail.getInsurancePolicyListPub() != null && accidentDetail.getInsurancePolicyListPub().size() > 0) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < accidentDetail.getInsurancePolicyListPub().size(); i++) {
                    urls.add(accidentDetail.getInsurancePolicyListPub().get(i).getUrlPub());
                }
                addList1(urls);
            }
            // Same pattern for the scene pictures, which go to addList2.
            if (accidentDetail.getAccidentSceneListPub() != null && accidentDetail.getAccidentSceneListPub().size() > 0) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < accidentDetail.getAccidentSceneListPub().size(); i++) {
                    urls.add(accidentDetail.getAccidentSceneListPub().get(i).getUrlPub());
                }
                addList2(urls);
            }
            // Same pattern for the verification pictures, which go to addList3.
            if (accidentDetail.getAccidentVerificationListPub() != null && accidentDetail.getAccidentVerificationListPub().size() > 0) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < accidentDetail.getAccidentVerificationListPub().size(); i++) {
                    urls.add(accidentDetail.getAccidentVerificationListPub().get(i).getUrlPub());
                }
                addList3(urls);
            }
        }
    }
}
