/*
 * Runs the course detail screen for an evaluation-type course. It reads courseId and babyId from
 * the launching intent and stores them in EvaluateLearnModel. It then asks the model for the
 * user's purchase state. The model answers through this presenter's callbacks in a chain:
 * getPayStateSuccess starts the course detail query, and queryCourseDetailSuccess fills the view
 * and starts the sign log query. Purchase state decides whether the bottom zone offers posting a
 * sign-in or unlocking through the year card page. The mCanUpdateView flag, cleared in onDestroy,
 * keeps many callbacks from touching the view after the screen is gone.
 */
package com.dorrotor.niangaomama.learn.detail.learn.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.event.actions.Event;
import com.dorrotor.base_lib.event.knowledge.ReviewEvent;
import com.dorrotor.base_lib.event.post.LearnSignSuccessEvent;
import com.dorrotor.base_lib.event.status.PostCommentStatusEvent;
import com.dorrotor.base_lib.event.status.PostLikeStatusEvent;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.learn.detail.learn.LearnCourseDetailContract;
import com.dorrotor.niangaomama.learn.detail.learn.LearnCourseDetailResWrapper;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * Desc: 测试评测课程详情Presenter
 */
public class EvaluateLearnPresenter implements LearnCourseDetailContract.IPresenter {
    private final boolean tempVisibility = false;

    /**
     * Used to resolve the bottom-zone label strings and as the owner of the Glide image request
     * for sharing.
     */
    private final Context mContext;
    public final LearnCourseDetailContract.IView mView;
    /**
     * The model is built with this presenter, so its asynchronous queries report back through the
     * callback methods in this class.
     */
    private final EvaluateLearnModel mModel;

    /**
     * Starts true and is set false in onDestroy; guarded callbacks return early once it is false,
     * so responses that arrive late leave the view alone.
     */
    private boolean mCanUpdateView = true;

    public EvaluateLearnPresenter(Context context, LearnCourseDetailContract.IView view) {
        mContext = context;
        mView = view;
        mModel = new EvaluateLearnModel(this);
    }

    @Override
    public void onCreate(Intent intent) {
        if (intent == null) {
            return;
        }

        // -1 marks a missing extra; if either id is absent the screen cannot load, so it toasts
        // and closes before the model is touched.
        long courseId = intent.getLongExtra("courseId", -1L);
        long babyId = intent.getLongExtra("babyId", -1L);
        if (courseId == -1L || babyId == -1L) {
            ToastUtils.toast("缺少必要的参数，关闭界面");
            mView.close();
            return;
        }

        //全局记录课程id和babyId
        mModel.updateCourseId(courseId);
        mModel.updateBabyId(babyId);
        // The trial prompt stays visible until getPayStateSuccess decides otherwise based on the
        // purchase result.
        mView.showViewMoreTrial(true);
        //每次初始化一次是否购买状态
        mModel.getUserBuyState();
    }

    @Override
    public void onDestroy() {
        mCanUpdateView = false;
    }

