package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class FollowReadPoetryDetailRes {
    private long courseId;
    private long sourceId;
    private String categoryFrontCover;
    private String title;
    private long contentId;
    private long createTime;
    private String categoryTitle;
    private long categoryId;
    private int duration;
    private long relaId;
    private String publishDate;
    private String subTitle;
    private long updateTime;
    private String categorySubTitle;
    private long topicId;
    private long detailId;
    private String frontCover;
    private boolean isEnd;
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

    public long getContentId() {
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

    public int getDuration() {
        return duration;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getPublishDate() {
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

    public long getDetailId() {
        return detailId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public boolean getIsEnd() {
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
