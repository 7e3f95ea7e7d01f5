/*
 * Holds one series page as plain mutable state for the network layer: its id, titles, square
 * cover, subscriber count, business type and symbol, sale status, two link bundles and a list of
 * related entries. The outer bean owns two ResourceBean values, one under resource and one under
 * button, plus a list of RelaBean rows, and nothing here links or checks them against each other.
 * Apart from getters and setters, the only logic is in ResourceBean, whose two checks tell a
 * caller which kind of link is filled in. No call order is needed, and any field may stay at its
 * default until set.
 */
package com.dorrotor.base_lib.net.alnefen;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Keep tells code shrinking not to remove or rename this class and its members, so code that finds
 * them by name keeps working in a shrunk build.
 */
@Keep
public final class SeriesAuditionBean {
    private long id;
    private String title;
    private String pageTitle;
    private String squareFrontCover;
    private int subscribers;
    /**
     * Starts at 13 rather than 0, so a bean whose setter is never called still reports 13 from
     * getBizType.
     */
    private int bizType = 13;
    /**
     * Starts as a fixed symbol rather than null; setBizSymbol(null) replaces it, after which
     * getBizSymbol returns null.
     */
    private String bizSymbol = "assembling_blocks";
    /**
     * Starts at -1, so an unset sale status reads as -1 rather than the int default of 0.
     */
    private int saleStatus = -1;
    /**
     * Both link bundles are null until set, so callers must null-check them before calling
     * hasWxApp or hasH5.
     */
    private ResourceBean resource;
    private ResourceBean button;
    /**
     * Null until set; the getter and setter pass the same list reference through, so edits to the
     * returned list change this bean's contents.
     */
    private List<RelaBean> dataList;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getPageTitle() {
        return pageTitle;
    }

    public final void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public final String getSquareFrontCover() {
        return squareFrontCover;
    }

    public final void setSquareFrontCover(String squareFrontCover) {
        this.squareFrontCover = squareFrontCover;
    }

    public final int getSubscribers() {
        return subscribers;
    }

    public final void setSubscribers(int subscribers) {
        this.subscribers = subscribers;
    }

    public final int getBizType() {
        return bizType;
    }

    public final void setBizType(int value) {
        bizType = value;
    }

    public final String getBizSymbol() {
        return bizSymbol;
    }

    public final void setBizSymbol(String value) {
        bizSymbol = value;
    }

    public final int getSaleStatus() {
        return saleStatus;
    }

    public final void setSaleStatus(int value) {
        saleStatus = value;
    }

    public final ResourceBean getResource() {
        return resource;
    }

    public final void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public final ResourceBean getButton() {
        return button;
    }

    public final void setButton(ResourceBean button) {
        this.button = button;
    }

    public final List<RelaBean> getDataList() {
        return dataList;
    }

    public final void setDataList(List<RelaBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Carries one resource's display text, image URL and two kinds of link: an H5 link, and a wx
     * app link with its app id.
     */
    @Keep
    public static final class ResourceBean {
        private String content;
        private String imageUrl;
        private String resourceH5Link;
        private String wxAppLink;
        private String wxAppId;

        public final String getContent() {
            return content;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final String getImageUrl() {
            return imageUrl;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final String getResourceH5Link() {
            return resourceH5Link;
        }

        public final void setResourceH5Link(String resourceH5Link) {
            this.resourceH5Link = resourceH5Link;
        }

        public final String getWxAppLink() {
            return wxAppLink;
        }

        public final void setWxAppLink(String wxAppLink) {
            this.wxAppLink = wxAppLink;
        }

        public final String getWxAppId() {
            return wxAppId;
        }

        public final void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }

        /**
         * True only when wxAppLink is non-null and non-empty; wxAppId is not consulted, so a set
         * id with a null or empty link still gives false.
         */
        public final boolean hasWxApp() {
            return !(wxAppLink == null || wxAppLink.length() == 0);
        }

        /**
         * True only when resourceH5Link is non-null with a length above zero; whitespace counts,
         * so a link made of a single space returns true.
         */
        public final boolean hasH5() {
            return !(resourceH5Link == null || resourceH5Link.length() == 0);
        }
    }

    /**
     * One entry in dataList: several ids, display texts and tags, a cover, progress and duration
     * text, and a source type and id.
     */
    @Keep
    public static final class RelaBean {
        private String contentId;
        /**
         * courseId, relaId and sourceId are primitive longs, so an absent value reads as 0, while
         * the String ids read as null.
         */
        private long courseId;
        private String detailId;
        private long relaId;
        private String title;
        private String subtitle;
        private String frontCover;
        private String tryTag;
        private String tag;
        /**
         * Kept as text, as is duration, so no number parsing or range check happens in this class.
         */
        private String playPercent;
        private String marketingCorner;
        private String iconTitle;
        private String duration;
        private int sourceType;
        private String iconName;
        private long sourceId;
        private String outlineId;

        public final String getContentId() {
            return contentId;
        }

        public final void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public final long getCourseId() {
            return courseId;
        }

        public final void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public final String getDetailId() {
            return detailId;
        }

        public final void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public final long getRelaId() {
            return relaId;
        }

        public final void setRelaId(long relaId) {
            this.relaId = relaId;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final String getFrontCover() {
            return frontCover;
        }

        public final void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public final String getTryTag() {
            return tryTag;
        }

        public final void setTryTag(String tryTag) {
            this.tryTag = tryTag;
        }

        public final String getTag() {
            return tag;
        }

        public final void setTag(String tag) {
            this.tag = tag;
        }

        public final String getPlayPercent() {
            return playPercent;
        }

        public final void setPlayPercent(String playPercent) {
            this.playPercent = playPercent;
        }

        public final String getMarketingCorner() {
            return marketingCorner;
        }

        public final void setMarketingCorner(String marketingCorner) {
            this.marketingCorner = marketingCorner;
        }

        public final String getIconTitle() {
            return iconTitle;
        }

        public final void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
        }

        public final String getDuration() {
            return duration;
        }

        public final void setDuration(String duration) {
            this.duration = duration;
        }

        public final int getSourceType() {
            return sourceType;
        }

        public final void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public final String getIconName() {
            return iconName;
        }

        public final void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public final long getSourceId() {
            return sourceId;
        }

        public final void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }

        public final String getOutlineId() {
            return outlineId;
        }

        public final void setOutlineId(String outlineId) {
            this.outlineId = outlineId;
        }
    }
}
