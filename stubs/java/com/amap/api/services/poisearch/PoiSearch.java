// Stand-in for AMap's search SDK (not served): keyword search answered from the "amap.location" setting, on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** A non-empty keyword finds one place, named by the keyword, at the setting's point. */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            LocationSetting fix = LocationSetting.current();
            // Later pages are always empty, and the first holds at most one item whatever the page
            // size, unlike the real search, which pages through all matches.
            boolean firstPage = query != null && query.getPageNum() <= 1 && query.getPageSize() > 0;
            if (firstPage && !TextUtils.isEmpty(query.getQueryString()) && fix != null) {
                // Id is empty and the snippet is the setting's address; category and city play no
                // part here, while the real search filters by both.
                pois.add(new PoiItem("", new LatLonPoint(fix.latitude, fix.longitude), query.getQueryString(), fix.address));
            }
            listener.onPoiSearched(new PoiResult(query, pois), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
