/*
 * Shows a rules screen with a non-scrolling four-column grid of entries, here one safety entry
 * made from a string id and an icon id. Tapping that entry asks RuleViewPresenter for file URLs of
 * type "2". The presenter answers through getFileUrlSuccess, which opens the returned file path on
 * the PDF viewer route. initView fills the tool list, then setSecurities builds the grid and calls
 * addSecurities, which moves the tools into the adapter's item list.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.RuleViewPresenter;
import com.eldetix.driver.ui.view.RuleView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.FileUrlVo;
import com.eldetix.network.vo.Tool;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述     规则
 */
public class RuleActivity extends MBaseActivity<RuleViewPresenter> implements RuleView {

    @BindView(R.id.rcViewSecurity)
    EmptyRecyclerView rcViewSecurity;

    @BindView(R.id.llSecurity)
    LinearLayout llSecurity;

    /**
     * The adapter reads from itemEntityListSecurity, so changes to that list show only after
     * notifyDataSetChanged.
     */
    private Y_MultiRecyclerAdapter securityAdapter;
    private Y_ItemEntityList itemEntityListSecurity = new Y_ItemEntityList();

    /**
     * Data for the grid; initView fills it before setSecurities reads it.
     */
    List<Tool> securities = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter = new RuleViewPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle(R.string.me_rule);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // Must be added before setSecurities, because addSecurities hands this list to the
        // adapter's items at that point.
        securities.add(new Tool(R.string.rule_security_yj, R.mipmap.icon_transport_safe));

        setSecurities();
    }


    private void setSecurities() {
        // Vertical scrolling is turned off, so the grid never scrolls by itself. With four
        // columns, a fifth entry would start a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(App.mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        //设置RecyclerView的LayoutManager
        rcViewSecurity.setLayoutManager(layoutManager);

        securityAdapter = new Y_MultiRecyclerAdapter(RuleActivity.this, itemEntityListSecurity);
        rcViewSecurity.setAdapter(securityAdapter);

        addSecurities();
    }

    private void addSecurities() {

        // Clearing first keeps repeated calls from duplicating the entries.
        itemEntityListSecurity.clear();
        // The items and their binder are registered under the same layout id, logis_item_tools,
        // which is how each item is matched to its binder.
        itemEntityListSecurity.addItems(R.layout.logis_item_tools, securities)
                .addOnBind(R.layout.logis_item_tools, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> list) {

                        Tool tool = (Tool) item;
                        // tool.name and tool.icon are resource ids, resolved here into the label
                        // text and the icon background.
                        holder.setText(R.id.tvName, getResources().getString(tool.name));

                        ImageView imageView = (ImageView) holder.getChildView(R.id.ivIcon);

                        imageView.setBackgroundResource(tool.icon);

                        View viewItem = holder.getChildView(R.id.llContent);
                        // The item view is hooked with ViewDoubleHelper before its click listener
                        // is set.
                        ViewDoubleHelper.hookView(viewItem);
                        viewItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the entry whose name id is rule_security_yj reacts to a
                                // tap; the listener does nothing for any other entry.
                                if (tool.name == R.string.rule_security_yj) {
                                    mPresenter.getFileUrls("2");
                                }
                            }
                        });
                    }
                });

        // Needed because the items changed after the adapter was attached.
        securityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getFileUrlSuccess(FileUrlVo fileUrlVo, String type) {
        // A null result, or any type other than "2", is ignored. The type must match the "2"
        // passed to getFileUrls above.
        if (fileUrlVo != null) {
            if ("2".equals(type)) {
                ARouter.getInstance().build("/logis_app/LoadPdfActivity")
                        .withString("title", getString(R.string.rule_security_yj))
                        .withString("pdfUrl", fileUrlVo.getFilePath()).navigation();
            }
        }
    }
}
