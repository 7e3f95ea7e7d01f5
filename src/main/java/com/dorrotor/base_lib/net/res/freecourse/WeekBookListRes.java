/*
 * Holds a course and its list of categories: the course id, titles, cover, a subscriber string and
 * a subscription flag, plus CategoryListBean entries that each carry their own id, names, cover,
 * online time, status codes and related ids. It has no logic; every field goes through a getter
 * and setter, and @Keep on both classes stops shrinking from removing or renaming them.
 */
package com.dorrotor.base_lib.net.res.freecourse;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WeekBookListRes {

    private long courseId;
    private String title;
    private String subTitle;
    private String frontCover;
    /**
     * subscribers is a String, so any count held in it has to be parsed. There is no
     * subscribersStr twin here as there is in ChildcareNodeListResponse.
     */
    private String subscribers;
    private boolean isSubscribe;
    /**
     * categoryList is null until set and is returned as the same list object, so an unset list
     * must be null-checked before iterating.
     */
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubscribers() {
        return subscribers;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * As in ChildcareNodeListResponse, the accessors drop the field's "is" prefix and are named
     * isSubscribe and setSubscribe.
     */
    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public void setSubscribers(String subscribers) {
        this.subscribers = subscribers;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Keep
    public static class CategoryListBean {

        private long categoryId;
        private String categoryName;
        private String categorySubName;
        /**
         * upItemId and parentCourseNodeId are longs stored as given; nothing here checks that they
         * refer to existing items or nodes.
         */
        private long upItemId;
        /**
         * onLineTime is a long whose unit the class leaves open; if unset, it reads as 0.
         */
        private long onLineTime;
        /**
         * status and preStatus are two separate int codes. Neither is derived from the other, and
         * no values are defined for them here.
         */
        private int status;
        private int preStatus;
        private long parentCourseNodeId;
        private String categoryFrontCover;

        public String getCategoryFrontCover() {
            return categoryFrontCover;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategorySubName() {
            return categorySubName;
        }

        public long getOnLineTime() {
            return onLineTime;
        }

        public long getParentCourseNodeId() {
            return parentCourseNodeId;
        }

        public int getPreStatus() {
            return preStatus;
        }

        public int getStatus() {
            return status;
        }

        public long getUpItemId() {
            return upItemId;
        }

        public void setCategoryFrontCover(String categoryFrontCover) {
            this.categoryFrontCover = categoryFrontCover;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategorySubName(String categorySubName) {
            this.categorySubName = categorySubName;
        }

        public void setOnLineTime(long onLineTime) {
            this.onLineTime = onLineTime;
        }

        public void setParentCourseNodeId(long parentCourseNodeId) {
            this.parentCourseNodeId = parentCourseNodeId;
        }

        public void setPreStatus(int preStatus) {
            this.preStatus = preStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpItemId(long upItemId) {
            this.upItemId = upItemId;
        }
    }
}
