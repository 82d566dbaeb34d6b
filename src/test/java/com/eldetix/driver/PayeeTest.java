/*
 * Robolectric tests of the payee and bank card screens: each action goes through the UI and each
 * result is checked in the backend's "payees" table. Because tests add, change and delete payees
 * in shared backend state, keepPayees snapshots the table before each test and restorePayees
 * rebuilds it afterwards. newIdCard and newCard generate fresh numbers that pass the ID and card
 * checks, so each added payee is new. bind and toastAfter wrap the bind button flow and the toast
 * it produces.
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
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eldetix.backend.State;
import com.eldetix.bankselect.OpenBankActivity;
import com.eldetix.driver.ui.activity.AddPayee2Activity;
import com.eldetix.driver.ui.activity.AddPayeeActivity;
import com.eldetix.driver.ui.activity.PayeeActivity;
import com.eldetix.driver.ui.activity.PayeeAgreementActivity;
import com.eldetix.driver.utils.DriverVerifyDialog;
import com.eldetix.host.AppHost;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.lljjcodercmbc.style.citylist.CityListSelectActivity;
import com.valsavan.base.utils.FileUtil;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Payees and bank cards: the list (default, unbind, a payee's card), adding a payee and binding its card. */
@Config(qualifiers = "w360dp-h1400dp")
public class PayeeTest extends AppTest {

    /**
     * Unseeded, so each run adds a different payee and card.
     */
    private final Random random = new Random();
    /**
     * Deep copies, so rows changed during a test do not change the snapshot.
     */
    private final List<JsonObject> seeded = new ArrayList<>();

    private static State state() {
        return Flows.backend().state();
    }

    @Before
    public void keepPayees() {
        // Runs before each test, while the table still holds only seeded rows.
        for (JsonObject p : state().table("payees")) seeded.add(p.deepCopy());
    }

    /** Puts the seeded payees back as they were. */
    @After
    public void restorePayees() {
        // Every row is removed and the copies re-added, undoing additions, edits and deletions
        // alike.
        for (JsonObject p : state().table("payees")) state().removeRow("payees", p);
        for (JsonObject p : seeded) state().addRow("payees", p);
        // Clears the chosen-photo property so a later picker opens normally.
        System.clearProperty(EasyPhotosActivity.PROPERTY);
    }

    private static JsonObject payee(String idCard) {
        return state().row("payees", "idCard", idCard);
    }

    /** Driver 1001 logged in, Home tile 收款账户. */
    private PayeeActivity fromHome() {
        // Location permissions are granted before the main screen opens.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = MainScreenTest.main(host);
        Flows.click(main, R.id.llPayee);
        PayeeActivity list = host.followTo(PayeeActivity.class, 5000);
        // The masked payee name appears only once the list answer has arrived.
        assertTrue(AppHost.waitFor(() -> host.texts().contains("张*"), 5000));
        return list;
    }

    /** A valid ID number with a random birth date. */
    private String newIdCard() {
        // 6-digit region 370102, a 4-digit year 1970–1999, month 01–12, day 01–28 (valid in every
        // month) and a 3-digit sequence make 17 digits.
        String s = String.format("370102%d%02d%02d%03d", 1970 + random.nextInt(30), 1 + random.nextInt(12), 1 + random.nextInt(28), random.nextInt(1000));
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted sum of the 17 digits; the weights repeat with period 10 from the eleventh
        // digit.
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        // The check character is indexed by sum mod 11: a remainder of 0 gives '1', 1 gives '0', 2
        // gives 'X'.
        return s + "10X98765432".charAt(sum % 11);
    }

