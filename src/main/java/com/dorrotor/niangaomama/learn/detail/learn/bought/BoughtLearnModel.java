/*
 * Holds the state behind a course learning screen: course detail, video play authority, an
 * audition flag and a paged list of SignLogBean entries. Requests go out through the LearnApi and
 * PostRepository singletons, and the RxJava consumers write their results into these fields before
 * calling back into CourseDetailView. Most getters read from courseDetail and fall back to 1, 0 or
 * "" until showEmptyView has loaded it. The list is built by fetchSignLogs, which uses pageIndex
 * and totalCount. setCurrentLesson and selectLesson supply the subjectId and courseId that every
 * request reads, so they must run before any request.
 */
package com.dorrotor.niangaomama.learn.detail.learn.bought;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.learn.CourseDetailReq;
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.LearnCoursePlayAuthority;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import api.PostRepository;
import api.LearnApi;

import util.ProgressSyncUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import learn.detail.CourseLearnView;
import learn.detail.CourseDetailView;

public class BoughtLearnModel implements CourseLearnView {

    private Context context;

    /**
     * Receives every result and failure from the asynchronous requests below.
     */
    private CourseDetailView view;

    /**
     * Replaced by selectLesson. It is sent as the course id in detail, sign-log and audition
     * requests.
     */
    private long courseId;

    /**
     * Replaced by setCurrentLesson and returned by getLessonId. It is passed with courseId to the
     * detail and sign-log requests.
     */
    private long subjectId;

    /**
     * Only a non-empty, different value from setTitle replaces it. getCourseName fills it from the
     * detail when it is empty.
     */
    private String title = "";

    private LearnApi courseApi;

    private PostRepository interactionApi;

    /**
     * Stays null until showEmptyView succeeds. The getters below then return defaults.
     */
    private CourseDetailResponse courseDetail = null;

    /**
     * Set only by the non-audition path of queryCourseVideoPlayAuthorityPrivate2.
     */
    private LearnCoursePlayAuthority playAuthority = null;

    /**
     * Becomes true on any successful detail response, even a null one, and is never reset.
     */
    private boolean detailLoaded = false;

    /**
     * True when the last non-null detail response had isBuy == 1. fetchSignLogs uses it to choose
     * the request status.
     */
    private boolean bought = false;

    /**
     * Refilled on each getRelatedCourses call, and that same instance is handed out every time.
     */
    private List<CourseRelativeItemBean> relativeItems = new ArrayList<>();

    /**
     * The server-reported total of sign-log entries. showLoading compares the loaded count against
     * it.
     */
    private int totalCount = 0;

    /**
     * Accumulates pages of entries, and setFavorite and markLessonRead edit the entries in place.
     * getSignLogs returns this live list.
     */
    private List<SignLogBean> signLogs = new ArrayList<>();

    /**
     * The number of non-empty pages loaded so far, 0 before any. The next request asks for
     * pageIndex + 1.
     */
    private int pageIndex = 0;

    /**
     * Set to false for authority 0 and true for 1. Any other value leaves the previous state.
     */
    private boolean auditionAllowed = false;

    private CourseDorveNixFreeBean shareFreeBean;

    /**
     * Only stores collaborators. No request is made until a caller triggers one.
     */
    public BoughtLearnModel(Context context, CourseDetailView courseView) {
        this.context = context;
        this.view = courseView;
        this.courseApi = LearnApi.getInstance();
        this.interactionApi = PostRepository.getInstance();
    }

