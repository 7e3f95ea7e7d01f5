/*
 * Binds a video course card on top of the auto-playing base holder. bindItem hides the row when
 * there is no course bean. Otherwise it stores the play URL for the base holder's attach check,
 * lets the base configure the video builder, and then gives the builder a video source, a cover
 * URL and a shared debounced click listener before starting it. The same listener, which records
 * the display, sets the user group and marks the item read, is also set on the item view and the
 * cover view, and the text views are filled after the player is set up.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.source.DirectVideoSource;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;

import feedstream.DebouncedItemClickListener;

import app.synetro.track.FeedStreamTracker;

public class FeedStreamCollegeVideoViewHolder extends BaseFeedStreamVideoViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public TextView playCountView;
    public View freeLayout;

    public FeedStreamCollegeVideoViewHolder(View itemView, RecyclerView recyclerView) {
        super(itemView, recyclerView);
        // These views are assigned before any bind, and the base initVideoBuilder reads videoView
        // and the buffer callback writes timeView.
        videoView = itemView.findViewById(R.id.video);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        timeView = itemView.findViewById(R.id.tv_time);
        playCountView = itemView.findViewById(R.id.tv_play_count);
        freeLayout = itemView.findViewById(R.id.free_lay);
    }

    @Override
    public void bindItem(FeedStreamDataBean dataBean, FeedStreamItemBean data, final MicroFeedStreamAdapter adapter, final int position) {
        MicroFeedCourseBean bean = data.getCourse();

        if (bean == null) {
            setItemVisible(false);
            return;
        }

        setItemVisible(true);

        // Stored so the base attach callback sees this item's URL when the view next attaches; an
        // empty URL keeps the row from autoplaying.
        this.playUrl = bean.getPlayUrl();

        // Must run before bindVideoPlayer, which returns early while videoBuilder is null; on the
        // first bind, the builder is created here.
        super.bindItem(dataBean, data, adapter, position);

        DebouncedItemClickListener listener = new DebouncedItemClickListener(data) {
            @Override
            public void onItemClick(View v, FeedStreamItemBean data) {
                // 标记已经展示（用于统计）
                adapter.onViewDisplayed(position, itemView);
                // 设置用户分组信息
                FeedStreamTracker.getInstance().setUserGroup(adapter.getComponentData());
                // 标记已读
                MicroFeedStreamHelper.getInstance().markAsRead(data, position, adapter);
            }
        };

        // 更新播放器
        bindVideoPlayer(bean, listener);

        // The duration label is reset to zero so a recycled row doesn't show the previous item's
        // time until a buffer update rewrites it.
        timeView.setText(DateTimeUtils.formatDurationHms(0));

        titleView.setText(bean.getRelaTitle());

        // 更新已读未读状态
        MicroFeedStreamHelper.getInstance().updateReadStyle(titleView, subtitleView, 1, data);

        // An empty course title clears the subtitle instead of leaving the text from an earlier
        // bind.
        if (!TextUtils.isEmpty(bean.getCourseTitle())) {
            StringBuilder builder = new StringBuilder("\u8bfe\u7a0b").append("\u4e28").append(bean.getCourseTitle());
            subtitleView.setText(builder);
        } else {
            subtitleView.setText("");
        }

        freeLayout.setVisibility(bean.isOnTrail() ? View.VISIBLE : View.GONE);
        playCountView.setText(bean.getPlayCountStr());

        itemView.setOnClickListener(listener);
        // coverView is looked up in the base constructor, so taps on the cover and on the row both
        // run the same listener.
        coverView.setOnClickListener(listener);
    }

    /**
     * The source gets the play URL (null becomes empty), two empty strings, a fixed escaped label,
     * the course title and the course id turned into a string. The builder then receives the cover
     * URL and click listener, and start is called.
     */
    public final void bindVideoPlayer(MicroFeedCourseBean bean, View.OnClickListener listener) {
        if(videoBuilder == null) return;

        videoBuilder.setDataSourceFactory(
                new DirectVideoSource(
                        TextViewUtils.nullToEmpty(bean.getPlayUrl()),
                        "",
                        "",
                        "\u5b66\u9662",
                        bean.getCourseTitle(),
                        bean.getCourseId() + "")
        )
                .setCoverUrl(bean.getFrontCover())
                .setClickListener(listener)
                .start();
    }
}