    /** A 19-digit card with the Luhn digit, of a bin the app's bank table does not know. */
    private String newCard() {
        // Card prefix 621799, then random digits up to 18.
        StringBuilder s = new StringBuilder("621799");
        while (s.length() < 18) s.append(random.nextInt(10));
        int sum = 0;
        // Luhn: digits are taken from the right of the 18 digits, and i == 0 is doubled, because
        // after the check digit is appended it becomes the second from the right. A doubled 7
        // gives 14, counted as 5.
        for (int i = 0; i < 18; i++) {
            int d = s.charAt(17 - i) - '0';
            sum += i % 2 == 0 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        // The outer mod 10 makes a sum that is already a multiple of 10 give check digit 0, not
        // 10.
        return s.append((10 - sum % 10) % 10).toString();
    }

    private String toastAfter(Runnable action) {
        // Resets first so a toast from an earlier step is not returned.
        ShadowToast.reset();
        action.run();
        // If no toast comes within 5 s, whatever Flows.toast() gives afterwards is returned.
        AppHost.waitFor(() -> Flows.toast() != null, 5000);
        return Flows.toast();
    }

    /** 绑定 on the payee form: the notice allowed, then for another's ID the SMS code sent to the driver typed (wrong when asked). */
    private void bind(AddPayeeActivity add, boolean wrongCode) {
        Flows.click(add, R.id.tvBind);
        // Confirms the notice dialog that the bind button shows.
        host.click(add.getString(R.string.dialog_permission_yes));
        Dialog d = AppHost.dialog();
        // No verify dialog means the form was refused or the ID needs no SMS code, so the caller
        // reads the toast instead.
        if (!(d instanceof DriverVerifyDialog)) return;
        // The previous code is remembered, so the wait ends only when a new code has been sent.
        String before = Flows.backend().lastSmsCode(Flows.DRIVER);
        d.findViewById(R.id.tSendCode).performClick();
        assertTrue(AppHost.waitFor(() -> !Objects.equals(before, Flows.backend().lastSmsCode(Flows.DRIVER)), 5000));
        String code = Flows.backend().lastSmsCode(Flows.DRIVER);
        ((EditText) d.findViewById(R.id.etCode)).setText(wrongCode ? String.valueOf(1000000 - Integer.parseInt(code)) : code);
        d.findViewById(R.id.tvPositive).performClick();
        // Idles so the verify request and its outcome are processed before the caller checks.
        AppHost.idle();
    }

    private <A extends Activity> A open(Activity from, int id, Class<A> type) {
        // Clicks the view with that id, then waits up to 5 s for the expected activity.
        Flows.click(from, id);
        return host.followTo(type, 5000);
    }

    @Test
    public void payeeWithACardIsAddedFromHome() throws Exception {
        // A random last character keeps names distinct between runs.
        String name = "测试" + "甲乙丙丁戊".charAt(random.nextInt(5));
        String idCard = newIdCard();
        // 137 plus 8 digits gives an 11-digit mobile.
        String mobile = "137" + (10000000 + random.nextInt(90000000));
        String card = newCard();
        PayeeActivity list = fromHome();
        host.click(list.getString(R.string.me_my_payee_add));
        AddPayeeActivity add = host.followTo(AddPayeeActivity.class, 5000);
        Flows.type(add, R.id.etName, name);
        Flows.type(add, R.id.etIdNum, idCard);
        Flows.type(add, R.id.etMobile, mobile);
        bind(add, false);
        // A successful bind opens the card form, and the payee row already exists at this point.
        AddPayee2Activity second = host.followTo(AddPayee2Activity.class, 8000);
        assertNotNull(payee(idCard));

        File photo = File.createTempFile("card", ".png");
        // The photo uses the bytes of the backend's banner-1.png so the upload has real image
        // data.
        Files.write(photo.toPath(), state().file("banner-1.png").bytes);
        // The property names the file the photo picker offers, so clicking its path picks it.
        System.setProperty(EasyPhotosActivity.PROPERTY, photo.getAbsolutePath());
        // The file count before upload; the new upload is the file at this index.
        int files = state().files().size();
        Flows.click(second, R.id.ivBank);
        host.click(second.getString(R.string.driver_auth_photo_sel));
        host.followTo(EasyPhotosActivity.class, 5000);
        host.click(photo.getAbsolutePath());
        // Returns once back on the card form with a new file stored.
        host.follow(() -> host.current() == second && state().files().size() > files, 8000);
        // Card recognition leaves the number field empty, so the number is typed by hand.
        assertEquals("the stand-in reads no card", "", ((EditText) second.findViewById(R.id.etCardNum)).getText().toString());
        Flows.type(second, R.id.etCardNum, card);

        open(second, R.id.tvOpenBank, OpenBankActivity.class);
        assertTrue(AppHost.waitFor(() -> host.texts().contains("招商银行"), 5000));
        String texts = host.texts();
        // The bank list is grouped under letter headers.
        assertTrue(texts, texts.contains("J\n交通银行") && texts.contains("Z\n"));
        host.click("招商银行");
        host.follow(() -> host.current() == second, 5000);
        open(second, R.id.tvOpenBankCity, CityListSelectActivity.class);
        host.click("济南市");
        host.follow(() -> host.current() == second, 5000);
        ((CheckBox) second.findViewById(R.id.cbAgreement)).setChecked(true);
        Flows.click(second, R.id.tvBind);
        host.click(second.getString(R.string.dialog_permission_yes));
        assertEquals(list, host.follow(() -> host.current() == list, 8000));
        assertEquals(second.getString(R.string.wallet_add_payee_bank_success), Flows.toast());

        JsonObject p = payee(idCard);
        assertEquals(card, p.get("bankCard").getAsString());
        assertEquals("招商银行", p.get("openBankName").getAsString());
        assertEquals("济南市", p.get("bankCityName").getAsString());
        // bankCardPic holds "files/" followed by the uploaded file's name.
        assertEquals(state().files().get(files).name, p.get("bankCardPic").getAsString().substring("files/".length()));
        // Binding stores a signed agreement PDF named after the new payee id.
        assertNotNull(state().file("payee-" + p.get("payeeId").getAsString() + ".pdf"));
        // The new payee becomes the default and the seeded default payee is cleared.
        assertEquals("1", p.get("defaultType").getAsString());
        assertEquals("0", payee("110101198503071235").get("defaultType").getAsString());
        // The list shows the card in groups, so its first four digits are followed by a space.
        assertTrue(AppHost.waitFor(() -> host.texts().contains(card.substring(0, 4) + " "), 5000));
    }

    /** The list row of the payee shown under this (masked) name. */
    private static android.view.View row(PayeeActivity list, String name) {
        // Only attached rows are searched, so a row scrolled off screen returns null; the tall
        // screen qualifier keeps the rows attached.
        RecyclerView rv = list.findViewById(R.id.rcPayees);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tvName);
            if (t != null && name.contentEquals(t.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void payeesAreMadeDefaultTheirCardRemovedAndUnbound() {
        // This test reaches the list through the Me tab instead of the Home tile.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = MainScreenTest.main(host);
        Flows.click(main, R.id.rbMe);
        host.click(main.getString(R.string.me_my_payee));
        PayeeActivity list = host.followTo(PayeeActivity.class, 5000);
        assertTrue(AppHost.waitFor(() -> row(list, "赵*") != null, 5000));
        // The bound card is masked, with only its last four digits shown.
        assertTrue(host.texts(), host.texts().contains("6222 **** **** ***3 446"));
        // Making another payee the default clears the default flag on the previous one.
        row(list, "赵*").findViewById(R.id.ivDefault).performClick();
        assertTrue(AppHost.waitFor(() -> "1".equals(payee("370102199203154417").get("defaultType").getAsString()), 5000));
        assertEquals("0", payee("110101198503071235").get("defaultType").getAsString());

        // Tapping the card area of a payee with a card opens the card form already filled in.
        row(list, "张*").findViewById(R.id.rlCard).performClick();
        AddPayee2Activity card = host.followTo(AddPayee2Activity.class, 5000);
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.tvOpenBank)).getText().toString());
        // On a bound card the bind button unbinds, after the notice and a confirmation.
        Flows.click(card, R.id.tvBind);
        host.click(card.getString(R.string.dialog_permission_yes));
        host.click(card.getString(R.string.confirm));
        assertEquals(list, host.follow(() -> host.current() == list, 5000));
        assertEquals("银行卡已解绑", Flows.toast());
        // Unbinding sets bindBankcardStatus to 0 and removes bankCard from the row.
        assertEquals(0, payee("110101198503071235").get("bindBankcardStatus").getAsInt());
        assertNull(payee("110101198503071235").get("bankCard"));

        // the list is fetched again: 张's row shows no card once the answer is in (赵's shows none either)
        assertTrue(AppHost.waitFor(() -> row(list, "张*") != null
                && list.getString(R.string.placeholder).contentEquals(((TextView) row(list, "张*").findViewById(R.id.tvCardNum)).getText()), 5000));
        // A long click on the card area offers delete.
        row(list, "张*").findViewById(R.id.rlCard).performLongClick();
        AppHost.idle();
        assertTrue(host.click(list.getString(R.string.delete)));
        assertTrue(AppHost.waitFor(() -> list.getString(R.string.me_my_payee_del_success).equals(Flows.toast()), 5000));
        // Deleting removes the row from the backend, then from the list after it is fetched again.
        assertNull(payee("110101198503071235"));
        assertTrue(AppHost.waitFor(() -> row(list, "张*") == null, 5000));
    }

