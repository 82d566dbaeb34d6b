/*
 * Holds the app's network endpoint strings as interface constants, which Java makes implicitly
 * public, static and final, so any class can read them without an instance. Three absolute host
 * strings end in a slash. Most other entries are relative service paths written without a leading
 * slash. A few entries are complete page addresses, HTML page names, or values that are not paths
 * at all, such as an environment label and a contact number. Nothing in the interface performs
 * requests or joins strings; it only names them.
 */
package com.eldetix.network;

public interface ApiInterface {
    /**
     * Host and Path
     */
    String AGREEMENT_HOST = "https://h5.logistics.example/";
    /**
     * When this host is joined to one of the relative paths below by plain string concatenation,
     * it yields exactly one slash at the seam, because the host ends in '/' and the paths start
     * without one. A new path written with a leading slash would produce a double slash instead.
     */
    String HTTP_SERVER_HOST = "https://api.logistics.example/";
    /**
     * These three paths, unlike most entries, have no directory segment, so they sit directly
     * under whatever base they are appended to.
     */
    String HAIER_AGREEMENT_PRE="downloadRrsAgreement";
    String HAIER_AGREEMENT_CHECK="checkRrsAgreement";
    String HAIER_AGREEMENT_SIGN="driverSignatureRrsAgreement";
    String DRIVER_SIGN_PDF_DETAILS = "driverSignPdfDetailsSz";
    String DRIVER_SIGN = "driverSignPdfSz";
    String DRIVER_SIGN_WITH_PARAM = "driverSignatureSz";
    /**
     * The three _SUB entries parallel the three entries above them (download, sign, sign with
     * parameters) but live under the yunShunJzPDF directory, so they address separate endpoints.
     */
    String DRIVER_SIGN_PDF_DETAILS_SUB = "yunShunJzPDF/downloadContract";
    String DRIVER_SIGN_SUB = "yunShunJzPDF/signContract";
    String DRIVER_SIGN_WITH_PARAM_SUB = "yunShunJzPDF/signContractParam";
    //发起人脸认证
    String ESIGN_LAUNCH="esign/launchFace";
    String OCRBY_URL="tencent/ocrByUrl";
    String HAIER_SHOWCONTRACT="riRiShunPDF/showContract";
    String HAIER_ESIGN="riRiShunPDF/signContract";
    String HAIER_ESIGN_CHECK="riRiShunPDF/downloadContract";
    //电子回执
    String HAIER_DOWNLOADESIGN_CHECK="downloadReceiveSignatureRrsCheck";

    //合加网址
    String QUICK_SHOP = "accountExtend/getRrsScURI";


    /**
     * A third absolute base, separate from the API host, which likewise ends in '/' so that a
     * relative path can be appended directly.
     */
    String PIC_SERVER_HOST = "https://files.logistics.example/";

    String ZJXL_MAP = "map/newFindMap";


    /**
     * user
     */
    //  登录
    String LOGIN = "account/login";
    //验证码登录
    String LOGIN_BY_CHECKCODE = "account/login/sms";
    //本机一键登录
    String LOGIN_BY_ONECLICKLOGIN = "account/oneClickLogin";
    //获取审批消息
    String HOME_NEWS = "wl-app-tops/select";
    //获取合作车行H5
    String HTML_CARSHOP = "https://carshop.logistics.example/srm-bridge/cem/common/shhsj/h5/kuaixianSSO";
    //获取合作车行token
    String CAR_SHOP_TOKEN="cemOil/getCemToken";
    //添加银行卡
    String GET_BANK_DICT="dict/getMSBankDict";
    //投诉
    String COMPLAINT="complaint/createDriverComplaint";
    //获取场次广告
    String HOME_BANNERS="banner/appList";
    // 获取核心公钥
    String GET_PUBLIC_KEY = "account/getPublicKey";

    /**
     * The next four account paths (old-number check, new-number check, SMS code, update) belong to
     * changing the bound mobile number. They share the account/ directory with the login and
     * password entries.
     */
    String UPDATE_OLDMOBILE_VERIFY = "account/updateMobileCheck";

    String CHECK_NEWMOBILE = "account/checkNewMobile";

    String UPDATE_MOBILESMSCODE = "account/updateMobileSmsCode";

