/*
 * Holds one preview record as flat fields, each with a plain getter and setter and no checks or
 * derived values. @Keep preserves the class and member names through shrinking. Unset ints read 0
 * and unset strings read null.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class SubjectPreviewResponse {
    private int containsVideo;
    /**
     * detailId is held as text rather than a number, so comparing it with a numeric id needs a
     * conversion first.
     */
    private String detailId;
    private String frontCover;
    /**
     * phaseLesson, phaseMonth and phaseWeek are three independent ints, and no setter checks a
     * range or touches the others.
     */
    private int phaseLesson;
    private int phaseMonth;
    private int phaseWeek;
    /**
     * preVideo, frontCover and shareImage are plain strings stored as received, and each is null
     * when unset.
     */
    private String preVideo;
    private String shareImage;
    /**
     * subjectId is an int here but a long in ObreVioDetailRes. Moving a value across needs a
     * narrowing cast, and anything above 2147483647 will not fit.
     */
    private int subjectId;
    private String subjectName;

    public int getContainsVideo() {
        return containsVideo;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public int getPhaseLesson() {
        return phaseLesson;
    }

    public int getPhaseMonth() {
        return phaseMonth;
    }

    public int getPhaseWeek() {
        return phaseWeek;
    }

    public String getPreVideo() {
        return preVideo;
    }

    public String getShareImage() {
        return shareImage;
    }

    /**
     * Widening the returned int to long for comparison with a long id is exact, so 42 becomes 42L;
     * only the opposite direction can lose digits.
     */
    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setContainsVideo(int containsVideo) {
        this.containsVideo = containsVideo;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setPhaseLesson(int phaseLesson) {
        this.phaseLesson = phaseLesson;
    }

    public void setPhaseMonth(int phaseMonth) {
        this.phaseMonth = phaseMonth;
    }

    public void setPhaseWeek(int phaseWeek) {
        this.phaseWeek = phaseWeek;
    }

    public void setPreVideo(String preVideo) {
        this.preVideo = preVideo;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
