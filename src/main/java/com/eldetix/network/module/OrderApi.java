/*
 * Declares the waybill endpoints for Retrofit: list and detail lookups, load and unload
 * registration, overload checks, order taking, bidding, contract signing, settlement, insurance
 * and evaluation. Every method is a form-encoded POST. Most reply in a LogisStatusVo envelope,
 * while singleSignShow returns the raw ResponseBody. Signing comes in parallel sets on root-level
 * paths and on yunShunJzPDF paths: each set has a driverId-only variant, a variant that adds
 * driverName and driverIdCard, and a record lookup. No state is kept between calls.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BatchResultVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.OverloadVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.TransAgreementVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The int type fields in getLoadWaybill and checkZcWaybill are sent as their decimal strings.
 * singleSignShow's ResponseBody is left unconverted, so whoever subscribes must read and close it
 * to release the connection. checkZcWaybill parses its data straight into a list of
 * OrderListVo.ListBean rather than an OrderListVo.
 */
public interface OrderApi {

    /***
     * 获取司机的订单列表
     * @param fields
     * @return
     */
    @POST("waybill/getTruckWaybillList")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListVo>> getOrderList(@FieldMap Map<String, String> fields);


    /***
     * 获取运单的详情
     * @return
     */
    @POST("waybill/getWaybillById")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListDetailVo>> getOrderDetail(@Field(value = "id") String waybillId, @Field(value = "flag") String flag);

    /***
     * 图片详情
     * @param waybillId
     * @return
     */
    @POST("waybill/getWaybills")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListVo>> getWaybillListDetail(@Field(value = "ids") String waybillId);

    /***
     * 获取运单登记/确认点的列表  只是执行
     * @return
     */
    @POST("waybill/waybillLoadOrUnload")
    @FormUrlEncoded
    Observable<LogisStatusVo<LoadResultVo>> loadOrUnload(@FieldMap Map<String, String> fields);

    /**
     * Takes the same kind of map and returns the same LoadResultVo as loadOrUnload; only the path
     * differs.
     */
    @POST("waybill/waybillLoadOrUnloadSt")
    @FormUrlEncoded
    Observable<LogisStatusVo<LoadResultVo>> loadOrUnloadSt(@FieldMap Map<String, String> fields);

    /***
     * 验证是否超载
     * @return
     */
    @POST("waybill/overloadVerification")
    @FormUrlEncoded
    Observable<LogisStatusVo<OverloadVo>> overloadVerification(@Field(value = "truckId") String id, @Field(value = "loadingAmount") String darkweight);

    /**
     * The caller's map is still sent as form fields, and the reply data is a String rather than
     * the LoadResultVo of the other load and unload calls.
     */
    @POST("waybill/waybillLoadOrUnloadNoParams")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> autoLoadOrUpload(@FieldMap Map<String, String> fields);

    /***
     * 获取自动打卡运单
     */
    @POST("waybill/getDriverAutomaticClockingWaybill")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListDetailVo>> getAutoWaybill(@Field(value = "driverId") String driverId);

    /***
     * 判断司机是否已有登货运单
     */
    @POST("waybill/isExistWaybill")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListDetailVo>> getLoadWaybill(@Field(value = "driverId") String driverId, @Field(value = "type") int type);


    /***
     * 获取通知
     * @return
     */
    @POST("waybill/getUnloadWaybill")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> getUnloadBill(@Field(value = "waybillId") String wayId);

    /***
     * 运单修改
     * @return
     */
    @POST("waybill/editWaybill")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> wayBillModify(@FieldMap Map<String, String> fields);

    /***
     * 运单取消
     * @return
     */
    @POST("waybill/editWaybillStatus")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> wayBillCancle(@FieldMap Map<String, String> fields);

    /***
     * 获取推单详情
     */
    @POST("QRCode/callback")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderDetailVo>> getRecOrderDetail(@FieldMap Map<String, String> fields);

    /***
     * 接单
     * @param fields
     * @return
     */
    @POST("waybill/dispatchWaybill")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListDetailVo>> recOrder(@FieldMap Map<String, String> fields);

    /***
     * 签署
     */
    @POST("driverSignPdfSz")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> sign(@Field(value = "driverId") String id);