    String UPDATE_NEWMOBILE = "account/updateMobile";

    String CHECK_PHONE = "account/check";

    // 发送验证短信
    String SEND_SMS_CODE = "account/sendSmsCode";
    //重置检查验证码
    String VERIFY_SMS_CODE = "account/validateRecoverPasswordCode";
    //修改新密码
    String SET_NEW_PWD = "account/updatePwd";
    //重置发送验证码
    String SEND_FORGET_PWD_SMS_CODE = "account/recoverPasswordCode";
    //重置发送验证码2
    String SEND_FIND_PWD_SMS = "account/sendSmsCodeTwo";
    //重置发送登录验证码
    String SEND_LOGIN_SMS = "account/sendLoginSmsCode";
    //重置设置密码
    String FIND_PASSWORD_SMS = "account/recoverPasswordCodeTwo";
    //司机注册
    String DRIVER_REGISTER = "driver/register";
    //校验扫码结果
    String REC_ORDER = "QRCode/callback";

    //司机摇摇
    String TO_WXMINPROGRAM  = "jq/wx/sign";

    //司机摇摇检查
    String TO_WXMINPROGRAM_CHECK = "jq/driver/check";
    //发送快递单查询请求
    String SINGLE_SIGN = "pdf/waybillSign";
    //检测快递单
    String SINGLE_CHECK = "pdf/waybillSignCheck";
    //获取快递单签署PDF
    String SINGLE_SIGN_SHOW = "pdf/waybillSignShow";
    //发票信息录入
    String TAX_INFO =  "jq/tax/info";
    // 修改密码
    String MODIFY_PASSWORD = "security/updatePwd";
    // 更新主车辆
    String MODIFY_MAIN_DRIVER = "vehicle/updateDriverId";

    String UPDATE_TRAILER2 = "vehicle/updateTrailer2";

    // 验证密码
    String CHECK_PASSWORD = "security/confirmPwd";
    //注销
    String CANCEL_ACCOUNT = "security/updateDriver";
    /**
     * This path sits beside CANCEL_ACCOUNT in the security/ directory, but the two values differ,
     * so the names address two separate endpoints.
     */
    String CANCEL_ACCOUNTNEW="security/acctClose";
    // 文件上传
    String UPLOAD = "upload";
    /**
     * ACCIDENT_REASON and DICT_BY_CODE hold the identical dictionary path. Editing one without the
     * other would make two lookups that currently hit the same endpoint diverge.
     */
    String ACCIDENT_REASON="dict/getDictByCode";//事故记录
    String DICT_BY_CODE="dict/getDictByCode";
    String ACCIDENT_DETAIL="waybill/getAccident";
    String ADD_ACCIDENT="waybill/addAccident";
    // 银行卡四要素验证
    String BANK_VERIFY = "bank/verify";
    String DELETE_HANDCAR="trailer/deleteDriver";

    // 添加银行卡
    String ADD_BANK = "addPayeeandPdf/driverSignature";
    // 获取绑定支付账户的签署pdf
    String GET_PAYEE_AGREEMENT_LIST = "bindPayee/payeeSignaturePdfList";
    // 绑定支付账户
    String ADD_PAYEE = "bindPayee/addPayee";
    String ADD_PAYEE_SEND_MSG = "bindPayee/addPayeeSendMsg";
    // 发送短信验证码
    String SEND_REGIST_SMS = "account/sendSmsCodeTwo";
    String CHECK_SEND_MSG="bindPayee/checkSendMsg";
    String CHECK_ACCTSTATUS="bindPayee/checkAcctStatus";
    // 设置默认的收款账户
    String SET_DEFAULT_PAYEE = "bindPayee/setDefualtPayee";
    // 签署协议
    String SIGN_PAYEE = "bindPayee/signPayee";
    //获取信息协议
    String SHARE_THIRD="third_privacy.html";
    String QUERY_BILL = "client/queryDriverTrans";
    String BIND_CARD = "client/driverClientBind";
    String UNBIND_CARD = "client/driverClientUndo";
    // 根据驾驶员ID获取绑定映射关系
    String BANK_CARD_DETAIL = "client/queryDriverBankCard";
    // 删除银行卡
    String REMOVE_BANK_CARD = "bindPayee/unbindBankCard";
    // 根据银行卡id获取银行卡详情
    String GET_PAYEE_INFO_BY_ID = "bindPayee/getPayeeInfoByID";
    // 获取支付账户列表
    String GET_PAYEE_LIST = "bindPayee/listDriverPayee";
    // app版本
    String GET_NEW_VERSION = "version/getNewVersion";
    // 解除绑定账户
    String DEL_PAYEE = "bindPayee/unbindDriverPayee";

