/*
 * Data bean describing one check-in post: its author, the course it belongs to, the post's
 * identity and type, engagement counts, like state and an image list. It holds no logic; each
 * field has a plain getter and setter, and numeric fields default to 0 and object fields to null
 * until set. The scroll image list is stored and returned by reference, so changes made through it
 * show up in this object.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class LearnSignlogBean {

    //用户id
    private long authorId;

    //用户名称
    private String authorName;

    //用户头像
    private String authorAvatar;

    //课程id
    private long courseId;

    //系统时间
    private String systemTime;

    //课程标题
    private String title;

    //课程简介
    private String introduction;

    //课程名称
    private String courseName;

    //内容可见月龄
    private int coursePhaseMonth;

    //课程周龄段
    private int coursePhaseLesson;

    //上传时间
    private String onlineTime;

    /**
     * No label is given for idx; it is a long like the other IDs and is read and written only
     * through getIdx and setIdx.
     */
    private long idx;

    //帖子id
    private long postId;

    //帖子类型
    private int postType;

    //学习数
    private long accessNum;

    //点赞数
    private long likeNum;

    //评论数
    private long commentNum;

    //主题id
    private long subjectId;

    //是否被点赞
    private int isLike;

    //个人简介
    private String authorIntro;

    //图片集合
    private List<String> scrollImage;

    /**
     * Counts such as accessNum, likeNum and commentNum are plain longs; nothing here keeps them
     * non-negative or in step with isLike.
     */
    public final long getAccessNum() {
        return this.accessNum;
    }

    public final String getAuthorAvatar() {
        return this.authorAvatar;
    }

    public final long getAuthorId() {
        return this.authorId;
    }

    public final String getAuthorIntro() {
        return this.authorIntro;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final long getCommentNum() {
        return this.commentNum;
    }

    public final long getCourseId() {
        return this.courseId;
    }

    public final String getCourseName() {
        return this.courseName;
    }

    /**
     * Lesson phase and month phase are independent ints; no check ties one to the other.
     */
    public final int getCoursePhaseLesson() {
        return this.coursePhaseLesson;
    }

    public final int getCoursePhaseMonth() {
        return this.coursePhaseMonth;
    }

    public final long getIdx() {
        return this.idx;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final long getLikeNum() {
        return this.likeNum;
    }

    /**
     * Returns the upload time as the raw string that was stored; no parsing happens here, and the
     * same holds for getSystemTime.
     */
    public final String getOnlineTime() {
        return this.onlineTime;
    }

    public final long getPostId() {
        return this.postId;
    }

    public final int getPostType() {
        return this.postType;
    }

    /**
     * Returns the stored list itself, which is null if setScrollImage was never called.
     */
    public final List<String> getScrollImage() {
        return this.scrollImage;
    }

    public final long getSubjectId() {
        return this.subjectId;
    }

    public final String getSystemTime() {
        return this.systemTime;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The like flag is an int, not a boolean, and its accessors are named isLike() and
     * setLike(int) instead of following the get/set names used by every other field.
     */
    public final int isLike() {
        return this.isLike;
    }

    public final void setAccessNum(long accessNum) {
        this.accessNum = accessNum;
    }

    public final void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public final void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public final void setAuthorIntro(String authorIntro) {
        this.authorIntro = authorIntro;
    }

    public final void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public final void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public final void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public final void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public final void setCoursePhaseLesson(int coursePhaseLesson) {
        this.coursePhaseLesson = coursePhaseLesson;
    }

    public final void setCoursePhaseMonth(int coursePhaseMonth) {
        this.coursePhaseMonth = coursePhaseMonth;
    }

    public final void setIdx(long idx) {
        this.idx = idx;
    }

    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Writes the int like flag that isLike() returns.
     */
    public final void setLike(int isLike) {
        this.isLike = isLike;
    }

    public final void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public final void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public final void setPostId(long postId) {
        this.postId = postId;
    }

    public final void setPostType(int postType) {
        this.postType = postType;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public final void setScrollImage(List<String> scrollImage) {
        this.scrollImage = scrollImage;
    }

    public final void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public final void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

}
