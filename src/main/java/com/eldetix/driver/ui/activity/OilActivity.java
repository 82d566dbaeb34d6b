/*
 * Shows a fuel-station web page in a WebView next to a filterable list of stations, and hands
 * navigation off to installed map apps. The presenter supplies an encrypted page address, which is
 * decrypted and loaded; its host becomes oilHost. That host gates both WebView geolocation grants
 * and the pushing of the device location into the page through the JavaScript bridge. Station
 * lists and brands arrive through the OilView callbacks. The filter popups and the brand picker
 * update the type_* fields and the title texts, then call refreshLayout.autoRefresh(). Navigation
 * starts either from a list item (toNavi) or from the page (openMapNavigation), and both end in
 * toNavigate.
 */
package com.eldetix.driver.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.OilPresenter;
import com.eldetix.driver.ui.view.OilView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.PopuUtil;
import com.eldetix.driver.utils.PopuUtil_Brand;
import com.eldetix.driver.utils.PopuUtil_code;
import com.eldetix.locationrecord.LocationUtil;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.OilBrandVo;
import com.eldetix.network.vo.OilLocationVo;
import com.eldetix.network.vo.OilSelectListVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavan.base.utils.Log;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the OilView for OilPresenter: the presenter calls back into the get*Success/Failure
 * methods, getOilHtmlUrl and toNavi, while the activity uses mPresenter for the page address and
 * for binding list rows.
 */
