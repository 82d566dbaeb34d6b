/*
 * Tests the Me tab, reached through MainScreenTest.main, for what it shows and where its rows
 * lead. It covers the masked driver data and the rating, the avatar popup with camera and album,
 * customer service, the external mini-program page, feedback, the rule PDFs and the update check.
 * Popups sit outside the activity's view tree, so a local recursive click searches a given root
 * for a clickable TextView with that exact text. Tests that alter shared state (the picker's
 * system property, the driver's logo, the version rows) undo it in finally.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cjt2325.cameralibrary.CameraActivity;
import com.eldetix.backend.Driver;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.activity.EvaluateDetailActivity;
import com.eldetix.driver.ui.activity.FeedbackActivity;
import com.eldetix.driver.ui.activity.LoadPdfActivity;
import com.eldetix.driver.ui.activity.RuleActivity;
import com.eldetix.driver.ui.activity.ToWxMinProgramActivity;
import com.eldetix.host.AppHost;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valsavan.base.utils.FileUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/** The Me tab: the driver's data, the avatar, and the tools of its grid. */
@Config(qualifiers = "w360dp-h1400dp")
public class MeTabTest extends AppTest {

    /**
     * The Me fragment is index 3 of main's fragments, which is where the tests below look up its
     * views.
     */
    private MainActivity me() {
        MainActivity main = MainScreenTest.main(host);
        Flows.click(main, R.id.rbMe);
        return main;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the row showing text in a view tree outside the activity (a popup). */
    private static boolean click(View v, String text) {
        // Depth-first search: a view matches only if it is a TextView with exactly this text and
        // its own click listener, so a matching label with no listener is passed over; the first
        // match is clicked, followed by AppHost.idle().
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
            v.performClick();
            AppHost.idle();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void meTabShowsTheDriverAndOpensTheRating() {
        MainActivity main = me();
        // The rating is filled in after a request returns, so the wait polls until the bar shows
        // 4.
        assertTrue(AppHost.waitFor(() -> ((RatingBar) main.findViewById(R.id.ratingBar)).getRating() == 4, 5000));
        // Name and phone are shown masked, not in full.
        assertEquals("张*", text(main, R.id.tvName));
        assertEquals("138****0001", text(main, R.id.tvPhone));
        assertEquals(main.getString(R.string.driver_auth_status2),
                ((TextView) main.fragments.get(3).getView().findViewById(R.id.tvStatus)).getText().toString());
        // Balances are formatted with a thousands separator, two decimals and the currency unit,
        // e.g. 1,250.00元.
        assertEquals("1,250.00元", text(main, R.id.tvOilBalance));
        assertEquals("300.00元", text(main, R.id.tvLngBalance));
        assertEquals(View.GONE, main.findViewById(R.id.tvDriverLicenseHint).getVisibility());
        Flows.click(main, R.id.rlRatingBar);
        EvaluateDetailActivity rating = host.followTo(EvaluateDetailActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("准时到达，货物完好"), 5000));
        assertTrue(host.texts().contains("示例物流有限公司"));
        assertEquals("86", text(rating, R.id.tvTotalScore));
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndTheCameraOpens() throws Exception {
        // The album pick is a temp file filled with a seed image's bytes; its path is set in
        // EasyPhotosActivity.PROPERTY, which is cleared in finally.
        File picked = File.createTempFile("portrait", ".png");
        Files.write(picked.toPath(), Flows.backend().state().file("banner-1.png").bytes);
        System.setProperty(EasyPhotosActivity.PROPERTY, picked.getAbsolutePath());
        Driver d = Flows.backend().state().driverByMobile(Flows.DRIVER);
        try {
            shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            MainActivity main = me();
            Flows.click(main, R.id.ivAvatar);
            // The avatar menu is the latest popup window, outside the activity, so the local click
            // is used rather than host.click.
            assertTrue(click(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), main.getString(R.string.driver_auth_photo_take)));
            CameraActivity camera = host.followTo(CameraActivity.class, 5000);
            // The camera is asked to save to the app's avatar file path.
            assertEquals(FileUtil.getSaveAvatarFile(main).getAbsolutePath(), camera.getIntent().getStringExtra("savePath"));
            Flows.click(camera, R.id.tvBack);
            host.followTo(MainActivity.class, 5000);
            Flows.click(main, R.id.ivAvatar);
            assertTrue(click(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), main.getString(R.string.driver_auth_photo_sel)));
            host.followTo(EasyPhotosActivity.class, 5000);
            assertTrue(host.click(picked.getAbsolutePath()));
            // Upload success is seen on the backend, where the driver's userLogo becomes a files/
            // path.
            host.follow(() -> d.userLogo != null, 8000);
            // Stripping the files/ prefix leaves the stored name, e.g. files/a.png gives a.png,
            // which must exist in backend state.
            assertNotNull(Flows.backend().state().file(d.userLogo.substring("files/".length())));
            // The app's cached login record must end up with the same logo path.
            assertTrue(AppHost.waitFor(() -> d.userLogo.equals(DataHolder.getInstance().getLoginVo().getAccount().getUserLogo()), 5000));
            assertEquals(main, host.current());
        } finally {
            System.clearProperty(EasyPhotosActivity.PROPERTY);
            // The logo is reset because the Driver object is shared seed state.
            d.userLogo = null;
        }
    }

