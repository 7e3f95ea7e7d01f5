package com.dorrotor.base_lib.utils.arouterb;

import java.io.Serializable;

/**
 * 免费知识详情页的参数。type 1：育儿知识节点（freeKnowledgeId，所属课程 baseCourseId）；
 * type 4：周刊节点（baseCourseId，所属分类 virtualCourseId）。
 */
public class FreeKnowledgeDetailParams implements Serializable {

    private int type;
    private long baseCourseId;
    private long virtualCourseId;
    private long freeKnowledgeId;

    public void setType(int type) {
        this.type = type;
    }

    public void setBaseCourseId(long baseCourseId) {
        this.baseCourseId = baseCourseId;
    }

    public void setVirtualCourseId(long virtualCourseId) {
        this.virtualCourseId = virtualCourseId;
    }

    public void setFreeKnowledgeId(long freeKnowledgeId) {
        this.freeKnowledgeId = freeKnowledgeId;
    }

    /** 课程类型：1 育儿知识，4 周刊 */
    public int getBizTypeExpand1() {
        return type;
    }

    public int getCourseSymbolCode() {
        return type;
    }

    /** 要展示的节点 id */
    public long getId() {
        return type == 4 ? baseCourseId : freeKnowledgeId;
    }

    /** 育儿知识节点所属的课程 */
    public long getSourceId() {
        return baseCourseId;
    }

    public long getParentCourseId() {
        return baseCourseId;
    }

    /** 周刊节点所属的分类 */
    public long getCategoryId() {
        return virtualCourseId;
    }

    public long getCourseId() {
        return virtualCourseId;
    }
}
