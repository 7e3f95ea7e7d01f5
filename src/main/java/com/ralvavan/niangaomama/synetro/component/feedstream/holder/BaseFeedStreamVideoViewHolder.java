/*
 * Auto-plays an inline video in a feed list item once the item settles inside a vertical band of
 * the list. When the root view is an ExRelativeLayout, attaching a holder that has a non-empty
 * playUrl registers a scroll listener on the shared RecyclerView and a window-focus listener;
 * detaching removes both. When scrolling goes idle or the window regains focus,
 * checkVisibilityAndPlay compares the item's top with marginTop and maxTopLimit, and autoPlay
 * starts or resumes the player if the top falls inside that range. videoView, timeView and playUrl
 * are public fields that a subclass fills in, and videoView must be set before bindItem here
 * passes it to the builder.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;

import app.player.listener.EmptyPlayerListener;

import dyp.com.library.nico.view.NicoVideoView;

import lifecycle.WindowAttachListener;

public class BaseFeedStreamVideoViewHolder extends BaseFeedStreamViewHolder {

    /**
     * The list whose scroll state drives autoplay; every attached video holder built with it adds
     * its own listener to this same instance.
     */
    public final RecyclerView recyclerView;

    public NicoVideoView videoView;
    public TextView timeView;
    public String playUrl;

    public NicoVideoBuilder videoBuilder;

    // 距离顶部最小距离
    public final int marginTop;
    // 列表可视区域高度，用于计算自动播放视差
    public final int viewportHeight;
    // 条目高度
    public int itemHeight;
    // 允许播放的顶部边距限制，用于设置自动播放视差
    public int maxTopLimit;

    public View coverView;

    public RecyclerView.OnScrollListener scrollListener;
    public ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    public BaseFeedStreamVideoViewHolder(@NonNull View itemView, RecyclerView recyclerView) {
        super(itemView);
        this.recyclerView = recyclerView;
        // Read once per holder from a dimension resource, in pixels.
        marginTop = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.library_main_home_recycler_margin_top);
        // Screen height minus 30dp; for example, a 2340px screen at density 3 gives 2340 - 90 =
        // 2250.
        viewportHeight = ScreenUtils.getScreenHeight() - ScreenUtils.intDpToPx(30);

        coverView = itemView.findViewById(R.id.cover);

        // Only an ExRelativeLayout root reports attach and detach; with any other root, listeners
        // are registered only if onViewAttached is called from elsewhere.
        if(itemView instanceof ExRelativeLayout) {
            ExRelativeLayout parent = (ExRelativeLayout) itemView;
            parent.setOnViewAttachWindowListener(new WindowAttachListener() {
                @Override
                public void onAttachedToWindow() {
                    // An empty or null playUrl skips registration, so an item without a URL never
                    // autoplays on scroll or focus. playUrl is read when the callback fires, so it
                    // holds the value from the latest bind.
                    if(TextUtils.isEmpty(playUrl)) return;
                    onViewAttached(BaseFeedStreamVideoViewHolder.this);
                }

                @Override
                public void onDetachedFromWindow() {
                    if(TextUtils.isEmpty(playUrl)) return;
                    onViewDetached(BaseFeedStreamVideoViewHolder.this);
                }
            });
        }
    }

    /**
     * Static entry points that forward to the holder's own instance methods.
     */
    public static void onViewAttached(BaseFeedStreamVideoViewHolder holder) {
        holder.registerListeners();
    }

    public static void onViewDetached(BaseFeedStreamVideoViewHolder holder) {
        holder.unregisterListeners();
    }

    public static void onScrollIdle(BaseFeedStreamVideoViewHolder holder) {
        holder.checkVisibilityAndPlay();
    }

    /**
     * Only gaining focus triggers a check; losing focus is ignored, so this holder never pauses
     * playback here.
     */
    private void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            checkVisibilityAndPlay();
        }
    }

    @Override
    public void bindItem(FeedStreamDataBean dataBean, FeedStreamItemBean data, MicroFeedStreamAdapter adapter, int position) {
        initVideoBuilder();
    }

    /**
     * Resetting both cached sizes to 0 makes the next checkVisibilityAndPlay measure again from
     * the current layout. Listeners are created lazily, and because unregisterListeners sets them
     * to null, each attach creates fresh instances. A failure is logged and not thrown.
     */
    public final void registerListeners() {
        itemHeight = 0;
        maxTopLimit = 0;

        try {
            if(scrollListener == null) {
                scrollListener = new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only the idle state triggers a check, so autoplay is judged once per
                        // settled scroll rather than on every scrolled frame.
                        if(newState == RecyclerView.SCROLL_STATE_IDLE){
                            onScrollIdle(BaseFeedStreamVideoViewHolder.this);
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                };
            }

            recyclerView.addOnScrollListener(scrollListener);

            if(focusListener == null) {
                focusListener = hasFocus -> onWindowFocusChanged(hasFocus);
            }

            itemView.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * The top is relative to the item's parent. Example: marginTop 60, viewportHeight 2250 and a
     * 600px item give maxTopLimit 1650, so a top of 40 or 1700 returns without playing and a top
     * of 900 plays. While the item still measures 0 high, maxTopLimit stays 0 and any positive top
     * fails.
     */
    public final void checkVisibilityAndPlay() {
        int childTop = itemView.getTop();
        int childBottom = itemView.getBottom();

        if (itemHeight == 0) {
            itemHeight = childBottom - childTop;
        }

        if (maxTopLimit == 0 && itemHeight != 0) {
            // An item taller than viewportHeight gets a negative limit, so any top at or above
            // zero fails.
            maxTopLimit = viewportHeight - itemHeight;
        }

        if (childTop < marginTop || childTop > maxTopLimit) {
            return;
        }

        autoPlay();
    }

    /**
     * The finally block clears both listeners even if removal throws, so the next
     * registerListeners builds new ones.
     */
    public final void unregisterListeners() {
        try {
            if(recyclerView != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            itemView.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
        } catch (Exception e) {
            NLog.e(e);
        } finally {
            scrollListener = null;
            focusListener = null;
        }
    }

    /**
     * One builder per holder, created against the top activity on the first bind and reused after
     * that. Each bind re-attaches the current videoView and a new player listener that writes
     * player minus bufferLoadTime to timeView in hours, minutes and seconds.
     */
    public final void initVideoBuilder() {
        if(videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity());
        }

        videoBuilder.setVideoView(videoView)
                .setPlayerListener(new EmptyPlayerListener() {
                    @Override
                    public void onBufferUpdate(long bufferLoadTime, long player, long position) {
                        timeView.setText(DateTimeUtils.formatDurationHms(player - bufferLoadTime));
                    }
                })
                .setShowProgress(false)
                .setFullscreenOnly(false)
                .setEnableFullscreen(true)
                .setLoopPlay(true)
                .setShowProgress(false)
                .setIconResId(R.drawable.free_watch_video_icon_black)
                .setIconSize(45);
    }

    /**
     * States 1, 2 and 3 leave the player alone, state 5 resumes it, and any other state starts
     * playback. A null videoView does nothing.
     */
    public final void autoPlay() {
        if(videoView != null) {
            int currentState = videoView.getCurrentState();
            switch (currentState) {
                case 1:
                case 2:
                case 3:
                    break;
                case 5:
                    videoView.resumePlay();
                    break;
                default:
                    videoView.startPlay();
            }
        }
    }
}
