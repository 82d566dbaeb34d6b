// Part of the backend stand-in: everything the server holds, in memory, seeded from seed.json.
package com.eldetix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {

    static final long SMS_TTL_MS = 5 * 60_000L;
    static final long CAPTCHA_TTL_MS = 5 * 60_000L;
    static final long PERMIT_TTL_MS = 10 * 60_000L;

    /** An SMS code "sent" for one purpose (login, register, ...). */
    public static final class SmsCode {
        public final String mobile;
        public final String purpose;
        public final String code;
        final long sentAt;

        SmsCode(String mobile, String purpose, String code) {
            this.mobile = mobile;
            this.purpose = purpose;
            this.code = code;
            this.sentAt = System.currentTimeMillis();
        }
    }

    /** A slide puzzle handed out by captcha/get. */
    public static final class Captcha {
        public final String token;
        public final String secretKey;
        public final int x;
        public final int y;
        final long issuedAt;

        Captcha(String token, String secretKey, int x, int y) {
            this.token = token;
            this.secretKey = secretKey;
            this.x = x;
            this.y = y;
            this.issuedAt = System.currentTimeMillis();
        }
    }

    /** A file received by upload. */
    public static final class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final List<Driver> drivers;
    /** Every other seed section ("vehicles", "waybills", "banners", ...): a list of JSON rows. */
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> permits = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<String, Long> imageCodes = new LinkedHashMap<>();
    private String lastImageCode;
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final List<SmsCode> smsCodes = new ArrayList<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    private Captcha lastCaptcha;
    private final Map<String, Long> captchaVerifications = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private int fileCounter;

    private State(JsonObject seed) {
        JsonElement d = seed.remove("drivers");
        List<Driver> list = d == null ? null : new Gson().fromJson(d, new TypeToken<List<Driver>>() { }.getType());
        this.drivers = list == null ? new ArrayList<>() : list;
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            if (e.getValue().isJsonArray()) for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    static State load(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            JsonElement seed = JsonParser.parseReader(in);
            return new State(seed.isJsonObject() ? seed.getAsJsonObject() : new JsonObject());
        }
    }

    // ---- seed tables

    /** The rows of a seed section (live objects: change them inside synchronized(state)). */
    public synchronized List<JsonObject> table(String name) {
        return new ArrayList<>(tables.getOrDefault(name, new ArrayList<>()));
    }

    /** The rows of a table whose member key has the value value. */
    public synchronized List<JsonObject> rows(String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) if (value != null && value.equals(Request.str(row, key))) out.add(row);
        return out;
    }

    public synchronized void addRow(String name, JsonObject row) {
        tables.computeIfAbsent(name, k -> new ArrayList<>()).add(row);
    }

    /** The first row of a table whose member key has the value value, or null. */
    public synchronized JsonObject row(String name, String key, String value) {
        List<JsonObject> found = rows(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void removeRow(String name, JsonObject row) {
        List<JsonObject> rows = tables.get(name);
        if (rows != null) rows.removeIf(o -> o == row);
    }

    /** One more than the largest number in the trailing digits of key over a table (start when none). */
    public synchronized long nextId(String name, String key, long start) {
        long max = start - 1;
        for (JsonObject row : table(name)) {
            String v = Request.str(row, key);
            String digits = v == null ? "" : v.replaceAll("^.*?(\\d+)$", "$1");
            if (!digits.isEmpty() && digits.matches("\\d+") && digits.length() < 18) max = Math.max(max, Long.parseLong(digits));
        }
        return max + 1;
    }

    // ---- time as the back office writes it

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or with minutes only), null when absent or not a time. */
    public static LocalDateTime time(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String t = s.trim();
        try {
            return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- drivers

    public synchronized List<Driver> drivers() {
        return new ArrayList<>(drivers);
    }

    public synchronized Driver driverByMobile(String mobile) {
        for (Driver d : drivers) if (d.mobile != null && d.mobile.equals(mobile)) return d;
        return null;
    }

    public synchronized Driver driverById(String driverId) {
        for (Driver d : drivers) if (d.driverId != null && d.driverId.equals(driverId)) return d;
        return null;
    }

    public synchronized Driver driverByIdentityCard(String identityCard) {
        for (Driver d : drivers) if (!d.closed && d.identityCard != null && d.identityCard.equalsIgnoreCase(identityCard)) return d;
        return null;
    }

    /** A new account: the next driverId/accountId, nothing verified yet. */
    synchronized Driver addDriver(String mobile, String password) {
        long max = 1000;
        for (Driver d : drivers) {
            try {
                max = Math.max(max, Long.parseLong(d.driverId));
            } catch (NumberFormatException ignored) {
                // ids not numeric: not counted
            }
        }
        Driver d = new Driver();
        d.driverId = String.valueOf(max + 1);
        d.accountId = String.valueOf(max + 1001);
        d.mobile = mobile;
        d.password = password;
        d.source = "0";
        d.authStatus = "0";
        drivers.add(d);
        return d;
    }

    // ---- sessions: the token handed out at login

    synchronized String openSession(Driver driver) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, driver.driverId);
        return token;
    }

    public synchronized Driver driverForToken(String token) {
        if (token == null) return null;
        String driverId = sessions.get(token);
        Driver d = driverId == null ? null : driverById(driverId);
        return d == null || d.closed ? null : d;
    }

    /** Voids every token of a driver (account closed). */
    synchronized void closeSessions(Driver driver) {
        sessions.values().removeIf(id -> id.equals(driver.driverId));
    }

    /** Tokens issued so far, oldest first, with the driverId each stands for. */
    public synchronized Map<String, String> sessions() {
        return new LinkedHashMap<>(sessions);
    }

    // ---- SMS codes

    synchronized SmsCode sendSms(String mobile, String purpose) {
        SmsCode sms = new SmsCode(mobile, purpose, Crypto.randomDigits(6));
        smsCodes.add(sms);
        System.out.println("[backend] SMS " + purpose + " code for " + mobile + ": " + sms.code);
        return sms;
    }

    /** The code last sent to a mobile for any purpose, or null. */
    public synchronized String lastSmsCode(String mobile) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).mobile.equals(mobile)) return smsCodes.get(i).code;
        }
        return null;
    }

    /** True when code is the latest unexpired one sent to mobile for purpose; it is used up then. */
    synchronized boolean useSmsCode(String mobile, String purpose, String code) {
        return checkSmsCode(mobile, purpose, code, true);
    }

    /** As useSmsCode; consume false leaves the code for a later step of the same flow. */
    synchronized boolean checkSmsCode(String mobile, String purpose, String code, boolean consume) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode sms = smsCodes.get(i);
            if (sms.mobile.equals(mobile) && sms.purpose.equals(purpose)) {
                if (System.currentTimeMillis() - sms.sentAt > SMS_TTL_MS || !sms.code.equals(code)) return false;
                if (consume) smsCodes.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---- image codes (account/createCode)

    synchronized String newImageCode() {
        lastImageCode = Crypto.randomText(4);
        imageCodes.put(lastImageCode.toLowerCase(), System.currentTimeMillis());
        return lastImageCode;
    }

    /** The code drawn on the image served last. */
    public synchronized String lastImageCode() {
        return lastImageCode;
    }

    /** True once for an unexpired code of account/createCode (case ignored). */
    synchronized boolean useImageCode(String code) {
        Long at = code == null ? null : imageCodes.remove(code.toLowerCase());
        return at != null && System.currentTimeMillis() - at <= CAPTCHA_TTL_MS;
    }

    // ---- permits: a step proved for a while (e.g. "mobile:<driverId>" after the old number's code)

    synchronized void grant(String key) {
        permits.put(key, System.currentTimeMillis());
    }

    synchronized boolean hasPermit(String key) {
        Long at = permits.get(key);
        return at != null && System.currentTimeMillis() - at <= PERMIT_TTL_MS;
    }

    synchronized void revoke(String key) {
        permits.remove(key);
    }

    // ---- tickets: random handles standing for a value (face bizToken -> driverId)

    synchronized String issueTicket(String value) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, value);
        return t;
    }

    synchronized String ticket(String t) {
        return t == null ? null : tickets.get(t);
    }

    synchronized void dropTicket(String t) {
        tickets.remove(t);
    }

    // ---- captcha

    synchronized Captcha newCaptcha(int x, int y) {
        Captcha c = new Captcha(UUID.randomUUID().toString().replace("-", ""), Crypto.randomText(16), x, y);
        captchas.put(c.token, c);
        lastCaptcha = c;
        return c;
    }

    /** The puzzle handed out last (a test reads its x to slide the piece there). */
    public synchronized Captcha lastCaptcha() {
        return lastCaptcha;
    }

    /** Removes and returns the unexpired captcha of token: each puzzle is checked once. */
    synchronized Captcha takeCaptcha(String token) {
        Captcha c = token == null ? null : captchas.remove(token);
        if (c == null || System.currentTimeMillis() - c.issuedAt > CAPTCHA_TTL_MS) return null;
        return c;
    }

    synchronized void addCaptchaVerification(String verification) {
        captchaVerifications.put(verification, System.currentTimeMillis());
    }

    /** True once for each captchaVerification issued by captcha/check (while unexpired). */
    synchronized boolean useCaptchaVerification(String verification) {
        Long at = verification == null ? null : captchaVerifications.remove(verification);
        return at != null && System.currentTimeMillis() - at <= CAPTCHA_TTL_MS;
    }

    // ---- uploaded files

    synchronized StoredFile storeFile(String originalName, String contentType, byte[] bytes) {
        String clean = originalName == null ? "file" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (++fileCounter) + "-" + clean;
        StoredFile f = new StoredFile(name, contentType, bytes);
        files.put(name, f);
        return f;
    }

    /** A file under a fixed name (generated at start: banners, rule PDFs). */
    synchronized StoredFile putFile(String name, String contentType, byte[] bytes) {
        StoredFile f = new StoredFile(name, contentType, bytes);
        files.put(name, f);
        return f;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }
}
