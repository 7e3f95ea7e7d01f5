/*
 * Drives a trial-learning course screen. startIntent reads subjectId and courseId from the
 * launching Intent, stores them in startTime and endTime, and starts queryCourseDetail. When the
 * detail arrives, it is kept in courseDetail and pushed to the view. If the course has video,
 * queryVideoAuthority fetches courseVideo, and showSignSuccess then sets the title and the static
 * tracking fields. Sign logs are fetched ten per page into signLogs, with signLogPage and
 * signLogTotal tracking progress, and onShowMore asks for the next page or stops.
 */
package com.dorrotor.niangaomama.learn.detail.learn.trial;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.net.res.learn.ObreVioDetailRes;
import com.dorrotor.base_lib.net.res.learn.ObreVioVideoRes;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;
import com.ralvavan.niangaomama.R;

import api.LearnApi;

import java.util.ArrayList;
import java.util.List;

import learn.detail.CourseDetailHolder;
import learn.detail.PelroRiaView;

import app.dorvenix.DorveNixPresenter;

public class TrialLearnPresenter extends DorveNixPresenter {

    public ObreVioDetailRes courseDetail;
    public ObreVioVideoRes  courseVideo;

    public final List<CourseRelativeItemBean> relatedCourses = new ArrayList<>();
    /**
     * Pages are appended and never cleared here. The getter returns this same list, so the view
     * sees appended items.
     */
    public final List<SignLogBean>            signLogs       = new ArrayList<>();
    /**
     * Counts pages that returned at least one log. While it is 0, the next reply also sets
     * signLogTotal.
     */
    public       int                          signLogPage    = 0;
    public       int                          signLogTotal   = 0;


    public TrialLearnPresenter(PelroRiaView presenter) {
        super(presenter);
    }


