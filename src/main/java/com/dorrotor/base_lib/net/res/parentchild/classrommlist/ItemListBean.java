/*
 * Read-only course card: id, cover, title and subtitle, subscriber text, two prices, two type
 * codes and an int free flag.
 */
package com.dorrotor.base_lib.net.res.parentchild.classrommlist;

import androidx.annotation.Keep;

@Keep
public class ItemListBean {
    /**
     * An int, while most other ids in these classes are long; values past Integer.MAX_VALUE do not
     * fit.
     */
    private int courseId;
    private String courseFrontCover;
    private String courseTitle;
    private String courseSubTitle;
    private String subscribersStr;
    /**
     * amount and originalPrice are long with no unit fixed here; an absent value reads as zero,
     * which looks the same as a real zero price.
     */
    private long amount;
    private long originalPrice;
    private int courseType;
    private int sourceType;
    /**
     * An int, not a boolean; this class gives its values no meaning.
     */
    private int isFree;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseFrontCover() {
        return courseFrontCover;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public long getAmount() {
        return amount;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getIsFree() {
        return isFree;
    }
}
