/*
 * Retrofit declarations for prepayment settlements. Every call is a form-encoded POST that returns
 * a status envelope, with AdvanceEntity for lists and AdvanceApplyEntity for single records.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.AdvanceApplyEntity;
import com.eldetix.network.vo.AdvanceEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 预付款
 */

public interface AdvanceApi {


    /**
     * Paging values are sent as strings. The same AdvanceEntity result type serves both this list
     * and the applied list below, which differ only in path.
     */
    @FormUrlEncoded
    @POST("wlFcSettlementPrepaid/applicationList")
    Observable<LogisStatusVo<AdvanceEntity>> getAdvanceList(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


    /**
     * Looks up by settlementId, whereas the detail and cancel calls take the application's id.
     */
    @FormUrlEncoded
    @POST("wlFcSettlementPrepaid/prepaymentDetails")
    Observable<LogisStatusVo<AdvanceApplyEntity>> getAdvancet_apply(@Field("settlementId") String settlementId);

    @FormUrlEncoded
    @POST("wlFcSettlementPrepaid/applicationDetails")
    Observable<LogisStatusVo<AdvanceApplyEntity>> getAdvancet_detail(@Field("id") String id);

    @FormUrlEncoded
    @POST("wlFcSettlementPrepaid/applicationCanceled")//取消申请
    Observable<LogisStatusVo<AdvanceApplyEntity>> getAdvancet_cancel(@Field("id") String id);

    /**
     * Every field name and value of the saved record comes from the caller's map, so nothing here
     * checks which keys are present.
     */
    @FormUrlEncoded
    @POST("wlFcSettlementPrepaid/save")//保存申请记录
    Observable<LogisStatusVo<AdvanceApplyEntity>> getAdvancet_toapply(@FieldMap  Map<String,String> map);


    @FormUrlEncoded
    @POST("wlFcSettlementPrepaid/appliedList")
    Observable<LogisStatusVo<AdvanceEntity>> getAdvanceList_apply(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);


}