    /**
     * Asks for page pageIndex of ten logs for subjectId, passing 3 and -1L unchanged. The first
     * call, from queryCourseDetail, asks for page 1. A non-empty reply moves signLogPage to 1, so
     * onShowMore next asks for page 2.
     */
    public final void loadSignLog(long subjectId, int pageIndex, boolean itemClick) {
        LearnApi.getInstance()
                .getSignLogs(3, -1L, subjectId, pageIndex, 10)
                .subscribe(new HttpRxObserver<BaseListResponse<SignLogBean>>(presenter.getContext2(), this + "loadSignLog") {
                    @Override
                    public void onFail(Throwable e) {
                        // Failures are only logged and no counter moves, so the next request asks
                        // for the same page again.
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(BaseListResponse<SignLogBean> response) {
                        if (response != null) {
                            if (signLogPage == 0) {
                                signLogTotal = response.getTotalNumber();
                            }

                            // An empty page does not advance signLogPage and sends nothing to the
                            // view.
                            if (ListUtils.sizeOf(response.getData()) >= 1) {
                                signLogPage++;
                                ArrayList<SignLogBean> addLogs = response.getData();
                                signLogs.addAll(addLogs);
                                // The view receives the overall total here, not a page number.
                                presenter.showPageIndex(signLogTotal);
                            }
                        } else {
                            // A null reply before any page sets the total to 0, so onShowMore then
                            // sees 0 >= 0 and stops paging.
                            if (signLogPage == 0) {
                                signLogTotal = 0;
                            }
                        }
                        // itemClick is true only for loads started by onShowMore. Swipe is
                        // disabled after each such load, whether or not data arrived.
                        if (itemClick) {
                            presenter.setSwipeEnabled(false);
                        }
                    }
                });

    }


    @Override
    public void onRetry() {
        // Opens the payment confirmation route with an empty argument.
        LearnRouter.buildPaymentConfirmation("").navigation(presenter.getContext2());
    }

    /**
     * For example, with a total of 25 and two pages loaded (20 logs), page 3 is requested. Once 25
     * logs are held, the tip appears and swipe is disabled. courseDetail must already be loaded.
     */
    public void onShowMore() {
        if (signLogs.size() >= signLogTotal) {
            presenter.showTip("已加载完毕");
            presenter.setSwipeEnabled(false);
        } else {
            loadSignLog(courseDetail.getActualSubjectId(), signLogPage + 1, true);
        }
    }


    @Override
    public void openPlayer(Activity activity, int playerType) {
        // activity is not used. The player type, course name and id go to the share route, so
        // courseDetail must be set.
        LearnRouter.buildShare(playerType, courseDetail.getCourseName(), courseDetail.getCourseId()).navigation(presenter.getContext2());
    }

    @Override
    public List<CourseRelativeItemBean> getRelatedCourses() {
        return relatedCourses;
    }

    @Override
    public List<SignLogBean> getSignLogs() {
        return signLogs;
    }

    @Override
    public void showSignSuccess() {
        // Reads both courseVideo and courseDetail. queryVideoAuthority calls this only after
        // courseDetail is stored, so both are set on that path.
        if (isRunning) {
            presenter.showTitle(courseVideo.getAudition());
            // These are static fields, so each call overwrites tracking state shared by the whole
            // process.
            VideoAudioTrackBean.title = courseDetail.getCourseName();
            VideoAudioTrackBean.businessType = VideoAudioTrackBean.Video_LEARN;
        }
    }


    @Override
    public void startIntent(Intent intent) {
        super.startIntent(intent);
        if (intent != null) {
            long subjectId = intent.getLongExtra("subjectId", -1);
            long courseId = intent.getLongExtra("courseId", -1);
            // getLongExtra returns the -1 default when an extra is absent. For example, a missing
            // courseId closes the screen with a toast.
            if (subjectId != -1 && courseId != -1) {
                // queryCourseDetail and queryVideoAuthority read these two fields, so they must be
                // stored before the query starts.
                startTime = subjectId;
                endTime = courseId;

                queryCourseDetail();
                // The view is put into its locked state at once, before the detail reply arrives.
                presenter.setFavoriteChecked(true);
                presenter.showProgressText(0, R.drawable.base_lock_course, presenter.getContext2().getString(R.string.learn_course_learn_bottom_operate_unlock));
            } else {
                ToastUtils.showDefaultToast("缺少必要的参数，关闭界面");
                presenter.close();
            }
        }

    }

    public final void queryCourseDetail() {
        LearnApi.getInstance()
                .getObreVioDetail(startTime, endTime)
                .subscribe(new HttpRxObserver<ObreVioDetailRes>(presenter.getContext2(), this + "queryCourseDetail") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(@NonNull ObreVioDetailRes response) {
                        courseDetail = response;
                        presenter.setStep(1);
                        presenter.showError(response.getCourseName());
                        presenter.showToastMessage(response.getDetail());
                        presenter.showDialog(courseDetail.getCourseName(), courseDetail.getFrontCover(), courseDetail.getContainsVideo() == 1);
                        // Only when containsVideo is 1 does the screen fetch video data and show
                        // course data.
                        if (courseDetail.getContainsVideo() == 1) {
                            queryVideoAuthority();
                            CourseDetailHolder holder = new CourseDetailHolder();
                            holder.setObreVioDetail(courseDetail);
                            presenter.showCourseData(holder);
                        }

                        // Sign logs load only for a positive actual subject id, starting at page
                        // signLogPage + 1, which is 1 on a first load.
                        if (courseDetail.getActualSubjectId() > 0) {
                            loadSignLog(courseDetail.getActualSubjectId(), signLogPage + 1, false);
                        }
                    }
                });
    }

    public final void queryVideoAuthority() {
        NLog.info("dev0906", "queryVideoAuthority");
        LearnApi.getInstance()
                .getObreVioVideo(startTime, endTime)
                .subscribe(new HttpRxObserver<ObreVioVideoRes>(presenter.getContext2(), this + "queryVideoAuthority") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(@NonNull ObreVioVideoRes response) {
                        // courseVideo must be stored before showSignSuccess, which reads it.
                        courseVideo = response;
                        showSignSuccess();
                    }
                });
    }

}
