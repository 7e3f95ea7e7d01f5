/*
 * Holds the article and user fields that article tracking events share; each field is set
 * separately, and any field left unset stays null.
 */
package com.dorrotor.base_lib.tracker.bean.article;

import java.util.List;

/**
 * 文章（帖子）埋点的公共字段。
 */
public class BaseEssayBean {

    private String essay_id;
    private String essay_type;
    private String essay_title;
    private String essay_age;
    /**
     * A list rather than a single string, so one article can carry several labels.
     */
    private List<String> essay_label;
    /**
     * userid is a string, like the other ids in this bean.
     */
    private String userid;
    private String user_name;

    public String getEssay_id() {
        return essay_id;
    }

    public void setEssay_id(String essay_id) {
        this.essay_id = essay_id;
    }

    public String getEssay_type() {
        return essay_type;
    }

    public void setEssay_type(String essay_type) {
        this.essay_type = essay_type;
    }

    public String getEssay_title() {
        return essay_title;
    }

    public void setEssay_title(String essay_title) {
        this.essay_title = essay_title;
    }

    public String getEssay_age() {
        return essay_age;
    }

    public void setEssay_age(String essay_age) {
        this.essay_age = essay_age;
    }

    public List<String> getEssay_label() {
        return essay_label;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also change this bean's
     * labels.
     */
    public void setEssay_label(List<String> essay_label) {
        this.essay_label = essay_label;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
