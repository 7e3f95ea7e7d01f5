/*
 * Describes a course that can be linked to a post: id, name, cover, source type code, subscriber
 * count, period text and a selected flag. All members are plain accessors with no validation.
 */
package com.dorrotor.base_lib.bean;

/**
 * 帖子关联课程。
 */
public class PostRelatedCurseBean {

    private long id;
    private String name;
    private String frontCover;
    private int sourceType;
    /**
     * subscribers is long, so counts beyond the int range are kept.
     */
    private long subscribers;
    private String periodDesc;
    /**
     * selected is per item and defaults to false; nothing here limits how many courses in a list
     * are selected.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(long subscribers) {
        this.subscribers = subscribers;
    }

    public String getPeriodDesc() {
        return periodDesc;
    }

    public void setPeriodDesc(String periodDesc) {
        this.periodDesc = periodDesc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