    String CHECK_ZCWAYBILL="waybill/checkZcWaybill";
    /** driver */
    // 认证审核
    String DRIVER_AUTH = "driver/authenticate";
    // 认证审核
    String DRIVER_AUTH_UPDATE = "driver/driverManage/update";
    // 上传司机头像
    String DRIVER_UPLOAD_AVATAR = "driver/driverManage/updateUserLogo";
    // 新认证审核签名次数
    String FACE_SIGN_NUM = "driver/auth/authAddNumber";
    // 身份证号校验
    String CHECK_ID_CARD = "owner/checkIdCard";
    /**
     * CHECK_ID_CARD and CHECK_IDCARD are different paths in different directories (owner/ versus
     * driver/), so the near-identical names are not interchangeable.
     */
    String CHECK_IDCARD = "driver/checkIdentityCard";

    // 获取司机信息
    String DRIVER_GET_DETAIL = "driver/driverManage/getDetail";
    // 获取司机评价
    String DRIVER_EVALUATEGET = "driver/driverManage/driverEvaluateGet";
    // 司机评价
    String EVALUATE = "evaluate/driverEvaluate";
    // 车辆列表
    String VEHICLE_LIST = "vehicle/listApp";
    String DRIVER_LIST="driver/driverManage/listAll";
    String HANDCAR_LIST="trailer/listApp";
    String HANDCAR_ADD="trailer/add";
    String HAND_CAR_UPDATE="trailer/update";
    String HAND_CAR_GET_DETAIL="trailer/getDetail";
    // 添加车辆
    String VEHICLE_ADD = "vehicle/add";
    // 车辆参数获取
    String VEHICLE_GET_DETAIL="vehicle/getDetail";
    // 修改车辆信息
    String VEHICLE_UPDATE = "vehicle/update";
    // 删除车辆信息
    String VEHICLE_DELETE = "vehicle/delete";
    /**
     * These lookups by plate or trailer number use owner-prefixed directories, unlike the plain
     * trailer/ and vehicle/ paths above, so they reach separate endpoints.
     */
    String HAND_CAR_GET_DETAIL_BY_TRUCKNO="ownerTrailer/getTrailerByTrailerNo";
    String HAND_CAR_LIST_BY_DRIVER="ownerTrailer/getTrailerListByDriverId";
    String VEHICLE_GET_DETAIL_BY_TRUCKNO="ownerVehicle/getVehicleByTruckNo";
    String VEHICLE_LIST_RRS="vehicle/listAppRRS";
    String FIRST_LOGIN="driver/getLoginAction";
    //获得电子运输合同
    String TRANS_AGREEMENT = "waybill/protocol";

    // 工商认证
    String BUSSINESS_LICENSE = "jq/licence";
    // 绑定保险
    String GET_INSURANCE = "qzg/getUrl";
    // 获取验证码
    String CAPTCHA_GET = "captcha/get";
    // 验证验证码
    String CAPTCHA_CHECK = "captcha/check";

