/*
 * Serializable holder of four route parameters. Alias accessors share the same fields:
 * getCourseSymbolCode and setType use bizTypeExpand1, and setBaseCourseId uses id.
 * setFreeKnowledgeId and getParentCourseId use sourceId, and setVirtualCourseId and getCourseId
 * use categoryId. A value written under one name is therefore read back under its alias.
 */
package com.dorrotor.base_lib.utils.arouterb;

import java.io.Serializable;

/**
 * 免费知识详情页的参数。bizTypeExpand1 1：育儿知识（id 为专辑，sourceId 为其中的音频）；
 * 4：周刊（id 为专辑，categoryId 为分类）。
 */
public class FreeKnowledgeDetailParams implements Serializable {

    private int bizTypeExpand1;
    private long id;
    private long sourceId;
    private long categoryId;

    public int getBizTypeExpand1() {
        return bizTypeExpand1;
    }

    public void setBizTypeExpand1(int bizTypeExpand1) {
        this.bizTypeExpand1 = bizTypeExpand1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /** 同 bizTypeExpand1 */
    public int getCourseSymbolCode() {
        return bizTypeExpand1;
    }

    public void setType(int type) {
        this.bizTypeExpand1 = type;
    }

    /** 专辑（课程）id，同 id */
    public void setBaseCourseId(long baseCourseId) {
        this.id = baseCourseId;
    }

    /** 育儿知识里的音频，同 sourceId */
    public void setFreeKnowledgeId(long freeKnowledgeId) {
        this.sourceId = freeKnowledgeId;
    }

    /**
     * Returns sourceId, not id. A value set with setFreeKnowledgeId or setSourceId comes back
     * here.
     */
    public long getParentCourseId() {
        return sourceId;
    }

    /** 周刊分类，同 categoryId */
    public void setVirtualCourseId(long virtualCourseId) {
        this.categoryId = virtualCourseId;
    }

    /**
     * Returns categoryId, not id. A value set with setVirtualCourseId or setCategoryId comes back
     * here.
     */
    public long getCourseId() {
        return categoryId;
    }
}