    @Test
    public void payeeFormChecks() {
        PayeeActivity list = fromHome();
        host.click(list.getString(R.string.me_my_payee_add));
        AddPayeeActivity add = host.followTo(AddPayeeActivity.class, 5000);
        // An empty form is refused first for the missing ID number.
        assertEquals(add.getString(R.string.driver_auth_id_code_isnull), toastAfter(() -> bind(add, false)));
        Flows.type(add, R.id.etName, "张三");
        Flows.type(add, R.id.etMobile, Flows.DRIVER);
        // This ID already belongs to a payee of the driver, so binding is refused with
        // payee_binded.
        Flows.type(add, R.id.etIdNum, "110101198503071235");
        assertEquals(add.getString(R.string.payee_binded), toastAfter(() -> bind(add, false)));
        assertNull("the driver's own ID needs no SMS code", AppHost.dialog());
        // an ID typed in full fills the form from that payee: wait for it before typing another
        assertTrue(AppHost.waitFor(() -> !add.findViewById(R.id.etIdNum).isEnabled(), 5000));

        String idCard = newIdCard();
        // 17 characters, one short, are rejected as a bad ID format.
        Flows.type(add, R.id.etIdNum, idCard.substring(0, 17));
        assertEquals("身份证号码格式不正确", toastAfter(() -> bind(add, false)));
        Flows.type(add, R.id.etIdNum, idCard);
        // A one-character name is rejected before the mobile is checked.
        Flows.type(add, R.id.etName, "王");
        assertEquals("收款人姓名不能少于2个字", toastAfter(() -> bind(add, false)));
        Flows.type(add, R.id.etName, "王五");
        // A 7-digit mobile is rejected.
        Flows.type(add, R.id.etMobile, "1370000");
        assertEquals("收款人手机号格式不正确", toastAfter(() -> bind(add, false)));
        // A wrong SMS code is refused and no payee is created.
        assertEquals("验证码错误或已过期", toastAfter(() -> bind(add, true)));
        assertNull(payee(idCard));

        // An existing payee's ID fills name and mobile from that payee and locks the ID field.
        Flows.type(add, R.id.etIdNum, "370102199203154417");
        assertTrue(AppHost.waitFor(() -> "赵六".contentEquals(((EditText) add.findViewById(R.id.etName)).getText()), 5000));
        assertEquals("13700000002", ((EditText) add.findViewById(R.id.etMobile)).getText().toString());
        assertFalse(add.findViewById(R.id.etIdNum).isEnabled());
    }

