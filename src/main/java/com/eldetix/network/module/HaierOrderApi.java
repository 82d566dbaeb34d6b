/*
 * Retrofit declarations for waybill work: unload data, a transport agreement, driver evaluation,
 * taking an order and a QR-code callback. A second group of calls under the riRiShunWaybill prefix
 * covers list, detail, center info and load/unload. Every call is a form-encoded POST that returns
 * a status envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.CenterInfoVo;
import com.eldetix.network.vo.HaierOrderListDetailVo;
import com.eldetix.network.vo.HaierOrderListVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.TransAgreementVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HaierOrderApi {

    @FormUrlEncoded
    @POST("waybill/getUnloadWaybill")
    Observable<LogisStatusVo<String>> getUnloadBill(@Field("waybillId") String waybillId);

    @FormUrlEncoded
    @POST("waybill/protocol")
    Observable<LogisStatusVo<TransAgreementVo>> getTransAgreement(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("evaluate/driverEvaluate")
    Observable<LogisStatusVo<String>> evaluate(@FieldMap Map<String,String> params);

    //接单
    @FormUrlEncoded
    @POST("waybill/dispatchWaybill")
    Observable<LogisStatusVo<String>> recOrder(@FieldMap Map<String,String> params);

    /**
     * Posts the QR-code callback parameters and gets back an OrderDetailVo, the same type that
     * getOrderDetail in the goods API returns.
     */
    @FormUrlEncoded
    @POST("QRCode/callback")
    Observable<LogisStatusVo<OrderDetailVo>> getRecOrderDetail(@FieldMap Map<String,String> params);

    //日日顺
    @FormUrlEncoded
    @POST("riRiShunWaybill/getWaybillListSZT")
    Observable<LogisStatusVo<HaierOrderListVo>> getRiOrderList(@FieldMap Map<String,String> params);

    /**
     * Detail and center-info lookups both key on waybillId alone.
     */
    @FormUrlEncoded
    @POST("riRiShunWaybill/getWaybill")
    Observable<LogisStatusVo<HaierOrderListDetailVo>> getRiOrderDetail(@Field("waybillId") String waybillId);

    @FormUrlEncoded
    @POST("riRiShunWaybill/getCenterInfoByWaybillId")
    Observable<LogisStatusVo<CenterInfoVo>> getCenterInfo(@Field("waybillId") String waybillId);

    /**
     * Submits a load or unload record from the caller's map. wayBillModify below posts to the
     * update variant of this endpoint.
     */
    @FormUrlEncoded
    @POST("riRiShunWaybill/waybillLoadOrUnload")
    Observable<LogisStatusVo<String>> riloadOrUnload(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("riRiShunWaybill/updateWaybillLoadOrUnload")
    Observable<LogisStatusVo<String>> wayBillModify(@FieldMap Map<String,String> params);

}
