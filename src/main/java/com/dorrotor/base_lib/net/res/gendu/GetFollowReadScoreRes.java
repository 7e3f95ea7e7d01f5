/*
 * Holds one read-along scoring result: the item and course it belongs to, its category and read
 * type, the score parts (base, bonus, score and total) and a score level. Values are only stored
 * and returned, and nothing here derives totalScore from the parts, so it is whatever the response
 * carried.
 */
package com.dorrotor.base_lib.net.res.gendu;

import androidx.annotation.Keep;

@Keep
public class GetFollowReadScoreRes {

    /**
     * 跟读id
     */
    private long relaId;
    /**
     * 课程id
     */
    private long courseId;
    /**
     * 类型id (1 课程看读, 3 故事听读)
     */
    private long categoryId;

    /**
     * 跟读类型 SongReadType (0：看读，1：听读，2：进阶练习)
     */
    private int readType;

    /**
     * 基本分值
     */
    private long baseScore;
    /**
     * 加分项
     */

    private long linkScore;
    /**
     * 评分
     */
    private long score;


    /**
     * 总评分
     */
    private long totalScore;

    /**
     * 评分等级
     */
    private int scoreLevel;

    public long getBaseScore() {
        return baseScore;
    }

    /**
     * Listed category codes are 1 for course look-and-read and 3 for story listen-and-read; an
     * unset field reads 0, which is neither.
     */
    public long getCategoryId() {
        return categoryId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getLinkScore() {
        return linkScore;
    }

    /**
     * readType codes are 0 look-and-read, 1 listen-and-read and 2 advanced practice; an unset
     * field also reads 0, so it looks like look-and-read.
     */
    public int getReadType() {
        return readType;
    }

    public long getRelaId() {
        return relaId;
    }

    public long getScore() {
        return score;
    }

    /**
     * scoreLevel is a plain int with no listed codes; 0 when unset.
     */
    public int getScoreLevel() {
        return scoreLevel;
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

    public void setCourseId(long courseId) {
        this.courseId = courseId;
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

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Prints every field except scoreLevel, so a logged result does not show the level.
     */
    @Override
    public String toString() {
        return "GetFollowReadScoreRes{" +
                "relaId=" + relaId +
                ", courseId=" + courseId +
                ", categoryId=" + categoryId +
                ", readType=" + readType +
                ", baseScore=" + baseScore +
                ", linkScore=" + linkScore +
                ", score=" + score +
                ", totalScore=" + totalScore +
                '}';
    }
}