    /** order */
    // 订单列表
    String ORDER_LIST = "waybill/getTruckWaybillList";
    // 订单详情
    String ORDER_DETAIL = "waybill/getWaybillById";
    // 订单装车卸车
    String ORDER_LOAD_UNLOAD = "waybill/waybillLoadOrUnload";
    String CHECK_CONDITION = "waybill/checkDriverSignOrInsurance";
    // 订单装车驱除重复
    String ORDER_LOAD_UNLOAD_ST = "waybill/waybillLoadOrUnloadSt";
    // 取消运单
    String WAYBILL_CANCLE = "waybill/editWaybillStatus";
    // 订单超载校验
    String ORDER_OVERLOAD_VERIFICATION = "waybill/overloadVerification";
    // 修改运单
    String WAYBILL_M0DIFY = "waybill/editWaybill";
    // 检查车辆是否是驾驶员的绑定车辆
    String VEHICLE_CHECK = "waybill/checkTruck";
    // 获取车行的分配记录
    String DISPATCH_WAY_BILL = "waybill/dispatchWaybill";
    // 车行指定运单装卸货
    String BATCH_ZCWAYBILL="waybill/batchZcWaybillLoadOrUnload";
    String GET_WAYBILLS="waybill/getWaybills";
    /**
     * The RI_ entries repeat the order operations above (list, detail, load or unload, modify)
     * under the riRiShunWaybill directory instead of waybill/, plus one extra centre-info lookup.
     */
    String RI_ORDER_LIST = "riRiShunWaybill/getWaybillListSZT";
    String RI_ORDER_DETAIL = "riRiShunWaybill/getWaybill";
    String RI_ORDER_LOAD_UNLOAD = "riRiShunWaybill/waybillLoadOrUnload";
    String RI_WAYBILL_M0DIFY = "riRiShunWaybill/updateWaybillLoadOrUnload";
    String RI_WAYBILL_CENTER_INFO = "riRiShunWaybill/getCenterInfoByWaybillId";

    /** wallet */
    String PAY_SEND_SMS_CODE="msPay/sendSmsCode";
    // 获取入账历史记录
    String PRICE_LIST = "waybill/getDriverCashPriceList";
    // 获取入账历史金额
    String PRICE_SUM = "waybill/getDriverCashPriceSum";

    /** maps */
    // 获取可接单运单
    String GET_LOAD_WAYBILL = "waybill/isExistWaybill";
    // 获取路线
    String GET_LOCATION = "map/findMapPath";
    // 上传路径
    String UPLOAD_LOCATION = "map/addMapPath";

    /** personal */

    // 获取未完成运单数
    String GET_UNLOAD_BILL = "waybill/getUnloadWaybill";

    /** 看货 */
    // 获取货源列表
    String GET_GOODS_LIST = "wlGoods/getGoodsHallList";
    /**
     * A versioned path kept next to GET_GOODS_LIST; the two values differ only by the v2 segment,
     * so both endpoints stay addressable.
     */
    String GET_GOODS_LIST2 = "wlGoods/v2/getGoodsHallList";
    String GET_WAIT_DISPATCH_AMOUNT = "wlGoods/getWaitDispatchAmount";
    // 货源详情
    String GET_GOODS_DETAIL = "wlGoods/getGoodsById";
    // 获取详情
    String GET_ORDER_DETAIL = "wlOrder/getOrderById";
    // 竞价
    String BIDDING = "waybill/addBiddingPrice";
    /**
     * This is the v2 form of the BIDDING path just above; both remain defined and differ only by
     * that segment.
     */
    String BINDING_PRICE = "waybill/v2/addBiddingPrice";
    String BIDDING_ORDER_DETAIL = "offerGoods/waybillInfo";

    /**
     * This value is not a path but an environment label, so appending it to a host would not form
     * a request address.
     */
    String LOCATIONOPENAPI_ENVIRONMENT="release";
    //客服电话
    String CUSTOM_PHONE="000-0000-0000";

    /** 自动装卸货 */
    // 获取司机自动装卸货运单
    String GET_AUTO_WAYBILL = "waybill/getDriverAutomaticClockingWaybill";
    // 自动装车卸车
    String AUTO_LOAD_OR_UPLOAD = "waybill/waybillLoadOrUnloadNoParams";

    /** 提现 */
    // 获取认证审核结果
    String GET_ESIGN_RESULT = "driver/auth/check";
    // 获取认证审核二维码
    String GET_ESIGN_CHECK_CODE = "esign/launchISP";
    // 获取认证审核二维码
    String ESIGN_PHONE_AUTH = "esign/launchISPAuth";
    // 获取账户余额
    String GET_BALANCE = "msPay/getBalance";
    // 获取城市字典
    String GET_CITYS_DICT = "cities";
    // 获取开户信息
    String GET_PAY_ACCOUNT_INFO = "msPay/getMsPayAccountInfo";
    // 提现
    String WITHDRAWAL = "msPay/withdrawal";
    //字典
    String GET_DICT = "ylpt/getDict";

