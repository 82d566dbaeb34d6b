package com.eldetix.network.module;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.AddPayeeVo;
import com.eldetix.network.vo.BankCardVo;
import com.eldetix.network.vo.BankVerifyVo;
import com.eldetix.network.vo.BillVo;
import com.eldetix.network.vo.PayAccountInfo;
import com.eldetix.network.vo.PayeeInfo;
import com.eldetix.network.vo.PayeeVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描    述: 钱包Api
 */
public interface WalletApi {

    /**
     * 获取付款账户信息
     *
     * @return
     */
    @POST("msPay/getMsPayAccountInfo")
    Observable<LogisStatusVo<PayAccountInfo>> getPayInfo();

    /**
     * 获取账户余额
     *
     * @return
     */
    @POST("msPay/getBalance")
    Observable<LogisStatusVo<String>> getBalance();

    /**
     * 发送短信验证码
     *
     * @param isSign
     * @return
     */
    @POST("msPay/sendSmsCode")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> paySendSmsCode(@Field("type") String isSign);

    /**
     * 取消车主卡绑定
     *
     * @return
     */
    @POST("client/driverClientUndo")
    Observable<LogisStatusVo<String>> unbindCard();

    /**
     * 银行卡交易查询
     *
     * @return
     */
    @POST("client/queryDriverTrans")
    @FormUrlEncoded
    Observable<LogisStatusVo<BillVo>> queryBill(@FieldMap Map<String, String> map);

    /**
     * 车主银行卡绑定
     *
     * @param map
     * @return
     */
    @POST("client/driverClientBind")
    @FormUrlEncoded()
    Observable<LogisStatusVo<String>> bindCard(@FieldMap Map<String, String> map);


    /**
     * 车主进行签名
     *
     * @return
     */
    @POST("addPayeeandPdf/driverSignature")
    @FormUrlEncoded
    Observable<LogisStatusVo<String>> addBank(@FieldMap Map<String, String> map);

    /**
     * 银行卡验证
     *
     * @param map
     * @return
     */
    @POST("bank/verify")
    @FormUrlEncoded()
    Observable<LogisStatusVo<BankVerifyVo>> bankVerify(@FieldMap Map<String, String> map);

    /**
     * 车主银行卡详情
     *
     * @return
     */
    @POST("client/queryDriverBankCard")
    Observable<LogisStatusVo<BankCardVo>> bankCardDetail();

    /**
     * 添加收款人(发送短信验证码)
     *
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/addPayeeSendMsg")
    Observable<LogisStatusVo<String>> addPaySendSmsCode(@Field("mobile") String mobile);

    /**
     * 添加收款人
     *
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/addPayee")
    Observable<LogisStatusVo<AddPayeeVo>> addPayee(@FieldMap Map<String, String> map);

    /**
     * 身份证校验
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("owner/checkIdCard")
    Observable<LogisStatusVo<String>> checkIdCard(@FieldMap Map<String, String> map);


    /**
     * 确认短信验证码
     *
     * @param mobile
     * @param smsCode
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/checkSendMsg")
    Observable<LogisStatusVo<String>> checkSendMsg(@Field("mobile") String mobile, @Field("smsCode") String smsCode);

    /**
     * 收款人列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/listDriverPayee")
    Observable<LogisStatusVo<ArrayList<PayeeVo>>> getPayeeList(@FieldMap Map<String, String> map);

    /**
     * 获取指定收款人信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/getPayeeInfoByID")
    Observable<LogisStatusVo<PayeeInfo>> getPayeeInfoByID(@FieldMap Map<String, String> map);

    /**
     * 收款人列表协议
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/payeeSignaturePdfList")
    Observable<LogisStatusVo<ArrayList<PayeeVo>>> getPayeeAgreementList(@FieldMap Map<String, String> map);


    /**
     * 指定收款人信息 pdf
     *
     * @param driverId
     * @param idCard
     * @return
     */
    @FormUrlEncoded
    @POST("showReceiveSignaturePdf")
    Observable<LogisStatusVo<String>> getPayeeAgreementPdf(@Field("driverId") String driverId, @Field("idCard") String idCard);

    /**
     * 移除收款人
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/unbindDriverPayee")
    Observable<LogisStatusVo<String>> delPayee(@FieldMap Map<String, String> map);

    /**
     * 移除银行卡
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/unbindBankCard")
    Observable<LogisStatusVo<String>> removeBankCard(@FieldMap Map<String, String> map);

    /**
     * 设置默认收款人
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("bindPayee/setDefualtPayee")
    Observable<LogisStatusVo<String>> setDefaultPayee(@FieldMap Map<String, String> map);

    /**
     * 提现请求
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("msPay/withdrawal")
    Observable<LogisStatusVo<String>> withDrawal(@FieldMap Map<String, String> map);
}
