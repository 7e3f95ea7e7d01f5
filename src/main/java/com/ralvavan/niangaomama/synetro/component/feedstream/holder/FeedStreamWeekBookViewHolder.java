/*
 * Binds a single book card in the feed stream from one of two bean shapes, a course (server type
 * 4) or a weekbook (server type 8). Both are mapped onto the same title, subtitle, cover, play
 * count, free flag and ids before any view is touched, and any other type or a missing bean hides
 * the card and returns. A tap on the whole card only reports the display and marks the item read,
 * while navigation to the book detail lives in openCourse, tied to coverView. Exposure reporting
 * rebuilds the ids on its own and reports the card under a base id and its cover under base + 1.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config.ApiUrls;
import app.synetro.track.FeedStreamTracker;
import app.garrorex.SyneTroUtils;

import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.net.feedstream.bean.weekbook.MicroFeedWeekbookBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;

import feedstream.DebouncedItemClickListener;

import media.glide.ImageLoader;

public class FeedStreamWeekBookViewHolder extends BaseFeedStreamViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView playCountView;
    public final RCImageView coverView;
    public final View freeBadgeLayout;

    public FeedStreamWeekBookViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        playCountView = itemView.findViewById(R.id.tv_play_count);
        coverView = itemView.findViewById(R.id.iv_cover);
        freeBadgeLayout = itemView.findViewById(R.id.free_lay);
    }

    @Override
    public void bindItem(FeedStreamDataBean feedStreamDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        String title;
        String subtitle;
        String coverUrl;
        String playCountStr;
        long courseId;
        long categoryId;
        boolean isFree;

        if (item.getServerType() == 4) {
            MicroFeedCourseBean course = item.getCourse();
            if (course == null) {
                setItemVisible(false);
                return;
            }
            title = course.getRelaTitle();
            // The subtitle is the fixed label plus an optional separator and category name;
            // category "Y" gives 听书丨Y, and an empty category leaves the label alone.
            StringBuilder subtitleBuilder = new StringBuilder("听书");
            if (!TextUtils.isEmpty(course.getCategoryName())) {
                subtitleBuilder.append("丨").append(course.getCategoryName());
            }
            subtitle = subtitleBuilder.toString();
            coverUrl = course.getCategoryFrontCover();
            playCountStr = course.getPlayCountStr();
            courseId = course.getCourseId();
            categoryId = course.getCategoryId();
            // The free badge shows when the free flag equals 1 or the course is on trial.
            isFree = course.getIsFree() == 1 || course.isOnTrail();
        }else if (item.getServerType() == 8) {
            MicroFeedWeekbookBean weekbook = item.getWeekBook();
            if (weekbook == null) {
                setItemVisible(false);
                return;
            }
            title = weekbook.getRelaTitle();
            StringBuilder subtitleBuilder = new StringBuilder("听书");
            if (!TextUtils.isEmpty(weekbook.getCategoryName())) {
                subtitleBuilder.append("丨").append(weekbook.getCategoryName());
            }
            subtitle = subtitleBuilder.toString();
            coverUrl = weekbook.getCategoryFrontCover();
            playCountStr = weekbook.getPlayCountStr();
            courseId = weekbook.getCourseId();
            categoryId = weekbook.getCategoryId();
            isFree = weekbook.isFree() == 1 || weekbook.isOnTrail();
        }else {
            setItemVisible(false);
            return;
        }

        // Visibility must be restored here because a recycled holder may have been hidden by an
        // earlier bind that returned early.
        setItemVisible(true);

        titleView.setText(title);
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, subtitleView, 1, item);
        subtitleView.setText(subtitle);

        // The cover URL is resized to the width from the dimension resource, in pixels. If that
        // yields an empty string, a fixed default image URL is loaded instead, and a failed load
        // shows the error drawable.
        int imageWidth = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_weekbook_image_width);
        String url = ImageUrlUtils.resizeImageWidth(coverUrl, imageWidth);
        if (TextUtils.isEmpty(url)) {
            url = "https://static.example/a9da295fbf514b12d8e4576290356b2f-w177_h240.png";
        }

        ImageLoader.with(coverView)
                .load(url)
                .error(R.drawable.library_feed_stream_error_image)
                .into(coverView);

        freeBadgeLayout.setVisibility(isFree ? View.VISIBLE : View.GONE);
        playCountView.setText(playCountStr);

        // The card click reports the display under the base id, sets the user group and marks the
        // item read, but does not navigate.
        itemView.setOnClickListener(new DebouncedItemClickListener(item) {
            @Override
            public void onItemClick(View view, FeedStreamItemBean feedStreamItemBean) {
                adapter.onViewDisplayed(getBaseItemId(position), itemView);
                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());
                MicroFeedStreamHelper.getInstance().markAsRead(feedStreamItemBean, position, adapter);
            }
        });
        // Ids, position and item are captured as of this bind, so the callback acts on the book
        // shown at bind time.
        RxHelper.d(() -> {
            openCourse(courseId, categoryId, adapter, position, item);
        }, coverView);
    }

    @Override
    public void reportExposure(int position, MicroFeedStreamAdapter adapter, FeedStreamItemBean item, FeedStreamDataBean feedStreamDataBean) {
        // The data bean is needed for its algo id; without it neither the card nor the cover is
        // reported.
        if (feedStreamDataBean == null) {
            return;
        }
        FeedStreamTracker.getInstance().trackItemClick(getBaseItemId(position), adapter, item, itemView, feedStreamDataBean.getAlgoId());
        if (coverView == null) {
            return;
        }
        // The -1 defaults stay when the type is unsupported or the bean is missing, and the list
        // URL below is then built with -1 ids.
        long courseId = -1;
        long categoryId = -1;
        if (item.getServerType() == 4) {
            MicroFeedCourseBean course = item.getCourse();
            if (course != null) {
                courseId = course.getCourseId();
                categoryId = course.getCategoryId();
            }
        }else if (item.getServerType() == 8) {
            MicroFeedWeekbookBean weekbook = item.getWeekBook();
            if (weekbook != null) {
                courseId = weekbook.getCourseId();
                categoryId = weekbook.getCategoryId();
            }
        }
        // The cover's exposure bean is built from the item, the component data and the algo id,
        // with its URL set to the weekbook list for these ids, and is reported under the cover id
        // (base + 1).
        MicroConvertExBean convertExBean = SyneTroUtils.buildFeedStreamItem(item,
                adapter.getComponentData(), feedStreamDataBean.getAlgoId());
        convertExBean.setBuildUrl(ApiUrls.weekBookListUrl(categoryId, courseId));
        adapter.exposeComponent(getCoverItemId(position), convertExBean, coverView);
    }

    private void openCourse(long courseId, long categoryId, MicroFeedStreamAdapter adapter, int position, FeedStreamItemBean item) {
        // A non-positive id means there is no target, so nothing is reported, opened or marked
        // read.
        if (courseId <= 0 || categoryId <= 0) {
            return;
        }
        // The display is reported under the cover id before navigating, and the user group and
        // read mark follow afterwards.
        adapter.onViewDisplayed(getCoverItemId(position), coverView);
        RouterPostcards.navigateBookDetail(courseId, categoryId).navigation();
        FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());
        MicroFeedStreamHelper.getInstance().markAsRead(item, position, adapter);
    }

    // Ids handed to the stream adapter: the base id for the item, base + 1 for its cover
    public final int getBaseItemId(int adapterPosition) {
        // Each row owns a block of 1000 ids above one million; row 3 gives 1003000 and its cover
        // 1003001.
        return adapterPosition * 1000 + 1000000;
    }

    public final int getCoverItemId(int adapterPosition) {
        return getBaseItemId(adapterPosition) + 1;
    }
}
