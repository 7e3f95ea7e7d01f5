/*
 * A pull-to-refresh header for SmartRefreshLayout that plays a looping frame animation in a
 * 120x40dp image. On PullDownToRefresh it notifies the callback and schedules the animation
 * through animRunnable. After each playback the runnable is posted again 50ms later, and onFinish
 * ends the loop by clearing the runnable and hiding the image. The cancel, refreshing and idle
 * states only report onRefreshIdle to the callback.
 */
package com.dorrotor.base_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import app.animation2.FrameAnimationLoader;

@SuppressLint("RestrictedApi")
public class NgmmRefreshHead extends LinearLayout implements RefreshHeader {
    /**
     * An optional callback, set only by the two-argument constructor that takes it; every use is
     * null-checked.
     */
    public NicoBoxRefreshHead.RefreshCallback listener;
    public ImageView animImage;
    public Runnable animRunnable;

    public NgmmRefreshHead(Context context) {
        super(context);
        initViews(context);
    }

    public NgmmRefreshHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NgmmRefreshHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public NgmmRefreshHead(Context context, NicoBoxRefreshHead.RefreshCallback listener) {
        super(context);
        this.listener = listener;
        initViews(context);
    }

    public final void initViews(Context context) {
        setGravity(Gravity.CENTER);
        animImage = new ImageView(context);
        addView(animImage, ScreenUtils.intDpToPxWithContext(context, 120), ScreenUtils.intDpToPxWithContext(context, 40));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header together with the content while pulling.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Removing a pending post before reposting means repeated calls, from the library and from
        // onStateChanged, leave at most one scheduled start.
        if (animRunnable != null) {
            removeCallbacks(animRunnable);
        } else {
            animRunnable = this::startAnim;
        }
        postDelayed(animRunnable, 50);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Clearing animRunnable also stops postAnimStart from reposting, which ends the loop.
        removeCallbacks(animRunnable);
        animRunnable = null;
        animImage.setImageDrawable(null);
        animImage.setVisibility(GONE);
        // The return value is the delay in milliseconds before the layout closes the header; 0
        // means none.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                if (listener != null) {
                    listener.onPullDown();
                }
                // Passes zero heights because onStartAnimator ignores them.
                onStartAnimator(refreshLayout, 0, 0);
                break;
            case PullDownCanceled:
            case Refreshing:
            case None:
                if (listener != null) {
                    listener.onRefreshIdle();
                }
                break;
        }
    }

    public static void emptyAction() {

    }

    private void startAnim() {
        animImage.setVisibility(VISIBLE);
        // emptyAction and postAnimStart are handed to the loader as its two callbacks;
        // postAnimStart is what keeps the loop going.
        FrameAnimationLoader.loadAndPlay(
                R.drawable.base_anim_refresh_header,
                animImage,
                NgmmRefreshHead::emptyAction,
                this::postAnimStart);
    }

    private void postAnimStart() {
        // The null check ends the loop once onFinish has cleared the runnable.
        if (animRunnable != null) {
            postDelayed(animRunnable, 50);
        }
    }
}
