/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that plays one of two looping frame
 * animations in a centered 120×40 dp slot. The layout drives it through onStateChanged: pulling
 * down shows the pull animation, entering Refreshing swaps to the loading animation, and returning
 * to None clears both. Each animation is started by a Runnable posted 50 ms later, and the
 * callback handed to FrameAnimHelper.play posts that same Runnable again while its field is
 * non-null. reset() cancels queued posts and nulls the fields to end the loops. The drag, release
 * and color callbacks are empty, so drag distance never changes the visuals.
 */
package com.dorrotor.base_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import frameanim.FrameAnimHelper;

@SuppressLint("RestrictedApi")
public class NgmmNewRefreshHead extends FrameLayout implements RefreshHeader {

    /**
     * Both images share one slot; each show method clears and hides the other image before
     * revealing its own.
     */
    public final ImageView pullImage;
    public final ImageView refreshImage;

    /**
     * Besides starting an animation, a non-null value is what keeps its loop alive; reset() sets
     * both to null to end them.
     */
    public Runnable pullAnimTask;
    public Runnable refreshAnimTask;

    public NgmmNewRefreshHead(Context context) {
        this(context, null);
    }

    public NgmmNewRefreshHead(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both images are 120×40 dp, converted by ScreenUtils.dpToPx, and centered in the same
     * FrameLayout, so they overlap exactly.
     */
    public NgmmNewRefreshHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        pullImage = new ImageView(getContext());
        addView(pullImage, ScreenUtils.dpToPx(getContext(), 120), ScreenUtils.dpToPx(getContext(), 40));
        ((FrameLayout.LayoutParams) pullImage.getLayoutParams()).gravity = Gravity.CENTER;

        refreshImage = new ImageView(getContext());
        addView(refreshImage, ScreenUtils.dpToPx(getContext(), 120), ScreenUtils.dpToPx(getContext(), 40));
        ((FrameLayout.LayoutParams) refreshImage.getLayoutParams()).gravity = Gravity.CENTER;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content instead of staying fixed
        // behind it.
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

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The layout keeps the finished header open for this many milliseconds, here 1000, before
        // collapsing it, whether or not the refresh succeeded.
        return 1000;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // No two-level open here: the library's SimpleComponent answers false too.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, RefreshState newState) {
        // Only three states are handled; any other, such as ReleaseToRefresh, falls through and
        // leaves the current animation running.
        switch (newState) {
            case PullDownToRefresh:
                showPullDown();
                break;
            case Refreshing:
                showRefreshing();
                break;
            case None:
                reset();
                break;
        }
    }

    /**
     * Removing the callbacks cancels a start that is still queued, and nulling the fields stops
     * the replay callbacks from posting again, so a run already playing ends with no repeat.
     */
    public void reset() {
        if (pullAnimTask != null) {
            removeCallbacks(pullAnimTask);
            pullAnimTask = null;
        }
        if (refreshAnimTask != null) {
            removeCallbacks(refreshAnimTask);
            refreshAnimTask = null;
        }

        pullImage.setImageDrawable(null);
        pullImage.setVisibility(View.GONE);

        refreshImage.setImageDrawable(null);
        refreshImage.setVisibility(View.GONE);
    }

    public final void showPullDown() {
        refreshImage.setImageDrawable(null);
        refreshImage.setVisibility(View.GONE);
        pullImage.setVisibility(View.VISIBLE);

        // The Runnable is kept in the field so onPullAnimEnd can post the same instance again and
        // reset() can cancel it.
        pullAnimTask = () -> startPullAnim();
        postDelayed(pullAnimTask, 50);
    }

    private void startPullAnim() {
        FrameAnimHelper.play(R.drawable.base_anim_refresh_header, pullImage, null, this::onPullAnimEnd);
    }

    // Replays the animation until reset() clears the task.
    private void onPullAnimEnd() {
        if (pullAnimTask != null) {
            postDelayed(pullAnimTask, 50);
        }
    }

    public final void showRefreshing() {
        pullImage.setImageDrawable(null);
        pullImage.setVisibility(View.GONE);
        refreshImage.setVisibility(View.VISIBLE);

        // Kept in the field for the same reason as pullAnimTask: onRefreshAnimEnd reposts it and
        // reset() cancels it.
        refreshAnimTask = () -> startRefreshAnim();
        postDelayed(refreshAnimTask, 50);
    }

    private void startRefreshAnim() {
        FrameAnimHelper.play(R.drawable.base_anim_loading, refreshImage, null, this::onRefreshAnimEnd);
    }

    // Replays the animation until reset() clears the task.
    private void onRefreshAnimEnd() {
        if (refreshAnimTask != null) {
            postDelayed(refreshAnimTask, 50);
        }
    }
}
