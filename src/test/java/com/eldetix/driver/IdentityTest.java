/*
 * Drives the driver app's identity, licence and face checks end to end under Robolectric, against
 * the backend state reached through Flows.backend(). Tests log in as Flows.NEW_DRIVER and reach
 * DriverAuthActivity through openAuth, or the face check through openFaceCheck. They feed card
 * photos drawn from key=value text through the album or camera screens, then check both the screen
 * and the shared Driver record. keepDriver snapshots that record as JSON before each test and
 * restoreDriver copies it back, because tests change it both directly and through the app. Photo
 * steps compose: pick is album then uploaded, and album is photo, tapPhoto and a click on the
 * picker screen.
 */
package com.eldetix.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cjt2325.cameralibrary.CameraActivity;
import com.eldetix.backend.Driver;
import com.eldetix.backend.OcrEndpoints;
import com.eldetix.driver.ui.activity.DriverAuthActivity;
import com.eldetix.driver.ui.activity.FaceAuthAgreementActivity;
import com.eldetix.driver.ui.activity.FaceResultActivity;
import com.eldetix.host.AppHost;
import com.eldetix.network.domain.GreenDaoHelper;
import com.eldetix.network.vo.DriverBean;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.valsavan.base.widget.ProgressImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Identity and licence authentication, face verification, and the photo steps (album, camera, crop, compression). */
public class IdentityTest extends AppTest {
    private static final String NAME = "王五";
    private static final String ID = "370102199208153018";
    /**
     * Key=value lines drawn onto the card by OcrEndpoints.cardImage; the name and number are
     * expected back in etName and etIdCode.
     */
    private static final String ID_CARD = "type=idcard\nname=" + NAME + "\nidentityCard=" + ID;
    /**
     * drivingLimitEnd is what the submitted driver must carry as drivingLimit.
     */
    private static final String LICENCE = "type=drivingLicense\nquasiDriving=A2\ndrivingLimitStart=2020-08-15\ndrivingLimitEnd=2026-08-15\nissuingAuthority=济南市公安局交通警察支队";

    /**
     * The live Driver held by the backend state, so assertions read what the app's requests wrote
     * and restoreDriver writes into this same instance.
     */
    private Driver driver;
    private String saved;

    @Before
    public void keepDriver() {
        // Granted up front so the photo steps pass the app's permission checks.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver = Flows.backend().state().driverByMobile(Flows.NEW_DRIVER);
        // Serialised rather than referenced, because a plain reference would see every change the
        // test makes.
        saved = new Gson().toJson(driver);
    }

    /** The stand-in's state outlives the test: put the new driver back as seeded. */
    @After
    public void restoreDriver() throws IllegalAccessException {
        Driver seeded = new Gson().fromJson(saved, Driver.class);
        // Copies each public field into the existing instance rather than replacing it, so
        // anything holding that reference sees the seeded values again.
        for (Field f : Driver.class.getFields()) {
            f.set(driver, f.get(seeded));
        }
        // Cleared here as well as in the tests, so a test that fails early does not leave a forced
        // photo or liveness result for the next one.
        System.clearProperty(EasyPhotosActivity.PROPERTY);
        System.clearProperty(MegLiveManager.LIVENESS);
    }

    /** A photo of a card carrying text the OCR stand-in reads (see OcrEndpoints). */
    private static String photo(String text) throws IOException {
        // createTempFile gives a fresh name on each call, so repeated picks never overwrite an
        // earlier photo.
        File f = File.createTempFile("card", ".png", AppHost.app().getCacheDir());
        Files.write(f.toPath(), OcrEndpoints.cardImage(text));
        return f.getPath();
    }

    /** Taps a photo slot, then an option of the bottom pop ("拍照" or "从相册选择"). */
    private void tapPhoto(Activity a, int id, String option) {
        Flows.click(a, id);
        View pop = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        // Polled for up to 2000 ms until click reports a hit; a missed option is not asserted here
        // and shows up only in later steps.
        AppHost.waitFor(() -> click(pop, option), 2000);
    }

    private static boolean click(View v, String text) {
        // performClick returns true only when a click listener ran, so a matching label without a
        // listener does not end the search.
        boolean hit = v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.performClick();
        // Depth-first search that stops descending at the first hit and returns false when no view
        // matches.
        for (int i = 0; !hit && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            hit = click(((ViewGroup) v).getChildAt(i), text);
        }
        return hit;
    }

