/*
 * Retrofit declarations for contract and bill signing. They check contract and signature status,
 * fetch settlement info for confirmation, record a signed contract and upload a signed file.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.BillConfirmVo;
import com.eldetix.network.vo.SignDetailVo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HaierESignApi {

    //目前用来获取签署合计的详细信息
    @FormUrlEncoded
    @POST("riRiShunPDF/downloadContract")
    Observable<LogisStatusVo<SignDetailVo>> checkStatus(@FieldMap Map<String,String> params);


    //总集车辆是否签订合同
    @FormUrlEncoded
    @POST("riRiShunPDF/checkContract")
    Observable<LogisStatusVo<Object>> checkContractSZ(@Field("driverId") String driverId);

    //验证签署状态
    @FormUrlEncoded
    @POST("downloadReceiveSignatureRrsCheck")
    Observable<LogisStatusVo<Object>> checkDownloadStatus(@FieldMap Map<String, String> params);

    //账单确认，draw to PDF
    @FormUrlEncoded
    @POST("riRiShunBillConfirm/showSettlementInfo")
    Observable<LogisStatusVo<BillConfirmVo>> settleToPdf(@Field("settlementId") String settlementId);


    /**
     * Returns the same SignDetailVo type as checkStatus above.
     */
    @FormUrlEncoded
    @POST("riRiShunPDF/signContract")
    Observable<LogisStatusVo<SignDetailVo>> signSuccess(@FieldMap Map<String,String> params);


    @Multipart
    @POST("riRiShunBillConfirm/signWithFile")
    Observable<LogisStatusVo<Object>> signWithFile(@Part MultipartBody.Part file, @Part("settlementId") RequestBody settlementId);


}
