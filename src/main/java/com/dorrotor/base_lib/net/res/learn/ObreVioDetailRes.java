/*
 * Holds one detail record as flat properties. Each private field has a getter that returns it and
 * a setter that overwrites it, with no checks, derived values or links between fields. @Keep on
 * the class keeps it and its members from being removed or renamed when the app is shrunk, so code
 * that finds fields or accessors by name still matches them. Unset numbers stay 0 and unset
 * strings stay null, so a zero id or a null name can also mean the value was never set.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class ObreVioDetailRes {
    /**
     * actualSubjectId and subjectId are stored apart and never compared here, so nothing keeps
     * them equal or ordered.
     */
    private long actualSubjectId;
    /**
     * The int flags, such as containsVideo, identity and isBuy, are stored exactly as given with
     * no range check, and any value other than 0 or 1 passes through unchanged.
     */
    private int containsVideo;
    private long courseId;
    private String courseName;
    private String detail;
    private String frontCover;
    private int identity;
    private int isBuy;
    private int phase;
    private int phaseMonth;
    private String shareImage;
    private int signLogNum;
    private long subjectId;
    private String subjectName;

    public long getActualSubjectId() {
        return actualSubjectId;
    }

    public int getContainsVideo() {
        return containsVideo;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDetail() {
        return detail;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public int getIdentity() {
        return identity;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getPhase() {
        return phase;
    }

    public int getPhaseMonth() {
        return phaseMonth;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getSignLogNum() {
        return signLogNum;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setActualSubjectId(long actualSubjectId) {
        this.actualSubjectId = actualSubjectId;
    }

    public void setContainsVideo(int containsVideo) {
        this.containsVideo = containsVideo;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void setPhaseMonth(int phaseMonth) {
        this.phaseMonth = phaseMonth;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setSignLogNum(int signLogNum) {
        this.signLogNum = signLogNum;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
