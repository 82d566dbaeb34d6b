// Part of the backend stand-in: multipart upload and the /files/<name> downloads it answers with.
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.Map;

public final class FileEndpoints {

    static final String FILES = "files/";

    private FileEndpoints() {
    }

    static void register(Backend b) {
        for (String table : new String[] {"vehicles", "trailers", "waybills", "accidents", "rrsWaybills"}) {
            for (JsonObject row : b.state().table(table)) drawSeedPictures(b.state(), row);
        }
        b.secured("upload", FileEndpoints::upload);
        b.openPrefix(FILES, FileEndpoints::download);
    }

    /** Every "files/seed-....png" a seed row names is drawn at start, so the pictures it points at exist. */
    private static void drawSeedPictures(State state, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) drawSeedPictures(state, m.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) drawSeedPictures(state, item);
        } else if (e.isJsonPrimitive() && e.getAsString().matches(FILES + "seed-[\\w.-]+\\.png")) {
            String name = e.getAsString().substring(FILES.length());
            if (state.file(name) == null) state.putFile(name, "image/png", Media.picture(640, 480, "#7A8699", name.substring(5, name.length() - 4)));
        }
    }

    /** The public URL of a stored path ("files/..."), null for null. */
    static String pub(Backend b, String path) {
        return path == null || path.isEmpty() ? null : b.url() + path;
    }

    /** The path of a file upload answered (or its public URL), refused when no such file is stored. */
    static String stored(Backend b, String path) {
        String p = path == null ? "" : path.startsWith(b.url()) ? path.substring(b.url().length()) : path;
        if (!p.startsWith(FILES) || b.state().file(p.substring(FILES.length())) == null) {
            throw new Request.Failure(Reply.VALIDATE_PARAMETERS_ERROR, "图片不存在，请重新上传");
        }
        return p;
    }


    /** Stores every file part; answers one UploadVo {path, pathPub} per file, in order. */
    private static Reply upload(Request r) {
        if (r.files().isEmpty()) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "请选择要上传的文件");
        JsonArray list = new JsonArray();
        for (Request.Part part : r.files()) {
            String type = URLConnection.guessContentTypeFromName(part.filename);
            State.StoredFile f = r.backend.state().storeFile(part.filename, type != null ? type : part.contentType, part.bytes);
            JsonObject vo = new JsonObject();
            vo.addProperty("path", FILES + f.name);
            vo.addProperty("pathPub", r.backend.url() + FILES + f.name);
            list.add(vo);
        }
        return Reply.ok(list);
    }

    private static Reply download(Request r) {
        State.StoredFile f = r.backend.state().file(r.path.substring(FILES.length()));
        if (f == null) return Reply.fail(20202, "文件不存在").withStatus(404);
        return Reply.bytes(200, f.contentType != null ? f.contentType : "application/octet-stream", f.bytes);
    }
}
