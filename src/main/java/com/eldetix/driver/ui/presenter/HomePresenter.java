/*
 * Loads the data behind a screen of banners, tiles and a paged news list, and binds that data into
 * recycler rows. Requests go through service interfaces from Network.createService, unwrapped by
 * LogisStatusFunc, run on the io scheduler and delivered on the main thread, where results pass to
 * the HomeView or to an ARouter route. setHeader wires each tile to a route, an EventBus event or
 * a further request, and setList binds each news row. Several tiles start chained work: the ETC
 * tile runs getHtml5 and then getCarShopHtlmUrl, the auth tile checks the stored login before
 * getESignResult, and the seal tile calls toMinProgramClick. Login details are read from the
 * DataHolder singleton at the moment of each call, and selPos is the only state the presenter
 * keeps itself.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.HomeView;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.module.HomeApi;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.CarShopHtmlUrlParamVo;
import com.eldetix.network.paramvo.OrderListParamVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BannerVo;
import com.eldetix.network.vo.ESignResultVo;
import com.eldetix.network.vo.HtmlUrlVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.NewsVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.app.App;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.Log;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * mView, mActivity, appContext and disposables are not declared here, so they come from
 * BasePresenter; several callbacks check mView for null because a response can arrive after the
 * view is gone.
 */
public class HomePresenter extends BasePresenter<HomeView, BaseActivity> {

    /**
     * Index of the banner page whose image last fed the blurred background. It starts at -1 so
     * that the first onPageSelected always loads. Because it lives on the presenter and not on the
     * holder, it carries over when setHeader binds the header again.
     */
    private int selPos = -1;

    /**
     * 获取h5Tonken
     */
    public void getHtml5(){
        // When no login or driver is stored, mobile stays the empty string and the request is
        // still sent with it.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String mobile = "";
        if (loginVo != null && loginVo.getDriver()!= null){
            mobile =  loginVo.getDriver().getMobile();
        }
        // This is the first of two steps. This call returns the token, and onNext hands it to
        // getCarShopHtlmUrl to fetch the page address. Failures here close the progress dialog
        // and show a short toast.
        Network.createService(OilApi.class)
                .getCarShopHtml5(mobile)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String tonken) {
                        getCarShopHtlmUrl(tonken);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortlToast("获取url失败");
                    }

