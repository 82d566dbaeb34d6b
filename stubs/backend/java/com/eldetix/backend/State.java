// Part of the backend stand-in: everything the server holds, in memory, seeded from seed.json.
package com.eldetix.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {

    static final long SMS_TTL_MS = 5 * 60_000L;
    static final long CAPTCHA_TTL_MS = 5 * 60_000L;

    /** The seed file's shape; later sections are added here as fields. */
    private static final class Seed {
        List<Driver> drivers = new ArrayList<>();
    }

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
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final List<SmsCode> smsCodes = new ArrayList<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    private Captcha lastCaptcha;
    private final Map<String, Long> captchaVerifications = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private int fileCounter;

    private State(Seed seed) {
        this.drivers = seed.drivers;
    }

    static State load(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(in, Seed.class);
            return new State(seed == null ? new Seed() : seed);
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

    // ---- sessions: the token handed out at login

    synchronized String openSession(Driver driver) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, driver.driverId);
        return token;
    }

    public synchronized Driver driverForToken(String token) {
        if (token == null) return null;
        String driverId = sessions.get(token);
        return driverId == null ? null : driverById(driverId);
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
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode sms = smsCodes.get(i);
            if (sms.mobile.equals(mobile) && sms.purpose.equals(purpose)) {
                if (System.currentTimeMillis() - sms.sentAt > SMS_TTL_MS || !sms.code.equals(code)) return false;
                smsCodes.remove(i);
                return true;
            }
        }
        return false;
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

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }
}
