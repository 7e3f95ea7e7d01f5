/*
 * Holds a course header with its category list wrapped in a CategoryDataListBean.
 * getCourseUpdateNum and getData read through that wrapper and guard only against the wrapper
 * being null, so callers must still null-check the list they get. The class is Serializable, so
 * Java serialization of a filled instance also requires CategoryDataListBean to be serializable,
 * or writing fails at runtime.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class FollowReadCategoryListRes implements Serializable {
    private String courseFrontCover;
    private int courseId;
    private String courseSubTitle;
    private String courseTitle;
    private boolean isbuy;
    private CategoryDataListBean dataList;

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    /**
     * Derived from the wrapper's total rather than stored, so setting a course update count
     * directly is not possible. With no wrapper it returns 0.
     */
    public int getCourseUpdateNum() {
        return dataList != null ? dataList.getTotalNumber() : 0;
    }

    /**
     * Returns null, not an empty list, when dataList is missing. Otherwise it returns whatever the
     * wrapper holds.
     */
    public List<ReadcategoryListBean> getData(){
        return dataList == null ? null : dataList.getData();
    }

    public CategoryDataListBean getDataList() {
        return dataList;
    }

    public boolean isIsbuy() {
        return isbuy;
    }

    public void setCourseFrontCover(String courseFrontCover) {
        this.courseFrontCover = courseFrontCover;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDataList(CategoryDataListBean dataList) {
        this.dataList = dataList;
    }

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    /**
     * Leaves out isbuy and prints dataList through that object's own toString. The label spells
     * the class name with a lowercase c.
     */
    @Override
    public String toString() {
        return "FollowReadcategoryListRes{" +
                "courseId=" + courseId +
                ", courseTitle='" + courseTitle + '\'' +
                ", courseSubTitle='" + courseSubTitle + '\'' +
                ", courseFrontCover='" + courseFrontCover + '\'' +
                ", dataList=" + dataList +
                '}';
    }
}
