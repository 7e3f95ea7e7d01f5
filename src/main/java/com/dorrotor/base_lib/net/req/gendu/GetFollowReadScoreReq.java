/*
 * Request body that holds one follow-read attempt's resource, course and category identifiers
 * together with its combo count, reading mode and timing values, each set through a plain setter;
 * @Keep stops shrinking from removing or renaming the class and its members.
 */
package com.dorrotor.base_lib.net.req.gendu;

import androidx.annotation.Keep;

@Keep
public class GetFollowReadScoreReq {
    /**
     * As in the poetry detail request, each Chinese note labels the field directly above it, so
     * relaId is the resource ID and totalTempo the total duration.
     */
    private long relaId;
    //资源ID
    private long courseId;
    //课程ID
    private long categoryId;
    //课程分类
    private int combo;
    //连对字数
    private int readType;
    //跟读模式
    private long correctTempo;
    //语音识别一小节的时间
    private long totalTempo;
    //总时长

    public long getCategoryId() {
        return categoryId;
    }

    public int getCombo() {
        return combo;
    }

    public long getCorrectTempo() {
        return correctTempo;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getReadType() {
        return readType;
    }

    public long getRelaId() {
        return relaId;
    }

    public long getTotalTempo() {
        return totalTempo;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setCorrectTempo(long correctTempo) {
        this.correctTempo = correctTempo;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setTotalTempo(long totalTempo) {
        this.totalTempo = totalTempo;
    }
}
