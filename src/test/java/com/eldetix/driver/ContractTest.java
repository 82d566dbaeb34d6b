/*
 * Tests for the insurance, single-waybill contract, track map and transport agreement screens, run
 * in the app's host against the backend that Flows.backend() returns. Each test logs in as a
 * seeded driver and moves through the screens the way a user would. It then checks two things: the
 * rows the backend recorded, read through state(), and the Info entries of each PDF a viewer
 * shows. The private steps at the end handle navigation (waybillRow, openDetail, openAgreements,
 * backTo), taps (clickIn, tapLink, scrollTo) and reading pages and PDFs. AppTest's @After closes
 * the host and clears the login between tests.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.eldetix.backend.State;
import com.eldetix.driver.ui.activity.AgreementActivity;
import com.eldetix.driver.ui.activity.InsuranceActivity;
import com.eldetix.driver.ui.activity.LoadPdfActivity;
import com.eldetix.driver.ui.activity.LoadingActivity;
import com.eldetix.driver.ui.activity.PayeeAgreementActivity;
import com.eldetix.driver.ui.activity.ShowInsuranceActivity;
import com.eldetix.driver.ui.activity.ShowPdfActivity;
import com.eldetix.driver.ui.activity.SignActivity;
import com.eldetix.driver.ui.activity.TransAgreementActivity;
import com.eldetix.driver.ui.activity.TransAgreementZxActivity;
import com.eldetix.driver.ui.activity.WaybillDetailActivity;
import com.eldetix.host.AppHost;
import com.eldetix.locationrecord.MapActivity;
import com.google.gson.JsonObject;
import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * Insurance, the single-waybill contract, the track map and the transport agreements, each from
 * where the app opens it. Drivers 1041 (dedicated line, unsigned), 1042 (identity under review) and
 * 1043 (signed, own waybills) are seeded for these jobs; the track map reads driver 1001's loaded
 * waybill. Every PDF shown is one the stand-in drew: its Info names the signer and what it is for.
 */
public class ContractTest extends AppTest {


