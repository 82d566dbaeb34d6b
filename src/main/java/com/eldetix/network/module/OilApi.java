/*
 * Declares the fuel-station, fuel-order and fuel-voucher endpoints for Retrofit. Unlike the other
 * interfaces, getOilList, getPriceAomunt, orderPay and getOilBrandList return their own types
 * directly instead of a LogisStatusVo envelope, so envelope-based status handling does not reach
 * them. gas/info is a GET with query parameters, and two POSTs carry their parameters in the URL
 * rather than a body.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.OilBrandVo;
import com.eldetix.network.vo.OilListVo;
import com.eldetix.network.vo.OilOrderDetailVo;
import com.eldetix.network.vo.OilOrderListVo;
import com.eldetix.network.vo.OilPayEntity;
import com.eldetix.network.vo.OilSelEntity;
import com.eldetix.network.vo.OilSelectListVo;
import com.eldetix.network.vo.OilStationInfo;
import com.eldetix.network.vo.PriceAomuntEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OilApi {
    /**
     * 推荐油站列表（易加油）
     */

    @POST("gas/list")
    Observable<OilSelectListVo> getOilList(@QueryMap(encoded=true) Map<String,String> map);

    /**
     * 油站详情
     */
    @GET("gas/info")
    Observable<LogisStatusVo<List<OilStationInfo>>> getOilStationInfo(@Query("driverPhone") String driverPhone
    , @Query("gasId") String gasId);

    /**
     * 查询逛油站 广告
     */
    @FormUrlEncoded
    @POST("gas/OilProductZone")
    Observable<LogisStatusVo<OilListVo>> getOilStations(@Field("pageNo") String pageNo, @Field("pageSize")String size);

    /**
     * 查询油站公共明细第一个按钮（单独刷新）
     */
    @POST("group/queryDepreciateAmount")
    Observable<PriceAomuntEntity> getPriceAomunt(@QueryMap(encoded=true) Map<String,String> map);

    /**
     * 确认支付
     */
    @FormUrlEncoded
    @POST("group/payOilPrice")
    Observable<OilPayEntity> orderPay(@Field("orderNo") String orderNo);


    /**
     * 获取易加油油券列表
     */
    @POST("gas/gasBrand")
    @FormUrlEncoded
    Observable<OilBrandVo> getOilBrandList(@Field("token") String token);


    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("group/createOrderOil")
    Observable<LogisStatusVo<OilSelEntity>> createOrder(@FieldMap Map<String, String> map);

    /**
     * 获取油券订单列表
     */
    @FormUrlEncoded
    @POST("cemOil/queryCemList")
    Observable<LogisStatusVo<OilOrderListVo>> getOrderList(@FieldMap Map<String, String> map);


    /**
     * 获取油券令牌
     */
    @FormUrlEncoded
    @POST("cemOil/getCemToken")
    Observable<LogisStatusVo<String>> getCarShopHtml5(@Field("mobileid") String mobileid);

    /**
     * 获取油券h5
     */

    @FormUrlEncoded
    @POST("cemOil/getH5Url")
    Observable<LogisStatusVo<String>> getOilHtml5(@Field("mobileid") String mobileid);

    /**
     * 易加油订单更多查如详情
     */
    @FormUrlEncoded
    @POST("gas/orderInfo")
    Observable<LogisStatusVo<OilOrderDetailVo>> getOrderDetail(@Field("orderNo") String orderNo);


    /**
     * 易加油余额 记录
     */
    @FormUrlEncoded
    @POST("cemOil/getOilBalance")
    Observable<LogisStatusVo<BalanceVo>> getBalance(@Field("driverId") String driverId, @Field("mobileid") String mobileid);

    /**
     * 获取快速商城URl
     */
    @POST("accountExtend/getRrsScURI")
    Observable<LogisStatusVo<String>> quickShopUrl();

}
