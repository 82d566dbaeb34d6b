/*
 * Retrofit declarations for the goods hall. They list goods, read one item or an order by id,
 * query a waiting-dispatch amount and submit a bidding price. Every call posts form fields and
 * returns a status envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.GoodVo;
import com.eldetix.network.vo.OrderDetailVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GoodApi {

    @FormUrlEncoded
    @POST("wlGoods/getGoodsHallList")
    Observable<LogisStatusVo<GoodVo>> getGoodsList(@FieldMap Map<String,String> params);

    /**
     * Takes the same parameters and returns the same result type as getGoodsList, but posts to the
     * v2 path.
     */
    @FormUrlEncoded
    @POST("wlGoods/v2/getGoodsHallList")
    Observable<LogisStatusVo<GoodVo>> getGoodsList2(@FieldMap Map<String,String> params);

    /**
     * Returns the nested GoodVo.ListBean rather than a whole GoodVo.
     */
    @FormUrlEncoded
    @POST("wlGoods/getGoodsById")
    Observable<LogisStatusVo<GoodVo.ListBean>> getGoodsDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("wlGoods/getWaitDispatchAmount")
    Observable<LogisStatusVo<String>> getWaitDispatchAmount(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("wlOrder/getOrderById")
    Observable<LogisStatusVo<OrderDetailVo>> getOrderDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("waybill/v2/addBiddingPrice")
    Observable<LogisStatusVo<String>> bindPrice(@FieldMap Map<String,String> params);

}
