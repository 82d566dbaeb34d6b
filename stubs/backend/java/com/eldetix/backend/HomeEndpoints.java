// Part of the backend stand-in: the Home feed (banners and news) and the pictures drawn for it.
package com.eldetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed tables "banners" {id, title, color, content (HTML), url, flag, urlFlag} and "news" {id,
 * title, color, content (HTML), createTime}. Each row's picture is drawn at start and served as
 * files/banner-&lt;id&gt;.png or files/news-&lt;id&gt;.png.
 */
public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(Backend b) {
        for (JsonObject row : b.state().table("banners")) {
            b.state().putFile(picture("banner", row), "image/png", Media.picture(750, 360, Request.str(row, "color"), Request.str(row, "title")));
        }
        for (JsonObject row : b.state().table("news")) {
            b.state().putFile(picture("news", row), "image/png", Media.picture(240, 180, Request.str(row, "color"), null));
        }
        b.secured("banner/appList", HomeEndpoints::banners);
        b.secured("wl-app-tops/select", HomeEndpoints::news);
    }

    private static String picture(String kind, JsonObject row) {
        return kind + "-" + Request.str(row, "id") + ".png";
    }

    /** No fields: [BannerVo {bannerUrlPub, content, url, flag, urlFlag}]. */
    private static Reply banners(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject row : r.backend.state().table("banners")) {
            JsonObject vo = new JsonObject();
            vo.addProperty("bannerUrlPub", r.backend.url() + FileEndpoints.FILES + picture("banner", row));
            for (String k : new String[] {"content", "url", "flag", "urlFlag"}) if (row.has(k)) vo.add(k, row.get(k));
            list.add(vo);
        }
        return Reply.ok(list);
    }

    /** json {pageNo, pageSize}: NewsVo {list: [{title, content, createTime, zoomGraph}]}, newest first. */
    private static Reply news(Request r) {
        List<JsonObject> rows = r.backend.state().table("news");
        rows.sort(Comparator.comparing((JsonObject o) -> Request.str(o, "createTime")).reversed());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject vo = new JsonObject();
            vo.addProperty("title", Request.str(row, "title"));
            vo.addProperty("content", Request.str(row, "content"));
            vo.addProperty("createTime", Request.str(row, "createTime"));
            vo.addProperty("zoomGraph", r.backend.url() + FileEndpoints.FILES + picture("news", row));
            all.add(vo);
        }
        return Reply.ok(Reply.page(all, Request.intOr(r.paramStr("pageNo"), 1), Request.intOr(r.paramStr("pageSize"), 10)));
    }
}
