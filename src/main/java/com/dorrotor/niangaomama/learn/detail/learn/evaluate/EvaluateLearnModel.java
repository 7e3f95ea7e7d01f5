/*
 * Holds the state of an evaluation course page and loads it from LearnApi for the presenter that
 * created it: the presale flag, the course detail, the evaluation play info and a paged list of
 * sign logs. Loading runs as a chain of callbacks. checkPresaleState sets presale and asks the
 * presenter to refreshCourse, which calls showEmptyView to fetch the detail. When the detail
 * arrives, showLoadingView is called back, and from there the presenter calls onSignIn and
 * refreshPage. Each request is asynchronous, and each result is written into the public fields
 * before the view is called back, because the presenter reads it through the getters; courseId and
 * babyId must be set before the chain starts.
 */
package com.dorrotor.niangaomama.learn.detail.learn.evaluate;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.learn.CourseDetailReq;
import com.dorrotor.base_lib.net.res.evalucation.EvaluationPlayBean;
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.LearnCoursePlayAuthority;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import api.LearnApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import learn.detail.CourseLearnView;
import learn.detail.CourseDetailView;

public class EvaluateLearnModel implements CourseLearnView {

    /**
     * Callback target for every request result; checkPresaleState casts it to EvaluatePresenter,
     * so any other CourseDetailView implementation fails at that cast.
     */
    public final CourseDetailView view;

    /**
     * Shared LearnApi instance used by every request except checkPresaleState, which calls
     * LearnApi.getInstance() itself.
     */
    public final LearnApi repository;
    //当前的课程id
    public long courseId;
    //当前的宝宝
    public long babyId;
    //当前课程详情
    public CourseDetailResponse courseDetail;
    //打卡列表数量
    public int totalNumber = 0;
    //打卡列表数据
    public final List<SignLogBean> signLogs = new ArrayList<>();
    //相关课程
    public final List<CourseRelativeItemBean> itemBeans = new ArrayList<>();
    //课程内容是否加载完成
    public boolean courseDetailLoaded = false;
    //是否为预售状态
    public boolean presale = false;
    //当前打卡列表已加载页数
    public int page = 0;
    //评测播放信息
    public EvaluationPlayBean evaluationPlay;

    public EvaluateLearnModel(CourseDetailView view) {
        this.view = view;
        this.repository = LearnApi.getInstance();
    }

