/*
 * Integer codes that identify app events such as token failure, order, waybill, signing, payment
 * and insurance results. Each constant must have a value distinct from all the others.
 */
package com.eldetix.logisticsbase.event;

public class MessageType {
    /**
     * token异常
     */
    public static final int EVENT_TYPE_TOKEN_INVALID = 0X2000;
    /**
     * Codes run from 0X2000 upward, but their order in the source does not matter; 0X2008 here
     * comes before 0X2007, for instance.
     */
    public static final int EVENT_TYPE_REC_ORDER_SUCCESS = 0X2001;

    public static final int EVENT_TYPE_REFRESH_AVATAR= 0X2002;

    public static final int EVENT_TYPE_MODIFY_WAYBILL_SUCCESS = 0X2003;

    public static final int EVENT_TYPE_EVALUATE_SUCCESS = 0X2004;
    public static final int EVENT_TYPE_ADD_PAYEE_SUCCESS = 0X2005;
    public static final int EVENT_TYPE_ADD_BANK_CARD_SUCCESS = 0X2006;
    public static final int EVENT_TYPE_AUTH_SUCCESS = 0X2008;

    public static final int EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS = 0X2007;

    //油价变动
    public static final int EVENT_TYPE_OIL_PRICE_CHANGED = 0X2009;

    //去收款, 收款方审核中
    public static final int EVENT_TYPE_TO_CHECK_ACCETSTATUS_PAYEE = 0X2020;
    //去收款, 小微企业审核中
    public static final int EVENT_TYPE_TO_CHECK_ACCETSTATUS_BANK = 0X2021;

    //主页
    public static final int EVENT_TYPE_MAIN = 0X2022;

    //单个签署
    public static final int EVENT_TYPE_SINGLE_SIGN = 0X2023;
    //单个签署
    public static final int EVENT_TYPE_SINGLE_SIGNED = 0X2024;

    //事故
    public static final int EVENT_TYPE_ACCIDENT = 0X2025;

    /**
     * 抢单成功后，跳转到司机主页底单面积
     */
    public static final int EVENT_TYPE_TO_LOAD = 0X2010;
    /**
     * app升级为个人司机, 去认证
     */
    public static final int EVENT_TYPE_TO_SIGN = 0X2012;
    /**
     * A separate code from EVENT_TYPE_TO_SIGN (0X2012), used for the ZX signing path.
     */
    public static final int EVENT_TYPE_TO_SIGN_ZX = 0X2019;
    //finish app司机签署认证
    public static final int EVENT_TYPE_FINISH_DRIVER_AUTH = 0X2013;

    /**
     * 0X2011 fills the gap between 0X2010 and 0X2012.
     */
    public static final int EVENT_TYPE_BUY_INSURANCE_SUCCESS = 0X2011;

    /**
     * 电子签章，back dialog
     */
    public static final int EVENT_TYPE_ESIGN_BACK_DIALOG = 0X20015;

    //更换实名
    public static final int EVENT_TYPE_UPDATE_MAINDRIVER = 0X20014;

    //换绑手机号
    public static final int EVENT_TYPE_UPDATE_MOBILE = 0X20016;

    /**
     * Like its neighbours 0X20014 to 0X20018, this has five hex digits (0X20014 is 131092), so it
     * is far above the 0X20xx codes but still distinct from them.
     */
    public static final int EVENT_TYPE_FIRSTLOAD_DIALOG = 0X20017;

    /**
     * 电子签章允许监事看到dialog
     */
    public static final int EVENT_TYPE_ESIGN_BILL_DIALOG = 0X20018;
}
