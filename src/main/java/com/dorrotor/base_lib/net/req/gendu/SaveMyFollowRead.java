/*
 * Request body recording one finished follow-read attempt: the resource, course and category it
 * belongs to, its score breakdown, reading mode, leaderboard eligibility flag and uploaded content
 * reference. Every field is a plain value set through its setter, so a field that is never set is
 * sent as 0, or as null for contentId.
 */
package com.dorrotor.base_lib.net.req.gendu;

import androidx.annotation.Keep;

@Keep
public class SaveMyFollowRead {
    private long relaId;  //资源ID
    private long courseId;  //课程ID
    private long categoryId;  //课程分类ID
    /**
     * Scores are held as long values, and nothing here enforces any relation between score,
     * baseScore, linkScore and totalScore, so callers must fill each one themselves.
     */
    private long score;  //完成度
    private long baseScore;  //基础分
    private long linkScore;  // 连对分
    private long totalScore;  // 总分
    private int readType;  //跟读模式
    private int isAllow;  //是否允许得到上榜资格
    private String contentId;  //上传资源id

    public long getBaseScore() {
        return baseScore;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getContentId() {
        return contentId;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getIsAllow() {
        return isAllow;
    }

    public long getLinkScore() {
        return linkScore;
    }

    public int getReadType() {
        return readType;
    }

    public long getRelaId() {
        return relaId;
    }

    public long getScore() {
        return score;
    }

    public long getTotalScore() {
        return totalScore;
    }

    public void setBaseScore(long baseScore) {
        this.baseScore = baseScore;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setIsAllow(int isAllow) {
        this.isAllow = isAllow;
    }

    public void setLinkScore(long linkScore) {
        this.linkScore = linkScore;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setRelaId(long relaId) {
        this.relaId = relaId;
    }

    public void setScore(long score) {
        this.score = score;
    }

    /**
     * Int overload of the totalScore setter; the argument widens to long, so setTotalScore(85)
     * stores the same 85L that the long overload would.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }
}
