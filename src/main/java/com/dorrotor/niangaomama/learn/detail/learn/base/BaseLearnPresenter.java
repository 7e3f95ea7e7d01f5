/*
 * Holds the view and Android context for the course-detail screen and implements the presenter
 * contract with empty or default-returning methods. The constructor stores both references, and a
 * flag records whether the view may still be updated. The flag starts true and is cleared only by
 * onDestroy; no other method here reads it. Every other lifecycle hook, click handler, event
 * handler and model callback does nothing, and every getter returns 0, false or null. The fields
 * are protected, so a subclass can read them in the methods it overrides.
 */
package com.dorrotor.niangaomama.learn.detail.learn.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrotor.base_lib.event.actions.Event;
import com.dorrotor.base_lib.event.knowledge.ReviewEvent;
import com.dorrotor.base_lib.event.post.LearnSignSuccessEvent;
import com.dorrotor.base_lib.event.status.PostCommentStatusEvent;
import com.dorrotor.base_lib.event.status.PostLikeStatusEvent;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.niangaomama.learn.detail.learn.LearnCourseDetailContract;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import java.util.List;

public class BaseLearnPresenter implements LearnCourseDetailContract.IPresenter {
    /**
     * Public, so code outside the class can read it and replace it. It is set only in the
     * constructor, and the class itself never calls it.
     */
    public LearnCourseDetailContract.IView mView;

    protected Context mContext;

    /**
     * Protected ids that no method here assigns, so they stay 0; getCourseId below returns a
     * literal 0 and does not read them.
     */
    protected long mCourseId;
    protected long mSubjectId;

    /**
     * Starts true and only onDestroy sets it to false. A subclass that checks it before calling
     * mView can skip updates to a view that has been torn down.
     */
    protected boolean mCanUpdateView = true;

    /**
     * Stores both arguments exactly as given, with no null check, so a null view or context only
     * fails later in code that uses it.
     */
    public BaseLearnPresenter(Context context, LearnCourseDetailContract.IView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void onCreate(Intent intent) {

    }

    @Override
    public List<CourseRelativeItemBean> getRelativeCourseList() {
        return null;
    }

    @Override
    public void auditionBuyClick() {

    }

    @Override
    public void onOrientationChange(int orientation) {

    }

    /**
     * The one method here with an effect. It only clears the flag: it does not null out mView or
     * mContext, so both references stay held after destroy.
     */
    @Override
    public void onDestroy() {
        mCanUpdateView = false;
    }

    /**
     * Ignores responseCode, so a success with any code changes nothing.
     */
    @Override
    public void queryAndGetNewSignSuccess(int responseCode) {

    }

    @Override
    public void queryCourseDetailSuccess() {

    }

    @Override
    public void queryCourseDetailFail(String msg) {

    }

    @Override
    public void queryRelativeItemCourseAuditionPermissionSuccess(boolean permission, long useCourseId) {

    }

    @Override
    public void queryRelativeItemCourseAuditionPermissionFail(String msg) {

    }

    @Override
    public void queryRelativeItemCoursePlayAuthoritySuccess(long useCourseId) {

    }

    @Override
    public void queryRelativeItemCoursePlayAuthorityFail(int errorCode, String msg) {

    }

    @Override
    public void queryPlayAuthoritySuccess() {

    }

    @Override
    public void queryPlayAuthorityFail() {

    }

    @Override
    public void queryAuditionPermissionSuccess() {

    }

    @Override
    public void queryAuditionPermissionFail() {

    }

    /**
     * Both refresh and dataSize are ignored; a page of 0 or 20 items behaves the same.
     */
    @Override
    public void querySignLogSuccess(boolean refresh, int dataSize) {

    }

    @Override
    public void querySignLogFail() {

    }

    @Override
    public void queryMoreSignLogSuccess() {

    }

    @Override
    public void queryMoreSignLogFail(String msg) {

    }

    @Override
    public void updateSignByPostIdSuccess() {

    }

    @Override
    public void updatePostCommentSuccess() {

    }

    @Override
    public void onPostCommentChange(PostCommentStatusEvent event) {

    }

    @Override
    public void onSignLogLike(PostLikeStatusEvent event) {

    }

    @Override
    public void onSignDialogClick() {

    }

    @Override
    public void onRelativeItemClick(int topicType, long itemId) {

    }

    @Override
    public void onBottomItemClick() {

    }

    @Override
    public void onUserSignSuccess(LearnSignSuccessEvent event) {

    }

    @Override
    public void onUserBuyComplete(Event event) {

    }

    @Override
    public void onReviewEvent(ReviewEvent event) {

    }

    /**
     * Ignores both activity and platform and starts nothing, whatever platform value is passed.
     */
    @Override
    public void dorveNix(Activity activity, int platform) {

    }

    /**
     * Always 0, whatever was passed in the Intent to onCreate, because onCreate has an empty body.
     */
    @Override
    public long getCourseId() {
        return 0;
    }

    /**
     * Both sharing and purchase checks report false, so anything that branches on them takes the
     * not-free, not-bought path.
     */
    @Override
    public boolean isFreeShare() {
        return false;
    }

    @Override
    public boolean isBuy() {
        return false;
    }

    @Override
    public void likePost(long postId, long userId, int userType, boolean isLike) {

    }

    @Override
    public void sharePostCover(long userId, long postId, String title, String cover, String words) {

    }

    @Override
    public void loadMoreCourseSignLog() {

    }

    @Override
    public void refreshCourseSignLog() {

    }

    @Override
    public void upVote() {

    }

    @Override
    public void downVote() {

    }

    /**
     * Null rather than an empty list, as with getRelativeCourseList and getShareFreeBean; callers
     * need a null check before they iterate.
     */
    @Override
    public List<SignLogBean> getSignBeanList() {
        return null;
    }

    @Override
    public CourseDorveNixFreeBean getShareFreeBean() {
        return null;
    }

    /**
     * All four arguments are ignored, so no share is started.
     */
    @Override
    public void shareSignLogs(long cId, long dayId, String title, String image) {

    }
}