public class OilActivity extends MBaseActivity<OilPresenter> implements OilView {
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.webView)
    WebView webView;
    //选择器
    @BindView(R.id.oil_popu_title)
    LinearLayout oil_popu_title;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.oil_title_location)
    AutofitTextView oil_title_location;
    @BindView(R.id.oil_title_code)
    AutofitTextView oil_title_code;
    @BindView(R.id.oil_title_sort)
    AutofitTextView oil_title_sort;
    @BindView(R.id.oil_title_alllist)
    AutofitTextView oil_title_alllist;
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.refreshLayout_rel)
    RelativeLayout refreshLayout_rel;
    @BindView(R.id.popu_background)
    TextView popu_background;

    /*******
     * 数据
     ***********************************************************************/
    private List<OilBrandVo.DataBean> data = new ArrayList<>();
    /**
     * Working copy handed to the brand popup; showPopu_brand refills it from data before each
     * show, so the popup starts from the click flags set at the last dismiss.
     */
    private List<OilBrandVo.DataBean> data_select = new ArrayList<>();
    /**
     * One "0"/"1" flag per brand, parallel to data by index; seeded with "0" in getBrandSuccess
     * and replaced by the popup's result only when a selection is confirmed with status 1.
     */
    private List<String> list_click = new ArrayList<>();
    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * Backing item list of deviceAdapter; rows are appended in getOilListSuccess and cleared when
     * the first page is loaded.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    /**
     * Checked to decide whether a list response replaces the shown rows (value 1) or appends to
     * them.
     */
    private int currPage = 1;

    /**
     * Origin used by toNavigate; starts at these fixed coordinates and is overwritten whenever
     * LocationSuc reports a fix.
     */
    double latitude = 36.66597;
    double longitude = 117.924173;
    /**
     * Origin address text passed to the map apps; stays empty until a location fix supplies one.
     */
    private String localAddress = "";

    /**
     * Option texts for the location, fuel-code and sort popups; the chosen index or text is mapped
     * onto the type_* fields.
     */
    ArrayList<String> list_locaion = new ArrayList<>();
    ArrayList<String> list_code = new ArrayList<>();
    ArrayList<String> list_sort = new ArrayList<>();

    /********************************************************      传值 ************************************************/
    private String type_oil = "0#";
    /**
     * Current filter values: type_oil takes the chosen fuel-code text, type_sortType is "01" when
     * the sort text is 距离优先 and "02" otherwise, type_endPoint follows the location popup index,
     * and type_oilTypeList holds the comma-joined brand types.
     */
    private String type_sortType = "01";
    private String type_startPoint = "0";
    private String type_endPoint = "20";
    private String type_oilTypeList = "1";

    /**
     * Host of the decrypted page URL, set in getOilHtmlUrl; it stays null until then, which keeps
     * isOilPage false.
     */
    private String oilHost;

    /**
     * True only when the url's host equals oilHost, ignoring letter case; a null url, a null
     * oilHost or a URL without a host gives false, since equalsIgnoreCase returns false for null.
     */
    private boolean isOilPage(String url) {
        if (url == null || oilHost == null) {
            return false;
        }
        return oilHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Answers page geolocation requests. Permission is granted only to origins whose host matches
     * the loaded page, and the false retain argument means the answer is not remembered, so each
     * request is decided again.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, isOilPage(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    /**
     * Keeps navigation inside this WebView and refuses pages that report certificate errors.
     */
    private WebViewClient mWebView = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();//证书错误时取消加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true makes every link, including links to other
            // hosts, open in this WebView; isOilPage still limits geolocation and location pushes
            // to the oil host.
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    public void initPresenter() {
        // initView calls mPresenter.getOilHtml5 and the row binder calls mPresenter.setList, so
        // both depend on the presenter created and attached here.
        mPresenter = new OilPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_oil;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        tvTitle.setText("油品专区");
        tvRight.setText("首页");
        // This client is replaced by the later setWebChromeClient call; the replacement forwards
        // geolocation prompts back to mWebChromeClient, so the host check lives in one place.
        webView.setWebChromeClient(mWebChromeClient);
        //设置不调用系统浏览器
        webView.setWebViewClient(mWebView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许js代码执行
        webSettings.setMediaPlaybackRequiresUserGesture(false);//允许j自动播放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setSupportZoom(true);    //显示放大缩小
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        // Geolocation has to be enabled for the page to request a position at all; each request
        // still passes through the chrome client's host check.
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation permissions are stored under the app-private "database" directory obtained
        // from the application context.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);
        // Final chrome client: alerts get the default handling and geolocation prompts are
        // delegated to mWebChromeClient.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                mWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        rcView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reads itemEntityListDevice directly, so later changes to that list show up
        // after notifyDataSetChanged.
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);
        // Requests the encrypted page address; the reply arrives in getOilHtmlUrl.
        mPresenter.getOilHtml5();
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void getOilListSuccess(OilSelectListVo vo) {
        // The first page replaces any rows already shown; later pages append to them.
        if (currPage == 1) {
            itemEntityListDevice.clear();
        }
        // Non-empty result: show the list, end both refresh and load-more as successful, and
        // append rows of the item layout.
        if(vo!=null && vo.getData()!=null && vo.getData().size()>0){
            refreshLayout_rel.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // Binding of each row is passed to mPresenter.setList together with the row's bean,
            // its position and the full item list.
            itemEntityListDevice.addItems(R.layout.logis_item_oil_list, vo.getData()).addOnBind(R.layout.logis_item_oil_list, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object o, int position, List<Object> itemEntityList) {
                    mPresenter.setList(viewHolder, (OilSelectListVo.DataBean) o, position, itemEntityList, itemEntityListDevice);
                }
            });
        }else{
            // Empty or null result: the empty view replaces the list. If the adapter still holds
            // rows, load-more is marked as having no more data; if it holds none, load-more is
            // finished and then disabled.
            refreshLayout.finishRefresh(true);
            refreshLayout_rel.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            if(currPage == 1){
                itemEntityListDevice.clear();
            }
            if(deviceAdapter.getItemCount() > 0)
            {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            else
            {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Runs on both branches, so a cleared list is redrawn as well.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOilListFailure() {
        // Failure hides the list and reports both refresh and load-more as failed.
        refreshLayout_rel.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void toNavi(OilSelectListVo.DataBean bean) {
        // Navigates to the station's stored coordinates, using its name as the destination label.
        toNavigate(bean.getGasAddressLatitude(),bean.getGasAddressLongitude(),bean.getGasName());
    }

    @Override
    public void getBrandSuccess(OilBrandVo vo) {
        // Resets the brand list. Every brand starts unselected with a "0" flag, and
        // type_oilTypeList becomes all brand types joined by commas.
        data.clear();
        if (vo.getData().size() > 0) {
            data.addAll(vo.getData());
            data_select.addAll(vo.getData());
            //状态
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                list_click.add("0");
                data.get(i).setClick(false);
                sb.append(data.get(i).getGasBrandType() + ",");
            }
            // Drops the trailing comma, so "1,2,3," becomes "1,2,3"; the loop ran at least once
            // here because data is non-empty.
            sb.delete(sb.length() - 1, sb.length());
            type_oilTypeList = sb.toString();
        } else {
            ToastUtil.showShortlToast("油站品牌列表查询失败");
        }
        // The refresh runs whether or not brands arrived, so the list loads either with all brands
        // or with the initial type_oilTypeList.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getOilHtmlUrl(String data) {
        // The bridge is added before loadUrl so the page can reach CurrentLocation under the name
        // cemOpenH5bridge from its first load.
        webView.addJavascriptInterface(new CurrentLocation(), "cemOpenH5bridge");
        // The presenter's value is decrypted with AESOperator.decryptECB, and its host is stored
        // in oilHost before loading so the geolocation and location-push checks match this page.
        String url = AESOperator.decryptECB(data);
        oilHost = url == null ? null : Uri.parse(url).getHost();
        webView.loadUrl(url);
    }

    /*************************
     * 选择器
     ******************************************************************/
    //显示popu
    public void showPopu_brand() {
        String code = oil_title_alllist.getText().toString();
        //点击后状态获取
        data_select.clear();
        // Rebuilt from data on every show, so the popup sees the click flags set at the last
        // dismiss.
        data_select.addAll(data);
        PopuUtil_Brand.showPopupwindow(this, data_select, list_click, oil_popu_title, code, new PopuUtil_Brand.PopuStatus() {
            @Override
            public void popupShow() {
                popu_background.setVisibility(View.VISIBLE);
            }

            // Click flags from po are copied onto data on any dismiss; only status 1 also stores
            // them in list_click and rebuilds the filter through initSelect.
            @Override
            public void popupDismiss(List<String> po, int status) {
                // Restores the closed-arrow icon. setBounds is needed because setCompoundDrawables
                // draws a drawable using its existing bounds.
                Drawable drawable = getResources().getDrawable(R.drawable.oil_arrow_icon1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                oil_title_alllist.setCompoundDrawables(null, null, drawable, null);
                popu_background.setVisibility(View.GONE);
                if (po != null) {
                    for (int i = 0; i < po.size(); i++) {
                        // po is indexed like data, so flag i sets brand i.
                        if (po.get(i).equals("1")) {
                            data.get(i).setClick(true);
                        } else {
                            data.get(i).setClick(false);
                        }
                    }
                }
                if (status == 1) {
                    list_click.clear();
                    list_click.addAll(po);
                    initSelect();
                }
            }
        });
    }


    /**
     * Rebuilds type_oilTypeList from the clicked brands and sets the brand title. More than one
     * clicked but not all gives 部分品牌, all clicked gives 全部品牌, and otherwise the last clicked
     * brand's name is shown. Example: with three brands of types 1, 2 and 3 and the first two
     * clicked, count is 2, the title is 部分品牌 and the list becomes "1,2".
     */
    private void initSelect() {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        String brandName = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isClick()) {
                count = count + 1;
                sb.append(data.get(i).getGasBrandType() + ",");
                // Keeps only the last clicked brand's name; the title uses it when neither the
                // partial case nor the all case applies.
                brandName = "" + data.get(i).getGasBrandName();
            }
        }
        sb.delete(sb.length() - 1, sb.length());
        if (count > 1 && count < data.size()) {
            oil_title_alllist.setText("部分品牌");
            oil_title_alllist.setTextColor(getResources().getColor(R.color.color_EA335C));
        } else if (count == data.size()) {
            oil_title_alllist.setText("全部品牌");
            oil_title_alllist.setTextColor(getResources().getColor(R.color.color_EA335C));
        } else {
            oil_title_alllist.setText(brandName);
            oil_title_alllist.setTextColor(getResources().getColor(R.color.color_EA335C));
        }
        type_oilTypeList = sb.toString();
        Log.v("====", type_oilTypeList);
        refreshLayout.autoRefresh();
    }

    /**
     * Runs on the main thread for events posted to EventBus; an oil price change triggers a list
     * refresh, and any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            if (messageEvent.getMessageType() == MessageType.EVENT_TYPE_OIL_PRICE_CHANGED) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /*********************** 选择器 ***********************/
    //显示popu
    public void showPopu(final ArrayList<String> list1, final int type) {
        // type picks which title's text is given to the popup: 1 for location, 2 for fuel code, 3
        // for sort and 4 for brand; any other type leaves code null.
        String code = null;
        switch (type) {
            case 1:
                code = oil_title_location.getText().toString();
                break;
            case 2:
                code = oil_title_code.getText().toString();
                break;
            case 3:
                code = oil_title_sort.getText().toString();
                break;
            case 4:
                code = oil_title_alllist.getText().toString();
                break;
        }
        PopuUtil.showPopupwindow(this, list1, oil_popu_title, code, new PopuUtil.PopuStatus() {
            @Override
            public void popupShow() {
                popu_background.setVisibility(View.VISIBLE);
            }

            @Override
            public void popupDismiss(int index) {
                popu_background.setVisibility(View.GONE);
                // Both the location and sort arrows are reset, since either popup can be opened
                // through this method.
                Drawable drawable = getResources().getDrawable(R.drawable.oil_arrow_icon1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                oil_title_location.setCompoundDrawables(null, null, drawable, null);
                oil_title_sort.setCompoundDrawables(null, null, drawable, null);
                // index is the chosen row, or -1 when the popup closes without a choice; only a
                // real choice updates the filters and refreshes.
                if (index != -1) {
                    if (type == 1) {
                        // The location index maps to type_endPoint: 0 gives "20", 1 gives "50" and
                        // any other index gives "100".
                        if (index == 0) {
                            type_endPoint = "20";
                        } else if (index == 1) {
                            type_endPoint = "50";
                        } else {
                            type_endPoint = "100";
                        }
                        oil_title_location.setText(list1.get(index));
                        oil_title_location.setTextColor(getResources().getColor(R.color.color_EA335C));
                    } else if (type == 2) {
                        type_oil = list1.get(index);
                        oil_title_code.setText(list1.get(index));
                        oil_title_code.setTextColor(getResources().getColor(R.color.color_EA335C));
                    } else if (type == 3) {
                        // Sort text 距离优先 selects "01"; any other text selects "02".
                        type_sortType = list1.get(index).equals("距离优先") ? "01" : "02";
                        oil_title_sort.setText(list1.get(index));
                        oil_title_sort.setTextColor(getResources().getColor(R.color.color_EA335C));
                    } else if (type == 4) {
                        oil_title_alllist.setText(list1.get(index));
                        oil_title_alllist.setTextColor(getResources().getColor(R.color.color_EA335C));
                    }
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @OnClick({R.id.oil_title_location_rel, R.id.oil_title_code_rel, R.id.oil_title_sort_rel, R.id.oil_title_alllist_rel})
    public void onPupuClick(View view) {
        // Each header opens its popup and switches its arrow to the open icon; the popups' dismiss
        // callbacks restore the closed icon.
        switch (view.getId()) {
            case R.id.oil_title_location_rel:
                Drawable drawable1 = getResources().getDrawable(R.drawable.oil_arrow_icon2);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                showPopu(list_locaion, 1);
                oil_title_location.setCompoundDrawables(null, null, drawable1, null);
                break;
            case R.id.oil_title_code_rel:
                Drawable drawable = getResources().getDrawable(R.drawable.oil_arrow_icon2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //进入code
                showPopus(list_code,2);
                oil_title_code.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.oil_title_sort_rel:
                showPopu(list_sort, 3);
                Drawable drawable3 = getResources().getDrawable(R.drawable.oil_arrow_icon2);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                oil_title_sort.setCompoundDrawables(null, null, drawable3, null);
                break;
            case R.id.oil_title_alllist_rel:
                // The brand picker opens only after getBrandSuccess has filled data; otherwise a
                // toast reports that there is no data.
                if (data.size() > 0) {
                    showPopu_brand();
                    Drawable drawable4 = getResources().getDrawable(R.drawable.oil_arrow_icon2);
                    drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                    oil_title_alllist.setCompoundDrawables(null, null, drawable4, null);
                } else {
                    ToastUtil.showShortlToast("暂无数据");
                }
                break;
        }
    }

    /**
     * Fuel-code popup: the dismiss value is either the chosen code text or "-1" for no choice. A
     * choice becomes type_oil and the title text, then the list is refreshed.
     */
    private void showPopus(ArrayList<String> list_code, final int type) {
        String code = oil_title_code.getText().toString();
        PopuUtil_code.showPopupwindow(this, list_code, oil_popu_title, code, new PopuUtil_code.PopuStatus() {
            @Override
            public void popupShow() {
                popu_background.setVisibility(View.VISIBLE);
            }

            @Override
            public void popupDismiss(String index) {
                popu_background.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.oil_arrow_icon1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                oil_title_code.setCompoundDrawables(null, null, drawable, null);
                if (!index.equals("-1")) {
                    type_oil = index;
                    oil_title_code.setText(index);
                    oil_title_code.setTextColor(getResources().getColor(R.color.color_EA335C));
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView after super.onDestroy so its resources are released when the screen
        // closes.
        super.onDestroy();
        webView.destroy();
    }

    @OnClick({R.id.imgbtnBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                // The back button walks back through the page history first, and closes the screen
                // only when the WebView cannot go back.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tvRight:
                //跳转首页
                finish();
                break;
        }
    }

    /**
     * 网页前进后退
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the back button: page history first, then the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Methods exposed to the page as cemOpenH5bridge. The WebView calls them off the UI thread,
     * which is why any WebView or UI work is posted with runOnUiThread.
     */
    public class CurrentLocation {
        /**
         * Page asks for the device location. The location is fetched only after PermissionUtil
         * reports the foreground location permission as granted, and the result goes back to the
         * page through pullCurrentLocation.
         */
        @JavascriptInterface
        public void currentUserLocation(String url) {
            //获取定位地址
            new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                @Override
                public void onGranted() {
                    initLocation();
                }
            }).showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
        }

        /**
         * Starts one location request; a success updates the activity's origin fields used by
         * toNavigate and pushes the coordinates to the page.
         */
        private void initLocation() {
            final LocationUtil locationUtil = new LocationUtil(activity).setLocationListener(new LocationUtil.LocationListener() {
                @Override
                public void LocationSuc(double lat, double lon, String address, String address_now) {
                    latitude = lat;
                    // Longitude is stored as its absolute value, so -117.9 becomes 117.9.
                    longitude = Math.abs(lon);
                    localAddress = address;
                    // A zero latitude or longitude counts as no fix: the fields are still updated,
                    // but nothing is sent to the page.
                    if (latitude != 0 && longitude != 0) {
                        JSONObject object = new JSONObject();
                        object.put("lat", latitude);
                        object.put("lng", longitude);
                        // Builds a javascript: URL that calls the page's pullCurrentLocation with
                        // a JSON object holding lat and lng numbers.
                        final String call = "javascript:pullCurrentLocation(" + object.toString() + ")";
                        Log.e("currentUserLocation", "js调用Android" + object);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked on the UI thread at run time, so the coordinates reach
                                // only a page on the oil host even if the WebView has since
                                // navigated elsewhere.
                                if (!isOilPage(webView.getUrl())) {
                                    return;
                                }
                                // The script's return value is ignored.
                                webView.evaluateJavascript(call, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {

                                    }
                                });
                            }
                        });
                    }
                }


                @Override
                public void LocationFail() {
                    ToastUtil.showShortlToast("定位失败");
                }
            });
            // Triggers the request; results come back through the listener above.
            locationUtil.getLocation();
        }

        /**
         * Page asks to navigate to a place given as JSON, which Gson maps onto OilLocationVo (lat,
         * lng, address); empty or null input is ignored.
         */
        @JavascriptInterface
        public void openMapNavigation(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(json)) {
                        OilLocationVo locationVo = new Gson().fromJson(json, OilLocationVo.class);
                        toNavigate(locationVo.getLat(), locationVo.getLng(), locationVo.getAddress());
                    }
                }
            });
        }
    }

    /******************************
     * 第三方地图导航
     **************************/
    private void toNavigate(final double lat, final double lng, final String address) {
        // Lists the labels of the installed map apps among Baidu, Amap and Tencent. With none
        // installed, a single oil_navi_null label is shown; it matches no branch below, so
        // choosing it does nothing.
        List<String> listMap = new ArrayList<>();
        if (MapUtil.isBaiduMapInstalled()) {
            listMap.add(getResources().getString(R.string.oil_navi_baidu));
        }
        if (MapUtil.isGdMapInstalled()) {
            listMap.add(getResources().getString(R.string.oil_navi_amap));
        }
        if (MapUtil.isTencentMapInstalled()) {
            listMap.add(getResources().getString(R.string.oil_navi_tencent));
        }
        if (listMap.size() == 0) {
            listMap.add(getResources().getString(R.string.oil_navi_null));
        }

        PopUtils pop =  new PopUtils();
        // Bottom popup anchored on the activity's content view; the chosen label is compared with
        // the same string resources to pick the app.
        pop.showBottomPops(activity, listMap, null, activity.findViewById(android.R.id.content), (ViewGroup)activity.findViewById(android.R.id.content), null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String mapName) {
                // The origin is the last known position and address held by the activity, and the
                // destination is the method's arguments; any exception while launching a map app
                // is caught and printed instead of propagated.
                try {
                    if(mapName != null && mapName.equals(getResources().getString(R.string.oil_navi_baidu))){
                        MapUtil.openBaiDuNavi(activity, latitude, longitude, localAddress, lat, lng, address);
                    }
                    else if(mapName != null && mapName.equals(getResources().getString(R.string.oil_navi_amap))){
                        MapUtil.openGaoDeNavi(activity, latitude, longitude, localAddress, lat, lng,address);
                    }
                    else if(mapName != null && mapName.equals(getResources().getString(R.string.oil_navi_tencent))){
                        MapUtil.openTencentMap(activity, latitude, longitude, localAddress, lat, lng,address);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
