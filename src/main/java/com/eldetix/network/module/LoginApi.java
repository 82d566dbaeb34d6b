/*
 * Declares the account, captcha, driver-profile, recognition and dictionary endpoints as a
 * Retrofit interface. Retrofit builds the implementation: each method turns its arguments into a
 * POST on a path relative to the base URL, and the returned RxJava Observable emits the converted
 * reply. Most replies come wrapped in LogisStatusVo, the captcha calls in VerifycationStatusVo,
 * and getPublicKey as a bare String. Some paths serve several methods, such as the four
 * tencent/ocrByUrl calls, which differ only in the type the reply is parsed into. The interface
 * keeps no state and enforces no call order.
 */
package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.func.VerifycationStatusVo;
import com.eldetix.network.vo.BankCodeVo;
import com.eldetix.network.vo.CancelAccountVo;
import com.eldetix.network.vo.CaptchaCheckIt;
import com.eldetix.network.vo.CaptchaGetIt;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DriveLicenseVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.IdCardVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.MsCityInfoBeanVo;
import com.eldetix.network.vo.OcrBankCardVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VehicleLicenseVo;
import com.eldetix.network.vo.VersionVo;
import com.eldetix.network.vo.WordCaptchaGetIt;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface LoginApi {

    /**
     * Wire names differ from the Java names: phone is sent as mobile and verify as code, next to
     * type.
     */
    @POST("account/login/sms")
    @FormUrlEncoded
    Observable<LogisStatusVo<LoginVo>> loginByCheckCode(@Field("mobile") String phone, @Field("code") String verify, @Field("type") String type);

    /**
     * Each map entry becomes one form field named by its key, so the caller builds the whole login
     * payload.
     */
    @POST("account/login")
    @FormUrlEncoded
    Observable<LogisStatusVo<LoginVo>> login(@FieldMap Map<String, String> fields);

    /**
     * Sends only accessToken and type, and replies with the same LoginVo as the other login calls.
     */
    @POST("account/oneClickLogin")
    @FormUrlEncoded
    Observable<LogisStatusVo<LoginVo>> oneKeyLogin(@Field("accessToken") String accessToken, @Field("type") String type);


    /**
     * The reply data is an untyped Object, so callers can only rely on the envelope's status.
     */
    @POST("account/updateMobileSmsCode")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> updateMobileSmsCode(@Field("mobile") String mobile, @Field("captchaVerification") String captchaVerification, @Field("type") String type);

    @POST("account/updateMobileCheck")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> updateMobileCheck(@Field("mobile") String mobile, @Field("code") String code);


    /**
     * All three fields are Strings, so swapped arguments still compile but send the wrong values.
     */
    @POST("account/checkNewMobile")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> checkNewMobile(@Field("mobile") String mobile, @Field("oldMobile") String oldMobile, @Field("driverId") String driverId);


    /**
     * Arguments are positional (oldMobile, newMobile, code, driverId), all Strings, and their
     * order must match the field names.
     */
    @POST("account/updateMobile")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> updateNewMobile( @Field("oldMobile") String oldMobile, @Field("newMobile") String newMobile,@Field("code") String code, @Field("driverId") String driverId);


    /**
     * verify goes out under the field name code.
     */
    @POST("account/sendSmsCode")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> sendSmsCode(@Field("mobile") String phone, @Field("code") String verify);

    /**
     * Sends only mobile; unlike getFindPwdSms, it sends no captchaVerification.
     */
    @POST("account/recoverPasswordCode")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> sendForgetPwdSmsCode(@Field("mobile") String phone);

    @POST("account/validateRecoverPasswordCode")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> verifyCheckCode(@Field("mobile") String phone, @Field("code") String verify);

    /**
     * Field order is newPwd, mobile, code, fed by the parameters pwd, phone, verify.
     */
    @POST("account/updatePwd")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> setNewPwd(@Field("newPwd") String pwd, @Field("mobile") String phone, @Field("code") String verify);

    @POST("version/getNewVersion")
    @FormUrlEncoded
    Observable<LogisStatusVo<VersionVo>> getNewVersion(@Field("appType") String appType);

    /**
     * Sends mobile plus captchaVerification; the reply data is untyped.
     */
    @POST("account/sendLoginSmsCode")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> getLoginCheckSms(@Field("mobile") String mobile, @Field("captchaVerification") String captchaVerification);

    /**
     * verify is sent as captchaVerification, and the reply data is a String, not Object.
     */
    @POST("account/recoverPasswordCodeTwo")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> getFindPwdSms(@Field("mobile") String mobile, @Field("captchaVerification") String verify);

    /**
     * Builds the same request as getRegistCheckSms: same path, fields and result type.
     */
    @POST("account/sendSmsCodeTwo")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> getFindPwdCheckSms(@Field("mobile") String mobile, @Field("captchaVerification") String captchaVerification);

    /**
     * Identical request to getFindPwdCheckSms; only the method name differs.
     */
    @POST("account/sendSmsCodeTwo")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> getRegistCheckSms(@Field("mobile") String mobile, @Field("captchaVerification") String captchaVerification);

    @POST("captcha/check")
    Observable<VerifycationStatusVo<CaptchaCheckIt>> checkCaptcha(@Body RequestBody body);

    /**
     * Shares captcha/get with getWordCaptcha and differs only in the reply type, so the body the
     * caller sends must suit the method chosen.
     */
    @POST("captcha/get")
    Observable<VerifycationStatusVo<CaptchaGetIt>> getCaptcha(@Body RequestBody body);


    @POST("captcha/get")
    Observable<VerifycationStatusVo<WordCaptchaGetIt>> getWordCaptcha(@Body RequestBody body);

    /**
     * With no parameters Retrofit posts an empty body, and since there is no envelope the
     * converter must turn the whole reply into a String.
     */
    @POST("account/getPublicKey")
    Observable<String> getPublicKey();

    /**
     * Registration fields come entirely from the caller's map; success yields the same LoginVo as
     * login.
     */
    @POST("driver/register")
    @FormUrlEncoded
    Observable<LogisStatusVo<LoginVo>> regist(@FieldMap Map<String, String> fields);


    /**
     * Each map key names one multipart part, and its RequestBody supplies that part's content and
     * media type.
     */
    @POST("upload")
    @Multipart
    Observable<LogisStatusVo<List<UploadVo>>> upload(@PartMap Map<String, RequestBody> files);

    //上传司机头像
    @POST("driver/driverManage/updateUserLogo")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> uploadDriverAvatar( @FieldMap Map<String, String> fields);
    //提交司机认证信息
    @POST("driver/authenticate")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> auth( @FieldMap Map<String, String> fields);
    //修改司机信息
    @POST("driver/driverManage/update")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> authUpdate( @FieldMap Map<String, String> fields);
    //获取司机信息
    @POST("driver/driverManage/getDetail")
    @FormUrlEncoded
    Observable<LogisStatusVo<DriverDetailVo>> getDriverDetail( @FieldMap Map<String, String> fields);

    @POST("security/acctClose")
    @FormUrlEncoded
    Observable<LogisStatusVo<CancelAccountVo>> cancelAccountNew(@FieldMap Map<String, String> fields);
    // 判断是否可以注销
    @POST("security/updateDriver")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> cancelAccount(@FieldMap Map<String, String> fields);

    //    获取登录记录
    @POST("driver/getLoginAction")
    Observable<LogisStatusVo<Object>> getLoginRecord();

    //证件(身份证)识别
    @POST("tencent/ocrByUrl")
    @FormUrlEncoded
    Observable<LogisStatusVo<IdCardVo>> ocrIdCard(@FieldMap Map<String, String> fields);

    //证件(行驶证)识别
    @POST("tencent/ocrByUrl")
    @FormUrlEncoded
    Observable<LogisStatusVo<VehicleLicenseVo>> ocrVehicleLicense(@FieldMap Map<String, String> fields);

    //证件(驾驶证)识别
    @POST("tencent/ocrByUrl")
    @FormUrlEncoded
    Observable<LogisStatusVo<DriveLicenseVo>> ocrDriveLicense(@FieldMap Map<String, String> fields);

    //证件(银行卡)识别
    @POST("tencent/ocrByUrl")
    @FormUrlEncoded
    Observable<LogisStatusVo<OcrBankCardVo>> ocrBankCard(@FieldMap Map<String, String> fields);



    //意见反馈
    @POST("complaint/createDriverComplaint")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> complaint(@Field("content") String content);

    //获取民生银行城市列表
    @POST("dict/getMSCitys")
    Observable<LogisStatusVo<List<MsCityInfoBeanVo>>> getMsCityDict();

    //获取通用城市列表
    @POST("cities")
    Observable<LogisStatusVo<List<CityInfoBeanVo>>> getCityDict();

    //获取银行卡编码列表
    @POST("dict/getMSBankDict")
    Observable<LogisStatusVo<List<BankCodeVo>>> getBankDict();

    //校验身份证
    @POST("driver/checkIdentityCard")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> checkIdentityCard(@FieldMap Map<String, String> fields);

    /**
     * 前置确认旧密码，带参数老密码
     **/
    @POST("security/confirmPwd")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> checkOldPwd(@Field("old_pwd") String old_pwd);


    /**
     * 修改密码
     */
    @POST("security/updatePwd")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> modifyPwd(@Field("new_pwd") String new_pwd);


    /**
     * 检查注册功能中的手机号是否已邦定
     */
    @POST("account/check")
    @FormUrlEncoded
    Observable<LogisStatusVo<Object>> checkPhone(@Field("mobile")String mobile, @Field("type")String type);


}