                    @Override
                    public void onCompleted() {

                    }
                },mActivity).showProgress(true).showUnConnectedToast(false));
    }

    /**
     * 获取h5url
     */
    public void getCarShopHtlmUrl(String tonken) {
        // This repeats the login lookup from getHtml5. The mobile goes in the JSON body as
        // mobileid, and the token from the first step goes in the token header.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String mobile = "";
        if (loginVo != null && loginVo.getDriver()!= null){
            mobile =  loginVo.getDriver().getMobile();
        }
        // The base address comes from the logistics.base.url system property, or from the built-in
        // default when that property is unset, with the SSO path appended.
        RequestParams params = new RequestParams(System.getProperty("logistics.base.url", "https://cem.logistics.example/") + "srm-bridge/cem/common/shhsj/h5/kuaixianSSO");
        params.addHeader("token", tonken);

        CarShopHtmlUrlParamVo carShopHtmlUrlParamVo = new CarShopHtmlUrlParamVo();
        carShopHtmlUrlParamVo.setMobileid(mobile);
        carShopHtmlUrlParamVo.setChannelType("ystapp");
        // Marks the body as JSON, so the Gson-serialized CarShopHtmlUrlParamVo is posted as a raw
        // JSON payload and not as form fields.
        params.setAsJsonContent(true);
        params.setBodyContent(new Gson().toJson(carShopHtmlUrlParamVo).toString());
        // This request goes through xUtils and not through Network. No LogisStatusFunc unwrapping
        // or progress dialog applies, so the response string is parsed by hand in onSuccess.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("wyy","postLog请求成功返回结果："+result);
                // An empty body, a null parse result or any code other than 200 ends here with no
                // feedback. Only code 200 opens CarShopActivity, with the data field passed as the
                // url extra.
                if (!TextUtils.isEmpty(result)){
                    HtmlUrlVo vo =  new Gson().fromJson(result,HtmlUrlVo.class);
                    if (vo != null){
                        if (200 == vo.getCode()){
                            ARouter.getInstance().build("/logis_app/CarShopActivity")
                                    .withString("url",vo.getData())
                                    .navigation();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HttpException failures show the toast. Every other exception type is only
                // logged below.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                    ToastUtil.showShortlToast("获取url失败");
                }
                Log.e("wyy","异常："+ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取所有banner展示
     */
    public void getBanners() {
        // Passing null as the activity with showProgress(false) loads the banners with no dialog.
        // Errors are ignored, so on failure getBannersSuccess is simply not called.
        Network.createService(HomeApi.class)
                .getBanners()
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<List<BannerVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BannerVo> bannerVos) {
                        // The response can arrive after the view has detached, so the result is
                        // dropped instead of being delivered to a null view.
                        if (mView == null){
                            return;
                        }
                        mView.getBannersSuccess(bannerVos);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                },null).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * pageNo is sent as given, with a fixed page size of 10. The whole param object is serialized
     * to JSON and sent under the single key json; for example, pageNo 2 becomes the strings "2"
     * and "10" inside that JSON.
     */
    public void getNews(int pageNo){
        Map<String, String> params = new HashMap<>();
        OrderListParamVo paramVo = new OrderListParamVo();
        paramVo.setPageNo(String.valueOf(pageNo));
        paramVo.setPageSize("10");
        params.put("json",new Gson().toJson(paramVo));
        Network.createService(HomeApi.class)
                .getNews(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<NewsVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsVo vo) {
                        if (mView == null){
                            return;
                        }
                        mView.getNewsSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null){
                            return;
                        }
                        // A LogisApiException that carries a server message shows that message.
                        // Every other failure, including one with no message, shows the
                        // home_news_get_failure string.
                        if (e instanceof LogisApiException){
                            LogisStatusVo statusVo = ((LogisApiException)e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null){
                                mView.showToast(statusVo.getMsg());
                            } else{
                                mView.showToast(R.string.home_news_get_failure);
                            }
                        }else {
                            mView.showToast(R.string.home_news_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                },null).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Binds the header row. bannerVos drives the carousel; when it is null the banner is left
     * untouched and only the tiles below are wired. The listeners are set again each time the
     * header is bound.
     */
    public void setHeader(GeneralRecyclerViewHolder holder, Object obj, int pos, List<Object> dataList,List<BannerVo> bannerVos){
        ImageView ivTopBg = (ImageView) holder.getChildView(R.id.ivTopBg);
        //顶部banner
        Banner banner = (Banner) holder.getChildView(R.id.banner);
        if (bannerVos != null){
            // There is one URL per BannerVo, in the same order, so a page position indexes both
            // images and bannerVos.
            List<String> images = new ArrayList<>();
            for (BannerVo vo:bannerVos) {
                images.add(vo.getBannerUrlPub());
            }
            // The banner follows the activity lifecycle, rotates every 5000 ms with a circle
            // indicator, and start() begins the rotation only after the page listener is attached.
            banner.addBannerLifecycleObserver(mActivity) .setAdapter(new ImageAdapter(images))
                    .setIndicator(new CircleIndicator(appContext))
                    .setLoopTime(5000)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Skipping a repeat selection of the current page avoids reloading and
                            // re-blurring the background image that is already shown.
                            if (selPos == position){
                                return;
                            }
                            //加载模糊背景
                            ImageLoadUtil.loadBlurry(images.get(position),ivTopBg);
                            selPos = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    })
                    .start();
            //模糊背景
            if (images.size() > 0){
                // The first image is blurred at once, so the background is filled before any
                // page-change callback arrives. The size check skips this when the banner list is
                // empty.
                ImageLoadUtil.loadBlurry(images.get(0),ivTopBg);
            }
            //banner点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The size check ignores positions beyond the list. Only a banner whose flag
                    // or urlFlag equals 1 opens the detail page, which receives the whole BannerVo
                    // as a Parcelable.
                    if (bannerVos.size() > position){
                        BannerVo vo = bannerVos.get(position);
                        if (vo.getFlag() == 1 || vo.getUrlFlag() == 1){
                            ARouter.getInstance().build("/logis_app/BannerDetailActivity")
                                    .withParcelable("bannerVo",vo)
                                    .navigation();
                        }
                    }
                }
            });
        }
        //改款高度
        View llLoad = (View) holder.getChildView(R.id.llLoad);
        ViewGroup.LayoutParams layoutParams = llLoad.getLayoutParams();
        // The height is 200/660 of the window width minus 44. A 1080-wide window gives (1080 - 44)
        // * 200.0 / 660 = 313.9, which the int cast cuts to 313.
        layoutParams.height = (int)((AndroidUtil.getWindowWidth(mActivity) - 44) * 200.0 / 660);
        llLoad.setLayoutParams(layoutParams);
        ViewDoubleHelper.hookView(llLoad);
        llLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an EVENT_TYPE_TO_LOAD event with no payload. Whatever subscriber is
                // registered on the default EventBus handles it, so this tile navigates nowhere
                // itself.
                EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_LOAD,null));
            }
        });

        //收款人信息，改款高度
        View llPayee = holder.getChildView(R.id.llPayee);
        ViewGroup.LayoutParams layoutParams1 = llPayee.getLayoutParams();
        // Uses the same height formula as llLoad, so both tiles end up the same size.
        layoutParams1.height = (int)((AndroidUtil.getWindowWidth(mActivity) - 44) * 200.0 / 660);
        llPayee.setLayoutParams(layoutParams1);
        ViewDoubleHelper.hookView(llPayee);
        llPayee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/PayeeActivity")
                        .navigation();
            }
        });

        //货源广场
        View llGoodsSrc = holder.getChildView(R.id.llGoodsSrc);
        ViewDoubleHelper.hookView(llGoodsSrc);
        llGoodsSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/GoodsSrcActivity")
                        .navigation();
            }
        });

        //电子签约
        View llESign = holder.getChildView(R.id.llESign);
        ViewDoubleHelper.hookView(llESign);
        llESign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/AgreementActivity")
                        .navigation();
            }
        });

        //扫码充值
        View llOil = holder.getChildView(R.id.llOil);
        ViewDoubleHelper.hookView(llOil);
        llOil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/OilActivity")
                        .navigation();
            }
        });

        //实名认证
        View llAuth = holder.getChildView(R.id.llAuth);
        ViewDoubleHelper.hookView(llAuth);
        llAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                // The auth status is queried only when the stored driver has both a real name and
                // an identity card. Otherwise the auth_msg_is_null toast is shown and no request
                // is made.
                if (loginVo == null
                        || loginVo.getDriver() == null
                        || TextUtils.isEmpty(loginVo.getDriver().getRealName())
                        || TextUtils.isEmpty(loginVo.getDriver().getIdentityCard()) ){
                    mView.showToast(mActivity.getResources().getString(R.string.auth_msg_is_null));
                }else{
                    getESignResult();
                }
            }
        });

        //etc卡
        View llEtc = holder.getChildView(R.id.llEtc);
        ViewDoubleHelper.hookView(llEtc);
        llEtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the two-step chain: the token request in getHtml5, then the URL request
                // in getCarShopHtlmUrl.
                getHtml5();
            }
        });

        //企业电子印章
        View llElectronicSeal = holder.getChildView(R.id.llElectronicSeal);
        ViewDoubleHelper.hookView(llElectronicSeal);
        llElectronicSeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                // Without a logged-in driver the click does nothing. Otherwise the driver id goes
                // to the click variant of the mini-program request, whose result reaches
                // toWXMinProgramClick.
                if (loginVo != null && loginVo.getDriver() != null){
                    toMinProgramClick(loginVo.getDriver().getDriverId());
                }
            }
        });
    }

    /**
     * 查询e签宝结果
     */
    public void getESignResult() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // Returns without a request when no driver is stored, because the driver id is the query
        // key.
        if (loginVo == null || loginVo.getDriver() == null){
            return;
        }
        // The progress dialog is shown while the query runs and cannot be dismissed by touching
        // outside it.
        Network.createService(AuthApi.class)
                .getESignResult(loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ESignResultVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the presenter's disposables collection
                        // instead of being dropped.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ESignResultVo vo) {
                        // Only an authStatus of exactly "1" counts as authenticated and shows
                        // auth_success. A null result or any other status opens the face-auth
                        // agreement with typeFrom set to home.
                        if (vo != null && "1".equals(vo.getAuthStatus())) {
                            mView.showToast(R.string.auth_success);
                        }else{//立即认证
                            ARouter.getInstance().build("/logis_app/FaceAuthAgreementActivity")
                                    .withString("typeFrom","home")
                                    .navigation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null){
                            return;
                        }
                        // Uses the same error mapping as getNews, with auth_start_failure as the
                        // fallback text.
                        if (e instanceof LogisApiException){
                            LogisStatusVo statusVo = ((LogisApiException)e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null){
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.auth_start_failure);
                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                },mActivity).setCanceledOnTouchOutside(false).showProgress(true));

    }

    /**
     * Binds one news row. The divider is hidden only on the row whose pos equals the last index of
     * itemList; with 10 items, pos 9 hides it and pos 0 to 8 show it. It is set both ways because
     * holders are reused.
     */
    public void setList(GeneralRecyclerViewHolder holder, NewsVo.ListBean itemData, int pos, List<Object> dataList, Y_ItemEntityList itemList){
        if (pos == itemList.getItemCount() - 1){
            holder.getChildView(R.id.line).setVisibility(View.GONE);
        }else{
            holder.getChildView(R.id.line).setVisibility(View.VISIBLE);
        }
        View rlContent = holder.getChildView(R.id.rlContent);
        ViewDoubleHelper.hookView(rlContent);
        // Tapping the row opens the news detail with the bound item passed as a Parcelable.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情
                ARouter.getInstance().build("/logis_app/NewsDetailActivity")
                        .withParcelable("newsVo",itemData)
                        .navigation();
            }
        });

        // The title comes straight from the item. Below it, createTime is parsed with the full
        // date-and-time pattern and reformatted to the date alone, followed by the
        // home_news_public text. The publisher is a fixed string resource and is not read from the
        // item.
        holder.setText(R.id.tvTitle,itemData.getTitle());
        //时间
        holder.setText(R.id.tvTime,
                DateUtil.format(DateUtil.getDate(itemData.getCreateTime(),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd")
        + App.mContext.getResources().getString(R.string.home_news_public));
        holder.setText(R.id.tvPublisher, App.mContext.getResources().getString(R.string.news_publisher));

        ImageView ivPic = (ImageView) holder.getChildView(R.id.ivPic);
        // The zoom graph is loaded into ivPic with the plain loader, unlike the blurred header
        // background.
        ImageLoadUtil.load(itemData.getZoomGraph(),ivPic);
    }

    /**
     * 获取小程序路径
     * @param driverId
     */
    public void toMinProgram(String driverId) {
        // toMinProgram and toMinProgramClick send the same request. They differ only in which view
        // callback receives the WxUrlVo.
        Network.createService(OrderApi.class)
                .toWXMinProgram(driverId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<WxUrlVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WxUrlVo vo) {
                        mView.toWXMinProgram(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null){
                            return;
                        }
                        // Only a LogisApiException with a message reaches the view: code 10001
                        // calls toWXMinProgramFail, and any other code shows the message. All
                        // other errors end here with no feedback.
                        if (e instanceof LogisApiException){
                            LogisStatusVo statusVo = ((LogisApiException)e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null){
                                if (10001 == statusVo.getCode()){
                                    mView.toWXMinProgramFail();
                                }else{
                                    mView.showToast(statusVo.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                },mActivity,true).setCanceledOnTouchOutside(false));
    }

    /**
     * 获取小程序路径 点击进入
     * @param driverId
     */
    public void toMinProgramClick(String driverId) {
        Network.createService(OrderApi.class)
                .toWXMinProgram(driverId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<WxUrlVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WxUrlVo vo) {
                        // Delivers to toWXMinProgramClick, which is the path the seal tile in
                        // setHeader uses.
                        mView.toWXMinProgramClick(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null){
                            return;
                        }
                        // Uses the same 10001 split as toMinProgram and also ignores errors that
                        // carry no message.
                        if (e instanceof LogisApiException){
                            LogisStatusVo statusVo = ((LogisApiException)e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null){
                                if (10001 == statusVo.getCode()){
                                    mView.toWXMinProgramFail();
                                }else{
                                    mView.showToast(statusVo.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                },mActivity,true).setCanceledOnTouchOutside(false));
    }

    /**
     * 小程序前置校验
     * @param driverId
     */
    public void toMinProgramCheck(String driverId) {
        // A successful check delivers nothing, because onNext is empty. Only failures are
        // reported, and code 10001 is routed to toWXMinProgramCheckFail.
        Network.createService(OrderApi.class)
                .toWXMinProgramCheck(driverId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object vo) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null){
                            return;
                        }
                        if (e instanceof LogisApiException){
                            LogisStatusVo statusVo = ((LogisApiException)e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null){
                                if (10001 == statusVo.getCode()){
                                    mView.toWXMinProgramCheckFail();
                                }else{
                                    mView.showToast(statusVo.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                },mActivity,true).setCanceledOnTouchOutside(false));
    }

    /**
     * Banner adapter over image URL strings. Each page is a full-size, center-cropped ImageView
     * that ImageLoadUtil.loadOnly fills.
     */
    public class  ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder>{

        //构造方法，传入数据
        public ImageAdapter(List<String> data) {
            super(data);
        }

        //创建ViewHolder
        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, String data, int position, int size) {
            // Holders are reused across pages, so each bind loads the URL for the current position
            // into the holder's ImageView.
            ImageLoadUtil.loadOnly(data,holder.imageView);
        }

        /**
         * Holds the ImageView created in onCreateHolder, so that onBindView can load into it
         * without a view lookup.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
}
