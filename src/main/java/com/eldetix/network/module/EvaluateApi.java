/*
 * Single Retrofit call that posts caller-supplied form parameters to fetch a driver evaluation,
 * which comes back in a status envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.EvaluateVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EvaluateApi {

    @FormUrlEncoded
    @POST("driver/driverManage/driverEvaluateGet")
    Observable<LogisStatusVo<EvaluateVo>> evaluateGet(@FieldMap Map<String,String> params);
}
