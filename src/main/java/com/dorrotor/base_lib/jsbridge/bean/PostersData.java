/*
 * A mutable, Serializable poster payload with plain getters and setters and no logic. Ids and
 * scores are primitives that read 0 when absent, while the strings and the cover list stay null
 * until set. The list is held by reference, so serializing an instance also needs that list object
 * to be serializable.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享海报数据。
 */
public class PostersData implements Serializable {

    private long id;
    private long categoryId;
    private String title;
    private String desc;
    private String frontCover;
    private String avatar;
    /**
     * score and scoreLevel are stored separately; nothing here derives one from the other or keeps
     * them consistent.
     */
    private int score;
    private int scoreLevel;
    /**
     * Kept and returned as the same list reference, so a caller that changes the returned list
     * changes this bean.
     */
    private List<String> coverList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    public void setCoverList(List<String> coverList) {
        this.coverList = coverList;
    }

    /**
     * Declared after the accessors, but it is an ordinary non-transient instance field and is
     * serialized along with the others.
     */
    private String image_poster;

    public String getImage_poster() {
        return image_poster;
    }

    public void setImage_poster(String image_poster) {
        this.image_poster = image_poster;
    }
}