    @Override
    public void onOrientationChange(int screenOrientation) {
        if (!mCanUpdateView) {
            return;
        }
        // In portrait the bottom zone is updated only after the course detail query has succeeded;
        // in landscape it is updated in every case. Every branch passes View.GONE, so only icon
        // and text differ: the sign icon and sign text for buyers, the lock icon and unlock text
        // otherwise.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mModel.isCourseDetailQuerySuccess()) {
                if (mModel.isBuy()) {
                    mView.updateBottomOperateZone(View.GONE, R.drawable.learn_course_sign_icon, getCourseSignText());
                } else {
                    mView.updateBottomOperateZone(View.GONE, R.drawable.learn_lock, getCyraZoText());
                }
            }
        } else {
            if (mModel.isBuy()) {
                mView.updateBottomOperateZone(View.GONE, R.drawable.learn_course_sign_icon, getCourseSignText());
            } else {
                mView.updateBottomOperateZone(View.GONE, R.drawable.learn_lock, getCyraZoText());
            }
        }
    }

    @Override
    public void onBottomItemClick() {
        // Buyers go to post a sign-in for this course; everyone else opens the year card H5 page
        // with an empty argument.
        if (mModel.isBuy()){
            jumpOld();
        }else{
            ARouterEx.Learn.skipToYearCardH5Activity("").navigation();
        }
    }

    private void jumpOld(){
        // Release params use bizType 2 with the model's current subject and course ids.
        PostReleaseParams params = new PostReleaseParams.Builder()
                .bizType(2)
                .subjectId(mModel.getSubjectId())
                .courseId(mModel.getCourseId())
                .build();
        params.post();
    }

    @Override
    public void onUserBuyComplete(Event event) {
        if (!mCanUpdateView) {
            return;
        }
        // Only the pay-success action triggers a refresh. Refreshing purchase state reruns the
        // whole load chain, because getPayStateSuccess queries course detail again.
        if (event.getAction().equals("com.ngmm.action_learn_pay_sucess")) {
            //支付完成，刷新课程付费状态
            mModel.getUserBuyState();
        }
    }

    @Override
    public void onUserSignSuccess(LearnSignSuccessEvent event) {
        //打卡成功，获取新打卡item
        mModel.queryAndGetNewSign();
    }

    @Override
    public void onSignLogLike(PostLikeStatusEvent event) {
        // The new like state goes to the model, which updates the sign log entry with this post
        // id.
        long postId = event.getPostId();
        boolean isLike = event.isLike();
        mModel.updateSignLogByPostId(postId, isLike);
    }

    @Override
    public void loadMoreCourseSignLog() {
        mModel.queryMoreCourseSignLogs();
    }

    @Override
    public void refreshCourseSignLog() {
        mModel.refreshSignLogs();
    }

    @Override
    public void onPostCommentChange(PostCommentStatusEvent event) {
        long postId = event.getPostId();
        // An event that is neither an add nor a delete leaves the sign log unchanged.
        if (event.isAdd()) {
            mModel.updateSignLog(true, postId);
        } else if (event.isDelete()) {
            mModel.updateSignLog(false, postId);
        }
    }

    @Override
    public void updateSignByPostIdSuccess() {
        // Redraws the list using the model's current total, so the shown count follows the updated
        // entry.
        mView.updateCourseSignList(mModel.getTotalSignLogCount());
    }

    @Override
    public void queryCourseDetailSuccess() {
        // The sign log query at the end of this method runs even when the view can no longer be
        // updated.
        if (mCanUpdateView) {
            mView.updateLoadState(1);
            mView.updateCourseName(mModel.getCourseName());
            mView.updateCourseDesc(mModel.getCourseDesc());
            // The top view gets the course name, the front cover and whether the course has a
            // video.
            mView.updateTopView(mModel.getCourseName(), mModel.getCourseDetailResponse().getFrontCover(), mModel.containsVideo());

            // For video courses, play authority is requested; its answer arrives in
            // queryPlayAuthoritySuccess, which passes the audition URL to the view. The wrapper
            // carries the detail response to the top video area.
            if (mModel.containsVideo()) {
                //有视频
                mModel.queryCourseVideoPlayAuthority();

                LearnCourseDetailResWrapper wrapper = new LearnCourseDetailResWrapper();
                wrapper.setCourseDetailResponse(mModel.getCourseDetailResponse());
                mView.updateTopVideo(wrapper);
            }
            // Related courses stay hidden here, and the guide view is shown only to users who have
            // not bought the course.
            mView.showRelativeCourses(false);
            mView.showGuideView(!mModel.isBuy());

            // The related course entry is visible when the model holds at least one related
            // course, and gone when the list is empty.
            if (mModel.getRelativeCourseList().size() >= 1) {
                mView.updateRelativeCourse(View.VISIBLE);
            } else {
                mView.updateRelativeCourse(View.GONE);
            }
        }
        //查询打卡日志
        mModel.queryCourseSignLogs();
    }

    @Override
    public void querySignLogFail() {
    }

    @Override
    public void queryCourseDetailFail(String msg) {
        // A detail failure sets the error load state, shows the server message and closes the
        // screen.
        if (mCanUpdateView) {
            mView.updateLoadState(-1);
            ToastUtils.toast(msg);
            mView.close();
        }
    }

    /**
     * 获取课程完整链接：试听
     */
    @Override
    public void queryPlayAuthoritySuccess() {
        if (mCanUpdateView) {
            mView.updateVideoUrl(mModel.getVideoAuditionUrl());
        }
    }

    @Override
    public void queryAuditionPermissionSuccess() {
    }

    @Override
    public void queryAuditionPermissionFail() {
    }

    @Override
    public void queryPlayAuthorityFail() {
    }


    @Override
    public void querySignLogSuccess(boolean bFinish, int totalCount) {
        // Only the total count is used to redraw the list; bFinish is not read here.
        if (mCanUpdateView) {
            mView.updateCourseSignList(totalCount);
        }
    }

    @Override
    public void queryMoreSignLogSuccess() {
        // Success and failure of load-more both just end the refreshing indicator; the failure
        // message is not shown.
        mView.updateRefreshState(false);
    }

    @Override
    public void queryMoreSignLogFail(String msg) {
        mView.updateRefreshState(false);
    }

    @Override
    public List<CourseRelativeItemBean> getRelativeCourseList() {
        return mModel.getRelativeCourseList();
    }

    @Override
    public List<SignLogBean> getSignBeanList() {
        return mModel.getSignBeanList();
    }

    @Override
    public void likePost(long postId, long postUserId, int postUserIdentity, boolean isDoLike) {
        mModel.postLike(postId, postUserId, postUserIdentity, isDoLike);
    }

    @Override
    public void queryAndGetNewSignSuccess(int totalCount) {
        if (mCanUpdateView) {
            mView.updateCourseSignList(totalCount);
        }
    }

    @Override
    public void upVote() {

    }

    @Override
    public void downVote() {

    }

    @Override
    public void shareSignLogs(long postId, long authorId, String signLogContent, String picUrl) {
        // A negative day means none is known, so the title has no day count. For example, signDay
        // 5 gives the title ending "第5天". With postId 42 the share URL is the app host followed by
        // "app/postshare/42".
        long signDay = mModel.getSignDayByPostId(postId);
        String title;
        if (signDay >= 0) {
            title = "年糕妈妈早教｜我陪孩子边玩边学的第" + signDay + "天";
        } else {
            title = "年糕妈妈早教";
        }
        prepareShareSignLogs(postId, authorId, title, signLogContent, AppUrlAddress.getAppHostUrl() + "app/postshare/" + postId, picUrl);
    }

    @Override
    public void sharePostCover(long postId, long authorId, String sharePostCoverText, String sharePostCoverUrl, String sharePostCoverQrUrl) {
        // The final argument is 21 when the post author is the logged-in user and 4 otherwise.
        ARouterEx.Post.skipToPostResultActivity(sharePostCoverText, sharePostCoverUrl, sharePostCoverQrUrl, postId, authorId, authorId == LoginUtils.getUserId() ? 21 : 4).navigation();
    }

    @Override
    public void queryRelativeItemCoursePlayAuthorityFail(int code, String msg) {
        // This specific code shows the buy prompt instead of a message; any other failure code
        // shows the server message as a toast.
        if (code == 13751001) {
            if (mCanUpdateView) {
                //不能试听
                mView.showAuditionToBuyView();
            }
        } else {
            if (mCanUpdateView) {
                //显示toast
                mView.showToast(msg);
            }
        }
    }

    @Override
    public void queryRelativeItemCoursePlayAuthoritySuccess(long courseId) {
        // Reached only after the authority check for a related course with video passes; it opens
        // that course under the current subject.
        if (mCanUpdateView) {
            //跳转其他课程
            ARouterEx.Learn.skipToLearnCourseDetail(mModel.getSubjectId(), courseId).navigation();
        }
    }


    /**
     * 查询课程是否可以试听
     */
    @Override
    public void queryRelativeItemCourseAuditionPermissionSuccess(boolean canAudition, long courseId) {
    }

    @Override
    public void queryRelativeItemCourseAuditionPermissionFail(String msg) {
    }

    @Override
    public void updatePostCommentSuccess() {
        mView.updateCourseSignList(mModel.getTotalSignLogCount());
    }

    @Override
    public void auditionBuyClick() {
        // Records an unlock click for analytics with the arguments 4 and "评测".
        Tracker.Learn.unlockCourseClickV2(4,"评测");
    }

    @Override
    public void dorveNix(Activity activity, int source) {
        // Opens the share screen with the given source plus the current course name and id; the
        // activity argument is not read.
        ARouterEx.Learn.skipToShareActivity(source, mModel.getCourseName(), mModel.getCourseId()).navigation();
    }

    @Override
    public void onSignDialogClick() {
        // Stores in shared preferences that the user confirmed the sign notice dialog.
        SharePreferenceUtils.recordSignNoticeDialogConfirm();
    }

    @Override
    public boolean isBuy() {
        return mModel.isBuy();
    }

    @Override
    public void onRelativeItemClick(int position, long courseId) {
        // Scans every related course for a matching id; position is not used. Courses with video
        // first need a play authority check, whose result comes back in
        // queryRelativeItemCoursePlayAuthoritySuccess or Fail. Courses without video open
        // directly. Two items with the same id would each trigger their own action.
        List<CourseRelativeItemBean> list = mModel.getRelativeCourseList();
        if (list.size() >= 1) {
            for (CourseRelativeItemBean item : list) {
                if (item.getCourseId() == courseId) {
                    if (item.isContainVideo()) {
                        //有视频
                        mModel.queryRelativeItemCoursePlayAuthority(courseId);
                    } else {
                        //无视频
                        ARouterEx.Learn.skipToLearnCourseDetail(mModel.getSubjectId(), courseId).navigation();
                    }
                }
            }
        }
    }

    @Override
    public CourseDorveNixFreeBean getShareFreeBean() {
        return null;
    }

    /**
     * Labels for the bottom operate zone come from string resources through the stored context.
     */
    private String getCyraZoText() {
        return mContext.getString(R.string.learn_course_learn_bottom_operate_unlock);
    }

    @Override
    public boolean isFreeShare() {
        return false;
    }

    @Override
    public void onReviewEvent(ReviewEvent event) {

    }

    @Override
    public long getCourseId() {
        return 0;
    }

    private String getCourseSignText() {
        return mContext.getString(R.string.learn_course_learn_bottom_operate_sign);
    }

    /**
     * 分享打卡
     */
    private void prepareShareSignLogs(long postId, long authorId, String title, String content, String url, String img) {
        new CommonLearnSignBean.Builder()
                .action("打卡_分享")
                .fromType("早教课程详情页_已购")
                .extra("分享的记录id = " + postId + " 作者id = " + authorId);

        // The image is decoded as a 200 by 200 bitmap. The share dialog appears only once the
        // bitmap is ready, and it gets the bitmap along with the original image URL.
        Glide.with(mContext)
                .asBitmap()
                .load(img)
                .into(new CustomTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        mView.showShareDialog(postId, authorId, title, content, url, img, bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Both branches hide related courses and log info; only the trial prompt differs, hidden for
     * buyers and shown otherwise. Either way the course detail query follows, which continues the
     * load chain.
     */
    public void getPayStateSuccess(boolean bBuyCourse) {
        //获取购买状态成功
        if (bBuyCourse) {
            //用户已经购买了课程
            mView.showRelativeCourses(false);
            mView.showLogInfo(false);
            mView.showViewMoreTrial(false);
        } else {
            //用户没有购买课程
            mView.showRelativeCourses(false);
            mView.showLogInfo(false);
            mView.showViewMoreTrial(true);
        }
        mModel.queryCourseDetail();
    }

    public void getPayStateFail(String msg) {
        // A purchase-state failure is handled like a detail failure: error load state, a toast
        // with the message, then the screen closes.
        if (mCanUpdateView) {
            mView.updateLoadState(-1);
            ToastUtils.toast(msg);
            mView.close();
        }
    }

}
