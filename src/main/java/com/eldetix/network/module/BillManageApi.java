/*
 * Retrofit declarations for bill reconciliation: two parameterless lists split into signed and
 * unsigned, and signing one settlement by id.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.BillManageVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 对账管理
 */
public interface BillManageApi {
    @POST("riRiShunBillConfirm/isSignList")
    Observable<LogisStatusVo<List<BillManageVo>>> getBills();

    @POST("riRiShunBillConfirm/notSignList")
    Observable<LogisStatusVo<List<BillManageVo>>> getBillsNo();

    @FormUrlEncoded
    @POST("riRiShunBillConfirm/sign")
    Observable<LogisStatusVo<String>> toSignBill(@Field("settlementId") String settlementId);
}
