/*
 * Holds one recommendation entry made of a course summary, an integer course type and a
 * subscribed-course record. Each is set and read through plain accessors, with no checks or
 * derived values. The nested Course type carries the display fields for the recommended content.
 */
package com.dorrotor.base_lib.net.res.parentchild;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.myBean.MyCourseListBean;

@Keep
public class MathBoxRecommendBean {

    private Course course;
    /**
     * A primitive int, so it reads 0 when never set, while course and subscribeCourse read null
     * until their setters run.
     */
    private int courseType;
    private MyCourseListBean subscribeCourse;


    public Course getCourse() {
        return course;
    }

    public int getCourseType() {
        return courseType;
    }

    public MyCourseListBean getSubscribeCourse() {
        return subscribeCourse;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setSubscribeCourse(MyCourseListBean subscribeCourse) {
        this.subscribeCourse = subscribeCourse;
    }

    @Keep
    public static class Course {

        /**
         * The id is kept as a String, unlike the numeric course ids in the purchased-course beans.
         */
        private String contentId;
        private String frontCover;
        private String subTitle;
        private String title;


        public String getContentId() {
            return contentId;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
