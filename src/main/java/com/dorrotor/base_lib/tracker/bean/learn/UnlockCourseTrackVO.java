/*
 * Holds the position and source type of a course unlock tracking event. Position is set as one of
 * four int constants and stored as the matching display label, while source type is stored as
 * given.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

import androidx.annotation.Keep;

@Keep
public class UnlockCourseTrackVO {

    public static final int HOME_BOTTOM = 1;
    public static final int HOME_DIALOG = 2;
    public static final int DETAIL_BOTTOM = 3;
    public static final int DETAIL_DIALOG = 4;

    /**
     * 位置
     */
    private String position;

    /**
     * 来源类型
     */
    private String source_type;

    public String getPosition() {
        return position;
    }

    public String getSource_type() {
        return source_type;
    }

    /**
     * Maps the constant to its label; for example, DETAIL_BOTTOM (3) stores "App课程详情页底部". Any
     * other number hits the default branch and leaves the previous position, or null, unchanged.
     */
    public void setPosition(int position) {
        switch (position) {
            case HOME_BOTTOM:
                this.position = "App早教主页底部";
                break;
            case HOME_DIALOG:
                this.position = "App早教主页弹窗";
                break;
            case DETAIL_BOTTOM:
                this.position = "App课程详情页底部";
                break;
            case DETAIL_DIALOG:
                this.position = "App课程详情页弹窗";
                break;
            default:
                break;
        }
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }
}