    @Test
    public void customerServiceOpensTheChatForTheDriver() {
        me();
        assertTrue(host.click(host.current().getString(R.string.me_customer_service)));
        // Customer service is checked through log output tagged KfStartHelper, whose message must
        // carry the seeded driver's full name followed directly by the mobile number.
        assertTrue(ShadowLog.getLogsForTag("KfStartHelper").stream().anyMatch(l -> l.msg.contains("张三13800000001，")));
    }

    @Test
    public void miniProgramOpensWithTheSignedLink() throws Exception {
        // The package is installed in the shadow package manager before the Me tab opens, so it is
        // present when the row is clicked.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(AppHost.app().getPackageManager()).installPackage(weChat);
        me();
        assertTrue(host.click(host.current().getString(R.string.me_to_wx_minprogram)));
        String register = host.current().getString(R.string.to_register_wx);
        assertTrue(AppHost.waitFor(() -> host.texts().contains(register), 5000));
        assertTrue(host.click(register));
        ToWxMinProgramActivity wx = host.followTo(ToWxMinProgramActivity.class, 5000);
        WebView web = wx.findViewById(R.id.webView);
        assertEquals("file:///android_asset/towxmin.html", shadowOf(web).getLastLoadedUrl());
        // The link reaches the bundled page through a JavaScript interface named my, whose getData
        // result must begin with the scheme checked here.
        assertTrue(((ToWxMinProgramActivity.GetUrl) shadowOf(web).getJavascriptInterface("my")).getData().startsWith("weixin://"));
        try (InputStream page = wx.getAssets().open("towxmin.html")) {
            // The asset itself must call my.getData(), which ties the page to that interface.
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("my.getData()"));
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        me();
        assertTrue(host.click(host.current().getString(R.string.me_feedback)));
        FeedbackActivity feedback = host.followTo(FeedbackActivity.class, 5000);
        // An empty submission is refused with a hint toast.
        Flows.click(feedback, R.id.tvSubmit);
        assertEquals(feedback.getString(R.string.feedback_hint1), Flows.toast());
        // The typed text has a space and the stored complaint has none, so spaces are removed
        // before the text is sent.
        Flows.find(feedback.findViewById(R.id.fjEdit), EditText.class).setText("装货点排队 时间太长");
        Flows.click(feedback, R.id.tvSubmit);
        // A successful send finishes the activity.
        assertTrue(AppHost.waitFor(feedback::isFinishing, 5000));
        assertEquals(feedback.getString(R.string.feedback_msg_upload_success), Flows.toast());
        JsonObject sent = Flows.backend().state().table("complaints").stream()
                .filter(c -> "装货点排队时间太长".equals(c.get("content").getAsString())).findFirst().orElse(null);
        // The complaint is filed under driverId 1001.
        assertEquals("1001", sent.get("driverId").getAsString());
    }

    @Test
    public void rulesOpenTheirPdf() {
        me();
        assertTrue(host.click(host.current().getString(R.string.me_rule)));
        host.followTo(RuleActivity.class, 5000);
        assertTrue(host.click(host.current().getString(R.string.rule_security_yj)));
        LoadPdfActivity pdf = host.followTo(LoadPdfActivity.class, 5000);
        assertTrue(host.texts().contains(pdf.getString(R.string.rule_security_yj)));
        // The PDF viewer is a bundled HTML page given the PDF's full backend URL as its query:
        // index.html? followed by the backend URL and files/rule-2.pdf.
        assertEquals("file:///android_asset/index.html?" + Flows.backend().url() + "files/rule-2.pdf",
                shadowOf((WebView) pdf.findViewById(R.id.wvPdf)).getLastLoadedUrl());
    }

    @Test
    public void updateCheckDownloadsTheNewerPackageAndAsksToInstallIt() throws Exception {
        me();
        String check = host.current().getString(R.string.me_check_update);
        assertTrue(host.click(check));
        // With the seed unchanged, the first check reports the app is up to date, and confirm
        // dismisses that notice.
        assertTrue(AppHost.waitFor(() -> host.texts().contains(host.current().getString(R.string.apk_update_newest)), 5000));
        assertTrue(host.click(host.current().getString(R.string.confirm)));
        // The appType 7 release is bumped to version 2 and pointed at a served apk, so the second
        // check finds a newer package.
        JsonObject release = Flows.backend().state().rows("versions", "appType", "7").get(0);
        Runnable[] restore = {MainScreenTest.change(release, "versionCode", 2),
                MainScreenTest.change(release, "appUrl", "files/driver-1.0.1.apk")};
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(host.click(check));
            assertTrue(AppHost.waitFor(() -> host.texts().contains(host.current().getString(R.string.apk_update_need)), 5000));
            assertTrue(host.click(host.current().getString(R.string.confirm)));
            Intent[] install = new Intent[1];
            // peekNextStartedActivity leaves the intent queued; polling waits up to 8 s for the
            // download to finish and the install intent to start.
            assertTrue(AppHost.waitFor(() -> (install[0] = shadowOf(AppHost.app()).peekNextStartedActivity()) != null, 8000));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The install URI uses the app's FileProvider authority, not a raw file path.
            assertEquals(FileUtil.FILE_PROVIDER_AUTHORITY, install[0].getData().getAuthority());
            File apk = FileUtil.getSaveApkFile(AppHost.app());
            assertEquals(FileUtil.getUri(apk.getPath()), install[0].getData());
            // The downloaded file must match the served apk byte for byte.
            assertArrayEquals(Flows.backend().state().file("driver-1.0.1.apk").bytes, Files.readAllBytes(apk.toPath()));
        } finally {
            // Both row edits are undone so later tests see the original release.
            for (Runnable r : restore) {
                r.run();
            }
        }
    }
}