    /** 预付款 */
    String ADVANCELIST = "wlFcSettlementPrepaid/applicationList";
    /**
     * The prepaid entries from ADVANCELIST through ADVANCE_SAVE all share the
     * wlFcSettlementPrepaid directory.
     */
    String ADVANCELIST_apply = "wlFcSettlementPrepaid/appliedList";
    String ADVANCE_APPLY = "wlFcSettlementPrepaid/prepaymentDetails";
    String ADVANCE_CANCLE = "wlFcSettlementPrepaid/applicationCanceled";
    String ADVANCE_DETAIL = "wlFcSettlementPrepaid/applicationDetails";
    String ADVANCE_SAVE = "wlFcSettlementPrepaid/save";

    // 加油
    // 获取MS城市字段
    String GET_MS_CITYS_DICT = "dict/getMSCitys";
    String OIL_LIST= "gas/list";
    String OIL_BRAND= "gas/gasBrand";//油号查询
    String OIL_STATION_MSG="gas/info";
    //订单列表
    String OIL_ORDER_LIST= "cemOil/queryCemList";
    /**
     * These three face-verification paths share the face/ directory. TOKEN_BYIDCARD is a different
     * token path from GET_BIZ_TOKEN.
     */
    String GET_BIZ_TOKEN="face/token";
    String FACE_VERIFY="face/verify";
    String TOKEN_BYIDCARD="face/tokenByIdCard";
    String DRIVER_LINCENSE_TIME="driver/getDriverLincenseTime";
    //H5
    String OIL_HTML="cemOil/getH5Url";
    String OIL_STATIONS="gas/OilProductZone";
    String OIL_CREATE_ORDER="group/createOrderOil";
    String OIL_ORDER_PAY="group/payOilPrice";
    //获取钱包余额
    String OIL_BALANCE="cemOil/getOilBalance";
    String OIL_ORDER_DETAIL="gas/orderInfo";
    //协议
    String USER_AGREEMET = "driver_agreement.html";//用户协议
    String SECRET_GENERAL = "secret_general.html";//隐私政策1
    /**
     * Like the neighbouring agreement and privacy entries, this is an HTML page file name, not a
     * service path.
     */
    String FACE_AUTH_AGREEMENT = "face_detect.html";
    String SECRET_RIGHT = "secret_right.html";//个人信息处理规则
    /**
     * This is a complete document address whose path already contains percent-escaped bytes.
     * Running it through URL encoding again would double-escape them.
     */
    String RULE_SECURITY="https://docs.logistics.example/notify%E2%80%8C/emergency_plan.pdf";

    String PRICE_AMOUTNT="group/queryDepreciateAmount";
    //账单确认列表
    String BILL_CONFIRM_SIGN="riRiShunBillConfirm/isSignList";
    //账单确认签署
    String BILL_CONFIRM_TOSIGN="riRiShunBillConfirm/sign";
    //账单添加
    String SIGN_WITHFILE="riRiShunBillConfirm/signWithFile";
    //账单确认列表
    String BILL_CONFIRM_NOSIGN="riRiShunBillConfirm/notSignList";
    /**
     * These two show entries share the riRiShunBillConfirm directory with the sign and list paths
     * above.
     */
    String BILL_CONFIRM_SHOW="riRiShunBillConfirm/show";
    String SETTLE_PDF="riRiShunBillConfirm/showSettlementInfo";
    //结算单详情
    String SETTLE_LIST="waybill/getSettlementList";


    /**
     * These three Zx entries follow the same show, download and sign pattern under yunShunJzPDF as
     * the contract entries near the start of the interface.
     */
    String SHOW_AGREEMENT_ZX = "yunShunJzPDF/showAgreementZx";
    String DOWNLOAD_AGREEMENT_ZX = "yunShunJzPDF/downloadAgreementZx";
    String SIGN_AGREEMENT_ZX = "yunShunJzPDF/signAgreementZx";
    String HAIER_CHECK_CONTRACTSZ = "riRiShunPDF/checkContract";

    /**
     * Like the agreement entries at the start of the interface, this path has no directory
     * segment.
     */
    String SHOW_RECEIVE_SIGNATURE_PDF = "showReceiveSignaturePdf";

    String FILE_URLS = "static/file/getByType";

}
