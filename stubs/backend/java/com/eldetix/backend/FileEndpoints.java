// Part of the backend stand-in: multipart upload and the /files/<name> downloads it answers with.
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;

public final class FileEndpoints {

    static final String FILES = "files/";

    private FileEndpoints() {
    }

    static void register(Backend b) {
        b.secured("upload", FileEndpoints::upload);
        b.openPrefix(FILES, FileEndpoints::download);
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
