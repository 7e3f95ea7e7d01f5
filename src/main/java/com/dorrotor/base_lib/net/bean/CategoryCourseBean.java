/*
 * Data holder for one course category node: identifiers, purchase and trial flags, a learned
 * counter, a list of child entries and a link to the next category. It has no logic beyond
 * accessors and a debug toString. @Keep preserves the field names from code shrinking.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CategoryCourseBean {
    private long courseId;
    /**
     * The field itself is named isBuy, and its accessors are isBuy() and setBuy(), so renaming the
     * field changes what a name-based mapper looks for.
     */
    private boolean isBuy;
    private long categoryId;
    private String categoryName;
    private long parentCourseNodeId;
    private int learnedCount;
    /**
     * Stays null until it is set, so callers must null-check it before iterating; setDataList
     * stores the given list reference directly.
     */
    private List<MathCategoryDataListBean> dataList;
    private boolean tryOut;
    /**
     * Nested bean for the following category; null when none has been assigned.
     */
    private NextCategoryBean nextCategory;
    private int levelType;
    /**
     * topicId and parentCourseNodeId are primitive longs that default to 0 when unset, while
     * detailId and outlineId are Strings that default to null.
     */
    private long topicId;
    private String detailId;
    private String courseFrontCover;
    private String outlineId;

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getParentCourseNodeId() {
        return parentCourseNodeId;
    }

    public void setParentCourseNodeId(long parentCourseNodeId) {
        this.parentCourseNodeId = parentCourseNodeId;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public void setLearnedCount(int learnedCount) {
        this.learnedCount = learnedCount;
    }

    public List<MathCategoryDataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MathCategoryDataListBean> dataList) {
        this.dataList = dataList;
    }

    public boolean isTryOut() {
        return tryOut;
    }

    public void setTryOut(boolean tryOut) {
        this.tryOut = tryOut;
    }

    public NextCategoryBean getNextCategory() {
        return nextCategory;
    }

    public void setNextCategory(NextCategoryBean nextCategory) {
        this.nextCategory = nextCategory;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    /**
     * Concatenates the fields into a one-line debug string. The nested dataList and nextCategory
     * are rendered by their own toString, and null references appear as the text null.
     */
    @Override
    public String toString() {
        return "CategoryCourseBean{" +
                "courseId=" + courseId +
                ", isBuy=" + isBuy +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", parentCourseNodeId=" + parentCourseNodeId +
                ", learnedCount=" + learnedCount +
                ", dataList=" + dataList +
                ", tryOut=" + tryOut +
                ", nextCategory=" + nextCategory +
                ", levelType=" + levelType +
                ", topicId=" + topicId +
                ", detailId=" + detailId +
                ", courseFrontCover='" + courseFrontCover + '\'' +
                '}';
    }
}
