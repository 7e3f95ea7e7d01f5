/*
 * Supplies a pull-down header view for a SmartRefreshLayout refresh layout and mirrors the pull
 * footer in this package. It reuses the same arrow-and-text layout and resource ids, and switches
 * the arrow image and hint text as refresh states arrive. Callers provide the two strings through
 * setHintTexts, and the refresh layout drives onStateChanged. The other callbacks either do
 * nothing or return fixed values.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LearnTrialPushHeader extends LinearLayout implements RefreshHeader {

    /**
     * Hint texts for the pulling stage and the ready-to-release stage. They are null until
     * setHintTexts runs, and TextView shows null as empty text.
     */
    public String pullText;
    public String releaseText;

    /**
     * Filled in initView from the footer layout, so the header and the footer look up the same two
     * ids.
     */
    public TextView titleText;
    public ImageView arrowView;

    /**
     * Both shorter constructors end in the three-argument one, so initView runs once per instance.
     */
    public LearnTrialPushHeader(Context context) {
        this(context, null);
    }

    public LearnTrialPushHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LearnTrialPushHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Final, so subclass code cannot run during construction. It inflates the footer layout, which
     * is why the ids carry footer names. The content is added at wrap-content size and centred
     * inside a header at least 80 dp tall.
     */
    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setMinimumHeight(ScreenUtils.intDpToPx(80));

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.learn_trial_pull_footer_layout, null, false);
        this.addView(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        titleText = contentView.findViewById(R.id.learn_trial_pull_footer_layout_text);
        arrowView = contentView.findViewById(R.id.learn_trial_pull_footer_layout_arrow);
    }

    /**
     * Stores the strings only. They appear from the next PullDownToRefresh or ReleaseToRefresh
     * state.
     */
    public void setHintTexts(String pullText, String releaseText) {
        this.pullText = pullText;
        this.releaseText = releaseText;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
            @NonNull RefreshState oldState, RefreshState newState) {
        // The arrow mapping is the reverse of the footer's: pulling down shows the down arrow with
        // pullText, and reaching the release point shows the up arrow with releaseText. Other
        // states leave the last arrow and text in place.
        switch (newState) {
            case PullDownToRefresh:
                arrowView.setImageResource(R.drawable.learn_trial_pull_footer_down);
                titleText.setText(pullText);
                break;
            case ReleaseToRefresh:
                arrowView.setImageResource(R.drawable.learn_trial_pull_footer_up);
                titleText.setText(releaseText);
                break;
            default:
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero requests no extra delay after the refresh finishes.
        return 0;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animating) {
        return true;
    }
}
