/*
 * Models a page of feed source entries: a list of items plus a total count, where each item
 * carries an id, name, picture, seq order value, type code, two link strings and a wxAppId. Every
 * field uses a boxed or reference type, so an absent value stays null rather than defaulting to 0.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Declaring the class and each accessor final stops subclasses from overriding how fields are read
 * or written.
 */
@Keep
public final class PageQueryFeedSourceListRes {

    private List<PageQueryFeedSourceListResItem> data;

    /**
     * totalNumber is an Integer, so assigning getTotalNumber() to an int before the count has been
     * set throws NullPointerException during unboxing; check for null first.
     */
    private Integer totalNumber;

    public final List<PageQueryFeedSourceListResItem> getData() {
        return data;
    }

    public final Integer getTotalNumber() {
        return totalNumber;
    }

    public final void setData(List<PageQueryFeedSourceListResItem> data) {
        this.data = data;
    }

    public final void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }

    @Keep
    public static final class PageQueryFeedSourceListResItem {

        private Long id;

        private String liteUrl;

        private String name;

        private String picture;

        /**
         * seq and type are Integers as well, so arithmetic or a comparison with < on an unset
         * value throws NullPointerException.
         */
        private Integer seq;

        private Integer type;

        private String url;

        private String wxAppId;

        public final Long getId() {
            return id;
        }

        public final String getLiteUrl() {
            return liteUrl;
        }

        public final String getName() {
            return name;
        }

        public final String getPicture() {
            return picture;
        }

        public final Integer getSeq() {
            return seq;
        }

        public final Integer getType() {
            return type;
        }

        public final String getUrl() {
            return url;
        }

        public final String getWxAppId() {
            return wxAppId;
        }

        public final void setId(Long id) {
            this.id = id;
        }

        public final void setLiteUrl(String liteUrl) {
            this.liteUrl = liteUrl;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPicture(String picture) {
            this.picture = picture;
        }

        public final void setSeq(Integer seq) {
            this.seq = seq;
        }

        public final void setType(Integer type) {
            this.type = type;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }
    }

}
