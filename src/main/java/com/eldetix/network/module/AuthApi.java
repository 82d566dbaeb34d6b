/*
 * Retrofit declarations for identity checks. They cover getting a biz token for face verification,
 * submitting the megliveData payload for verification, launching e-sign flows by phone or face,
 * and reading or incrementing a driver's auth state. All of them are form-encoded POSTs that
 * return status envelopes.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.AuthPhoneVo;
import com.eldetix.network.vo.BizTokenVo;
import com.eldetix.network.vo.ESignLaunchVo;
import com.eldetix.network.vo.ESignResultVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * Builds the token from real name and identity card, tied to a driverId. The
     * identity-card-only variant below sends neither the name nor the driver.
     */
    @FormUrlEncoded
    @POST("face/token")
    Observable<LogisStatusVo<BizTokenVo>> getBizToken(@Field("realName") String name,
                                                      @Field("identityCard") String idNo,
                                                      @Field("driverId") String driverId);

    /**
     * 根据身份证获取biztoken。
     */
    @FormUrlEncoded
    @POST("face/tokenByIdCard")
    Observable<LogisStatusVo<BizTokenVo>> getBizTokenByIdCard(@Field("identityCard") String idNo);

    /**
     * Two overloads post to face/verify. This one adds a type field, and the other leaves that
     * field out of the form entirely, so the server sees it as absent rather than empty.
     */
    @FormUrlEncoded
    @POST("face/verify")
    Observable<LogisStatusVo<BizTokenVo>> faceVerify(@Field("bizToken") String bizToken,
                                                     @Field("megliveData") String megliveData,
                                                     @Field("driverId") String driverId,
                                                     @Field("type") String type);

    @FormUrlEncoded
    @POST("face/verify")
    Observable<LogisStatusVo<BizTokenVo>> faceVerify(@Field("bizToken") String bizToken,
                                                     @Field("megliveData") String megliveData,
                                                     @Field("driverId") String driverId);

    /**
     * The phone e-sign calls take free-form maps, so their field names are set by the caller.
     */
    @FormUrlEncoded
    @POST("esign/launchISP")
    Observable<LogisStatusVo<AuthPhoneVo>> getCheckCode(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("esign/launchISPAuth")
    Observable<LogisStatusVo<AuthPhoneVo>> phoneAuth(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("driver/auth/check")
    Observable<LogisStatusVo<ESignResultVo>> getESignResult(@Field("driverId") String driverId);

    @FormUrlEncoded
    @POST("esign/launchFace")
    Observable<LogisStatusVo<ESignLaunchVo>> esignLaunch(@FieldMap Map<String, String> map);

    /**
     * Posts only the driverId, and the response data is untyped.
     */
    @FormUrlEncoded
    @POST("driver/auth/authAddNumber")
    Observable<LogisStatusVo<Object>> addFaceNum(@Field("driverId") String driverId);


}
