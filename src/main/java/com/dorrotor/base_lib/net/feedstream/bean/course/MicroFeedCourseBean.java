/*
 * A course card in the micro feed: course, rela and category ids with their titles and covers, a
 * play URL, the play count as text, and free and trail flags.
 */
package com.dorrotor.base_lib.net.feedstream.bean.course;

import androidx.annotation.Keep;

@Keep
public class MicroFeedCourseBean {
    /**
     * Two free markers exist: this boolean and the int isFree, and this class never relates one to
     * the other.
     */
    private boolean courseFree;
    private long courseId;
    /**
     * relaId and courseId are separate longs; relaTitle goes with the first and courseTitle with
     * the second.
     */
    private long relaId;
    private String relaTitle;
    private String frontCover;
    private String courseTitle;
    private boolean onTrail;
    /**
     * The play count arrives as display text, not as a number.
     */
    private String playCountStr;
    private String playUrl;
    private String categoryName;
    private String categoryFrontCover;
    private long categoryId;
    private int isFree;

    public boolean isCourseFree() {
        return courseFree;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getRelaTitle() {
        return relaTitle;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public boolean isOnTrail() {
        return onTrail;
    }

    public String getPlayCountStr() {
        return playCountStr;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryFrontCover() {
        return categoryFrontCover;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getIsFree() {
        return isFree;
    }
}
