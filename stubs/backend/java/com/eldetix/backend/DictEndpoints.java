// Part of the backend stand-in: versions, dictionaries (banks, cities) and static rule files.
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Seed tables: "versions" {appType, versionCode, versionName, describe, appUrl, isCoerce} (appType
 * "7" the app itself, "11" the privacy policy), "banks" {bankCode, bankName}, "cities" {code, name},
 * "msCitys" {divisionCode, divisionName}, "staticFiles" {fileType, title, lines[]}: each rule file
 * is drawn as a PDF at start and served as files/rule-&lt;fileType&gt;.pdf. A version's package
 * (appUrl under files/) is served once that version has been answered: a small archive naming it.
 * "dicts" {dictCode, dictName,
 * dictValue} (VEHICLE_TYPE, BIDDING_VEHICLE_TYPE, ACCIDENT_TYPE) and "dictData" {dictType, dictDataName}
 * (common_vehicle_type, vehicle_length) are the back office's dictionaries.
 */
public final class DictEndpoints {

    private DictEndpoints() {
    }

    static void register(Backend b) {
        for (JsonObject f : b.state().table("staticFiles")) {
            List<String> lines = new ArrayList<>();
            if (f.has("lines")) for (JsonElement line : f.getAsJsonArray("lines")) lines.add(line.getAsString());
            b.state().putFile(ruleFile(Request.str(f, "fileType")), "application/pdf", Media.pdf(Request.str(f, "title"), lines));
        }
        b.open("version/getNewVersion", DictEndpoints::newVersion);
        b.secured("dict/getMSBankDict", r -> Reply.ok(array(r, "banks")));
        b.secured("cities", r -> Reply.ok(array(r, "cities")));
        b.secured("dict/getMSCitys", r -> Reply.ok(array(r, "msCitys")));
        b.secured("static/file/getByType", DictEndpoints::fileByType);
        b.secured("dict/getDictByCode", DictEndpoints::dictByCode);
        b.secured("ylpt/getDict", DictEndpoints::dictData);
    }

    /** json DictParamVo {dictCode}: [DictVo {dictCode, dictName, dictValue}] (also read as AccidentReason {dictValue}). */
    private static Reply dictByCode(Request r) {
        String code = r.paramStr("dictCode");
        if (code == null || code.isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "缺少字典编码");
        JsonArray a = new JsonArray();
        for (JsonObject row : r.backend.state().rows("dicts", "dictCode", code)) a.add(row);
        return Reply.ok(a);
    }

    /** dictType: [DataVo {dictDataName}]. */
    private static Reply dictData(Request r) {
        JsonArray a = new JsonArray();
        for (JsonObject row : r.backend.state().rows("dictData", "dictType", r.require("dictType"))) {
            JsonObject vo = new JsonObject();
            vo.add("dictDataName", row.get("dictDataName"));
            a.add(vo);
        }
        return Reply.ok(a);
    }

    /** True when value is the dictValue of an entry of dictionary code. */
    static boolean inDict(State state, String code, String value) {
        return value != null && state.rows("dicts", "dictCode", code).stream().anyMatch(d -> value.equals(Request.str(d, "dictValue")));
    }

    /** The dictName of a dictValue in dictionary code, or null. */
    static String dictName(State state, String code, String value) {
        for (JsonObject d : state.rows("dicts", "dictCode", code)) if (value != null && value.equals(Request.str(d, "dictValue"))) return Request.str(d, "dictName");
        return null;
    }

    private static String ruleFile(String fileType) {
        return "rule-" + fileType + ".pdf";
    }

    private static JsonArray array(Request r, String table) {
        JsonArray a = new JsonArray();
        for (JsonObject row : r.backend.state().table(table)) a.add(row);
        return a;
    }

    /** appType: VersionVo, the highest versionCode of that type (appUrl made absolute). */
    private static Reply newVersion(Request r) {
        String appType = r.require("appType");
        JsonObject latest = null;
        for (JsonObject v : r.backend.state().rows("versions", "appType", appType)) {
            if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) latest = v;
        }
        if (latest == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "暂无版本信息");
        JsonObject vo = latest.deepCopy();
        String url = Request.str(vo, "appUrl");
        if (url != null && url.startsWith(FileEndpoints.FILES)) {
            String name = url.substring(FileEndpoints.FILES.length());
            if (r.backend.state().file(name) == null) r.backend.state().putFile(name, "application/vnd.android.package-archive", releasePackage(vo));
        }
        if (url != null && !url.contains("://")) vo.addProperty("appUrl", r.backend.url() + url);
        return Reply.ok(vo);
    }

    private static byte[] releasePackage(JsonObject version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((Request.str(version, "versionName") + " (" + version.get("versionCode").getAsInt() + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** fileType ("2" safety rules, "4" GB 1589, "5" dangerous goods list): FileUrlVo {filePath}. */
    private static Reply fileByType(Request r) {
        String type = r.require("fileType");
        if (r.backend.state().file(ruleFile(type)) == null) return Reply.fail(20202, "文件不存在");
        JsonObject vo = new JsonObject();
        vo.addProperty("filePath", r.backend.url() + FileEndpoints.FILES + ruleFile(type));
        return Reply.ok(vo);
    }
}
