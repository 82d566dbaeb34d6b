/*
 * Two driver-scoped calls: one checks the agreement and one signs it. Both return untyped data in
 * a status envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HaierSignAgreementApi {
    @FormUrlEncoded
    @POST("checkRrsAgreement")
    Observable<LogisStatusVo<Object>> checkStatus(@Field("driverId") String driverId);

    @FormUrlEncoded
    @POST("driverSignatureRrsAgreement")
    Observable<LogisStatusVo<Object>> signAgreement(@Field("driverId") String driverId);
}
