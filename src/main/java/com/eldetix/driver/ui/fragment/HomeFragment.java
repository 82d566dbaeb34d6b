/*
 * Shows the driver's home screen: a list with a banner header in its first row and paged news
 * items below it, plus a floating button that offers to place a phone call. The fragment asks
 * HomePresenter for banners and news pages, and the results come back through the HomeView
 * callbacks. Those callbacks rebuild the shared item list and then notify the adapter. The header
 * must be at index 0 before any callback runs, because page-1 reloads keep index 0 and banner
 * updates replace it. The presenter's mini-program results end in the dialogs and navigation near
 * the end.
 */
package com.eldetix.driver.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.HomePresenter;
import com.eldetix.driver.ui.view.HomeView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.DeviceUtils;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.logisticsbase.utils.PermissionCheckUtil;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BannerVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.NewsVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机-首页
 */
public class HomeFragment extends MBaseFragment<HomePresenter> implements HomeView, OnRefreshListener, OnLoadMoreListener {

    /**
     * The list that shows the header row followed by the news rows; it is bound by
     * HomeFragment_ViewBinding.
     */
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    /**
     * Pull-to-refresh container whose refresh and load-more listeners are this fragment.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Floating button whose click starts the call confirmation flow installed by
     * showCallPhoneDialog.
     */
    @BindView(R.id.flbtn)
    FloatingActionButton flbtn;

    /**
     * Adapter created in initView over itemEntityListRc; every change to that list below is
     * followed by a notify call on it.
     */
    private Y_MultiRecyclerAdapter rcAdapter;
    /**
     * Backing item list shared by the adapter and the presenter's setList. Index 0 holds the
     * banner header and every later entry is a news item.
     */
    private Y_ItemEntityList itemEntityListRc = new Y_ItemEntityList();

