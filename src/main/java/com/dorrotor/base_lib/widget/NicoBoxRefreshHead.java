/*
 * Refresh header for the pull-to-refresh layout: a centered vertical column with a GIF above a
 * small hint label. The layout drives it only through onStateChanged, which sets the hint for the
 * pull, refreshing and finished states and reports them to the optional RefreshCallback. The drag,
 * release and animator hooks are empty, so the header does not react to drag distance. Sizes come
 * from dimension resources on large screens and from fixed dp or sp values elsewhere.
 */
package com.dorrotor.base_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import media.glide.ImageLoader;

@SuppressLint("RestrictedApi")
public class NicoBoxRefreshHead extends LinearLayout implements RefreshHeader {
    /**
     * Optional and may stay null; only the two-argument constructor sets it, so headers made any
     * other way report nothing unless it is assigned afterwards.
     */
    public RefreshCallback listener;
    /**
     * Created in initView; onStateChanged writes the hint into it.
     */
    public TextView tipText;

    public NicoBoxRefreshHead(Context context) {
        super(context);
        initView(context);
    }

    public NicoBoxRefreshHead(Context context, RefreshCallback listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    public NicoBoxRefreshHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NicoBoxRefreshHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        ImageView gifImgView = new ImageView(context);
        // The shown size of the GIF comes from the layout params passed to addView below, not from
        // the image.
        ImageLoader.with(gifImgView).asGif()
                .load(R.drawable.base_nicobox_gif_refresh).into(gifImgView);

        boolean isLargeScreen = ScreenUtils.isLargeScreen(context);

        //********* 提示文案
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        tipText.setTextColor(ContextCompat.getColor(context, R.color.base_999999));
        // Large screens use a pixel size read from the dimen_5dp resource; other screens use 10sp,
        // which follows the user's font scale.
        tipText.setTextSize(isLargeScreen ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP,
                isLargeScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_5dp) : 10);

        // The same square size is also used as the label's height, so both rows are equally tall.
        int gifSize = isLargeScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_24dp) : ScreenUtils.intDpToPx(24);
        addView(gifImgView, gifSize, gifSize);

        // 提示文案
        int tipWidth = isLargeScreen ? getResources().getDimensionPixelOffset(R.dimen.dimen_40dp) : ScreenUtils.intDpToPx(40);
        // The label gets a fixed width rather than wrapping its text.
        addView(tipText, tipWidth, gifSize);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content instead of staying fixed behind
        // it.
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
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The returned number is how many milliseconds the layout keeps the finished header before
        // closing it; 0 closes it at once, so the success hint may only show briefly.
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
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, RefreshState newState) {
        // States not listed, such as release-to-refresh, leave both the hint and the listener
        // untouched, so the previous text stays.
        switch (newState) {
            case None:
                //最顶部 闲置中...
                if (listener != null) listener.onRefreshIdle();
                break;

            case PullDownToRefresh:
                tipText.setText("下拉刷新");
                if (listener != null) listener.onPullDown();
                break;

            case PullDownCanceled:
                if (listener != null) listener.onRefreshIdle();
                break;

            case Refreshing:
                tipText.setText("刷新中");
                if (listener != null) listener.onRefreshIdle();
                break;

            case RefreshFinish:
                // No callback is sent here; the idle callback comes when the layout returns to
                // None.
                tipText.setText("刷新成功");
                break;
        }
    }

    @Override
    public boolean autoOpen(int offset, float percent, boolean dragging) {
        return false;
    }

    /**
     * onPullDown fires on entering the pull state; onRefreshIdle fires on returning to idle, on a
     * cancelled pull and on entering refreshing.
     */
    public interface RefreshCallback {
        //下拉刷新 (可能是 进入刷新状态)
        void onPullDown();
        //刷新闲置中
        void onRefreshIdle();
    }
}