    /** Picks a photo for a slot from the album. */
    private void album(Activity a, int id, String text) throws IOException {
        String path = photo(text);
        // Set before the tap so the path is in place when EasyPhotosActivity opens; host.click
        // then selects the entry showing that path.
        System.setProperty(EasyPhotosActivity.PROPERTY, path);
        tapPhoto(a, id, a.getString(R.string.driver_auth_photo_sel));
        host.followTo(EasyPhotosActivity.class, 3000);
        assertTrue(host.click(path));
    }

    /** Picks a photo from the album; waits until it is compressed and uploaded. */
    private void pick(Activity a, int id, String text) throws IOException {
        album(a, id, text);
        // album returns as soon as the photo is chosen, so pick also waits for the upload.
        uploaded(a, id);
    }

    private void uploaded(Activity a, int id) {
        // Counted before the upload finishes; the wait below needs the backend to hold more files
        // than this.
        int files = Flows.backend().state().files().size();
        // Ends only when three conditions hold together: the same screen is back on top, a new
        // file has reached the backend, and the slot's ProgressImageView no longer shows progress.
        host.follow(() -> a == host.current() && Flows.backend().state().files().size() > files
                && !((ProgressImageView) a.findViewById(id)).getShowProgress(), 8000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Login as the new driver, skip the face check, Me tab, tap the audit status. */
    private DriverAuthActivity openAuth() {
        Flows.login(host, Flows.NEW_DRIVER);
        Flows.click(host.current(), R.id.tvNoAuth);
        // Awaited before the tab clicks, which need MainActivity's views.
        Activity main = host.followTo(MainActivity.class, 5000);
        Flows.click(main, R.id.rbMe);
        Flows.click(main, R.id.rlAuth);
        return host.followTo(DriverAuthActivity.class, 5000);
    }

    @Test
    public void newDriverSubmitsIdentityAndLicence() throws IOException {
        DriverAuthActivity auth = openAuth();
        pick(auth, R.id.ivIdCardForground, ID_CARD);
        assertTrue(AppHost.waitFor(() -> NAME.equals(text(auth, R.id.etName)), 5000));
        assertEquals(ID, text(auth, R.id.etIdCode));
        pick(auth, R.id.ivIdCardBackground, "type=idcardBack");
        // With both ID photos uploaded, the first tvNext moves on to the licence photos; the
        // second tvNext submits.
        Flows.click(auth, R.id.tvNext);
        pick(auth, R.id.ivDriveCardForground, LICENCE);
        // Read from the static driverAuthParamVo, the form data the screen fills from recognition.
        assertTrue(AppHost.waitFor(() -> "A2".equals(DriverAuthActivity.driverAuthParamVo.getQuasiDriving()), 5000));
        pick(auth, R.id.ivDriveCardBackground, "type=drivingLicenseBack");
        pick(auth, R.id.ivCertificationCardForground, "type=qualification");
        Flows.click(auth, R.id.tvNext);
        assertNotNull(host.followTo(FaceAuthAgreementActivity.class, 8000));
        assertEquals(auth.getString(R.string.driver_auth_success_explain), Flows.toast());
        assertEquals(NAME, driver.realName);
        assertEquals(ID, driver.identityCard);
        assertEquals("A2", driver.quasiDriving);
        assertEquals("2026-08-15", driver.drivingLimit);
        // auditStatus is 0 before submission, as checked in submitRefusesATakenIdAndMissingPhotos,
        // and 1 after it.
        assertEquals(1, driver.auditStatus);
        assertFalse(auth.findViewById(R.id.etName).isEnabled());
        // Takes the first row of the local GreenDao cache, which the submission must also have
        // updated.
        DriverBean stored = GreenDaoHelper.getDaoSession().getDriverBeanDao().loadAll().get(0);
        assertEquals(NAME, stored.getRealName());
        assertEquals(1, stored.getAuditStatus());
        // The first six characters of qualificationPic are dropped to form the key that file()
        // looks up; userLogo is cut the same way.
        assertNotNull(Flows.backend().state().file(driver.qualificationPic.substring(6)));
    }

    /** The stand-in holds the new driver's name and ID, as after job 14; login leads to the face check. */
    private FaceAuthAgreementActivity openFaceCheck() {
        driver.realName = NAME;
        driver.identityCard = ID;
        driver.auditStatus = 1;
        // The cast holds only if login with these values lands on FaceAuthAgreementActivity;
        // otherwise it throws ClassCastException.
        FaceAuthAgreementActivity a = (FaceAuthAgreementActivity) Flows.login(host, Flows.NEW_DRIVER);
        ((CheckBox) a.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(a, R.id.tvToAuth);
        return a;
    }

    @Test
    public void faceVerificationLeadsToMainScreen() {
        openFaceCheck();
        FaceResultActivity result = host.followTo(FaceResultActivity.class, 8000);
        assertEquals(View.VISIBLE, result.findViewById(R.id.llSuccess).getVisibility());
        // authStatus is a string, "1" after a passed check and "0" after a failed one.
        assertEquals("1", driver.authStatus);
        // faceTries counts attempts: 1 here, and 2 after a failure followed by a retry.
        assertEquals(1, driver.faceTries);
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null, 5000));
        // Closing the dialog with ivNegative is what leads on to MainActivity.
        AppHost.dialog().findViewById(R.id.ivNegative).performClick();
        assertNotNull(host.followTo(MainActivity.class, 5000));
    }

    @Test
    public void failedLivenessShowsFailureScreenAndRetries() {
        // With LIVENESS set to FAIL, the first attempt is expected to end on the failure layout.
        System.setProperty(MegLiveManager.LIVENESS, "FAIL");
        openFaceCheck();
        FaceResultActivity failed = host.followTo(FaceResultActivity.class, 8000);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.llFailure).getVisibility());
        assertEquals("活体检测未通过，请重新认证", text(failed, R.id.tvResult));
        assertEquals("0", driver.authStatus);
        // Cleared before the retry so that the second attempt passes.
        System.clearProperty(MegLiveManager.LIVENESS);
        Flows.click(failed, R.id.tvAuth);
        // Requires a different FaceResultActivity instance, so the old failure screen cannot
        // satisfy the wait.
        assertTrue(host.follow(() -> host.current() instanceof FaceResultActivity && host.current() != failed, 8000).findViewById(R.id.llSuccess).isShown());
        assertEquals("1", driver.authStatus);
        assertEquals(2, driver.faceTries);
    }

    /** The camera screen opens on the served CameraView; with no camera here, the test delivers its shot. */
    @Test
    public void cameraShotAndCroppedAvatarAreUploaded() throws IOException {
        DriverAuthActivity auth = openAuth();
        tapPhoto(auth, R.id.ivIdCardForground, auth.getString(R.string.driver_auth_photo_take));
        CameraActivity camera = host.followTo(CameraActivity.class, 3000);
        // The image is written to the savePath the app gave CameraActivity, and RESULT_OK returns
        // that same path, as a real shot would.
        String savePath = camera.getIntent().getStringExtra("savePath");
        Files.write(new File(savePath).toPath(), OcrEndpoints.cardImage(ID_CARD));
        camera.setResult(Activity.RESULT_OK, new Intent().putExtra("savePath", savePath));
        camera.finish();
        uploaded(auth, R.id.ivIdCardForground);
        assertTrue(AppHost.waitFor(() -> ID.equals(text(auth, R.id.etIdCode)), 5000));
        album(auth, R.id.llAvatar, "type=avatar");
        // userLogo is set only once the cropped avatar has been uploaded.
        host.follow(() -> driver.userLogo != null, 8000);
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(Flows.backend().state().file(driver.userLogo.substring(6)).bytes));
        // Equal width and height show the avatar was cropped square before upload.
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }

    @Test
    public void submitRefusesATakenIdAndMissingPhotos() {
        DriverAuthActivity auth = openAuth();
        Flows.type(auth, R.id.etName, NAME);
        // The number already held by Flows.DRIVER, so typing it alone triggers the taken-ID toast.
        Flows.type(auth, R.id.etIdCode, Flows.backend().state().driverByMobile(Flows.DRIVER).identityCard);
        assertTrue(AppHost.waitFor(() -> "该身份证号已被其他账号认证".equals(Flows.toast()), 5000));
        Flows.type(auth, R.id.etIdCode, ID);
        Flows.click(auth, R.id.tvNext);
        // With no photos, neither tap gets past the ID front check, so the last toast names that
        // photo and auditStatus stays 0.
        Flows.click(auth, R.id.tvNext);
        assertEquals(auth.getString(R.string.driver_auth_id_card_forground_pic_isnull), Flows.toast());
        assertEquals(0, driver.auditStatus);
    }

    @Test
    public void returningDriverIsRefilledWithTheRejectReason() {
        driver.realName = NAME;
        driver.identityCard = ID;
        // auditStatus 3 together with rejectReason marks a rejected submission that the screen
        // must refill.
        driver.auditStatus = 3;
        driver.rejectReason = "证件照片不清晰";
        DriverAuthActivity auth = openAuth();
        // the reason shows once the driver's detail is back (name and ID may come with the login)
        assertTrue(AppHost.waitFor(() -> text(auth, R.id.tvAuthExplain).endsWith("证件照片不清晰"), 5000));
        assertEquals(NAME, text(auth, R.id.etName));
        assertEquals(ID, text(auth, R.id.etIdCode));
    }
}
