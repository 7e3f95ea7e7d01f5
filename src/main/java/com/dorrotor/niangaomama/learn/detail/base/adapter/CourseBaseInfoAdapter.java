/*
 * Feeds a vlayout DelegateAdapter a single row that shows a course's title, an H5 page and an
 * optional banner. The setters store values and mark them dirty. onBindViewHolder pushes only the
 * dirty fields into the view and then clears their flags. onCreateViewHolder inflates the one
 * BaseCourseInfoView, keeps it in infoView, sets up its H5 page with the stored activity and
 * routes its play callback to h5PlayerListener. pauseVideo and resumeVideo forward to that kept
 * view.
 */
package com.dorrotor.niangaomama.learn.detail.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.niangaomama.learn.detail.base.adapter.widget.BaseCourseInfoView;
import com.ralvavan.niangaomama.R;

/**
 * 基础课
 */
public class CourseBaseInfoAdapter extends DelegateAdapter.Adapter<CourseBaseInfoAdapter.CourseInfoViewHolder> {
    public final LayoutInflater inflater;

    public String title = "";
    public String h5Url = "";

    public EarlyLeanBannerBean banner = null;
    /**
     * The setters raise these flags and onBindViewHolder clears them once the value reaches the
     * view, so each change is pushed only once.
     */
    public boolean titleDirty = false;
    public boolean h5UrlDirty = false;
    public boolean bannerDirty = false;
    /**
     * Holds the last view made by onCreateViewHolder. It is null until then, so pauseVideo and
     * resumeVideo do nothing before the row exists.
     */
    public BaseCourseInfoView infoView;

    public FragmentActivity activity;

    public CourseBaseInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Call this before the row is created, because onCreateViewHolder hands this activity to
     * initH5Page. If it was never called, that activity is null.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setBanner(EarlyLeanBannerBean banner) {
        this.banner = banner;
        // Unlike title and URL, this always marks the banner dirty, even for null or an unchanged
        // banner. A null banner that reaches the view hides the cover.
        bannerDirty = true;
    }

    public void setTitle(String title) {
        // Null values and values equal to the current one are ignored, so calling setTitle("A")
        // twice marks the field dirty only the first time.
        if (null != title && !this.title.equals(title)) {
            this.title = title;
            titleDirty = true;
        }
    }

    public void setH5Url(String h5Url) {
        // Follows the same rule as setTitle: only a non-null URL that differs from the stored one
        // is kept and flagged for the next bind.
        if (null != h5Url && !this.h5Url.equals(h5Url)) {
            this.h5Url = h5Url;
            h5UrlDirty = true;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public interface H5PlayerListener {
        void onPlayEvent();
    }

    public H5PlayerListener h5PlayerListener;

    public void setOnCourseInfoH5PlayerListener(H5PlayerListener h5PlayerListener) {
        this.h5PlayerListener = h5PlayerListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseInfoViewHolder viewHolder, int position) {
        if (titleDirty) {
            viewHolder.bindTitle(title);
            titleDirty = false;
        }

        if (h5UrlDirty) {
            viewHolder.bindH5Url(h5Url);
            h5UrlDirty = false;
        }

        if (bannerDirty) {
            viewHolder.bindBanner(banner);
            bannerDirty = false;
        }
    }

    @NonNull
    @Override
    public CourseInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a BaseCourseInfoView, or this cast throws ClassCastException.
        infoView = (BaseCourseInfoView) inflater.inflate(R.layout.learn_base_course_info, parent, false);
        infoView.initH5Page(activity);
        // Play events go through dispatchPlayEvent, which reads h5PlayerListener at call time, so
        // a listener set after the row is created still receives them.
        infoView.setOnH5VideoPlayListener(this::dispatchPlayEvent);
        return new CourseInfoViewHolder(infoView);
    }

    private void dispatchPlayEvent() {
        if (null != h5PlayerListener) {
            h5PlayerListener.onPlayEvent();
        }
    }

    public void pauseVideo() {
        if (null != infoView) {
            infoView.pauseVideo();
        }
    }

    public void resumeVideo() {
        if (null != infoView) {
            infoView.resumeVideo();
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one row, so a single holder and view are expected.
        return 1;
    }

    public static class CourseInfoViewHolder extends RecyclerView.ViewHolder {
        public final BaseCourseInfoView infoView;

        public CourseInfoViewHolder(View itemView) {
            super(itemView);

            // The item view itself is the course info view, so there is no child lookup.
            infoView = (BaseCourseInfoView) itemView;
        }

        public void bindTitle(String title) {
            infoView.setTitle(title);
        }

        public void bindH5Url(String h5Url) {
            infoView.setH5Url(h5Url);
        }

        public void bindBanner(EarlyLeanBannerBean banner) {
            infoView.setBanner(banner);
        }
    }
}