    @Override
    public void refreshSignState() {
        // Fetches page 1 of type 1 with page size 10, whatever the presale state, and uses only
        // its first entry. That entry is put in front of the logs already loaded instead of
        // reloading the whole list.
        repository.getSignLogs(1, courseId, -1L, 1, 10)
                .subscribe(new HttpRxObserver<BaseListResponse<SignLogBean>>("queryAndGetNewSign getSignlogs"){
                    @Override
                    public void onValue(BaseListResponse<SignLogBean> signLogBeanBaseListResponse) {
                        if (signLogBeanBaseListResponse != null) {
                            // totalNumber is updated even when the page is empty, but setTabIndex
                            // is only called when an entry came back.
                            totalNumber = signLogBeanBaseListResponse.getTotalNumber();
                            if (signLogBeanBaseListResponse.getData() != null && signLogBeanBaseListResponse.getData().size() >= 1) {
                                //获取到了最新的一条打卡数据
                                SignLogBean signLogBean = signLogBeanBaseListResponse.getData().get(0);
                                // Copies the list before clearing it so the new entry can go first
                                // and the old entries follow in their previous order.
                                List<SignLogBean> curSignLogs = new ArrayList<>(signLogs);
                                signLogs.clear();
                                signLogs.add(signLogBean);
                                if (signLogs.size() >= 1) {
                                    signLogs.addAll(curSignLogs);
                                    // Drops the last entry when the merged size lands on a
                                    // multiple of the page size 10. With 19 loaded logs plus the
                                    // new one the size is 20, so the last is removed and 19
                                    // remain; 10 loaded plus one make 11 and nothing is removed.
                                    if (signLogs.size() % 10 == 0) {
                                        //删除列表最后一条
                                        signLogs.remove(signLogs.size() - 1);
                                    }
                                }
                                // Passes the server total, not the list size, and the presenter
                                // shows it as the page index.
                                view.setTabIndex(totalNumber);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }
                });
    }

    @Override
    public List<SignLogBean> getSignLogs() {
        return signLogs;
    }

    @Override
    public int getTabIndex() {
        // Always 0; the presenter's onPlayStopped and refreshBuyState show this value.
        return 0;
    }

    @Override
    public void showLoading() {
        // Load-more guard that stops once every counted log is loaded. totalNumber stays 0 until a
        // list response arrives, so before that this only shows the finished toast and requests
        // nothing.
        if (signLogs.size() >= totalNumber) {
            view.showToast("已经加载完毕");
            return;
        }
        // page counts the pages already appended, so the next one is page + 1; page itself only
        // advances inside requestSignLogs when a page returns data.
        int nextPage = page + 1;
        requestSignLogs(true, false, courseId, nextPage);
    }

    @Override
    public void refreshPage() {
        // On the first call after the detail loads, page is 0, so page 1 is requested through the
        // non-refresh branch, and the page == 0 check there fills totalNumber.
        int nextPage = page + 1;
        loadSignLogs(false, courseId, nextPage);
    }

    public final void loadSignLogs(boolean isRefresh, long courseId, int page) {
        requestSignLogs(false, isRefresh, courseId, page);
    }

    /**
     * Shared sign-log request in pages of 10. isRefresh replaces the list and restarts page at 1;
     * otherwise the page is appended. isLoadMore only decides the toast on failure and the dialog
     * call on success.
     */
    public final void requestSignLogs(boolean isLoadMore, boolean isRefresh, long courseId, int page) {
        // 未购买时查询类型为 3
        int signType = !isVip() ? 3 : 1;
        repository.getSignLogs(signType, courseId, null, page, 10)
                .subscribe(new HttpRxObserver<BaseListResponse<SignLogBean>>("querySignLogsPrivate getSignlogs") {
                    @Override
                    public void onFail(Throwable error) {
                        // A failure leaves page, totalNumber and the list unchanged, so the next
                        // attempt requests the same page again.
                        view.hideLoadingView();
                        if (isLoadMore) {
                            view.showToast("");
                        }
                    }

                    @Override
                    public void onValue(BaseListResponse<SignLogBean> response) {
                        if (isRefresh) {
                            // The page counter is reset to 1 even when the response is null.
                            EvaluateLearnModel.this.page = 1;
                            if (response != null) {
                                totalNumber = response.getTotalNumber();
                                if (response.getData() != null) {
                                    // The list is cleared whenever data is non-null, but the view
                                    // is only told when at least one entry came back, so an empty
                                    // refresh result empties the list without a view update.
                                    signLogs.clear();
                                    if (response.getData().size() >= 1) {
                                        signLogs.addAll(response.getData());
                                        view.updateFavorite(true, response.getTotalNumber());
                                    }
                                }
                            }
                        } else {
                            if (response != null) {
                                // totalNumber is taken only while no page has been appended yet,
                                // so later pages cannot change the count that the load-more guard
                                // compares against.
                                if (EvaluateLearnModel.this.page == 0) {
                                    totalNumber = response.getTotalNumber();
                                }
                                if (response.getData() != null && response.getData().size() >= 1) {
                                    // Example: with page 0 and a response of 10 logs, page becomes
                                    // 1 and the list holds 10. An empty later page leaves page
                                    // unchanged, so that page is asked for again.
                                    EvaluateLearnModel.this.page = EvaluateLearnModel.this.page + 1;
                                    signLogs.addAll(response.getData());
                                    view.updateFavorite(true, totalNumber);
                                }
                            } else {
                                // A null response is reported as false with the previous count; a
                                // non-null but empty response reports nothing.
                                view.updateFavorite(false, totalNumber);
                            }
                            // On the presenter, dismissDialog only disables swipe.
                            if (isLoadMore) {
                                view.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }
                });
    }

    @Override
    public void showShareDialog() {

    }

    @Override
    public String getCourseName() {
        return null;
    }

    @Override
    public void setFavorite(boolean isFavorite, long tabIndex) {

    }

    @Override
    public void setCurrentLesson(long lessonId) {

    }

    @Override
    public boolean isReady() {
        // True only after showEmptyView received a detail response; nothing in this class sets it
        // back to false.
        return courseDetailLoaded;
    }

    @Override
    public boolean isVip() {
        // presale starts false, so every user counts as VIP until checkPresaleState says
        // otherwise.
        return !presale;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        if (courseDetail == null) {
            return false;
        }
        // Reads whether the course contains video (containsVideo equal to 1); false while no
        // detail is loaded.
        return courseDetail.getContainsVideo() == 1;
    }

    @Override
    public CourseDetailResponse getCourseDetail() {
        return courseDetail;
    }

    @Override
    public int getCourseStatus() {
        if (courseDetail != null) {
            return courseDetail.getPhase();
        }
        // Falls back to phase 1 while no detail is loaded.
        return 1;
    }

    @Override
    public int getPhaseMonth() {
        if (courseDetail != null) {
            return courseDetail.getPhaseMonth();
        }
        return 0;
    }

    @Override
    public long getCourseId() {
        return courseId;
    }

    @Override
    public long getLessonId() {
        if (courseDetail != null) {
            return courseDetail.getSubjectId();
        }
        // The lesson id is the detail's subjectId; it is -1 before the detail loads, and
        // requestPlayAuth would then send it as the string "-1".
        return -1;
    }

    @Override
    public long getLessonProgress(long lessonId) {
        return 0;
    }

    @Override
    public String getThumbnailUrl() {
        if (courseDetail != null) {
            // Returns the detail text, which the presenter passes to showToastMessage.
            return courseDetail.getDetail();
        }
        return "";
    }

    @Override
    public String getCoverUrl() {
        if (courseDetail != null) {
            // Returns the course name, which the presenter passes to showError and showDialog.
            return courseDetail.getCourseName();
        }
        return "";
    }

    @Override
    public String getAudioUrl() {
        //获取音频封面
        if (courseDetail != null) {
            return courseDetail.getFrontCover();
        }
        return "";
    }

    @Override
    public String getSubtitle() {
        if (evaluationPlay != null) {
            // Returns the evaluation play's audition text; it is empty until loadEvaluationPlay
            // succeeds.
            return evaluationPlay.getAudition();
        }
        return "";
    }

    @Override
    public List<CourseRelativeItemBean> getRelatedCourses() {
        // Rebuilds the shared itemBeans list on every call and returns that same instance, so a
        // list obtained earlier is emptied and refilled as well. Before the detail loads, callers
        // get an empty list.
        itemBeans.clear();
        if (courseDetail != null) {
            List<CourseDetailResponse.RelatedCoursesBean> relatedCourses = courseDetail.getRelatedCourses();
            if (relatedCourses != null && relatedCourses.size() >= 1) {
                for (CourseDetailResponse.RelatedCoursesBean relatedCoursesBean : relatedCourses) {
                    CourseRelativeItemBean courseRelativeItemBean = new CourseRelativeItemBean();
                    courseRelativeItemBean.setCourseName(relatedCoursesBean.getCourseName());
                    courseRelativeItemBean.setCoursePreviewImgPath(relatedCoursesBean.getFrontCover());
                    courseRelativeItemBean.setCourseId(relatedCoursesBean.getCourseId());
                    // This flag decides whether the presenter's onLessonUnlocked plays the course
                    // through loadLesson or opens its detail page.
                    courseRelativeItemBean.setContainVideo(relatedCoursesBean.getContainsVideo() == 1);
                    itemBeans.add(courseRelativeItemBean);
                }
            }
        }
        return itemBeans;
    }

    @Override
    public CourseDorveNixFreeBean getShareInfo() {
        return null;
    }

    @Override
    public void setShareInfo(CourseDorveNixFreeBean bean) {

    }

    @Override
    public void setTitle(String name){

    }

    @Override
    public void markLessonRead(long courseId, boolean freeShare) {

    }

    @Override
    public void saveProgress(long lessonId, long totalDuration, int playProgress, boolean ack) {

    }

    @Override
    public void onSignIn() {
        // The presenter calls this only for courses with video; it loads the evaluation play for
        // the current course.
        loadEvaluationPlay(courseId);
    }

    @Override
    public void loadLesson(long lessonId) {
        // Uses the current course's subjectId as the subject and the chosen related course id as
        // the lesson.
        requestPlayAuth(getLessonId(), lessonId);
    }

    @Override
    public void selectLesson(long courseId) {
        this.courseId = courseId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public void checkPresaleState() {
        // The Boolean result is stored as the presale flag.
        LearnApi.getInstance().checkUserStatus(UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<Boolean>("getUserBuyState isPresale") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (error != null) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onValue(Boolean bool) {
                        // presale is set before refreshCourse so that isVip and the sign-log type
                        // already reflect it when the page reloads. !bool is passed as isFree, so
                        // a user in presale sees the loading view.
                        presale = bool;
                        ((EvaluatePresenter) view).refreshCourse(!bool);
                    }
                });
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void showEmptyView() {
        // Built from courseId and babyId, which the presenter's startIntent sets before
        // checkPresaleState leads here.
        CourseDetailReq courseDetailReq = new CourseDetailReq(courseId, 2);
        courseDetailReq.setBabyId(babyId);
        //开始加载
        repository.getCourseDetail(courseDetailReq)
                .subscribe(new HttpRxObserver<CourseDetailResponse>("queryCourseDetail courseDetail") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onFail(Throwable error) {
                        if (error != null) {
                            // The error message goes to setCoverUrl, which on the presenter shows
                            // it as a toast and closes the screen; a null error is ignored.
                            view.setCoverUrl(error.getMessage());
                        }
                    }

                    @Override
                    public void onValue(CourseDetailResponse courseDetailResponse) {
                        // Both fields are set before showLoadingView because the presenter reads
                        // the detail back through getCourseDetail and isDownloaded during that
                        // call.
                        courseDetailLoaded = true;
                        courseDetail = courseDetailResponse;
                        view.showLoadingView();
                    }
                });
    }

    public final void loadEvaluationPlay(long courseId) {
        repository.getEvaluationPlay(courseId)
                .subscribe(new HttpRxObserver<EvaluationPlayBean>("queryCourseVideoPlayAuthorityPrivate evaluationPlay") {

                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onFail(Throwable error) {

                    }

                    @Override
                    public void onValue(EvaluationPlayBean evaluationPlayBean) {
                        // Stored before showSignSuccess, which reads it back through getSubtitle.
                        evaluationPlay = evaluationPlayBean;
                        view.showSignSuccess();
                    }
                });
    }

    public final void requestPlayAuth(long subjectId, long lessonId) {
        // The static tracking fields are set before the request, so they hold this course's name
        // even if the request fails; the title is empty when no detail is loaded.
        VideoAudioTrackBean.title = courseDetail == null ? "" : courseDetail.getCourseName();
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.Video_LEARN;
        repository.getCoursePlayAuth(String.valueOf(subjectId), String.valueOf(lessonId))
                .subscribe(new HttpRxObserver<LearnCoursePlayAuthority>("queryCourseVideoPlayAuthorityPrivate getSourcePlayAuth") {
                    @Override
                    public void onFail(Throwable error) {
                        // Only ServerException failures reach the view, together with their code;
                        // other errors are dropped.
                        if (error instanceof ServerException) {
                            int code = ((ServerException) error).getCode();
                            String message = error.getMessage();
                            view.showTabMessage(code, message);
                        }
                    }

                    @Override
                    public void onValue(LearnCoursePlayAuthority authority) {
                        // The authority result is not read; success only triggers navigation to
                        // the lesson's course detail.
                        view.onCouponClaimed(lessonId);
                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }
                });
    }
}
