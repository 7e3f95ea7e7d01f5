/*
 * Wraps a list of recently tried courses and a total count; each ListBean holds only an id,
 * titles, covers and two type codes through plain accessors.
 */
package com.dorrotor.base_lib.net.res.purchased;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class TryLearnRecentlyRes {
    /**
     * Unlike the ListBean types of the latest-purchase and recently-studied responses, this one
     * does not extend the shared course base, so it has no link URL, relation id or buildUrl.
     */
    @Keep
    public static final class ListBean {
        /**
         * All fields are boxed and read null when absent, including courseId.
         */
        private Long courseId;

        private String subTitle;

        private String title;

        private String frontCover;

        private Integer courseType;

        private String squareFrontCover;

        private Integer bizType;

        public final Long getCourseId() {
            return courseId;
        }

        public final void setCourseId(Long courseId) {
            this.courseId = courseId;
        }

        public final String getSubTitle() {
            return subTitle;
        }

        public final void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getFrontCover() {
            return frontCover;
        }

        public final void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public final Integer getCourseType() {
            return courseType;
        }

        public final void setCourseType(Integer courseType) {
            this.courseType = courseType;
        }

        public final String getSquareFrontCover() {
            return squareFrontCover;
        }

        public final void setSquareFrontCover(String squareFrontCover) {
            this.squareFrontCover = squareFrontCover;
        }

        public final Integer getBizType() {
            return bizType;
        }

        public final void setBizType(Integer bizType) {
            this.bizType = bizType;
        }
    }

    /**
     * Null until setList runs; nothing here checks it against totalNumber.
     */
    private List<ListBean> list;

    /**
     * An Integer here, where the latest-purchase and recently-studied responses use Long;
     * Integer.equals on a Long is always false, so compare the values as numbers.
     */
    private Integer totalNumber;

    public final List<ListBean> getList() {
        return list;
    }

    public final void setList(List<ListBean> list) {
        this.list = list;
    }

    public final Integer getTotalNumber() {
        return totalNumber;
    }

    public final void setTotalNumber(Integer totalNumber) {
        this.totalNumber = totalNumber;
    }
}