    /**
     * Unlike sign, this also sends driverName and driverIdCard; all three are Strings passed by
     * position, so the order must be id, name, ID card.
     */
    @POST("driverSignatureSz")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> signWithParam(@Field(value = "driverId") String id, @Field(value = "driverName") String driverName, @Field(value = "driverIdCard") String driverIdCard);

    /***
     * 签署(大中小 车队)
     */
    @POST("yunShunJzPDF/signContract")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> signSub(@Field(value = "driverId") String id);

    /**
     * The yunShunJzPDF counterpart of signWithParam, with the same three fields in the same order;
     * it pairs with signSub as signWithParam pairs with sign.
     */
    @POST("yunShunJzPDF/signContractParam")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> signWithParamSub(@Field(value = "driverId") String id, @Field(value = "driverName") String driverName, @Field(value = "driverIdCard") String driverIdCard);

    /***
     * 获取签署记录
     */
    @POST("driverSignPdfDetailsSz")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> getSignDetails(@Field(value = "driverId") String id);

    /***
     * 获取签署记录（大中小 车队）
     */
    @POST("yunShunJzPDF/downloadContract")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> getSignDetailsSub(@Field(value = "driverId") String id);

    /***
     * 竞价详情查询
     */
    @POST("offerGoods/waybillInfo")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListDetailVo>> getBiddingOrderDetail(@Field(value = "id") String id, @Field(value = "flag") String flag);

    /***
     * 竞价
     */
    @POST("waybill/addBiddingPrice")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> bidding(@FieldMap Map<String, String> fields);

    /***
     * 与司机相关检验
     */
    @POST("waybill/checkDriverSignOrInsurance")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> checkCondition(@FieldMap Map<String, String> fields);

    /***
     * 司机签署新老协议
     */
    @POST("yunShunJzPDF/signAgreementZx")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> signZx(@Field(value = "driverId") String id);

    /***
     * 司机新老协议状态
     */
    @POST("yunShunJzPDF/downloadAgreementZx")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> checkStatusZx(@Field(value = "driverId") String id);

    /***
     * 货主新老协议状态
     */
    @POST("waybill/protocol")
    @FormUrlEncoded
    Observable<LogisStatusVo<TransAgreementVo>> getTransAgreement(@FieldMap Map<String, String> map);

    /***
     * 获取司机待签数量
     */
    @POST("jq/licence")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> businessLicense(@Field(value = "driverId") String driverId);


    /***
     * 获取司机小程序签署链接
     */
    @POST("jq/wx/sign")
    @FormUrlEncoded
    Observable<LogisStatusVo<WxUrlVo>> toWXMinProgram(@Field(value = "driverId") String driverId);

    /***
     * 判断司机是否有待签电子合同
     */
    @POST("jq/driver/check")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> toWXMinProgramCheck(@Field(value = "driverId") String driverId);




    /***
     * 结算列表
     * @return
     */
    @POST("waybill/getSettlementList")
    @FormUrlEncoded
    Observable<LogisStatusVo<OrderListVo>> getSettleList(@FieldMap Map<String, String> fields);

    /***
     * 获取保险
     */
    @POST("qzg/getUrl")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> getInsurance(@Field(value = "waybillId") String id);

    /***
     * 单个运单签订
     */
    @POST("pdf/waybillSign")
    @FormUrlEncoded
    Observable<LogisStatusVo<SignDetailVo>> singleSign(@Field(value = "waybillId") String waybillId);

    /***
     * 获取协议
     */
    @POST("pdf/waybillSignShow")
    @FormUrlEncoded
    Observable<ResponseBody> singleSignShow(@Field(value = "waybillId") String waybillId);

    /***
     * 协议已读
     */
    @POST("pdf/waybillSignCheck")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> singleSignCheck(@Field(value = "waybillId") String waybillId);

    /***
     * 批量操作
     */
    @POST("waybill/batchZcWaybillLoadOrUnload")
    @FormUrlEncoded
    Observable<LogisStatusVo<List<BatchResultVo>>> batchZcWaybill(@FieldMap Map<String, String> fields);

    /***
     * 检测
     */
    @POST("waybill/checkZcWaybill")
    @FormUrlEncoded
    Observable<LogisStatusVo<List<OrderListVo.ListBean>>> checkZcWaybill(@Field(value = "waybillId") String waybillId , @Field(value = "type") int type);


    /***
     * 评价
     */
    @POST("evaluate/driverEvaluate")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> evaluate(@FieldMap Map<String, String> fields);

}
