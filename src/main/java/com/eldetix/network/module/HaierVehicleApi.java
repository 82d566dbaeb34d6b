/*
 * Single Retrofit call that lists vehicles from caller-built form parameters and returns a
 * VehicleVo in a status envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.VehicleVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HaierVehicleApi {

    @FormUrlEncoded
    @POST("vehicle/listAppRRS")
    Observable<LogisStatusVo<VehicleVo>> getVehicleList(@FieldMap Map<String,String> params);
}
