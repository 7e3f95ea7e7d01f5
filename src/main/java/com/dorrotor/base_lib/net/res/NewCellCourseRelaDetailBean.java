/*
 * Read-only record of a course item: course, source, detail, relation and content ids as longs, a
 * cover, a title and a bought flag.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class NewCellCourseRelaDetailBean {
    private long courseId;
    private long sourceId;
    private long detailId;
    private String frontCover;
    private String title;
    private long relaId;
    /**
     * The boolean field is itself named isBuy, which is why its getter is isIsBuy.
     */
    private boolean isBuy;
    private long contentId;

    public long getCourseId() {
        return courseId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getDetailId() {
        return detailId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getTitle() {
        return title;
    }

    public long getRelaId() {
        return relaId;
    }

    public boolean isIsBuy() {
        return isBuy;
    }

    public long getContentId() {
        return contentId;
    }
}
