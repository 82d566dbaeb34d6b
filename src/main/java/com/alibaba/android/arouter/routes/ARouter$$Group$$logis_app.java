/*
 * Registers the logis_app group of screens in a path-to-RouteMeta table for the ARouter library.
 * The one method, loadInto, takes the caller's map and adds one entry per screen. Each entry maps
 * a mixed-case path key to a RouteMeta built from RouteType.ACTIVITY, the target Activity class,
 * an all-lower-case form of the path, the group name, an optional table of extra names to integer
 * codes, priority -1 and extra Integer.MIN_VALUE. The class keeps no state and the filled map is
 * its only output, so loadInto must run before any of these paths can be resolved from that map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldetix.driver.MainActivity;
import com.eldetix.driver.haier.ui.HaierMainActivity;
import com.eldetix.driver.haier.ui.activity.BillShowPdfActivity;
import com.eldetix.driver.haier.ui.activity.ElectronicContractActivity;
import com.eldetix.driver.haier.ui.activity.HaierAdvanceAgreementActivity;
import com.eldetix.driver.haier.ui.activity.HaierAdvanceListActivity;
import com.eldetix.driver.haier.ui.activity.HaierApplyAdvanceActivity;
import com.eldetix.driver.haier.ui.activity.HaierBillManageActivity;
import com.eldetix.driver.haier.ui.activity.HaierBillSignActivity;
import com.eldetix.driver.haier.ui.activity.HaierESignActivity;
import com.eldetix.driver.haier.ui.activity.HaierLoadingActivity;
import com.eldetix.driver.haier.ui.activity.HaierModifyWayBillActivity;
import com.eldetix.driver.haier.ui.activity.HaierWaybillDetailActivity;
import com.eldetix.driver.haier.ui.activity.HairSignCollectAgreementActivity;
import com.eldetix.driver.haier.ui.activity.SignElectronicContractActivity;
import com.eldetix.driver.ui.activity.AccountActivity;
import com.eldetix.driver.ui.activity.AcctWebViewActivity;
import com.eldetix.driver.ui.activity.AddHandCarActivity;
import com.eldetix.driver.ui.activity.AddPayee2Activity;
import com.eldetix.driver.ui.activity.AddPayeeActivity;
import com.eldetix.driver.ui.activity.AddVehicleActivity;
import com.eldetix.driver.ui.activity.AgreementActivity;
import com.eldetix.driver.ui.activity.BannerDetailActivity;
import com.eldetix.driver.ui.activity.BiddingActivity;
import com.eldetix.driver.ui.activity.BusinessLicenseActivity;
import com.eldetix.driver.ui.activity.CalendarActivity;
import com.eldetix.driver.ui.activity.CarShopActivity;
import com.eldetix.driver.ui.activity.CustomWebViewActivity;
import com.eldetix.driver.ui.activity.DelAccountActivity;
import com.eldetix.driver.ui.activity.DriverAuthActivity;
import com.eldetix.driver.ui.activity.EditIdCardActivity;
import com.eldetix.driver.ui.activity.EtcActivity;
import com.eldetix.driver.ui.activity.EvaluateActivity;
import com.eldetix.driver.ui.activity.EvaluateDetailActivity;
import com.eldetix.driver.ui.activity.ExceptionDetailActivity;
import com.eldetix.driver.ui.activity.FaceAuthAgreementActivity;
import com.eldetix.driver.ui.activity.FaceResultActivity;
import com.eldetix.driver.ui.activity.FeedbackActivity;
import com.eldetix.driver.ui.activity.ForgetPwd2Activity;
import com.eldetix.driver.ui.activity.ForgetPwdActivity;
import com.eldetix.driver.ui.activity.FundDetailsActivity;
import com.eldetix.driver.ui.activity.GoodSrcDetailActivity;
import com.eldetix.driver.ui.activity.GoodsSrcActivity;
import com.eldetix.driver.ui.activity.HandCarsActivity;
import com.eldetix.driver.ui.activity.InsuranceActivity;
import com.eldetix.driver.ui.activity.LoadPdfActivity;
import com.eldetix.driver.ui.activity.LoadingActivity;
import com.eldetix.driver.ui.activity.LoginActivity;
import com.eldetix.driver.ui.activity.ModifyPhone2Activity;
import com.eldetix.driver.ui.activity.ModifyPhoneActivity;
import com.eldetix.driver.ui.activity.ModifyPwdActivity;
import com.eldetix.driver.ui.activity.ModifyWayBillActivity;
import com.eldetix.driver.ui.activity.NewsDetailActivity;
import com.eldetix.driver.ui.activity.OilActivity;
import com.eldetix.driver.ui.activity.OilOrderActivity;
import com.eldetix.driver.ui.activity.OilPayActivity;
import com.eldetix.driver.ui.activity.OilSelActivity;
import com.eldetix.driver.ui.activity.OldPhoneActivity;
import com.eldetix.driver.ui.activity.PayeeActivity;
import com.eldetix.driver.ui.activity.PayeeAgreementActivity;
import com.eldetix.driver.ui.activity.PrivacyPolicyActivity;
import com.eldetix.driver.ui.activity.QuotedPriceActivity;
import com.eldetix.driver.ui.activity.RecOrderActivity;
import com.eldetix.driver.ui.activity.RecOrderSuccessActivity;
import com.eldetix.driver.ui.activity.RegistActivity;
import com.eldetix.driver.ui.activity.ReportExceptionActivity;
import com.eldetix.driver.ui.activity.RuleActivity;
import com.eldetix.driver.ui.activity.SecretRightActivity;
import com.eldetix.driver.ui.activity.SelectExpectionReasonActivity;
import com.eldetix.driver.ui.activity.SelectHandCarActivity;
import com.eldetix.driver.ui.activity.SelectHandCarByDriverActivity;
import com.eldetix.driver.ui.activity.SelectOwnerDriverActivity;
import com.eldetix.driver.ui.activity.SelectVehicleActivity;
import com.eldetix.driver.ui.activity.SelectWayToUpdatePhoneActivity;
import com.eldetix.driver.ui.activity.SelectWaybillActivity;
import com.eldetix.driver.ui.activity.ShopActivity;
import com.eldetix.driver.ui.activity.ShowInsuranceActivity;
import com.eldetix.driver.ui.activity.ShowPdfActivity;
import com.eldetix.driver.ui.activity.SignActivity;
import com.eldetix.driver.ui.activity.SplashActivity;
import com.eldetix.driver.ui.activity.TaxInfoActivity;
import com.eldetix.driver.ui.activity.ToWxMinProgramActivity;
import com.eldetix.driver.ui.activity.TransAgreementActivity;
import com.eldetix.driver.ui.activity.TransAgreementZxActivity;
import com.eldetix.driver.ui.activity.UploadWeightPaperActivity;
import com.eldetix.driver.ui.activity.UserAgreementActivity;
import com.eldetix.driver.ui.activity.VehicleActivity;
import com.eldetix.driver.ui.activity.VehicleTypeActivity;
import com.eldetix.driver.ui.activity.WaybillDetailActivity;
import com.eldetix.driver.ui.activity.shorttrans.ShortTransModifyWaybillActivity;
import com.eldetix.driver.ui.activity.shorttrans.WeightPaperDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so the router can fill its table through the single interface method. The
 * class has no fields, so every instance adds the same entries, and calling loadInto again only
 * rebuilds what it added before.
 */
