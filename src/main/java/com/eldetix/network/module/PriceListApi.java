/*
 * Declares two form-encoded POSTs over driver cash prices, one returning a list and one a sum,
 * each fed by a caller-built field map.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.PriceListVo;
import com.eldetix.network.vo.PriceSumVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PriceListApi {
    @POST("waybill/getDriverCashPriceList")
    @FormUrlEncoded
    Observable<LogisStatusVo<PriceListVo>> priceList(@FieldMap Map<String,String> fields);

    /**
     * Same map input as priceList, but the data is a PriceSumVo.
     */
    @POST("waybill/getDriverCashPriceSum")
    @FormUrlEncoded
    Observable<LogisStatusVo<PriceSumVo>> priceSum(@FieldMap Map<String,String> fields);
}
