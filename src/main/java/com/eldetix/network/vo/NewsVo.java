/*
 * Wraps a page of news items. Each item holds four strings and travels through a Parcel in the
 * order title, content, createTime, zoomGraph. The protected constructor reads the Parcel back in
 * that same order, and CREATOR calls it when unparcelling. The outer wrapper itself is not
 * Parcelable.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of news.
 */
public class NewsVo {
    /**
     * list is null rather than empty when the reply omits it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One news item. Passed to the detail screen as a Parcelable.
     */
    public static class ListBean implements Parcelable {
        private String title;
        private String content;
        private String createTime;
        private String zoomGraph;

        public ListBean() {
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getZoomGraph() {
            return zoomGraph;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives it back as null, so absent fields
            // survive the round trip. The order here must match the constructor exactly.
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeString(this.zoomGraph);
        }

        protected ListBean(Parcel in) {
            // Reads happen strictly by position; swapping two lines here would silently exchange
            // their values.
            this.title = in.readString();
            this.content = in.readString();
            this.createTime = in.readString();
            this.zoomGraph = in.readString();
        }

        /**
         * Android looks up the creator by this exact name when it unparcels an item.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
