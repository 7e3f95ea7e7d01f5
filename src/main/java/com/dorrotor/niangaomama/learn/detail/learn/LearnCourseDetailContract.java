/*
 * Declares the course detail screen as three interfaces plus shared int constants. IModel holds
 * the course, sign-log and related-course data and starts queries. IPresenter receives user
 * actions, lifecycle calls and query outcomes. IView renders what it is given and reports playback
 * state. IModel's query methods return void, and IPresenter declares matching Success and Fail
 * methods. Any outcome data must therefore be read back through the model getters, such as
 * getCourseDetailResponse.
 */
package com.dorrotor.niangaomama.learn.detail.learn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dorrotor.base_lib.event.actions.Event;
import com.dorrotor.base_lib.event.knowledge.ReviewEvent;
import com.dorrotor.base_lib.event.post.LearnSignSuccessEvent;
import com.dorrotor.base_lib.event.status.PostCommentStatusEvent;
import com.dorrotor.base_lib.event.status.PostLikeStatusEvent;
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import java.util.List;

/**
 * 课程详情
 */
public class LearnCourseDetailContract {
    //课程未购买，不允许播放视频
    public static final int PLAY_PERMISSION_DENY = 0;
    //课程已购买，允许播放视频
    public static final int PLAY_PERMISSION_OK = 1;

    public static final int LEARN_COURSE_STATE_BUY = 1;

    /**
     * Zero has no named load state here, so only these two values carry meaning.
     */
    public static final int LOAD_STATE_ERROR = -1;
    public static final int LOAD_STATE_SUCCESS = 1;


    /**
     * The getters read state that the void query and update methods fill in. Until a query has
     * finished, results such as getCourseDetailResponse reflect what was there before.
     */
    public interface IModel {
        boolean isDataReady();

        String getShareImage();

        long getCourseId();

        long getSubjectId();

        String getCourseName();

        String getVideoAuditionUrl();

        String getVideoPlayAuthority();

        String getCoursePreViewPath();

        void updateSubjectId(long subjectId);

        String getSubjectName();

        void updateCourseId(long courseId);

        void updateSubjectName(String subjectName);

        int getTotalSignLogCount();

        boolean isBuy();

        boolean getUnBuyUserPermission();

        /**
         * Returns nothing. The outcome is read afterwards through isCourseDetailQuerySuccess and
         * getCourseDetailResponse.
         */
        void queryCourseDetail();

        boolean isCourseDetailQuerySuccess();

        CourseDetailResponse getCourseDetailResponse();

        void queryAndGetNewSign();

        void queryCourseSignLogs();

        void queryMoreCourseSignLogs();

        List<SignLogBean> getSignBeanList();

        List<CourseRelativeItemBean> getRelativeCourseList();

        void refreshSignLogs();

        void queryCourseVideoPlayAuthority();

        void queryAuditionPermission();

        void queryRelativeItemCoursePlayAuthority(long courseId);

        void queryRelativeItemCourseAuditionPermission(long courseId);

        CourseDorveNixFreeBean getShareFreeBean();

        void setShareFreeBean(CourseDorveNixFreeBean bean);

        /**
         * Updates a sign log by sign id. Its byPostId partner below takes the same two values in
         * the opposite order, postId first, so the order is easy to mix up.
         */
        void updateSignLog(boolean isHelp, long signId);

        void updateSignLogByPostId(long postId, boolean isHelp);

        long getSignDayByPostId(long postId);

        /**
         * The post type here is a boolean, while IPresenter.likePost takes a long type.
         */
        void postLike(long postId, long babyId, int status, boolean post_type);

        int getPhaseMonth();

        boolean containsVideo();

        String getVideoContentId();

        String getCourseDesc();

        int getCoursePhase();

    }

    /**
     * Adds a baby id on top of every IModel member.
     */
    public interface IEvaluationIModel extends IModel {
        long getBabyId();

        void updateBabyId(long babyId);
    }

    public interface IPresenter {
        /**
         * Fields in an interface are implicitly public static final. This -1 is typed long, like
         * the course and post ids used in this contract.
         */
        public static final long WRONG_ID = -1;

