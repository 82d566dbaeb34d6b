/*
 * Drives a fuel purchase screen in steps. It fetches a station's price list for the logged-in
 * driver's phone, then narrows it from fuel type to fuel number within that type to gun number for
 * that type and number. Each step removes duplicates, sorts, hands the list to the view and marks
 * the first entry as the default choice. The three setList overloads bind recycler rows and, on a
 * tap, clear the flag on every item of the shared list before flagging the tapped one. createOrder
 * checks the entered amount, works out a makeup price and an oil price from the gun and platform
 * prices, posts the order, and on success opens the payment screen and finishes this activity.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.comparator.OilGunComparator;
import com.eldetix.driver.comparator.OilNoComparator;
import com.eldetix.driver.comparator.OilTypeComparator;
import com.eldetix.driver.ui.view.OilSelView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.paramvo.OilOrderParamVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OilGunVo;
import com.eldetix.network.vo.OilNumVo;
import com.eldetix.network.vo.OilSelEntity;
import com.eldetix.network.vo.OilSelectListVo;
import com.eldetix.network.vo.OilStationInfo;
import com.eldetix.network.vo.OilTypeVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OilSelPresenter extends BasePresenter<OilSelView, BaseActivity> {


    public OilSelPresenter() {
    }


    /**
     * 获取油站油品信息
     */
    public void getOilStationInfo(OilSelectListVo.DataBean oilSelectVo) {
        // The phone falls back to an empty string when no login or driver is held, so the request
        // is still sent rather than skipped.
        String phone = "";
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            phone = DataHolder.getInstance().getLoginVo().getDriver().getMobile();
        }

        // The request runs on the io scheduler and its result arrives on the main thread.
        // ProgressSubscriber shows a progress dialog but no toast when there is no connection.
        Network.createService(OilApi.class).getOilStationInfo(phone, oilSelectVo.getGasId())
                .map(new LogisStatusFunc<List<OilStationInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<OilStationInfo>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription is kept in the presenter's shared disposables, as are the
                // other requests in this class.
                disposables.add(d);
            }

            @Override
            public void onNext(List<OilStationInfo> oilStationInfos) {
                mView.getOilStationInfoSuccess(oilStationInfos);
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) return;
                // When a LogisApiException carries a status message, the server's own text is
                // shown. In every other case, including a missing status or message, the fixed
                // failure string is shown.
                if (e instanceof LogisApiException) {
                    LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                    if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                        mView.showToast(R.string.oil_info_get_failure);
                    } else {
                        mView.showToast(logisStatusVo.getMsg());
                    }
                } else {
                    mView.showToast(R.string.oil_info_get_failure);
                }
            }

            @Override
            public void onCompleted() {
            }
        }, mActivity).showProgress(true)
                .showUnConnectedToast(false));
    }

    /**
     * 获取油类型
     *
     * @param oilStationInfo
     */
    public void getOilTypeVos(OilStationInfo oilStationInfo) {
        // Builds one OilTypeVo per distinct oil type code, in first-seen order. Codes "1", "2" and
        // "3" get a display name from resources. Any other code keeps its type but gets no name.
        List<OilTypeVo> oilTypes = new ArrayList<>();
        for (OilStationInfo.OilPriceListBean oilPriceListBean : oilStationInfo.getOilPriceList()) {
            OilTypeVo oilTypeVo = new OilTypeVo();
            oilTypeVo.setType(oilPriceListBean.getOilType());
            if ("1".equals(oilPriceListBean.getOilType())) {//汽油
                oilTypeVo.setTypeName(appContext.getResources().getString(R.string.oil_qiyou));
            } else if ("2".equals(oilPriceListBean.getOilType())) {//柴油
                oilTypeVo.setTypeName(appContext.getResources().getString(R.string.oil_chaiyou));
            } else if ("3".equals(oilPriceListBean.getOilType())) {//天然气
                oilTypeVo.setTypeName(appContext.getResources().getString(R.string.oil_tianranqi));
            }

            // This is a linear search over the types kept so far, so the first price row of each
            // type wins. For example, rows with types 1, 1 and 2 give two entries.
            boolean isHasOilType = false;
            for (OilTypeVo typeVo : oilTypes) {
                if (oilTypeVo.getType().equals(typeVo.getType())) {
                    isHasOilType = true;
                    break;
                }
            }
            if (!isHasOilType) {
                oilTypes.add(oilTypeVo);
            }
        }

        // The list is sorted before the view gets it, so index 0 is the comparator's first type.
        Collections.sort(oilTypes, new OilTypeComparator());
        mView.getOilTypeSuccess(oilTypes);

        // The default is flagged on the same object the view was just given and is then reported
        // through oilTypeSel. An empty price list reports no selection at all.
        if (oilTypes.size() > 0) {
            oilTypes.get(0).setSel(true);
            mView.oilTypeSel(oilTypes.get(0));
        }
    }

    /***************************绑定****************************/

    /**
     * 油类型
     *
     * @param holder
     * @param itemData
     * @param position
     * @param payloads
     */
    public void setList(GeneralRecyclerViewHolder holder, OilTypeVo itemData, int position, List<Object> payloads, List<OilTypeVo> oilTypeVos) {
        // Binds one fuel type row: the selected item gets the filled shape and white text, and the
        // others get the plain shape and dark text.
        TextView textView = holder.getChildView(R.id.tvType);
        textView.setText(itemData.getTypeName());
        // 是否选中
        if (itemData.isSel()) {
            textView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_oil_type_sel));
            textView.setTextColor(ContextCompat.getColor(appContext, R.color.white));
        } else {
            textView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_oil_type));
            textView.setTextColor(ContextCompat.getColor(appContext, R.color.color_333333));
        }
        // 点击事件
        ViewDoubleHelper.hookView(textView);
        // The tap clears the flag on every entry of oilTypeVos and then flags the tapped item, so
        // only one type stays flagged. It changes flags and calls oilTypeSel, but does not redraw
        // rows itself.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OilTypeVo oilTypeVo : oilTypeVos) {
                    oilTypeVo.setSel(false);
                }
                itemData.setSel(true);
                mView.oilTypeSel(itemData);
            }
        });
    }

    /**
     * 油牌号
     *
     * @param holder
     * @param itemData
     * @param position
     * @param payloads
     * @param oilTypes
     */
    public void setList(GeneralRecyclerViewHolder holder, OilNumVo itemData, int position, List<Object> payloads, List<OilNumVo> oilTypes) {
        // This overload binds fuel numbers in the same way as the type rows, using the oilNumSel
        // flag and showing getOilName.
        TextView textView = holder.getChildView(R.id.tvType);
        textView.setText(itemData.getOilName());
        // 是否选中
        if (itemData.isOilNumSel()) {
            textView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_oil_type_sel));
            textView.setTextColor(ContextCompat.getColor(appContext, R.color.white));
        } else {
            textView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_oil_type));
            textView.setTextColor(ContextCompat.getColor(appContext, R.color.color_333333));
        }
        // 点击事件
        ViewDoubleHelper.hookView(textView);
        // It unflags every entry of the passed list, flags this one, then notifies the view
        // through oilNumSel.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OilNumVo oilTypeVo : oilTypes) {
                    oilTypeVo.setOilNumSel(false);
                }
                itemData.setOilNumSel(true);
                mView.oilNumSel(itemData);
            }
        });
    }

    /**
     * 油枪号
     *
     * @param holder
     * @param itemData
     * @param position
     * @param payloads
     * @param oilTypes
     */
    public void setList(GeneralRecyclerViewHolder holder, OilGunVo itemData, int position, List<Object> payloads, List<OilGunVo> oilTypes) {
        // This overload binds gun numbers in the same way, using the oilGunSel flag and showing
        // getOilGun.
        TextView textView = holder.getChildView(R.id.tvType);
        textView.setText(itemData.getOilGun());
        // 是否选中
        if (itemData.isOilGunSel()) {
            textView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_oil_type_sel));
            textView.setTextColor(ContextCompat.getColor(appContext, R.color.white));
        } else {
            textView.setBackground(ContextCompat.getDrawable(appContext, R.drawable.shape_oil_type));
            textView.setTextColor(ContextCompat.getColor(appContext, R.color.color_333333));
        }
        // 点击事件
        ViewDoubleHelper.hookView(textView);
        // It unflags every gun in the passed list, flags this one, then notifies the view through
        // oilGunSel.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OilGunVo oilTypeVo : oilTypes) {
                    oilTypeVo.setOilGunSel(false);
                }
                itemData.setOilGunSel(true);
                mView.oilGunSel(itemData);
            }
        });
    }

    /***************************绑定****************************/

    /**
     * 获取油品号
     *
     * @param oilTypeVo
     * @param priceListBeans
     */
    public void getOilNumList(OilTypeVo oilTypeVo, List<OilStationInfo.OilPriceListBean> priceListBeans) {
        // A null type or price list returns at once, without calling the view.
        if (priceListBeans == null || oilTypeVo == null) return;
        // Keeps only the price rows whose oil type matches the chosen type, and copies their
        // number, name and prices into OilNumVo objects.
        List<OilNumVo> oilNumVos = new ArrayList<>();
        for (OilStationInfo.OilPriceListBean priceListBean : priceListBeans) {
            if (oilTypeVo.getType().equals(priceListBean.getOilType())) {
                OilNumVo oilNumVo = new OilNumVo();
                oilNumVo.setOilNo(priceListBean.getOilNo());
                oilNumVo.setOilName(priceListBean.getOilName());
                oilNumVo.setOilType(priceListBean.getOilType());
                oilNumVo.setPriceGun(priceListBean.getPriceGun());
                oilNumVo.setPriceOfficial(priceListBean.getPriceOfficial());
                oilNumVo.setPriceYfq(priceListBean.getPriceYfq());
                priceListBean.setPlatformPrice(priceListBean.getPlatformPrice());
                oilNumVo.setPlatformPrice(priceListBean.getPlatformPrice());

                // The duplicate check is on oilNo, so a repeated number keeps the prices of its
                // first row. For example, with type 1 chosen, rows (1,92), (1,92), (1,95) and
                // (2,0) give two entries, 92 and 95.
                boolean isHasOilNo = false;
                for (OilNumVo oilNo : oilNumVos) {
                    if (oilNo.getOilNo().equals(oilNumVo.getOilNo())) {
                        isHasOilNo = true;
                        break;
                    }
                }
                if (!isHasOilNo) {
                    oilNumVos.add(oilNumVo);
                }
            }
        }

        Collections.sort(oilNumVos, new OilNoComparator());
        mView.getOilNumListSuccess(oilNumVos);

        // As with types, the first sorted number is flagged and reported through oilNumSel. No
        // match means no default.
        if (oilNumVos.size() > 0) {
            oilNumVos.get(0).setOilNumSel(true);
            mView.oilNumSel(oilNumVos.get(0));
        }
    }


    /**
     * 获取油枪号
     *
     * @param oilNumVo
     * @param priceListBeans
     */
    public void getOilGunList(OilNumVo oilNumVo, List<OilStationInfo.OilPriceListBean> priceListBeans) {
        // A null number or price list returns at once, without calling the view.
        if (priceListBeans == null || oilNumVo == null) return;
        List<OilGunVo> oilGunVos = new ArrayList<>();
        for (OilStationInfo.OilPriceListBean priceListBean : priceListBeans) {
            // A row must match both the type and the number. The gun lists of every matching row
            // are merged into one list.
            if (oilNumVo.getOilType().equals(priceListBean.getOilType()) && oilNumVo.getOilNo().equals(priceListBean.getOilNo())) {
                List<OilStationInfo.OilPriceListBean.GunNosBean> gunNosBeans = priceListBean.getGunNos();
                for (OilStationInfo.OilPriceListBean.GunNosBean gunNo : gunNosBeans) {
                    OilGunVo oilGunVo = new OilGunVo();
                    oilGunVo.setOilGun(gunNo.getGunNo());

                    // Duplicates are removed by gun number across all matching rows. For example,
                    // gun lists [1,2] and [2,3] merge into 1, 2, 3 before sorting.
                    boolean isHasOilGun = false;
                    for (OilGunVo oilGun : oilGunVos) {
                        if (oilGun.getOilGun().equals(gunNo.getGunNo())) {
                            isHasOilGun = true;
                            break;
                        }
                    }
                    if (!isHasOilGun) {
                        oilGunVos.add(oilGunVo);
                    }
                }
            }

        }

        Collections.sort(oilGunVos, new OilGunComparator());
        mView.getOilGunListSuccess(oilGunVos);

        // The first gun after sorting is flagged and reported through oilGunSel, which completes
        // the chain of default selections.
        if (oilGunVos.size() > 0) {
            oilGunVos.get(0).setOilGunSel(true);
            mView.oilGunSel(oilGunVos.get(0));
        }
    }

    /**
     * 生成订单
     *
     * @param oilOrderParamVo
     */
    public void createOrder(String money, final OilOrderParamVo oilOrderParamVo) {
        // An empty amount gets its own toast and stops before any parsing.
        if (TextUtils.isEmpty(money)) {
            mView.showToast(R.string.oil_pay_num_isnull);
            return;
        }
        // Text that cannot be parsed leaves amountGun at 0.0. For example, "abc" is reported with
        // the same zero-amount toast as "0".
        double amountGun = 0.0;
        try {
            amountGun = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amountGun <= 0) {
            mView.showToast(R.string.oil_pay_num_iszero);
            return;
        }

        // The raw entered string is stored, not the parsed double, and it is parsed again below as
        // a BigDecimal.
        oilOrderParamVo.setAmountGun(money);

        // The driver id is written to the parameter object, which is later passed on to the
        // payment screen. It is also added to the request map further down.
        if (DataHolder.getInstance().getLoginVo() != null&&DataHolder.getInstance().getLoginVo().getDriver()!=null) {
            oilOrderParamVo.setDriverId(DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
        }

        Map<String, String> map = new HashMap<>();
        map.put("gasId", oilOrderParamVo.getGasId());
        map.put("gasName", oilOrderParamVo.getGasName());
        map.put("gasAddress", oilOrderParamVo.getGasAddress());
        map.put("groupOilPrice", oilOrderParamVo.getGroupOilPrice());
        map.put("gunNo", oilOrderParamVo.getGunNo());
        // getAmountGun, getPriceGun and getPlatformPrice must hold numeric strings, or the
        // BigDecimal constructors throw. priceGun must not be zero, because it is the divisor
        // below.
        BigDecimal amountGun1 = new BigDecimal(oilOrderParamVo.getAmountGun());
        BigDecimal priceGun = new BigDecimal(oilOrderParamVo.getPriceGun());
        // The litre count is amount divided by the gun price (at scale 20), and it is multiplied
        // by the gun price minus the platform price. For example, amount 100, gun price 8.00 and
        // platform price 7.20 give 12.5 litres × 0.80 = 10.0 makeup, and 100 − 10 = 90 as
        // oilPrice.
        BigDecimal yfqPrice = new BigDecimal(oilOrderParamVo.getPlatformPrice());
        //根据整付那每升减去的钱得到油加的价格
        BigDecimal amount1 = priceGun.subtract(yfqPrice);
        //根据升数算出需要补的钱
        BigDecimal makeupPrice = amountGun1.divide(priceGun, 20, RoundingMode.HALF_EVEN).multiply(amount1);
        // US symbols keep a dot as the decimal separator on any device locale. The pattern prints
        // at most two decimals, with no grouping and no trailing zeros, so 10.0 becomes "10" and
        // 12.345 becomes "12.34" under HALF_EVEN.
        DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_EVEN);


        map.put("makeupPrice", df.format(makeupPrice));
        map.put("oilName", oilOrderParamVo.getOilName());
        map.put("oilNo", oilOrderParamVo.getOilNo());
        //油的原价=加油支付的钱(整付那每升减去的价钱)
        map.put("oilPrice", df.format(amountGun1.subtract(makeupPrice)));
        map.put("oilProductName", oilOrderParamVo.getOilProductName());
        map.put("oilType", oilOrderParamVo.getOilType());
        map.put("platformPrice", oilOrderParamVo.getPlatformPrice());
        // price and priceGun are sent as the raw strings, not reformatted.
        map.put("price", oilOrderParamVo.getAmountGun());
        map.put("priceGun", oilOrderParamVo.getPriceGun());
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            map.put("driverId", loginVo.getDriver().getDriverId());
        }
        // The order request shows a progress dialog that a touch outside cannot cancel.
        Network.createService(OilApi.class).createOrder(map)
                .map(new LogisStatusFunc<OilSelEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OilSelEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OilSelEntity oilSelEntity) {
                        // The returned order number is stored on the parameter object before it is
                        // passed to the payment screen.
                        oilOrderParamVo.setOilOrderId(oilSelEntity.getOrderNo());
                        // The route carries the parameter object plus the order id and three
                        // amounts from the response, turned into strings with String.valueOf.
                        ARouter.getInstance().build("/logis_app/OilPayActivity")
                                .withParcelable("oilOrderParamVo", oilOrderParamVo)
                                .withString("orderid", oilSelEntity.getOrderNo())
                                .withString("amount", String.valueOf(oilSelEntity.getAmountPay()))
                                .withString("gun", String.valueOf(oilSelEntity.getAmountGun()))
                                .withString("zb", String.valueOf(oilSelEntity.getAmountDiscountCzb()))
                                .navigation();
                        // Finishing after navigation removes this selection screen from the back
                        // stack.
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // This uses the same message fallback as the station request, but with the
                        // order failure string.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                mView.showToast(R.string.oil_pay_oil_order_failure);
                            } else {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            mView.showToast(R.string.oil_pay_oil_order_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).showProgress(true)
                        .setCanceledOnTouchOutside(false)
                        .showUnConnectedToast(false));
    }
}
