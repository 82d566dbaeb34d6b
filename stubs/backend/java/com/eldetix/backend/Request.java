// Part of the backend stand-in: one parsed request (form fields, query, JSON body, multipart parts).
package com.eldetix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A failure an endpoint answers with its own code and message. */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)\\bfilename=\"([^\"]*)\"");

    public final String method;
    /** The path without its leading slash, e.g. "account/login". */
    public final String path;
    public final Backend backend;
    private final HttpExchange exchange;
    private final Map<String, String> query;
    private final Map<String, String> form = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private final byte[] body;
    private JsonObject jsonBody;
    private JsonObject param;
    Driver driver;

    Request(Backend backend, HttpExchange exchange) throws IOException {
        this.backend = backend;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        String p = exchange.getRequestURI().getPath();
        this.path = p.startsWith("/") ? p.substring(1) : p;
        this.query = decodeForm(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        String type = header("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) jsonBody = JsonParser.parseString(text).getAsJsonObject();
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The session token: header "token", or "?token=" on download URLs. */
    public String token() {
        String t = header("token");
        return t != null && !t.isEmpty() ? t : query.get("token");
    }

    /** The driver whose token came with the request; null on open endpoints without one. */
    public Driver driver() {
        return driver;
    }

    /** A form field, a query parameter or a text part, in that order; null when absent. */
    public String field(String name) {
        String v = form.get(name);
        if (v == null) v = query.get(name);
        if (v == null) {
            for (Part part : parts) {
                if (part.filename == null && part.name.equals(name)) return new String(part.bytes, StandardCharsets.UTF_8);
            }
        }
        return v;
    }

    /** A field that must be present and not empty. */
    public String require(String name) {
        String v = field(name);
        if (v == null || v.isEmpty()) throw new Failure(Reply.VALIDATE_PARAMETERS_ERROR, "缺少参数" + name);
        return v;
    }

    /** A field the app AES-encrypts (AESOperator.encryptECB); null when absent, a failure when not decryptable. */
    public String aesField(String name) {
        String v = field(name);
        return v == null || v.isEmpty() ? null : decryptOrFail(name, v);
    }

    /** A field the app RSA-encrypts with the served public key (passwords); required. */
    public String rsaField(String name) {
        String plain = backend.crypto().rsaDecrypt(require(name));
        if (plain == null) throw new Failure(Reply.PARSE_PARAMETERS_ERROR, "密码解析失败，请重试");
        return plain;
    }

    /** A string member of the "json" param object, null when absent. */
    public String paramStr(String name) {
        return str(param(), name);
    }

    /** A member of the "json" param object the app AES-encrypts; null when absent, a failure when not decryptable. */
    public String aesParam(String name) {
        String v = paramStr(name);
        return v == null || v.isEmpty() ? null : decryptOrFail(name, v);
    }

    /** The strings of an array member of the "json" param object (empty when absent). */
    public List<String> paramList(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = param().get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) if (!item.isJsonNull() && !item.getAsString().isEmpty()) out.add(item.getAsString());
        }
        return out;
    }

    /** A number member of the "json" param object (or a field), null when absent or not a number. */
    public Double paramNum(String name) {
        String v = paramStr(name);
        if (v == null) v = field(name);
        try {
            return v == null || v.trim().isEmpty() ? null : Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A text the app may have AES-encrypted once or more (plates in bids): decrypted until it is plain. */
    public static String plain(String text) {
        String v = text;
        for (int i = 0; i < 3 && v != null; i++) {
            String d = Crypto.aesDecrypt(v);
            if (d == null) break;
            v = d;
        }
        return v;
    }

    static String decryptOrFail(String name, String cipherText) {
        String plain = Crypto.aesDecrypt(cipherText);
        if (plain == null) throw new Failure(Reply.PARSE_PARAMETERS_ERROR, "参数解析错误:" + name);
        return plain;
    }

    /** The Gson-serialised param object of the form field "json" (empty when absent). */
    public JsonObject param() {
        if (param == null) {
            String json = field("json");
            param = json == null || json.isEmpty() ? new JsonObject() : parseObject(json);
        }
        return param;
    }

    /** A JSON request body (@Body), empty when there is none. */
    public JsonObject jsonBody() {
        return jsonBody == null ? new JsonObject() : jsonBody;
    }

    /** Uploaded files, in the order they came. */
    public List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part part : parts) if (part.filename != null) out.add(part);
        return out;
    }

    public byte[] body() {
        return body;
    }

    private static JsonObject parseObject(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(Reply.PARSE_PARAMETERS_ERROR, "参数解析错误");
        }
    }

    /** A refusal of the request's parameters, answered with msg. */
    static Failure refusal(String msg) {
        return new Failure(Reply.VALIDATE_PARAMETERS_ERROR, msg);
    }

    /** A string member of a JSON object, null when absent or JSON null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** s as a number, def when absent or not a number. */
    public static int intOr(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Failure(Reply.PARSE_PARAMETERS_ERROR, "缺少boundary");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineBreak(start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line);
                    if (m.find()) name = m.group(1);
                    m = FILENAME.matcher(line);
                    if (m.find()) filename = m.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            parts.add(new Part(name == null ? "" : name, filename, type, Arrays.copyOfRange(body, headerEnd + 4, end)));
            pos = next;
        }
    }

    private int skipLineBreak(int i) {
        if (i < body.length && body[i] == '\r') i++;
        if (i < body.length && body[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
