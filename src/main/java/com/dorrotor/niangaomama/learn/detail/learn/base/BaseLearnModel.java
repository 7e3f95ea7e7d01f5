/*
 * Implements the course-detail model contract with fixed default answers only: every getter
 * returns 0, false or null, and every query, update and refresh method has an empty body. No
 * network request is made and nothing is stored, so the values read after any query or update are
 * the same as before it. The class is public and not final, so a subclass can override the methods
 * it needs and keep these defaults for the rest.
 */
package com.dorrotor.niangaomama.learn.detail.learn.base;

import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.niangaomama.learn.detail.learn.LearnCourseDetailContract;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import java.util.List;

public class BaseLearnModel implements LearnCourseDetailContract.IEvaluationIModel {
    /**
     * Private and not touched by any method here, so a subclass cannot reach them; the course id
     * getter below does not read this field.
     */
    private long mCourseId;
    private long mSubjectId;

    @Override
    public long getSubjectId() {
        return 0;
    }

    @Override
    public String getSubjectName() {
        return null;
    }

    @Override
    public long getBabyId() {
        return 0;
    }

    @Override
    public int getTotalSignLogCount() {
        return 0;
    }

    @Override
    public void refreshSignLogs() {

    }

    @Override
    public void updateBabyId(long babyId) {

    }

    @Override
    public void updateSubjectId(long subjectId) {

    }

    @Override
    public void updateSubjectName(String subjectName) {

    }

    /**
     * Returns false, which matches the getters here: they return only defaults. A subclass that
     * fills in data and keeps this unchanged still reports the data as not ready.
     */
    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public void setShareFreeBean(CourseDorveNixFreeBean shareFreeBean) {

    }

    @Override
    public String getCoursePreViewPath() {
        return null;
    }

    @Override
    public boolean containsVideo() {
        return false;
    }

    @Override
    public boolean getUnBuyUserPermission() {
        return false;
    }

    @Override
    public String getShareImage() {
        return null;
    }

    @Override
    public String getCourseDesc() {
        return null;
    }

    /**
     * Gives 0 for every postId, including ids that no sign log matches.
     */
    @Override
    public long getSignDayByPostId(long postId) {
        return 0;
    }

    @Override
    public void updateSignLogByPostId(long postId, boolean isLike) {

    }

    @Override
    public void postLike(long userId, long postId, int userType, boolean isLike) {

    }

    @Override
    public void queryRelativeItemCourseAuditionPermission(long courseId) {

    }

    @Override
    public void queryRelativeItemCoursePlayAuthority(long courseId) {

    }

    /**
     * Returns null rather than an empty response, so a caller that reads fields from the result
     * without checking first gets a NullPointerException.
     */
    @Override
    public CourseDetailResponse getCourseDetailResponse() {
        return null;
    }

    @Override
    public boolean isCourseDetailQuerySuccess() {
        return false;
    }

    @Override
    public long getCourseId() {
        return 0;
    }

    @Override
    public String getCourseName() {
        return null;
    }

    @Override
    public CourseDorveNixFreeBean getShareFreeBean() {
        return null;
    }

    /**
     * Null rather than an empty list: iterating over the result or calling size() on it without a
     * null check throws.
     */
    @Override
    public List<CourseRelativeItemBean> getRelativeCourseList() {
        return null;
    }

    @Override
    public int getCoursePhase() {
        return 0;
    }

    @Override
    public int getPhaseMonth() {
        return 0;
    }

    @Override
    public String getVideoAuditionUrl() {
        return null;
    }

    @Override
    public String getVideoPlayAuthority() {
        return null;
    }

    @Override
    public String getVideoContentId() {
        return null;
    }

    @Override
    public boolean isBuy() {
        return false;
    }

    /**
     * Issues no request and calls back nothing, so the presenter's course-detail success and fail
     * handlers are never reached from this class.
     */
    @Override
    public void queryCourseDetail() {

    }

    @Override
    public void queryAndGetNewSign() {

    }

    @Override
    public void queryAuditionPermission() {

    }

    @Override
    public void queryCourseVideoPlayAuthority() {

    }

    @Override
    public void queryCourseSignLogs() {

    }

    @Override
    public void queryMoreCourseSignLogs() {

    }

    @Override
    public void updateCourseId(long courseId) {

    }

    @Override
    public void updateSignLog(boolean available, long dayId) {

    }

    /**
     * Null, like the other list getter, not an empty list.
     */
    @Override
    public List<SignLogBean> getSignBeanList() {
        return null;
    }
}