public class ARouter$$Group$$logis_app implements IRouteGroup {
  /**
   * Fills atlas in place with one put per route and returns nothing. A put replaces any entry
   * already held under the same key, so a second call leaves the same keys, each bound to a newly
   * built RouteMeta. Entries under keys outside this group are never touched. A null atlas throws
   * a NullPointerException on the first put, before any route is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes its arguments in this order: route type, destination class, stored path,
    // group, parameter table, priority, extra. Traced here, the key "/logis_app/AccountActivity"
    // yields a RouteMeta with destination AccountActivity.class and path
    // "/logis_app/accountactivity". That path is the key lower-cased, so the two strings differ.
    // The group is "logis_app", and the table holds one name, "jiamengche", with code 0. The table
    // uses double-brace initialization, which creates an anonymous HashMap subclass for each entry
    // that declares extras.
    atlas.put("/logis_app/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/logis_app/accountactivity", "logis_app", new HashMap<String, Integer>() {{put("jiamengche", 0); }}, -1, Integer.MIN_VALUE));
    // One table can mix codes: "url" carries 8 and "isPayee" carries 0. Names are matched as exact
    // strings, so an extra supplied under another spelling or case is not found in this table.
    atlas.put("/logis_app/AcctWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, AcctWebViewActivity.class, "/logis_app/acctwebviewactivity", "logis_app", new HashMap<String, Integer>() {{put("url", 8); put("isPayee", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/AddHandCarActivity", RouteMeta.build(RouteType.ACTIVITY, AddHandCarActivity.class, "/logis_app/addhandcaractivity", "logis_app", new HashMap<String, Integer>() {{put("driverId", 8); put("type", 8); put("trailerId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/AddPayee2Activity", RouteMeta.build(RouteType.ACTIVITY, AddPayee2Activity.class, "/logis_app/addpayee2activity", "logis_app", new HashMap<String, Integer>() {{put("addPayeeVo", 10); put("payeeVo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/AddPayeeActivity", RouteMeta.build(RouteType.ACTIVITY, AddPayeeActivity.class, "/logis_app/addpayeeactivity", "logis_app", new HashMap<String, Integer>() {{put("payeeVos", 9); put("setDefault", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/AddVehicleActivity", RouteMeta.build(RouteType.ACTIVITY, AddVehicleActivity.class, "/logis_app/addvehicleactivity", "logis_app", new HashMap<String, Integer>() {{put("truckId", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    // Routes whose screen declares no extras pass null instead of an empty table. Code that reads
    // the parameter table of such a RouteMeta must handle null rather than assume a map.
    atlas.put("/logis_app/AgreementActivity", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/logis_app/agreementactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/BannerDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BannerDetailActivity.class, "/logis_app/bannerdetailactivity", "logis_app", new HashMap<String, Integer>() {{put("bannerVo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/BiddingActivity", RouteMeta.build(RouteType.ACTIVITY, BiddingActivity.class, "/logis_app/biddingactivity", "logis_app", new HashMap<String, Integer>() {{put("orderDetailVo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/BillShowPdfActivity", RouteMeta.build(RouteType.ACTIVITY, BillShowPdfActivity.class, "/logis_app/billshowpdfactivity", "logis_app", new HashMap<String, Integer>() {{put("pdfUrl", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/BusinessLicenseActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessLicenseActivity.class, "/logis_app/businesslicenseactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/CalendarActivity", RouteMeta.build(RouteType.ACTIVITY, CalendarActivity.class, "/logis_app/calendaractivity", "logis_app", new HashMap<String, Integer>() {{put("showTime", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/CarShopActivity", RouteMeta.build(RouteType.ACTIVITY, CarShopActivity.class, "/logis_app/carshopactivity", "logis_app", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/CustomWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, CustomWebViewActivity.class, "/logis_app/customwebviewactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/DelAccountActivity", RouteMeta.build(RouteType.ACTIVITY, DelAccountActivity.class, "/logis_app/delaccountactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/DriverAuthActivity", RouteMeta.build(RouteType.ACTIVITY, DriverAuthActivity.class, "/logis_app/driverauthactivity", "logis_app", new HashMap<String, Integer>() {{put("isMe", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/EditIdCardActivity", RouteMeta.build(RouteType.ACTIVITY, EditIdCardActivity.class, "/logis_app/editidcardactivity", "logis_app", new HashMap<String, Integer>() {{put("identityCard", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ElectronicContractActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicContractActivity.class, "/logis_app/electroniccontractactivity", "logis_app", new HashMap<String, Integer>() {{put("pdfUrl", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/EtcActivity", RouteMeta.build(RouteType.ACTIVITY, EtcActivity.class, "/logis_app/etcactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/EvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluateActivity.class, "/logis_app/evaluateactivity", "logis_app", new HashMap<String, Integer>() {{put("orderListVo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/EvaluateDetailActivity", RouteMeta.build(RouteType.ACTIVITY, EvaluateDetailActivity.class, "/logis_app/evaluatedetailactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    // This table spells the waybill name "wayBillId" with a capital B, while
    // ReportExceptionActivity uses "waybillId". Names are compared as exact strings, so a caller
    // moving between the two screens has to use the spelling of the route it targets.
    atlas.put("/logis_app/ExceptionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ExceptionDetailActivity.class, "/logis_app/exceptiondetailactivity", "logis_app", new HashMap<String, Integer>() {{put("platNum", 8); put("driverMobile", 8); put("driverName", 8); put("wayBillId", 8); }}, -1, Integer.MIN_VALUE));
    // The name "typeFrom" here and "typeForm" on FaceResultActivity in the next entry are
    // different strings. A value stored under one is not found under the other, even though both
    // routes also share "driverId" with code 8.
    atlas.put("/logis_app/FaceAuthAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, FaceAuthAgreementActivity.class, "/logis_app/faceauthagreementactivity", "logis_app", new HashMap<String, Integer>() {{put("bizToken", 8); put("driverId", 8); put("identify", 8); put("oldPhone", 8); put("typeFrom", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/FaceResultActivity", RouteMeta.build(RouteType.ACTIVITY, FaceResultActivity.class, "/logis_app/faceresultactivity", "logis_app", new HashMap<String, Integer>() {{put("result", 8); put("driverId", 8); put("success", 0); put("typeForm", 8); put("identityCard", 8); put("home", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/logis_app/feedbackactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ForgetPwd2Activity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwd2Activity.class, "/logis_app/forgetpwd2activity", "logis_app", new HashMap<String, Integer>() {{put("mobile", 8); put("checkCode", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/logis_app/forgetpwdactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/FundDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, FundDetailsActivity.class, "/logis_app/funddetailsactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    // "biddingFlag" carries code 3 here and on VehicleTypeActivity, but code 8 on the
    // OrderDetailActivity route. Codes are stored per route, so read the code for a name from the
    // entry being targeted rather than from another entry.
    atlas.put("/logis_app/GoodSrcDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GoodSrcDetailActivity.class, "/logis_app/goodsrcdetailactivity", "logis_app", new HashMap<String, Integer>() {{put("goodList", 10); put("biddingFlag", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/GoodsSrcActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsSrcActivity.class, "/logis_app/goodssrcactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierAdvanceAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, HaierAdvanceAgreementActivity.class, "/logis_app/haieradvanceagreementactivity", "logis_app", new HashMap<String, Integer>() {{put("receiptDate", 8); put("settlementId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierAdvanceListActivity", RouteMeta.build(RouteType.ACTIVITY, HaierAdvanceListActivity.class, "/logis_app/haieradvancelistactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierApplyAdvanceActivity", RouteMeta.build(RouteType.ACTIVITY, HaierApplyAdvanceActivity.class, "/logis_app/haierapplyadvanceactivity", "logis_app", new HashMap<String, Integer>() {{put("settlementId", 8); put("status", 8); put("sid", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierBillManageActivity", RouteMeta.build(RouteType.ACTIVITY, HaierBillManageActivity.class, "/logis_app/haierbillmanageactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierBillSignActivity", RouteMeta.build(RouteType.ACTIVITY, HaierBillSignActivity.class, "/logis_app/haierbillsignactivity", "logis_app", new HashMap<String, Integer>() {{put("settlementId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierESignActivity", RouteMeta.build(RouteType.ACTIVITY, HaierESignActivity.class, "/logis_app/haieresignactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    // HaierLoadingActivity and LoadingActivity declare the same two extras with the same codes:
    // "orderListVo" with 10 and "type" with 3. A set of extras built for one of these routes fits
    // the other's table too.
    atlas.put("/logis_app/HaierLoadingActivity", RouteMeta.build(RouteType.ACTIVITY, HaierLoadingActivity.class, "/logis_app/haierloadingactivity", "logis_app", new HashMap<String, Integer>() {{put("orderListVo", 10); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierMainActivity", RouteMeta.build(RouteType.ACTIVITY, HaierMainActivity.class, "/logis_app/haiermainactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    // The same "waybillId" and "waitUpload" pair, with codes 8 and 0, also appears on
    // ModifyWayBillActivity and ShortTransModifyWaybillActivity. Each entry owns its own table, so
    // changing a code here leaves the other two unchanged.
    atlas.put("/logis_app/HaierModifyWayBillActivity", RouteMeta.build(RouteType.ACTIVITY, HaierModifyWayBillActivity.class, "/logis_app/haiermodifywaybillactivity", "logis_app", new HashMap<String, Integer>() {{put("waybillId", 8); put("waitUpload", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HaierWaybillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, HaierWaybillDetailActivity.class, "/logis_app/haierwaybilldetailactivity", "logis_app", new HashMap<String, Integer>() {{put("waybillId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HairSignCollectAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, HairSignCollectAgreementActivity.class, "/logis_app/hairsigncollectagreementactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/HandCarsActivity", RouteMeta.build(RouteType.ACTIVITY, HandCarsActivity.class, "/logis_app/handcarsactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/InsuranceActivity", RouteMeta.build(RouteType.ACTIVITY, InsuranceActivity.class, "/logis_app/insuranceactivity", "logis_app", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/LoadPdfActivity", RouteMeta.build(RouteType.ACTIVITY, LoadPdfActivity.class, "/logis_app/loadpdfactivity", "logis_app", new HashMap<String, Integer>() {{put("pdfUrl", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/LoadingActivity", RouteMeta.build(RouteType.ACTIVITY, LoadingActivity.class, "/logis_app/loadingactivity", "logis_app", new HashMap<String, Integer>() {{put("orderListVo", 10); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/logis_app/loginactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/logis_app/mainactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ModifyPhone2Activity", RouteMeta.build(RouteType.ACTIVITY, ModifyPhone2Activity.class, "/logis_app/modifyphone2activity", "logis_app", new HashMap<String, Integer>() {{put("driverId", 8); put("mobile", 8); put("identityCard", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ModifyPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPhoneActivity.class, "/logis_app/modifyphoneactivity", "logis_app", new HashMap<String, Integer>() {{put("oldMobile", 8); put("newMobile", 8); put("driverId", 8); put("isNew", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ModifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity.class, "/logis_app/modifypwdactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ModifyWayBillActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyWayBillActivity.class, "/logis_app/modifywaybillactivity", "logis_app", new HashMap<String, Integer>() {{put("waybillId", 8); put("waitUpload", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/NewsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/logis_app/newsdetailactivity", "logis_app", new HashMap<String, Integer>() {{put("newsVo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/OilActivity", RouteMeta.build(RouteType.ACTIVITY, OilActivity.class, "/logis_app/oilactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/OilOrderActivity", RouteMeta.build(RouteType.ACTIVITY, OilOrderActivity.class, "/logis_app/oilorderactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    // This table has five extras: four with code 8 and "oilOrderParamVo" with 10. Its lower-case
    // "orderid" is a different string from the "orderId" used by RecOrderSuccessActivity and
    // SelectVehicleActivity.
    atlas.put("/logis_app/OilPayActivity", RouteMeta.build(RouteType.ACTIVITY, OilPayActivity.class, "/logis_app/oilpayactivity", "logis_app", new HashMap<String, Integer>() {{put("gun", 8); put("amount", 8); put("orderid", 8); put("oilOrderParamVo", 10); put("zb", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/OilSelActivity", RouteMeta.build(RouteType.ACTIVITY, OilSelActivity.class, "/logis_app/oilselactivity", "logis_app", new HashMap<String, Integer>() {{put("oilListVo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/OldPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, OldPhoneActivity.class, "/logis_app/oldphoneactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    // The key and stored path both say OrderDetailActivity, but the destination class is
    // WaybillDetailActivity, so this path opens that class. No other entry in this method names
    // WaybillDetailActivity, so changing this key changes the only path to it in this table.
    atlas.put("/logis_app/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WaybillDetailActivity.class, "/logis_app/orderdetailactivity", "logis_app", new HashMap<String, Integer>() {{put("waybillId", 8); put("biddingFlag", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/PayeeActivity", RouteMeta.build(RouteType.ACTIVITY, PayeeActivity.class, "/logis_app/payeeactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/PayeeAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, PayeeAgreementActivity.class, "/logis_app/payeeagreementactivity", "logis_app", new HashMap<String, Integer>() {{put("idCard", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/PrivacyPolicyActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyPolicyActivity.class, "/logis_app/privacypolicyactivity", "logis_app", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    // All three extras carry code 10. That is the same code given elsewhere in this method to
    // single-object names such as bannerVo, newsVo and orderDetailVo.
    atlas.put("/logis_app/QuotedPriceActivity", RouteMeta.build(RouteType.ACTIVITY, QuotedPriceActivity.class, "/logis_app/quotedpriceactivity", "logis_app", new HashMap<String, Integer>() {{put("goodList", 10); put("orderStatusBean", 10); put("good", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/RecOrderActivity", RouteMeta.build(RouteType.ACTIVITY, RecOrderActivity.class, "/logis_app/recorderactivity", "logis_app", new HashMap<String, Integer>() {{put("fromGoodsSrc", 0); put("orderDetailVo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/RecOrderSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, RecOrderSuccessActivity.class, "/logis_app/recordersuccessactivity", "logis_app", new HashMap<String, Integer>() {{put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/RegistActivity", RouteMeta.build(RouteType.ACTIVITY, RegistActivity.class, "/logis_app/registactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ReportExceptionActivity", RouteMeta.build(RouteType.ACTIVITY, ReportExceptionActivity.class, "/logis_app/reportexceptionactivity", "logis_app", new HashMap<String, Integer>() {{put("platNum", 8); put("waybillId", 8); put("driverMobile", 8); put("driverName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/RuleActivity", RouteMeta.build(RouteType.ACTIVITY, RuleActivity.class, "/logis_app/ruleactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SecretRightActivity", RouteMeta.build(RouteType.ACTIVITY, SecretRightActivity.class, "/logis_app/secretrightactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SelectExpectionReasonActivity", RouteMeta.build(RouteType.ACTIVITY, SelectExpectionReasonActivity.class, "/logis_app/selectexpectionreasonactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    // "truckId" and "handCar" carry 8 here, while "isAddCar" carries 0. The neighbouring driver
    // and owner selection routes repeat "truckId" or "driverId" with the same code 8.
    atlas.put("/logis_app/SelectHandCarActivity", RouteMeta.build(RouteType.ACTIVITY, SelectHandCarActivity.class, "/logis_app/selecthandcaractivity", "logis_app", new HashMap<String, Integer>() {{put("truckId", 8); put("handCar", 8); put("isAddCar", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SelectHandCarByDriverActivity", RouteMeta.build(RouteType.ACTIVITY, SelectHandCarByDriverActivity.class, "/logis_app/selecthandcarbydriveractivity", "logis_app", new HashMap<String, Integer>() {{put("driverId", 8); put("recOrder", 0); put("truckNo", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SelectOwnerDriverActivity", RouteMeta.build(RouteType.ACTIVITY, SelectOwnerDriverActivity.class, "/logis_app/selectownerdriveractivity", "logis_app", new HashMap<String, Integer>() {{put("truckId", 8); put("driverId", 8); put("isUpdate", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SelectVehicleActivity", RouteMeta.build(RouteType.ACTIVITY, SelectVehicleActivity.class, "/logis_app/selectvehicleactivity", "logis_app", new HashMap<String, Integer>() {{put("orderId", 8); put("vehicle", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SelectWayToUpdatePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, SelectWayToUpdatePhoneActivity.class, "/logis_app/selectwaytoupdatephoneactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SelectWaybillActivity", RouteMeta.build(RouteType.ACTIVITY, SelectWaybillActivity.class, "/logis_app/selectwaybillactivity", "logis_app", new HashMap<String, Integer>() {{put("type", 3); put("orderBean", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ShopActivity", RouteMeta.build(RouteType.ACTIVITY, ShopActivity.class, "/logis_app/shopactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ShortTransModifyWaybillActivity", RouteMeta.build(RouteType.ACTIVITY, ShortTransModifyWaybillActivity.class, "/logis_app/shorttransmodifywaybillactivity", "logis_app", new HashMap<String, Integer>() {{put("waybillId", 8); put("waitUpload", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ShowInsuranceActivity", RouteMeta.build(RouteType.ACTIVITY, ShowInsuranceActivity.class, "/logis_app/showinsuranceactivity", "logis_app", new HashMap<String, Integer>() {{put("pdfUrl", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ShowPdfActivity", RouteMeta.build(RouteType.ACTIVITY, ShowPdfActivity.class, "/logis_app/showpdfactivity", "logis_app", new HashMap<String, Integer>() {{put("pdfUrl", 8); }}, -1, Integer.MIN_VALUE));
    // This is one of the larger tables, with five extras under three codes. "isSingle" also
    // appears on TransAgreementActivity with the same code 0, so a value set under that name
    // matches either route.
    atlas.put("/logis_app/SignActivity", RouteMeta.build(RouteType.ACTIVITY, SignActivity.class, "/logis_app/signactivity", "logis_app", new HashMap<String, Integer>() {{put("orderListVo", 10); put("idCode", 8); put("isSingle", 0); put("name", 8); put("isZx", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SignElectronicContractActivity", RouteMeta.build(RouteType.ACTIVITY, SignElectronicContractActivity.class, "/logis_app/signelectroniccontractactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/logis_app/splashactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/TaxInfoActivity", RouteMeta.build(RouteType.ACTIVITY, TaxInfoActivity.class, "/logis_app/taxinfoactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/ToWxMinProgramActivity", RouteMeta.build(RouteType.ACTIVITY, ToWxMinProgramActivity.class, "/logis_app/towxminprogramactivity", "logis_app", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/TransAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, TransAgreementActivity.class, "/logis_app/transagreementactivity", "logis_app", new HashMap<String, Integer>() {{put("pdfUrl", 8); put("isSingle", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/TransAgreementZxActivity", RouteMeta.build(RouteType.ACTIVITY, TransAgreementZxActivity.class, "/logis_app/transagreementzxactivity", "logis_app", new HashMap<String, Integer>() {{put("pdfUrl", 8); }}, -1, Integer.MIN_VALUE));
    // Code 9 appears here on "param" and elsewhere on "payeeVos", "waybillShortTransportVos",
    // "loadingPhotos" and "unloadPhotos". This table mixes codes 9, 3 and 10 in one route.
    atlas.put("/logis_app/UploadWeightPaperActivity", RouteMeta.build(RouteType.ACTIVITY, UploadWeightPaperActivity.class, "/logis_app/uploadweightpaperactivity", "logis_app", new HashMap<String, Integer>() {{put("param", 9); put("type", 3); put("orderBean", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/UserAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/logis_app/useragreementactivity", "logis_app", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/VehicleActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleActivity.class, "/logis_app/vehicleactivity", "logis_app", null, -1, Integer.MIN_VALUE));
    atlas.put("/logis_app/VehicleTypeActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleTypeActivity.class, "/logis_app/vehicletypeactivity", "logis_app", new HashMap<String, Integer>() {{put("biddingFlag", 3); }}, -1, Integer.MIN_VALUE));
    // This is the last and largest table, with six extras under codes 9, 8 and 3. The entries run
    // in key order, but lookups by key do not depend on the order of the put calls, and no two
    // calls in this method share a key.
    atlas.put("/logis_app/WeightPaperDetailActivity", RouteMeta.build(RouteType.ACTIVITY, WeightPaperDetailActivity.class, "/logis_app/weightpaperdetailactivity", "logis_app", new HashMap<String, Integer>() {{put("waybillShortTransportVos", 9); put("loadingPhotos", 9); put("goodsUnit", 8); put("shortTransportPhotoType", 3); put("status", 3); put("unloadPhotos", 9); }}, -1, Integer.MIN_VALUE));
  }
}
