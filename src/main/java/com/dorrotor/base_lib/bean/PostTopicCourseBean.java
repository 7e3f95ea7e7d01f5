/*
 * Describes a course shown on a topic page with id, name, cover, source type, a type code and
 * subscriber count. It shares most fields with PostRelatedCurseBean, but it has a type code in
 * place of the period text and selected flag. The two classes are unrelated types.
 */
package com.dorrotor.base_lib.bean;

/**
 * 话题页关联课程。
 */
public class PostTopicCourseBean {

    private long id;
    private String name;
    private String frontCover;
    private int sourceType;
    private int type;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(long subscribers) {
        this.subscribers = subscribers;
    }
}