    @Test
    public void cardFormChecksAndTheAgreement() throws Exception {
        PayeeActivity list = fromHome();
        // This payee has no card, so its card form starts empty.
        row(list, "赵*").findViewById(R.id.rlCard).performClick();
        AddPayee2Activity card = host.followTo(AddPayee2Activity.class, 5000);
        PayeeAgreementActivity agreement = open(card, R.id.tvAgreement, PayeeAgreementActivity.class);
        // The agreement screen adds its WebView only once the PDF is ready.
        assertTrue(AppHost.waitFor(() -> Flows.find(agreement.getWindow().getDecorView(), WebView.class) != null, 5000));
        File pdf = FileUtil.getSavePdfFile(agreement);
        // The bundled viewer page is loaded with the saved PDF's path as its query.
        assertEquals("file:///android_asset/index.html?" + pdf.getAbsolutePath(),
                shadowOf(Flows.find(agreement.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // The PDF's Subject field holds the payee id.
        assertEquals("P1001", new PdfReader(pdf.getAbsolutePath()).getInfo().get("Subject"));
        agreement.finish();
        host.follow(() -> host.current() == card, 5000);

        Runnable bind = () -> {
            Flows.click(card, R.id.tvBind);
            host.click(card.getString(R.string.dialog_permission_yes));
        };
        // Checks run in order: card number, opening bank, city, agreement, and only then the card
        // check on the server.
        assertEquals(card.getString(R.string.wallet_bind_bank_code_isnull), toastAfter(bind));
        Flows.type(card, R.id.etCardNum, newCard());
        // A card of an unknown bin leaves the bank unselected.
        assertEquals(card.getString(R.string.wallet_bind_card_open_bank_sel_hint), toastAfter(bind));
        // A known bin fills the opening bank by itself; spaces in the typed number are accepted.
        Flows.type(card, R.id.etCardNum, "6222 0202 0011 2233 445");
        assertEquals("中国工商银行", ((TextView) card.findViewById(R.id.tvOpenBank)).getText().toString());
        assertEquals(card.getString(R.string.wallet_bind_card_open_bank_city_sel_hint), toastAfter(bind));
        open(card, R.id.tvOpenBankCity, CityListSelectActivity.class);
        host.click("青岛市");
        host.follow(() -> host.current() == card, 5000);
        assertEquals(card.getString(R.string.payee_agreement_not_checked), toastAfter(bind));
        ((CheckBox) card.findViewById(R.id.cbAgreement)).setChecked(true);
        // The server rejects the number, so the payee remains without a bound card.
        assertEquals("银行卡号校验失败，请核对卡号", toastAfter(bind));
        assertEquals(0, payee("370102199203154417").get("bindBankcardStatus").getAsInt());
    }
}