    /**
     * Posts the lesson progress. On success it syncs locally using the courseId argument, which
     * shadows the field. Failures are dropped without any view callback.
     */
    @Override
    public void saveProgress(final long lessonId, final long courseId, int percent, final boolean start) {
        interactionApi.likePost(lessonId, courseId, percent, start).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        ProgressSyncUtils.syncLocal(courseId, start);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Scans for the first entry whose postId equals lessonId and returns its idx. It returns -1
     * when the list is empty or nothing matches.
     */
    @Override
    public long getLessonProgress(long lessonId) {
        if (signLogs.size() >= 1)
            for (SignLogBean bean : signLogs) {
                if (bean.getPostId() == lessonId)
                    return bean.getIdx();
            }
        return -1;
    }

    /**
     * Every matching entry is adjusted, not just the first: success adds one to commentNum,
     * otherwise it subtracts one but never below zero (3 becomes 2, 0 stays 0). view.onPlayStopped
     * is called once per match.
     */
    @Override
    public void setFavorite(boolean isSuccess, long lessonId) {
        if (signLogs.size() >= 1)
            for (SignLogBean bean : signLogs) {
                if (bean.getPostId() == lessonId) {
                    if (isSuccess)
                        bean.setCommentNum(bean.getCommentNum() + 1);
                    else {
                        long commentNum = bean.getCommentNum();
                        if (commentNum >= 1)
                            bean.setCommentNum(commentNum - 1);
                    }
                    view.onPlayStopped();
                }
            }
    }

    @Override
    public long getCourseId() {
        return courseId;
    }

    /**
     * Falls back to phase 1 while no detail is loaded.
     */
    @Override
    public int getCourseStatus() {
        return (courseDetail != null ? courseDetail.getPhase() : 1);
    }

    /**
     * Writes the shared static tracking fields before the request. Callers pass subjectId as
     * courseId here. In audition mode a success only reports subId and leaves playAuthority
     * unchanged, and a failure is shown only when it is a ServerException. Other failures produce
     * no callback in that mode.
     */
    public final void queryCourseVideoPlayAuthorityPrivate2(final boolean isCaptureAudition, final long courseId, final long subId) {
        NLog.info("BoughtLearnModel", "queryCourseVideoPlayAuthorityPrivate()");
        VideoAudioTrackBean.title = title;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.Video_LEARN;
        courseApi.getCoursePlayAuth(String.valueOf(courseId), String.valueOf(subId))
                .subscribe(new Consumer<LearnCoursePlayAuthority>() {
                               @Override
                               public void accept(LearnCoursePlayAuthority response) {
                                   if (isCaptureAudition) {
                                       view.onCouponClaimed(subId);
                                   } else {
                                       playAuthority = response;
                                       view.showSignSuccess();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable throwable) {

                                if (isCaptureAudition) {
                                    if (throwable instanceof ServerException) {
                                        int code = ((ServerException) throwable).getCode();
                                        String msg = throwable.getMessage();
                                        view.showTabMessage(code, msg);
                                    }
                                } else {
                                    view.onPlayStarted();
                                }
                            }
                        });
    }

    /**
     * Appends the next page of 10 without tips. For example, pageIndex 2 requests page 3.
     */
    @Override
    public void refreshPage() {
        int current = pageIndex + 1;
        loadSignLogs(false, courseId, current, 10);

    }

    /**
     * Always runs without tips. Passing isFirstPage true replaces the list instead of appending.
     */
    public final void loadSignLogs(boolean isFirstPage, long courseId, int pageNum, int currentSize) {
        fetchSignLogs(false, isFirstPage, courseId, pageNum, currentSize);
    }

    /**
     * The count check guards the request. Before any page arrives both values are 0, so the toast
     * shows and nothing is fetched.
     */
    @Override
    public void showLoading() {
        if (signLogs.size() >= totalCount)
            view.showToast("已经加载完毕");
        else {
            int current = pageIndex + 1;
            fetchSignLogs(true, false, courseId, current, 10);
        }

    }

    /**
     * Requests status 1 when the course is bought and status 3 otherwise.
     */
    public final void fetchSignLogs(final boolean showTips, final boolean isFirstPage, long courseId, int current, int size) {
        int status = 3;
        if (isVip())
            status = 1;
        courseApi.getSignLogs(status, courseId, subjectId, current, size)
                .subscribe(new Consumer<BaseListResponse<SignLogBean>>() {
                    @Override
                    public void accept(BaseListResponse<SignLogBean> signLogs) throws Exception {
                        // pageIndex resets to 1 even when the response is null. The list is
                        // cleared only when data is present, and the view is updated only when
                        // that data has entries. The dialog is not dismissed in this branch.
                        if (isFirstPage) {
                            pageIndex = 1;
                            if (signLogs != null) {
                                totalCount = signLogs.getTotalNumber();
                                if (signLogs.getData() != null) {
                                    BoughtLearnModel.this.signLogs.clear();
                                    if (signLogs.getData().size() >= 1) {
                                        for (SignLogBean bean : signLogs.getData())
                                            BoughtLearnModel.this.signLogs.add(bean);
                                        view.updateFavorite(true, signLogs.getTotalNumber());
                                    }
                                }
                            }
                        } else {
                            if (signLogs != null) {
                                // When pages are appended, the total is taken only while no page
                                // has loaded. Later pages keep the earlier total.
                                if (pageIndex == 0)
                                    totalCount = signLogs.getTotalNumber();
                                if (signLogs.getData() != null && signLogs.getData().size() >= 1) {
                                    // The index advances only on a non-empty page, so after an
                                    // empty page the next call asks for the same page number
                                    // again.
                                    pageIndex = pageIndex + 1;
                                    for (SignLogBean bean : signLogs.getData())
                                        BoughtLearnModel.this.signLogs.add(bean);
                                    view.updateFavorite(true, totalCount);
                                }
                            } else {
                                if (pageIndex == 0 && signLogs != null)
                                    totalCount = signLogs.getTotalNumber();
                                view.updateFavorite(false, totalCount);
                            }
                            if (showTips)
                                view.dismissDialog();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure hides the player. The empty toast appears only for
                        // tip-showing loads.
                        view.hidePlayer();
                        if (showTips) {
                            view.showToast("");
                        }
                    }
                });
    }

    /**
     * Toggles the like state of the first matching entry and stops there. A call that repeats the
     * current state changes nothing. For example, isLike 1 with likeNum 5 stays unchanged for
     * true, and becomes isLike 0 with likeNum 4 for false.
     */
    @Override
    public void markLessonRead(long lessonId, boolean isSuccess) {
        if (signLogs.size() >= 1)
            for (SignLogBean bean : signLogs) {
                if (bean.getPostId() == lessonId) {
                    if ((isSuccess && bean.getIsLike() == 1) || (!isSuccess && bean.getIsLike() == 0))
                        return;
                    if (isSuccess) {
                        bean.setIsLike(1);
                        bean.setLikeNum(bean.getLikeNum() + 1);
                    } else {
                        bean.setIsLike(0);
                        bean.setLikeNum(bean.getLikeNum() - 1);
                    }
                    view.refreshBuyState();
                    return;
                }
            }
    }

    /**
     * Runs the audition-mode request, so the result reaches onCouponClaimed with lessonId and
     * playAuthority is untouched.
     */
    @Override
    public void loadLesson(long lessonId) {
        queryCourseVideoPlayAuthorityPrivate2(true, subjectId, lessonId);
    }

    @Override
    public CourseDetailResponse getCourseDetail() {
        return this.courseDetail;
    }

    /**
     * Returns 0 until the detail is loaded.
     */
    @Override
    public int getPhaseMonth() {
        return (courseDetail != null?courseDetail.getPhaseMonth():0);
    }

    /**
     * Returns the server total of sign-log entries, not a tab position.
     */
    @Override
    public int getTabIndex() {
        return totalCount;
    }

    /**
     * Loads the course detail for courseId and subjectId. On success the stored detail is replaced
     * even by null, but bought changes only for a non-null response. A failure passes its message
     * to setCoverUrl.
     */
    @Override
    public void showEmptyView() {
        NLog.info("BoughtLearnModel", "queryCourseDetail()");
        CourseDetailReq params = new CourseDetailReq(courseId, 1);
        params.setSubjectId(subjectId);
        courseApi.getCourseDetail(params)
                .subscribe(new Consumer<CourseDetailResponse>() {
                    @Override
                    public void accept(CourseDetailResponse response) throws Exception {
                        detailLoaded = true;
                        courseDetail = response;
                        if (response != null)
                            if (response.getIsBuy() == 1)
                                bought = true;
                            else bought = false;
                        view.showLoadingView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NLog.info("BoughtLearnModel", "queryCourseDetail fail = " + throwable.getMessage());
                        NLog.info("BoughtLearnModel", "queryCourseDetail fail = " + throwable.toString());
                        view.setCoverUrl(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refreshSignState() {
        // Always asks for the first page of 10 with status 1, whatever isVip returns.
        courseApi.getSignLogs(1, courseId, subjectId, 1, 10)
                .subscribe(new Consumer<BaseListResponse<SignLogBean>>() {
                    @Override
                    public void accept(BaseListResponse<SignLogBean> signLogs) throws Exception {
                        if (signLogs != null) {
                            totalCount = signLogs.getTotalNumber();
                            if (signLogs.getData() != null && signLogs.getData().size() >= 1) {
                                SignLogBean bean = signLogs.getData().get(0);
                                // Copies the current entries so the newest server entry can go in
                                // front of them. For example, 9 loaded entries become 10, and the
                                // trim below cuts them back to 9. 10 loaded entries become 11 and
                                // are all kept.
                                List<SignLogBean> removeItems = new ArrayList<>(BoughtLearnModel.this.signLogs);
                                BoughtLearnModel.this.signLogs.clear();
                                BoughtLearnModel.this.signLogs.add(bean);
                                if (BoughtLearnModel.this.signLogs.size() >= 1) {
                                    for (SignLogBean item : removeItems)
                                        BoughtLearnModel.this.signLogs.add(item);
                                    // drop the last entry when the list fills a whole page
                                    if (BoughtLearnModel.this.signLogs.size() % 10 == 0)
                                        BoughtLearnModel.this.signLogs.remove(BoughtLearnModel.this.signLogs.size() - 1);
                                }
                                view.setTabIndex(totalCount);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored and the list keeps its previous contents.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * The new value only affects requests made after this call.
     */
    @Override
    public void selectLesson(long lessonId) {
        if (this.courseId != lessonId)
            this.courseId = lessonId;
    }

    @Override
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && !title.equals(this.title))
            this.title = title;
    }

    /**
     * While no detail is loaded this returns "" and leaves title empty, so a later call can fill
     * it.
     */
    @Override
    public String getCourseName() {
        if (TextUtils.isEmpty(title))
            title = (courseDetail != null ? courseDetail.getSubjectName() : "");
        return title;
    }

    /**
     * Queries the audition authority for subjectId and courseId. After any successful answer
     * showNetworkError is called, and after a failure showEmptyState is called.
     */
    @Override
    public void showShareDialog() {
        NLog.info("BoughtLearnModel", "queryAuditionPermission()");
        courseApi.getAuthorityAudition(subjectId, courseId)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer authority) {
                        if (authority == 0) {
                            auditionAllowed = false;
                        } else if (authority == 1) {
                            auditionAllowed = true;
                        }
                        view.showNetworkError();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showEmptyState();
                    }
                });
    }

    @Override
    public long getLessonId() {
        return subjectId;
    }

    /**
     * Returns the detail's course name, or "" before it is loaded.
     */
    @Override
    public String getCoverUrl() {
        return (courseDetail != null ? courseDetail.getCourseName() : "");
    }

    @Override
    public void setCurrentLesson(long courseId) {
        if (subjectId != courseId)
            subjectId = courseId;
    }

    /**
     * Returns the audition text from the last non-audition authority response, or "" if there has
     * been none.
     */
    @Override
    public String getSubtitle() {
        return (playAuthority != null ? playAuthority.getAudition() : "");
    }

    @Override
    public String getAudioUrl() {
        // Returns the detail's front cover.
        return (courseDetail != null ? courseDetail.getFrontCover() : "");
    }

    @Override
    public CourseDorveNixFreeBean getShareInfo() {
        return shareFreeBean;
    }

    @Override
    public void setShareInfo(CourseDorveNixFreeBean bean) {
        this.shareFreeBean = bean;
    }

    @Override
    public String getThumbnailUrl() {
        // Returns the detail's detail text.
        return (courseDetail != null ? courseDetail.getDetail() : "");
    }

    /**
     * Rebuilds the shared list on each call, so a list returned earlier changes with it.
     * containsVideo == 1 maps to true.
     */
    @Override
    public List<CourseRelativeItemBean> getRelatedCourses() {
        relativeItems.clear();
        if (courseDetail != null) {
            List<CourseDetailResponse.RelatedCoursesBean> coursesBeans = courseDetail.getRelatedCourses();
            if (coursesBeans != null)
                if (coursesBeans.size() >= 1)
                    for (CourseDetailResponse.RelatedCoursesBean bean : coursesBeans) {
                        CourseRelativeItemBean item = new CourseRelativeItemBean();
                        item.setCourseName(bean.getCourseName());
                        item.setCoursePreviewImgPath(bean.getFrontCover());
                        item.setCourseId(bean.getCourseId());
                        item.setContainVideo(bean.getContainsVideo() == 1);
                        relativeItems.add(item);
                    }
        }
        return relativeItems;
    }

    @Override
    public boolean isCollected() {
        // True once a non-null detail has been stored.
        return (this.courseDetail != null);
    }

    @Override
    public boolean isDownloaded() {
        // False until the detail is loaded, then it depends on containsVideo == 1.
        return (courseDetail == null ? false : courseDetail.getContainsVideo() == 1);
    }

    @Override
    public void onSignIn() {
        NLog.info("BoughtLearnModel", "queryCourseVideoPlayAuthority()");
        // The non-audition path stores playAuthority on success and calls onPlayStarted on
        // failure.
        queryCourseVideoPlayAuthorityPrivate2(false, subjectId, courseId);
    }

    @Override
    public boolean isReady() {
        return detailLoaded;
    }

    @Override
    public boolean isPlaying() {
        // Returns the last audition authority result, or false before any arrives.
        return auditionAllowed;
    }

    @Override
    public boolean isVip() {
        // Reflects isBuy from the detail, not a separate membership check.
        return bought;
    }

    @Override
    public List<SignLogBean> getSignLogs() {
        return signLogs;
    }


}