    /**
     * Runs before each test. It grants the storage and location permissions and reports the GPS
     * provider as enabled, so the app's permission and location checks find them available.
     */
    @Before
    public void grantAndLocate() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void insuranceIsBoughtOnTheInsurersPageAndItsPolicyOpens() throws Exception {
        login("13900000043");
        clickIn(waybillRow("W202612010043"), R.id.tvOperator);
        // The operator button opens a popup menu rather than an activity, so the buy-insurance
        // item is found by its label in the latest popup's content view.
        View item = AppHost.find(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), str(R.string.waybill_buy_insurance));
        item.performClick();
        assertTrue(host.click(str(R.string.dialog_permission_yes)));
        InsuranceActivity insurance = host.followTo(InsuranceActivity.class, 5000);
        WebView web = insurance.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The WebView loads the backend's qzg/h5 page with a ticket query. The test then fetches
        // that same URL itself to read the HTML.
        assertTrue(page.startsWith(Flows.backend().url() + "qzg/h5?ticket="));
        // the page's Alipay link leaves the app by intent; Alipay pays and notifies the insurer at the URL it carries
        String pay = find(get(page), "id=\"pay\" href=\"([^\"]+)\"");
        installAlipay();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay));
        assertEquals(pay, shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        // The pay link's url query parameter is fetched directly, playing the payment's
        // notification to the insurer. The backend answers "success" and writes the waybill's
        // policyNo, which is read next.
        assertEquals("success", get(Uri.parse(pay).getQueryParameter("url")));
        JsonObject w = state().row("waybills", "waybillId", "W202612010043");
        String policyNo = w.get("policyNo").getAsString();
        // the page now shows the policy, which it opens through the app's JS interface
        String policy = find(get(page), "showPdf\\('([^']+)'\\)");
        ((InsuranceActivity.AndroidInterface) shadowOf(web).getJavascriptInterface("androidInterface")).showPdf(policy);
        // pdfShown asserts the PDF's Author is the signer and returns its Info; here Subject
        // carries the policy number.
        assertEquals(policyNo, pdfShown(host.followTo(ShowPdfActivity.class, 5000), "赵三").get("Subject"));
        // Both the viewer and the insurance screen are finished so the main screen is on top again
        // before the detail is opened.
        host.current().finish();
        insurance.finish();
        host.follow(() -> host.current() instanceof MainActivity, 3000);
        WaybillDetailActivity detail = openDetail("W202612010043");
        TextView tvInsurance = detail.findViewById(R.id.tvInsurance);
        // The detail fills its fields asynchronously, so the test polls until tvInsurance shows
        // the policy number.
        assertTrue(AppHost.waitFor(() -> policyNo.contentEquals(tvInsurance.getText()), 5000));
        Flows.click(detail, R.id.tvInsurance);
        assertEquals(policyNo, pdfShown(host.followTo(ShowInsuranceActivity.class, 5000), "赵三").get("Subject"));
    }

    @Test
    public void singleWaybillContractIsReadAndSignedBeforeLoading() throws Exception {
        login("13900000043");
        clickIn(waybillRow("W202612010044"), R.id.tvLoading);
        assertTrue(host.click("关闭"));
        // Closing the first dialog leads to a second one that holds tvMessageSign. It is polled
        // for up to 8 seconds because it comes after a request.
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.dialog().findViewById(R.id.tvMessageSign) != null, 8000));
        TextView terms = AppHost.dialog().findViewById(R.id.tvMessageSign);
        tapLink(terms, "《危险化学品目录》");
        LoadPdfActivity rules = host.followTo(LoadPdfActivity.class, 5000);
        // The rules PDF is shown through the viewer URL prefix followed by a backend address, not
        // loaded as a file.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.wvPdf)).getLastLoadedUrl().startsWith(Flows.VIEWER + Flows.backend().url()));
        rules.finish();
        host.follow(() -> host.current() instanceof MainActivity, 3000);
        // a contract the server fails to send is not shown, so it can't be signed
        System.setProperty("logistics.base.url", Flows.backend().url() + "gone/");
        // The finally block restores logistics.base.url, so the signing below and any later test
        // use the working base again.
        try {
            tapLink(terms, "《 货物运输协议 》");
            SignActivity failed = host.followTo(SignActivity.class, 5000);
            // A failed contract download is reported with the download-failure string as a toast,
            // and the screen gets no WebView.
            assertTrue(AppHost.waitFor(() -> str(R.string.version_apk_download_failure).equals(Flows.toast()), 5000));
            assertNull(Flows.find(failed.getWindow().getDecorView(), WebView.class));
            failed.finish();
        } finally {
            System.setProperty("logistics.base.url", Flows.backend().url());
        }
        host.follow(() -> host.current() instanceof MainActivity, 3000);
        tapLink(terms, "《 货物运输协议 》");
        SignActivity sign = host.followTo(SignActivity.class, 5000);
        // Before signing, the drawn contract's Subject is the waybill ID and its Keywords mark it
        // as unsigned.
        Map<String, String> draft = pdfShown(sign, "赵三");
        assertEquals("W202612010044", draft.get("Subject"));
        assertEquals("待签署", draft.get("Keywords"));
        TextView tvSign = sign.findViewById(R.id.tvSign);
        assertFalse(tvSign.isEnabled());
        // signing opens once the viewer page has finished loading
        WebView pdf = Flows.find(sign.getWindow().getDecorView(), WebView.class);
        // The viewer WebView must not allow file URLs to reach other files or origins.
        assertFalse(pdf.getSettings().getAllowUniversalAccessFromFileURLs() || pdf.getSettings().getAllowFileAccessFromFileURLs());
        // Robolectric's WebView never finishes a load on its own, so the test calls onPageFinished
        // itself and then idles. That is what enables tvSign.
        shadowOf(pdf).getWebViewClient().onPageFinished(pdf, shadowOf(pdf).getLastLoadedUrl());
        AppHost.idle();
        assertTrue(tvSign.isEnabled());
        Flows.click(sign, R.id.tvSign);
        // Signing without the agreement box checked only toasts the hint; the waybill row still
        // has no isSign key.
        assertEquals(str(R.string.trans_agreement_single_sign_hint), Flows.toast());
        JsonObject w = state().row("waybills", "waybillId", "W202612010044");
        assertFalse(w.has("isSign"));
        ((CheckBox) sign.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(sign, R.id.tvSign);
        // A successful sign leads straight to LoadingActivity. After it, the backend row carries
        // isSign 1.
        host.followTo(LoadingActivity.class, 8000).finish();
        assertEquals(1, w.get("isSign").getAsInt());
        host.follow(() -> host.current() instanceof MainActivity, 3000);
        WaybillDetailActivity detail = openDetail("W202612010044");
        Flows.click(detail, R.id.tvSingleSign);
        Map<String, String> signed = pdfShown(host.followTo(TransAgreementActivity.class, 5000), "赵三");
        assertEquals("W202612010044", signed.get("Subject"));
        assertEquals("已签署", signed.get("Keywords"));
        backTo(detail);
        // the agreement's address comes with the detail's second request; a tap before it only toasts 暂无单笔签署合同
        assertTrue(AppHost.waitFor(() -> {
            Flows.click(detail, R.id.tvTransAgreement);
            return shadowOf(AppHost.app()).peekNextStartedActivity() != null;
        }, 5000));
        // The transport agreement opened from the detail is the driver's own signed copy, with
        // Subject S1043.
        assertEquals("S1043", pdfShown(host.followTo(TransAgreementActivity.class, 5000), "赵三").get("Subject"));
    }

    @Test
    public void trackMapDrawsTheRecordedPointsAndNavigationGetsTheRoute() {
        login(Flows.DRIVER);
        WaybillDetailActivity detail = openDetail("W202612100001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlLocation).getVisibility());
        Flows.click(detail, R.id.tvLocation);
        // MapActivity draws the waybill's recorded track. The polyline is polled because the
        // points arrive by request.
        TextureMapView map = host.followTo(MapActivity.class, 5000).findViewById(R.id.mapView);
        assertTrue(AppHost.waitFor(() -> !map.getMap().getPolylines().isEmpty(), 5000));
        List<LatLng> line = map.getMap().getPolylines().get(0).getPoints();
        List<JsonObject> recorded = state().rows("tracks", "waybillId", "W202612100001");
        // The first polyline must hold exactly the recorded track rows, in the same order,
        // compared point by point to 1e-6 degrees.
        assertEquals(recorded.size(), line.size());
        for (int i = 0; i < line.size(); i++) {
            assertEquals(recorded.get(i).get("latitude").getAsDouble(), line.get(i).latitude, 1e-6);
            assertEquals(recorded.get(i).get("longitude").getAsDouble(), line.get(i).longitude, 1e-6);
        }
        // A camera update with bounds shows the map was fitted to the drawn track.
        assertNotNull(map.getMap().getCameraUpdate().getBounds());
        host.current().finish();
        host.follow(() -> host.current() == detail, 3000);
        Flows.click(detail, R.id.tvNavi);
        // tvNavi hands a route to the navigation page. Its start latitude and end longitude are
        // compared with the seeded waybill's points.
        AmapNaviParams route = AmapNaviPage.getInstance().getLastRoute();
        assertEquals(35.96, route.getStart().getCoordinate().latitude, 1e-6);
        assertEquals(117.07, route.getEnd().getCoordinate().longitude, 1e-6);
    }

    @Test
    public void transportAgreementsAreSignedAndTheirSignedCopiesOpen() throws Exception {
        login("13900000041");
        AgreementActivity agreements = openAgreements();
        assertTrue(host.click(str(R.string.order_list_detail_trans_agreement_title)));
        SignActivity sign = host.followTo(SignActivity.class, 5000);
        assertEquals("待签署", pdfShown(sign, "赵一").get("Keywords"));
        // Tapping sign with the box unchecked toasts the check hint and adds no signs row for
        // 1041.
        Flows.click(sign, R.id.tvSign);
        assertEquals(str(R.string.trans_agreement_check_hint), Flows.toast());
        assertTrue(state().rows("signs", "driverId", "1041").isEmpty());
        ((CheckBox) sign.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(sign, R.id.tvSign);
        Map<String, String> signed = pdfShown(host.followTo(TransAgreementActivity.class, 8000), "赵一");
        // The signed copy's Subject is the ID of the signs row the backend just created, which
        // ties the shown PDF to that record.
        assertEquals(state().rows("signs", "driverId", "1041").get(0).get("id").getAsString(), signed.get("Subject"));
        assertEquals("已签署", signed.get("Keywords"));
        backTo(agreements);
        assertTrue(host.click(str(R.string.order_list_detail_trans_agreement_title_zx)));
        SignActivity signZx = host.followTo(SignActivity.class, 5000);
        // The dedicated-line agreement is told apart by its Title, since it opens in the same
        // SignActivity.
        assertEquals("专线运输协议", pdfShown(signZx, "赵一").get("Title"));
        ((CheckBox) signZx.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(signZx, R.id.tvSign);
        assertEquals("已签署", pdfShown(host.followTo(TransAgreementZxActivity.class, 8000), "赵一").get("Keywords"));
        // Two signs rows exist after the ordinary and the dedicated-line agreements are both
        // signed.
        assertEquals(2, state().rows("signs", "driverId", "1041").size());
        backTo(agreements);
        // The payee agreement entry is matched by its label followed by the masked payee suffix
        // shown in the list.
        assertTrue(host.click(str(R.string.payee_agreement_text) + "-钱*"));
        assertEquals("P1041", pdfShown(host.followTo(PayeeAgreementActivity.class, 5000), "赵一").get("Subject"));
    }

    @Test
    public void signDialogChecksNameAndIdAndTheStandInRefusesAnIdNotTheDrivers() throws Exception {
        login("13900000042");
        openAgreements();
        assertTrue(host.click(str(R.string.order_list_detail_trans_agreement_title)));
        // host.click is retried until the permission dialog's confirm button appears, which is up
        // to 5 seconds.
        assertTrue(AppHost.waitFor(() -> host.click(str(R.string.dialog_permission_yes)), 5000));
        Dialog input = AppHost.dialog();
        EditText name = input.findViewById(R.id.etName);
        EditText idCode = input.findViewById(R.id.etIdCode);
        // The input dialog comes prefilled with the driver's name.
        assertEquals("赵二", name.getText().toString());
        // A one-character name fails the length check before the ID is looked at.
        name.setText("赵");
        assertTrue(host.click(str(R.string.confirm)));
        assertEquals(str(R.string.driver_auth_name_too_short), Flows.toast());
        name.setText("赵二");
        // Seventeen digits, one short of the 18 used next, fails the format check.
        idCode.setText("37010219910723002");
        assertTrue(host.click(str(R.string.confirm)));
        assertEquals(str(R.string.driver_auth_id_code_wrong_format), Flows.toast());
        // Eighteen digits passes the dialog's checks and opens signing; only the backend refuses
        // it, because it does not match the driver's identity.
        idCode.setText("110101199003070011");
        assertTrue(host.click(str(R.string.confirm)));
        SignActivity sign = host.followTo(SignActivity.class, 5000);
        assertEquals("赵二", pdfShown(sign, "赵二").get("Author"));
        ((CheckBox) sign.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(sign, R.id.tvSign);
        // The refusal arrives as a toast after the sign request, so it is polled, and no signs row
        // is written for 1042.
        assertTrue(AppHost.waitFor(() -> "身份证号与司机认证信息不一致".equals(Flows.toast()), 5000));
        assertTrue(state().rows("signs", "driverId", "1042").isEmpty());
    }

    // ---- steps

    private static State state() {
        // Fetched on each call, so every assertion reads the backend's state as it is at that
        // moment.
        return Flows.backend().state();
    }

    private static String str(int id) {
        // Expected texts come from the app's own resources, so the assertions follow the app's
        // strings.
        return AppHost.app().getString(id);
    }

    private void login(String mobile) {
        // Every test starts from MainActivity; a login that lands anywhere else fails right away.
        assertEquals(MainActivity.class, Flows.login(host, mobile).getClass());
    }

    /** Waybill tab: the row showing waybillId (the first page lists waybills waiting and loaded). */
    private View waybillRow(String waybillId) {
        Flows.click(host.current(), R.id.rbWaybill);
        // A one-element array lets the polling lambda hand out the view it found.
        View[] found = new View[1];
        assertTrue(AppHost.waitFor(() -> (found[0] = scrollTo(host.current().getWindow().getDecorView(), waybillId)) != null, 8000));
        View row = found[0];
        // Climbs from the matched text view up to the direct child of the RecyclerView, which is
        // the whole row. clickIn then searches that row for its buttons.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private WaybillDetailActivity openDetail(String waybillId) {
        // viewClick is the row's tap target for opening the detail.
        clickIn(waybillRow(waybillId), R.id.viewClick);
        WaybillDetailActivity detail = host.followTo(WaybillDetailActivity.class, 5000);
        TextView shown = detail.findViewById(R.id.tvOrderId);
        // The order ID appearing in tvOrderId marks the detail as loaded.
        assertTrue(AppHost.waitFor(() -> waybillId.contentEquals(shown.getText()), 5000));
        return detail;
    }

    private AgreementActivity openAgreements() {
        Flows.click(host.current(), R.id.llESign);
        AgreementActivity a = host.followTo(AgreementActivity.class, 5000);
        // Waits up to 3 seconds for the payee agreement entry, which shows the list has been
        // filled; the result is not asserted.
        AppHost.waitFor(() -> host.texts().contains(str(R.string.payee_agreement_text)), 3000);
        return a;
    }

    private void backTo(Activity a) {
        host.current().finish();
        // Finishes the top screen and waits until the given activity is current again.
        host.follow(() -> host.current() == a, 3000);
    }

    private static void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller asserts.
        AppHost.idle();
    }

    /** Taps the link of the terms that shows label. */
    private static void tapLink(TextView tv, String label) {
        // indexOf gives the label's first character; adding one puts the offset inside the label.
        // For example, a label at 10 gives 11, so getSpans(11, 11) picks that link's span and not
        // one that ends at 10.
        int at = tv.getText().toString().indexOf(label) + 1;
        ((Spanned) tv.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(tv);
        AppHost.idle();
    }

    /** The view showing text, scrolling the lists on screen row by row as a user would to find it. */
    private static View scrollTo(View v, String text) {
        View found = AppHost.find(v, text);
        // Stops at a match, at a leaf view, or at a hidden group, so lists that are not showing
        // are never scrolled.
        if (found != null || !(v instanceof ViewGroup) || v.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            // Scrolls one position at a time and idles so the row gets laid out and bound. The
            // search stops at the first match or after the last item.
            for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppHost.idle();
                found = AppHost.find(list, text);
            }
            return found;
        }
        // Other groups are searched depth first, child by child, in layout order.
        for (int i = 0; found == null && i < ((ViewGroup) v).getChildCount(); i++) {
            found = scrollTo(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }


    /** Alipay on the device: it takes alipays:// links. */
    private static void installAlipay() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        // addActivityIfNotPresent keeps repeated calls from registering the activity twice; the
        // filter matches VIEW intents with the alipays scheme.
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    /** Waits for the screen's PDF viewer to show a downloaded file; checks its signer, returns its Info. */
    private static Map<String, String> pdfShown(Activity a, String signer) throws IOException {
        // Flows.pdfShown supplies the downloaded PDF bytes.
        Map<String, String> info = info(Flows.pdfShown(a));
        assertEquals(signer, info.get("Author"));
        return info;
    }

    private static Map<String, String> info(byte[] pdf) throws IOException {
        // getInfo returns the PDF's document information dictionary, with entries such as Author,
        // Subject, Keywords and Title.
        return new PdfReader(pdf).getInfo();
    }

    private static String get(String url) throws IOException {
        // A plain GET through URL.openStream; try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String find(String html, String regex) {
        Matcher m = Pattern.compile(regex).matcher(html);
        // The page's HTML is the failure message, so a missing match shows what was served.
        assertTrue(html, m.find());
        // Group 1 is the captured URL or argument. &amp; is turned back into & because attribute
        // values in the HTML escape ampersands.
        return m.group(1).replace("&amp;", "&");
    }
}