    /**
     * One-based news page number. It is reset to 1 on refresh and raised by one on each load-more
     * before the request is sent.
     */
    private int currPage = 1;
    /**
     * Subscriptions released in onDestroy.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Attaches the bundle as arguments only when one is given; a null bundle leaves the arguments
     * unset.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the returned view is added to the container by the
        // fragment machinery.
        return inflater.inflate(R.layout.logis_fragment_home, container, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //新闻列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(linearLayoutManager);
        // The adapter reads itemEntityListRc directly, so additions and removals on that list show
        // up after a notify call.
        rcAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListRc);
        rcView.setAdapter(rcAdapter);
        // Puts a header with no banners in place first, so index 0 is occupied before
        // getBannersSuccess removes and replaces it.
        addHeader(null);
        //获取轮播图
        mPresenter.getBanners();
        //刷新
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until the first refresh turns it on, so no page-2 request can start
        // before page 1.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The automatic refresh calls onRefresh, which requests banners again and asks for news
        // page 1.
        refreshLayout.autoRefresh();

        // Only installs the button's click listener; no dialog is shown here.
        showCallPhoneDialog();
    }

    /**
     * Runtime permission checks apply from API 23, so below that the confirm dialog opens at once.
     * From API 23 on, a missing CALL_PHONE grant first shows an explanation dialog, and its
     * callback opens the same confirm dialog. In every branch, confirming calls checkPermission
     * and cancelling only dismisses.
     */
    private void showCallPhoneDialog() {
        flbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Yields PERMISSION_GRANTED or PERMISSION_DENIED for this app.
                    int i = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        //弹出自定义弹框
                        PermissionCheckUtil.showPermissionDialog(activity,
                                getResources().getString(R.string.dialog_permission_title),
                                getResources().getString(R.string.dialog_permission_phone),
                                new PermissionCheckUtil.OnCallBackListener() {
                                    // Reached from the explanation dialog; the real permission
                                    // request happens later, in checkPermission.
                                    @Override
                                    public void callBack() {
                                        new CustomDialog.Builder(activity)
                                                .setMessage("是否拨打0000-00000000")
                                                .setTitle(R.string.dialog_title_ticket)
                                                .setNegative(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        checkPermission();
                                                    }
                                                }).create().show();

                                    }
                                }, null);
                    } else {

                        // Permission already granted, so the confirm dialog is shown without the
                        // explanation step.
                        new CustomDialog.Builder(activity)
                                .setMessage("是否拨打0000-00000000")
                                .setTitle(R.string.dialog_title_ticket)
                                .setNegative(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        checkPermission();
                                    }
                                }).create().show();


                    }
                } else {
                    // Below API 23 permissions are granted at install time, so no check is made.
                    new CustomDialog.Builder(activity)
                            .setMessage("是否拨打0000-00000000")
                            .setTitle(R.string.dialog_title_ticket)
                            .setNegative(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    checkPermission();
                                }
                            }).create().show();
                }
            }
        });

    }

    /**
     * Requests CALL_PHONE and, once granted, dials the number offered in the dialog. The
     * "tel:" scheme is how the call action picks the number.
     */
    private void checkPermission() {
        new PermissionUtil(activity)
                .setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call without the dialer's confirmation screen,
                        // which is why CALL_PHONE must be granted first.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:0000-00000000"));
                        startActivity(intent);
                    }
                })
                .showPermission(Manifest.permission.CALL_PHONE);
    }

    /**
     * Nothing to load here; initView starts all loading.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {
        // Presenter serving getBanners, getNews, setList, setHeader and toMinProgram; attachView
        // hands it this fragment and the host activity.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this, activity);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears any earlier no-more-data footer state and re-enables load-more. Load-more starts
        // disabled and is turned off again when a page comes back empty with no rows.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);//恢复上拉状态
        // Page 1 makes getNewsSuccess drop the old news rows before appending.
        currPage = 1;
        // Banners are reloaded on every pull-to-refresh as well.
        mPresenter.getBanners();
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request, since getNewsSuccess reads currPage to tell a
        // first page from a later one.
        currPage++;
        getData();
    }

    private void getData() {
        mPresenter.getNews(currPage);
    }


    @Override
    public void getNewsSuccess(NewsVo newsVo) {


        // Reloading page 1 keeps index 0 (the header) and removes every other item. For example,
        // [header, n1, n2, n3] collects n1, n2, n3, which leaves only the header before the new
        // page is added. A list holding only the header is left alone.
        if (currPage == 1 && itemEntityListRc.getItemCount() > 1) {
            List<Object> items = itemEntityListRc.getItems();
            List<Object> item = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    item.add(items.get(i));
                }
            }
            itemEntityListRc.removeAll(item);
        }
        // An absent or empty news list ends both refresh and load-more without adding rows.
        if (newsVo == null || newsVo.getList() == null || newsVo.getList().size() <= 0) {
            //结束刷新
            refreshLayout.finishRefresh(true);
            if (currPage == 1 && itemEntityListRc.getItemCount() > 1) {
                List<Object> items = itemEntityListRc.getItems();
                List<Object> item = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (i > 0) {
                        item.add(items.get(i));
                    }
                }
                itemEntityListRc.removeAll(item);
            }
            //结束上拉
            if (rcAdapter.getItemCount() > 0) {// 缺少列表数据,且长度>0
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // 缺少列表数据,且长度==0
                refreshLayout.finishLoadMore(true);
                // With no rows at all, load-more is switched off until the next refresh turns it
                // on again.
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            //结束刷新
            refreshLayout.finishRefresh(true);
            //结束上拉
            refreshLayout.finishLoadMore(true);
            // Appends the page's items under the news layout. Each row is bound through the
            // presenter, which also receives itemEntityListRc.
            itemEntityListRc.addItems(R.layout.logis_item_news, newsVo.getList())
                    .addOnBind(R.layout.logis_item_news, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object entity, int position, List<Object> payloads) {
                            mPresenter.setList(holder, (NewsVo.ListBean) entity, position, payloads, itemEntityListRc);
                        }
                    });
        }
        // Rows may have been removed, appended or both, so the whole list is refreshed.
        rcAdapter.notifyDataSetChanged();

    }

    @Override
    public void getBannersSuccess(List<BannerVo> banners) {
        // Removes the current header at index 0 and inserts one carrying the received banners.
        // This relies on addHeader having already run in initView, so that index 0 is the header.
        itemEntityListRc.remove(0);
        addHeader(banners);
    }

    /**
     * Inserts the header entry at index 0 with an empty-string entity. The bind callback captures
     * banners (null on the first call) and lets the presenter draw the header from them, and
     * position 0 is then notified.
     */
    private void addHeader(List<BannerVo> banners) {
        //添加HeaderView
        itemEntityListRc.addItem(0, R.layout.logis_view_home_top, "")
                //绑定HeaderView
                .addOnBind(R.layout.logis_view_home_top, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object entity, int position, List<Object> payloads) {
                        mPresenter.setHeader(holder, entity, position, payloads, banners);
                    }
                });
        rcAdapter.notifyItemChanged(0);
    }

    /**
     * If isWeixinAvilible reports the client missing, a toast is shown and nothing else happens. A
     * null wxUrlVo also does nothing. Otherwise the open link is routed to ToWxMinProgramActivity
     * as the "url" extra.
     */
    @Override
    public void toWXMinProgram(WxUrlVo wxUrlVo) {
        if (!DeviceUtils.isWeixinAvilible(getActivity())) {
            showToast("请先安装微信");
            return;
        }

        if (wxUrlVo != null) {
            String url = wxUrlVo.getOpenLink();
            ARouter.getInstance().build("/logis_app/ToWxMinProgramActivity")
                    .withString("url", url)
                    .navigation();
        }
    }

    /**
     * Makes the same client check and route as toWXMinProgram, but the user must confirm in a
     * dialog first. wxUrlVo is final so the click listener can read it.
     */
    @Override
    public void toWXMinProgramClick(final WxUrlVo wxUrlVo) {
        if (!DeviceUtils.isWeixinAvilible(getActivity())) {
            showToast("请先安装微信");
            return;
        }
        CustomDialog.Builder builer = new CustomDialog.Builder(activity);
        builer.setTitle(R.string.dialog_title_ticket)
                .setMessage(R.string.dialog_tip_toqyb)
                .setPositive(R.string.to_register_wx, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (wxUrlVo != null) {
                            String url = wxUrlVo.getOpenLink();
                            ARouter.getInstance().build("/logis_app/ToWxMinProgramActivity")
                                    .withString("url", url)
                                    .navigation();
                        }
                    }
                }).setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Confirming reads the login from the DataHolder singleton and asks the presenter for the
     * mini-program with the driver's id. The request is skipped when there is no login or no
     * driver.
     */
    @Override
    public void toWXMinProgramCheckFail() {
        new CustomDialog.Builder(activity)
                .setTitle(R.string.dialog_title_ticket)
                .setMessage(R.string.dialog_tip_tosignqyb)
                .setPositive(R.string.dialog_tip_tofinish, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                        if (loginVo != null && loginVo.getDriver() != null) {
                            mPresenter.toMinProgram(loginVo.getDriver().getDriverId());
                        }
                    }
                })
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Only informs the user; both buttons just close the dialog.
     */
    @Override
    public void toWXMinProgramFail() {
        new CustomDialog.Builder(activity)
                .setTitle(R.string.dialog_title_ticket)
                .setMessage(R.string.dialog_tip_not_business_register)
                .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }


    /**
     * After the base teardown, disposes every held subscription that is non-null and still active,
     * so their callbacks stop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Adds nothing beyond the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
