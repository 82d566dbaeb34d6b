/*
 * Retrofit declarations for trailers: listing them overall or by driver, adding, updating and
 * deleting, and reading one either by detail parameters or by trailer number. Each call sends a
 * caller-built map as form fields and returns a status envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.HandCarDetailVo;
import com.eldetix.network.vo.HandCarVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HandCarApi {

    /**
     * Sits under the vehicle path, unlike the other calls here, and returns untyped data.
     */
    @FormUrlEncoded
    @POST("vehicle/updateTrailer2")
    Observable<LogisStatusVo<Object>> updateTrailer2(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("trailer/listApp")
    Observable<LogisStatusVo<HandCarVo>> getHandCarList(@FieldMap Map<String,String> params);

    /**
     * Driver-scoped lookups use the ownerTrailer prefix and the general ones use trailer. Each
     * list pair and each detail pair shares a result type, so callers can handle both the same
     * way.
     */
    @FormUrlEncoded
    @POST("ownerTrailer/getTrailerListByDriverId")
    Observable<LogisStatusVo<HandCarVo>> getHandCarListByDriver(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("trailer/add")
    Observable<LogisStatusVo<String>> addHandCar(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("trailer/update")
    Observable<LogisStatusVo<String>> modifyHandCar(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("trailer/getDetail")
    Observable<LogisStatusVo<HandCarDetailVo>> getDetail(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("ownerTrailer/getTrailerByTrailerNo")
    Observable<LogisStatusVo<HandCarDetailVo>> getDetailByTruckNo(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("trailer/deleteDriver")
    Observable<LogisStatusVo<String>> deleteHandCar(@FieldMap Map<String,String> map);
}
