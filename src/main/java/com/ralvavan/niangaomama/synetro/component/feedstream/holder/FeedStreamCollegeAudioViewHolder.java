/*
 * Shows an audio course card: a title, a subtitle made of a fixed label and separator followed by
 * the course title, a cover image, a free badge and a play count. bindItem hides the row when the
 * item has no course bean. Otherwise it fills the views, refreshes the read style of title and
 * subtitle, and sets a debounced click listener that records the display, sets the user group from
 * the adapter's component data and marks the item read.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.view.View;
import android.widget.TextView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;

import feedstream.DebouncedItemClickListener;

import media.glide.ImageLoader;

import app.synetro.track.FeedStreamTracker;

public class FeedStreamCollegeAudioViewHolder extends BaseFeedStreamViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView playCountView;
    public final RCImageView coverImage;
    public final View freeLayout;

    public FeedStreamCollegeAudioViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        playCountView = itemView.findViewById(R.id.tv_play_count);
        coverImage = itemView.findViewById(R.id.iv_cover);
        freeLayout = itemView.findViewById(R.id.free_lay);
    }

    @Override
    public void bindItem(FeedStreamDataBean dataBean, FeedStreamItemBean data, final MicroFeedStreamAdapter adapter, final int position) {
        MicroFeedCourseBean bean = data.getCourse();

        // No course bean means nothing to render, so the row collapses to zero height.
        if (bean == null) {
            setItemVisible(false);
            return;
        }

        setItemVisible(true);

        titleView.setText(bean.getRelaTitle());

        // 更新已读未读状态
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, subtitleView, 1, data);

        // Two fixed escaped strings, a label and a separator, are placed before the course title.
        StringBuilder builder = new StringBuilder("\u8bfe\u7a0b").append("\u4e28").append(bean.getCourseTitle());
        subtitleView.setText(builder);

        // The cover is resized to a width taken from a dimension resource; the same drawable is
        // used as placeholder and error image.
        ImageLoader
                .with(coverImage)
                .load(ImageUrlUtils.resizeImageWidth(bean.getFrontCover(),
                        itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_synetro_feed_stream_image_width1)))
                .error(R.drawable.library_feed_stream_error_image)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .into(coverImage);

        // The free badge is visible only when isOnTrail is true, and hidden again on rebinds where
        // it is false.
        freeLayout.setVisibility(bean.isOnTrail() ? View.VISIBLE : View.GONE);
        playCountView.setText(bean.getPlayCountStr());

        // Replaced on every bind, so the captured adapter and position always match the current
        // item.
        itemView.setOnClickListener(new DebouncedItemClickListener(data) {
            @Override
            public void onItemClick(View v, FeedStreamItemBean data) {
                // 标记已经展示（用于统计）
                adapter.onViewDisplayed(position, itemView);
                // 设置用户分组信息
                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());
                // 标记已读
                MicroFeedStreamHelper.getInstance().markAsRead(data, position, adapter);
            }
        });
    }
}
