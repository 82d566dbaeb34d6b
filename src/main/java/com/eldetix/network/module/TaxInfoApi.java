/*
 * Declares one form-encoded POST that sends driverId and returns a TaxInfoVo inside a
 * LogisStatusVo envelope.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.TaxInfoVo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaxInfoApi {
    @FormUrlEncoded
    @POST("jq/tax/info")
    Observable<LogisStatusVo<TaxInfoVo>> taxInfo(@Field(value = "driverId") String driverId);
}
