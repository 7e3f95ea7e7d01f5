/*
 * Groups a time string and its description with a list of TagBean entries, each entry holding an
 * id, a title, an image string and a list of tag strings. The outer class and the nested one both
 * keep their fields behind a getter and a setter.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FoodMenuDetail {

    private String time;
    private String timeDesc;
    private List<TagBean> calendarDetailList;

    public List<TagBean> getCalendarDetailList() {
        return calendarDetailList;
    }

    public String getTime() {
        return time;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setCalendarDetailList(List<TagBean> calendarDetailList) {
        this.calendarDetailList = calendarDetailList;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    @Keep
    public static class TagBean {
        private long id;
        private String title;
        private String image;
        /**
         * tagList is public, unlike the other fields, so callers can read or replace it directly
         * without getTagList or setTagList; both paths touch the same reference.
         */
        public List<String> tagList;

        public long getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public String getTitle() {
            return title;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
