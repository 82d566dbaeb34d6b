/*
 * Retrofit declarations for accident records on a waybill: reading one by waybillId, adding one
 * from caller-built form fields, and fetching reason options through a dictionary lookup. Each
 * call returns an RxJava Observable of the status envelope, which LogisStatusFunc can unwrap.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.AccidentDetailVo;
import com.eldetix.network.vo.AccidentReason;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Accident {

    @FormUrlEncoded
    @POST("waybill/getAccident")
    Observable<LogisStatusVo<AccidentDetailVo>> accidentDetail(@Field("waybillId") String waybillId);

    @FormUrlEncoded
    @POST("waybill/addAccident")
    Observable<LogisStatusVo<Object>> addAccident(@FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("dict/getDictByCode")
     Observable<LogisStatusVo<List<AccidentReason>>> getAccidentReasons(@FieldMap Map<String,String> map);

}
