/*
 * Drives BallPulseFooterView's three-dot pulse from SmartRefreshLayout's footer callbacks.
 * onStartAnimator switches the inherited state to animating with the animating color. onFinish
 * returns it to idle with the normal color. Both invalidate so the dots redraw. Drag, release,
 * state-change and horizontal-drag callbacks are left empty, so only those two calls change what
 * is shown.
 */
package com.dorrotor.base_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.synetro.widget.BallPulseFooterView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * The three-dot pulse of {@link BallPulseFooterView} as a SmartRefreshLayout footer: the dots
 * pulse in the animating color while loading and rest in the normal color otherwise.
 * setPrimaryColors is BallPulseFooterView's.
 */
@SuppressLint("RestrictedApi")
public class BallPulseFooter extends BallPulseFooterView implements RefreshFooter {

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Turns drawing on so the view's onDraw runs and the dots are painted.
        setWillNotDraw(false);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style: the footer moves with the content instead of staying fixed behind it.
        return SpinnerStyle.Translate;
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
        // Ignores a repeated start so the pulse phase, timed from startTime, is not reset
        // mid-load.
        if (animating) {
            return;
        }
        animating = true;
        startTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
        invalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        animating = false;
        startTime = 0L;
        paint.setColor(normalColor);
        invalidate();
        // Zero means the refresh layout waits no extra time for a finishing animation before
        // closing the footer.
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
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false, so no no-more-data state is taken on; the dots keep behaving the same
        // either way.
        return false;
    }
}
