/*
 * Read-only record of one list item: titles, category, ids, a duration string, a read count, a
 * status and two boolean flags, all private with getters only.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class ReadcategoryListBean {
    private boolean playFree;
    private String title;
    private long relaId;
    private String categoryTitle;
    /**
     * contentId is a string while categoryId, relaId and sourceId are longs, so comparing it with
     * long ids from other classes needs a conversion.
     */
    private String contentId;
    private long categoryId;
    private String duration;
    private int readNum;
    /**
     * status is a bare int; no values are defined or checked here, so its meaning lies with the
     * code that reads it.
     */
    private int status;
    private boolean newestTag;
    private long sourceId;
    private String subTitle;
    private String categoryFrontCover;

    public boolean isPlayFree() {
        return playFree;
    }

    public String getTitle() {
        return title;
    }

    public long getRelaId() {
        return relaId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getDuration() {
        return duration;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNewestTag() {
        return newestTag;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCategoryFrontCover() {
        return categoryFrontCover;
    }
}
