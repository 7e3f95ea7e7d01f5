/*
 * Read-only record of one entry with a title, a type, a time, three ids, a cover image and two
 * score numbers. Every field is private with only a getter, and @Keep keeps the field names intact
 * under shrinking.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class MyFollowReadListBean {
    private String title;
    private int readType;
    private long readTime;
    private long id;
    private long relaId;
    /**
     * scoreLevel and score are separate ints; nothing here derives one from the other.
     */
    private int scoreLevel;
    private int score;
    private String frontCover;
    private long categoryId;

    public String getTitle() {
        return title;
    }

    public int getReadType() {
        return readType;
    }

    public long getReadTime() {
        return readTime;
    }

    public long getId() {
        return id;
    }

    public long getRelaId() {
        return relaId;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public int getScore() {
        return score;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
