/*
 * Shows a course's introduction page. onCreate builds a presenter over the application context and
 * hands it the launch intent, and the presenter answers through the CoursePreviewView callbacks.
 * showPreviewData fills the course name and rich description, then either plays a preview video or
 * shows a cover image, and picks the title style from the same flag. The presenter is kept in a
 * field so the retry action, the share button and onDestroy all reach the same instance.
 */
package com.dorrotor.niangaomama.learn.detail.preview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.config.ApiUrls;
import app.player.source.DirectVideoSource;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.niangaomama.learn.detail.base.BaseCourseActivity;
import com.dorrotor.niangaomama.learn.detail.base.CourseBaseTitleView;
import com.dorrotor.niangaomama.learn.detail.preview.bean.CoursePreviewShowBean;

import learn.coursepreview.CoursePreviewPresenter;
import learn.coursepreview.CoursePreviewPresenterImpl;
import learn.coursepreview.CoursePreviewView;

/**
 * 课程介绍
 */
@Route(path = "/learn/CoursePreviewActivity")
public class CoursePreviewActivity extends BaseCourseActivity implements CoursePreviewView {

    /**
     * Created in onCreate; the retry action, onShareClick and onDestroy dereference it, so they
     * rely on onCreate having run first.
     */
    public CoursePreviewPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new CoursePreviewPresenterImpl(getApplicationContext(), this);

        initViews();

        hideLoading();

        presenter.handleIntentExtras(getIntent());
    }

    public final void initViews() {

    }

    @Override
    public void showPreviewData(CoursePreviewShowBean showBean) {
        updateCourseInfo(showBean.getSubjectName());
        // updateLearnInfo receives the result of ApiUrls.educationAppRichUrl applied to the
        // description, not the description text itself.
        updateLearnInfo(ApiUrls.educationAppRichUrl(showBean.getDetailDesc()));

        String videoCover = showBean.getSubjectFontCoverUrl();

        // With video, the title text is set and the preview plays with the cover as its poster.
        // Without video, only the cover image is shown and the title text is left unchanged.
        if (showBean.isContainsVideo()) {
            setTitleText(showBean.getSubjectName());

            String videoPath = showBean.getPreviewVideoPath();

            // The source carries only the preview path; its other four arguments are empty
            // strings, and the last playVideo argument is null.
            playVideo(videoCover, showBean.getSubjectName(),
                    new DirectVideoSource(videoPath, "", "", "", ""),
                    null);

            showCastTip(videoPath);
        } else {
            showCoverImage(videoCover);
        }

        // Runs after either branch, so a video page gets styleWhite and a cover-only page gets
        // styleSelected.
        applyTitleStyle(showBean.isContainsVideo());
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public void showPageState(int state) {
        // Only states 1 and 2 are handled: 1 dismisses the dialog and 2 shows the content. Any
        // other value leaves the page as it is.
        switch (state) {
            case 1:
                dismissDialog();
                break;
            case 2:
                showContent();
                break;
        }
    }

    @Override
    public Runnable getRetryAction() {
        return new Runnable() {
            @Override
            public void run() {
                // Hides the loading view first, then asks the same presenter to query the preview
                // data again.
                hideLoading();
                presenter.queryPreviewData();
            }
        };
    }

    @Override
    public void onBackClick() {
        // finish is called only while the activity is not yet destroyed.
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            finish();
        }
    }

    @Override
    public void onShareClick() {
        presenter.openSubjectDetail(this, 2);
    }

    /**
     * Both pull-to-refresh and load-more are turned off for this page.
     */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onDailyPlayRecord() {

    }

    @Override
    public void onDestroy() {
        // The presenter is released after the base class's own teardown.
        super.onDestroy();
        presenter.onDestroy();
    }

    public void applyTitleStyle(boolean absolute) {
        if (absolute) {
            titleView.setTitleType(CourseBaseTitleView.styleWhite);
        } else {
            titleView.setTitleType(CourseBaseTitleView.styleSelected);
        }
    }
}
