/*
 * Read-only record of one item with its course, source, category, topic and relation ids, titles,
 * cover images, times and counters. Every field is private with only a getter and no constructor
 * assigns them, so values can reach them only through reflection, and @Keep keeps the fields from
 * being removed or renamed when the code is shrunk.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class FollowReadPoetryDetailRes {
    private long courseId;
    private long sourceId;
    private String categoryFrontCover;
    private String title;
    /**
     * contentId and detailId are strings here, while NewCellCourseRelaDetailBean keeps fields of
     * the same names as long, so moving values between the two needs a conversion.
     */
    private String contentId;
    private long createTime;
    private String categoryTitle;
    private long categoryId;
    /**
     * duration is a string, so no arithmetic on it happens in this class.
     */
    private String duration;
    private long relaId;
    private long publishDate;
    private String subTitle;
    private long updateTime;
    private String categorySubTitle;
    private long topicId;
    private String detailId;
    private String frontCover;
    /**
     * isEnd and isOnTrail are ints, not booleans, so callers must test them numerically; the class
     * gives no meaning to any value.
     */
    private int isEnd;
    private int updateNum;
    private int buyNum;
    private boolean buy;
    private int isOnTrail;

    public long getCourseId() {
        return courseId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getCategoryFrontCover() {
        return categoryFrontCover;
    }

    public String getTitle() {
        return title;
    }

    public String getContentId() {
        return contentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getDuration() {
        return duration;
    }

    public long getRelaId() {
        return relaId;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getCategorySubTitle() {
        return categorySubTitle;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getUpdateNum() {
        return updateNum;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public boolean isBuy() {
        return buy;
    }

    public int getIsOnTrail() {
        return isOnTrail;
    }
}
