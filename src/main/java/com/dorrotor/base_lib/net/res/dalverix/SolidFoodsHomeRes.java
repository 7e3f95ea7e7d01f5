/*
 * Gathers several lists and one user profile into a single result: tag categories, two menu
 * calendars, a list of FoodKnow entries and a FuShiUserInfo. Tag categories nest two levels deep,
 * with each category holding its id, its name and a list of tag items that have their own ids and
 * names. Every field is a plain getter and setter pair with no checks.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SolidFoodsHomeRes {
    private List<TagCategoryListBean> tagCategoryList;
    private List<FoodMenuBean> calendarList;
    private List<FoodMenuBean> changeCalendarList;
    private List<FoodKnow> relaList;
    private FuShiUserInfo userInfo;

    public List<FoodMenuBean> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(List<FoodMenuBean> calendarList) {
        this.calendarList = calendarList;
    }

    /**
     * changeCalendarList uses the same FoodMenuBean element type as calendarList, so the same
     * handling applies to both, but they are stored independently and may differ.
     */
    public List<FoodMenuBean> getChangeCalendarList() {
        return changeCalendarList;
    }

    public void setChangeCalendarList(List<FoodMenuBean> changeCalendarList) {
        this.changeCalendarList = changeCalendarList;
    }

    public List<FoodKnow> getRelaList() {
        return relaList;
    }

    public void setRelaList(List<FoodKnow> relaList) {
        this.relaList = relaList;
    }

    public List<TagCategoryListBean> getTagCategoryList() {
        return tagCategoryList;
    }

    public void setTagCategoryList(List<TagCategoryListBean> tagCategoryList) {
        this.tagCategoryList = tagCategoryList;
    }

    /**
     * Returns the single FuShiUserInfo profile, or null if none was set.
     */
    public FuShiUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(FuShiUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One tag category, whose id is a primitive long, so an unset id reads as 0.
     */
    @Keep
    public static class TagCategoryListBean{
        /**
         * 标签列表
         */
        private List<TagCategoryListItemBean>tagList;
        /**
         * 标签大类ID
         */

        private long id;
        /**
         * 标签大类名称
         */

        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored list of tags for this category, or null if it was never set.
         */
        public List<TagCategoryListItemBean> getTagList() {
            return tagList;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTagList(List<TagCategoryListItemBean> tagList) {
            this.tagList = tagList;
        }
    }

    /**
     * One tag within a category, where tagId is a long that defaults to 0 and tagName defaults to
     * null.
     */
    @Keep
    public static class TagCategoryListItemBean{
        /**
         * 标签ID
         */

        private long tagId;
        /**
         * 标签名称
         */

        private String tagName;

        public long getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