        void onBottomItemClick();

        void auditionBuyClick();

        void loadMoreCourseSignLog();

        void refreshCourseSignLog();

        void dorveNix(Activity activity, int shareType);

        void onSignDialogClick();

        void onCreate(Intent intent);

        void queryCourseDetailSuccess();

        void queryCourseDetailFail(String msg);

        void queryAuditionPermissionSuccess();

        void queryPlayAuthoritySuccess();

        /**
         * startPosition is an int index into the sign-log list.
         */
        void querySignLogSuccess(boolean hastMore, int startPosition);

        void querySignLogFail();

        void queryAndGetNewSignSuccess(int index);

        void queryMoreSignLogSuccess();

        void queryMoreSignLogFail(String msg);

        void queryAuditionPermissionFail();

        void queryPlayAuthorityFail();

        void queryRelativeItemCoursePlayAuthoritySuccess(long courseId);

        void queryRelativeItemCoursePlayAuthorityFail(int learnCourseState, String msg);

        void queryRelativeItemCourseAuditionPermissionSuccess(boolean isAudit, long courseId);

        void queryRelativeItemCourseAuditionPermissionFail(String msg);

        List<SignLogBean> getSignBeanList();

        List<CourseRelativeItemBean> getRelativeCourseList();

        void onUserSignSuccess(LearnSignSuccessEvent event);

        void onRelativeItemClick(int position, long courseId);

        void shareSignLogs(long signId, long postId, String signLogImage, String signLogShareUrl);

        boolean isFreeShare();

        CourseDorveNixFreeBean getShareFreeBean();

        void updateSignByPostIdSuccess();

        void onSignLogLike(PostLikeStatusEvent event);

        void onPostCommentChange(PostCommentStatusEvent event);

        void sharePostCover(long position, long id, String coverUrl, String shareUrl, String signLogTitle);

        void updatePostCommentSuccess();

        void upVote();

        void downVote();

        /**
         * babyId is an int here, but IEvaluationIModel.getBabyId returns long, so passing the
         * model's value needs an explicit narrowing cast.
         */
        void likePost(long commentId, long type, int babyId, boolean canFeed);

        void onReviewEvent(ReviewEvent event);

        long getCourseId();

        boolean isBuy();

        void onUserBuyComplete(Event event);

        void onOrientationChange(int uiOptions);

        void onDestroy();

    }

    /**
     * Apart from the render calls, getVideoPlayTime and isVideoPlayComplete go the other way and
     * let the view report player state.
     */
    public interface IView {
        void showShareDialog(long signId, long postId, String signLogImage, String signLogShareUrl, String subjectName, String courseName, Bitmap bitmap);

        void updateTopView(String courseName, String courseDesc, boolean hasDesc);

        /**
         * Takes the wrapper, so the top video area can use either of the two responses it holds.
         */
        void updateTopVideo(LearnCourseDetailResWrapper resWrapper);

        void updateVideoUrl(String videoUrl);

        void showFirstEnterGuide();

        /**
         * isBuy is passed as an int here, while IModel.isBuy and IPresenter.isBuy return boolean,
         * so callers must convert.
         */
        void updateBottomOperateZone(int remainDay, int isBuy, String doShare);

        void showToast(String msg);

        void updateCourseSignList(int signLogSize);

        void updateRelativeCourse(int relativeCoursesSize);

        void showLogInfo(boolean show);

        void showFreePlaceView();

        void updateLoadState(int loadState);

        void updateRefreshState(boolean b);

        void showViewMoreTrial(boolean hasMoreSign);

        void showAuditionToBuyView();

        void showNoticeDialog(String content);

        void updateBanner(EarlyLeanBannerBean earlyLeanBannerBean);

        void close();

        void showRelativeCourses(boolean show);

        void showUpVoteDialog(boolean upVote);

        void showGuideView(boolean b);

        void updateCourseName(String courseName);

        void updateCourseDesc(String desc);

        long getVideoPlayTime();

        boolean isVideoPlayComplete();

        void updateBottomRateView(boolean buy, int learnRate);
    }
}
