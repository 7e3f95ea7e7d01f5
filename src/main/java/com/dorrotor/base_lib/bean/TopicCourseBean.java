/*
 * Holds one course linked to a topic: id, name, cover image address, a numeric source type and a
 * subscriber count, all with plain accessors.
 */
package com.dorrotor.base_lib.bean;

/**
 * 话题关联的课程。
 */
public class TopicCourseBean {

    private long id;
    private String name;
    private String frontCover;
    /**
     * sourceType is a bare int whose codes are not defined in this class.
     */
    private int sourceType;
    /**
     * The count is kept as a long, so large totals do not overflow an int.
     */
    private long subscribers;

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
}
