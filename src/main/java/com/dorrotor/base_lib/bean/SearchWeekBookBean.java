/*
 * Holds one book entry from a search list: course id, titles, cover, source type, listen count,
 * category, sale and update times, and two request strings. Unlike the other beans here, it does
 * not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.dorrotor.base_lib.bean;

public class SearchWeekBookBean {

    private long courseId;
    private String title;
    private String subTitle;
    private String frontCover;
    private int sourceType;
    /**
     * listenNum is an int, so it cannot go above Integer.MAX_VALUE, while the ids are longs.
     */
    private int listenNum;
    private long categoryId;
    /**
     * Both times are kept as raw strings, and nothing here parses them or checks their format.
     */
    private String onSaleTime;
    private String updateTime;
    /**
     * requestId and opsRequestMisc are only stored and handed back unchanged.
     */
    private String requestId;
    private String opsRequestMisc;

    public long getCategoryId() {
        return categoryId;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public int getListenNum() {
        return listenNum;
    }

    public String getOnSaleTime() {
        return onSaleTime;
    }

    public String getOpsRequestMisc() {
        return opsRequestMisc;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public void setOnSaleTime(String onSaleTime) {
        this.onSaleTime = onSaleTime;
    }

    public void setOpsRequestMisc(String opsRequestMisc) {
        this.opsRequestMisc = opsRequestMisc;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
