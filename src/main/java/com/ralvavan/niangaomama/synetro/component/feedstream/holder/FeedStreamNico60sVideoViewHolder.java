/*
 * Binds a sixty-second video card through the video base holder: it takes the item's video bean,
 * sets the play URL, runs the base binding, starts the player with the URL and cover, and fills
 * the title, a zero duration, the subtitle and the play count. A single debounced listener reports
 * the row and marks it read; it is given to the player, the row and the cover, so a tap on any of
 * them is handled the same way.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.source.DirectVideoSource;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.nicosixty.MicroFeedNicoSixtyBean;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;

import app.synetro.track.FeedStreamTracker;
import feedstream.DebouncedItemClickListener;

public class FeedStreamNico60sVideoViewHolder extends BaseFeedStreamVideoViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView playCountView;

    public FeedStreamNico60sVideoViewHolder(View itemView, RecyclerView parentView) {
        super(itemView, parentView);

        // videoView and timeView are base-holder fields, filled here from this card's layout.
        videoView = itemView.findViewById(R.id.video);
        titleView = itemView.findViewById(R.id.tv_title);
        timeView = itemView.findViewById(R.id.tv_time);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        playCountView = itemView.findViewById(R.id.tv_play_count);
    }

    @Override
    public void bindItem(FeedStreamDataBean element, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, final int position) {
        MicroFeedNicoSixtyBean video = item.getNgmmSixtyVideo();
        if (video == null) {
            setItemVisible(false);
            return;
        } else {
            setItemVisible(true);
        }

        // Assigned before super.bindItem is called, so the base binding runs with this item's URL
        // already in place.
        this.playUrl = video.getPlayUrl();

        super.bindItem(element, item, adapter, position);

        DebouncedItemClickListener listener = new DebouncedItemClickListener(item) {
            @Override
            public void onItemClick(View v, FeedStreamItemBean item) {
                adapter.onViewDisplayed(position, itemView);
                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());

                // 培育点击已读
                MicroFeedStreamHelper.getInstance().markAsRead(item, position, adapter);
            }
        };
        playVideo(video, listener);
        titleView.setText(video.getRelaTitle());
        // 用时间（0）占位
        timeView.setText(TimeUtils.formatDurationHms(0L));

        // 更新已读样式
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, subtitleView, 1, item);

        // The subtitle is the 频道 label, the 丨 separator and the column name string resource.
        StringBuilder columnNameBuilder = new StringBuilder("频道")
                .append("丨").append(itemView.getContext().getResources().getString(R.string.library_feed_stream_horizontal_video_column_name));
        subtitleView.setText(columnNameBuilder);
        playCountView.setText(video.getPlayNumStr());

        itemView.setOnClickListener(listener);
        coverView.setOnClickListener(listener);
    }

    public final void playVideo(MicroFeedNicoSixtyBean video, View.OnClickListener listener) {
        // Without a video builder nothing is played, but bindItem still binds the text fields
        // after this returns.
        if (videoBuilder == null) {
            return;
        }

        // A null play URL becomes an empty string before it reaches the direct source, whose other
        // arguments are all empty.
        videoBuilder.setDataSourceFactory(new DirectVideoSource(TextViewUtils.nullToEmpty(video.getPlayUrl()), "", "", "", "", ""))
                .setCoverUrl(video.getFrontCoverUrl())
                .setClickListener(listener)
                .start();
    }
}
