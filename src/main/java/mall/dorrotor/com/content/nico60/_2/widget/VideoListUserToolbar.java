/*
 * A collapsing toolbar for a user video list that shows a title, a subscribe button and a share
 * button according to how far the surrounding AppBarLayout has scrolled. onAppBarOffsetChanged
 * turns each offset into one of the CollapsingToolbarLayoutState values and sets visibility and
 * alpha. bindLore stores the NgmmLoreListRes whose subscription flag decides whether the subscribe
 * button may appear. Back, share and subscribe clicks go through ThrottledClickListener to a
 * ToolbarListener; share and subscribe clicks pass along the bound lore.
 */
package mall.dorrotor.com.content.nico60._2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;

import app.guest.GuestNavigator;

import click.ThrottledClickListener;

/**
 * 视频列表-用户-ToolBar
 */

public class VideoListUserToolbar extends Toolbar {
    public TextView nameView;
    public TextView subscribeButton;
    public ImageView shareButton;

    /**
     * Starts as null, so the first offset callback always differs from the stored state and
     * applies its branch.
     */
    public CollapsingToolbarLayoutState state;

    public ToolbarListener listener;

    /**
     * Null until bindLore receives a non-null value; share and subscribe callbacks may therefore
     * receive null.
     */
    public NgmmLoreListRes lore;

    public VideoListUserToolbar(Context context) {
        this(context, null);
    }

    public VideoListUserToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VideoListUserToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(context, R.layout.content_widget_video_list_user_toolbar, this);
        View backView = this.findViewById(R.id.iv_back);
        nameView = this.findViewById(R.id.tv_name);
        subscribeButton = this.findViewById(R.id.btn_subscribe);
        shareButton = this.findViewById(R.id.iv_share);

        backView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if(listener != null) {
                    listener.onBackClick();
                }
            }
        });

        shareButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (listener != null) {
                    listener.onShareClick(lore);
                }
            }
        });

        subscribeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // The subscribe click is routed through GuestNavigator, which decides whether
                // dispatchSubscribeClick runs.
                GuestNavigator.INSTANCE.route(3, this::dispatchSubscribeClick, true, null);
            }

            private void dispatchSubscribeClick() {
                if (listener != null) {
                    listener.onSubscribeClick(lore);
                }
            }
        });
    }

    public static ToolbarListener getListener(VideoListUserToolbar videoListUserToolbar) {
        return videoListUserToolbar.listener;
    }

    public static NgmmLoreListRes getLore(VideoListUserToolbar videoListUserToolbar) {
        return videoListUserToolbar.lore;
    }

    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of zero means fully expanded: the title becomes invisible and both buttons are
        // removed.
        if (verticalOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;

                nameView.setVisibility(INVISIBLE);
                subscribeButton.setVisibility(GONE);
                shareButton.setVisibility(GONE);
                this.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout
                .getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                nameView.setVisibility(VISIBLE);
                refreshSubscribeButton();
                shareButton.setVisibility(VISIBLE);
                this.setBackgroundColor(Color.argb(255, 255, 255, 255));

                nameView.setAlpha(1);
                shareButton.setAlpha(1);
                subscribeButton.setAlpha(1);
            }
        } else {
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                state = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            // A partial scroll past 45dp is treated as collapsed. For example, at density 3 the
            // threshold is 135px, so an offset of -150 takes this branch. Because state is then
            // COLLAPSED, the next partial offset first resets it to INTERNEDIATE.
            int threshold = DensityUtils.intDpToPx(45);
            int offset = Math.abs(verticalOffset);
            if (offset > threshold) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                refreshSubscribeButton();
                nameView.setVisibility(VISIBLE);
                shareButton.setVisibility(VISIBLE);
                nameView.setAlpha(1);
                shareButton.setAlpha(1);
                subscribeButton.setAlpha(1);
            } else {
                // Below the threshold, the alpha grows linearly with the scroll. For example, with
                // a 135px threshold an offset of 54 gives 54 / 135 = 0.4 for all three views.
                float alpha = offset * 1f / threshold;
                subscribeButton.setAlpha(alpha);
                shareButton.setAlpha(alpha);
                nameView.setAlpha(alpha);
                nameView.setVisibility(VISIBLE);
                shareButton.setVisibility(VISIBLE);
                // The subscribe button is made visible only when a lore is bound and not
                // subscribed; otherwise its visibility is left as it was.
                if (lore != null && !lore.isSubscribe()) {
                    subscribeButton.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 更新订阅状态
     */
    public void updateSubscribeVisibility() {
        // With no lore bound, the button keeps whatever visibility it already had.
        if (lore == null) return;
        if (lore.isSubscribe()) {
            subscribeButton.setVisibility(GONE);
        } else {
            subscribeButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 绑定数据
     */
    public void bindLore(NgmmLoreListRes lore) {
        // A null argument is ignored, so the previously bound lore stays in place.
        if (lore == null) return;
        this.lore = lore;
        refreshSubscribeButton();
    }

    /**
     * The subscription flag matters only in the COLLAPSED state. EXPANDED, INTERNEDIATE and the
     * initial null state all hide the button.
     */
    public final void refreshSubscribeButton() {
        if (state == CollapsingToolbarLayoutState.EXPANDED) {
            subscribeButton.setVisibility(GONE);
        } else if (state == CollapsingToolbarLayoutState.COLLAPSED) {
            updateSubscribeVisibility();
        } else {
            subscribeButton.setVisibility(GONE);
        }
    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    public void setToolbarName(String name) {
        nameView.setText(StringUtils.notNullToString(name));
    }

    public interface ToolbarListener {
        /**
         * 代理点击返回操作
         */
        void onBackClick();

        /**
         * 代理点击share操作
         */
        void onShareClick(NgmmLoreListRes lore);

        /**
         * 代理点击订阅操作
         */
        void onSubscribeClick(NgmmLoreListRes lore);
    }
}
