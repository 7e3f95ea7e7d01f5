/*
 * Sizes a poster card so it keeps a 1500 by 2688 aspect ratio inside the space left below the
 * close button, and scales the baby info block and the radar chart to match. onFinishInflate looks
 * up the child views by id. A global layout listener registered in the constructor then reads
 * those views on each layout pass where the root's height has changed. It chooses to fill by
 * height or by width and applies the new sizes and margins through the adjust methods. Close
 * clicks are forwarded to an OnCloseClickListener set by the host.
 */
package com.dorrotor.evaluation.poster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.evaluation.widget.RadarView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EvaAutoAdjustPoster extends RelativeLayout implements View.OnClickListener {
    public ImageView closeButton;
    public OnCloseClickListener closeListener;
    public RelativeLayout container;
    public RelativeLayout posterBg;

    public RadarView radarView;
    public LinearLayout babyInfoView;

    public int screenWidth = ScreenUtils.getScreenHeight();
    public int screenHeight = ScreenUtils.getScreenWidth();

    /**
     * Height seen on the last handled layout pass; it starts at 0, so a pass where the root still
     * has zero height changes nothing.
     */
    public int lastHeight;

    public EvaAutoAdjustPoster(Context context) {
        this(context, null);
    }

    public EvaAutoAdjustPoster(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaAutoAdjustPoster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        NLog.info("AutoAdjustPoster", "屏幕大小为: " + screenWidth + " X " + screenHeight);

        // The listener stays registered and dereferences closeButton and container, so initViews
        // must have run from onFinishInflate before the first layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = getHeight();
                // Resizing the children requests another layout, which fires this listener again;
                // comparing heights stops the sizes being recalculated unless the root's own
                // height changed.
                if (currentHeight != lastHeight) {
                    lastHeight = currentHeight;

                    // 根据高度推算出剩余高度。图片高 2688，宽 1500
                    int innerHeight = lastHeight - closeButton.getTop() - closeButton.getHeight() - ScreenUtils.intDpToPx(10);
                    // 容器可用宽度
                    int innerWidth = container.getWidth();

                    // Example: innerHeight 1344 and innerWidth 800 need a width of 750, which
                    // fits. The container becomes 1344 by 750, the baby info margin 216, the radar
                    // height 360 and the radar margin 25.
                    if (fitsAspect(innerHeight, innerWidth)) {
                        // 按高度填充
                        int width = 1500 * innerHeight / 2688;
                        adjustContainerSize(innerHeight, width);

                        // 容器高变了，宝宝信息的 marginBottom、雷达图的 marginBottom 和 size 都要变下
                        int bottomY = 432 * innerHeight / 2688;
                        adjustBabyInfoMargin2(bottomY);

                        int radarSize = 720 * innerHeight / 2688;
                        // The radar takes the scaled height but the container's full width.
                        adjustRadarSize2(radarSize, width);

                        int radarMarginBottom = 50 * innerHeight / 2688;
                        adjustRadarBottomMargin2(radarMarginBottom);
                    } else {
                        // 按宽度填充
                        int height = 2688 * innerWidth / 1500;
                        int width = innerWidth;
                        adjustContainerSize(height, width);

                        // 容器高变了，宝宝信息的 marginBottom、雷达图的 marginBottom 和 size 都要变下
                        int bottomY = 432 * width / 1500;
                        adjustBabyInfoMargin2(bottomY);

                        int radarSize = 720 * width / 1500;
                        adjustRadarSize2(radarSize, width);

                        int radarMarginBottom = 50 * width / 1500;
                        adjustRadarBottomMargin2(radarMarginBottom);
                    }
                }
            }
        });
    }

    // 按 1500x2688 的比例，给定高度所需的宽度是否放得下
    public final boolean fitsAspect(int height, int width) {
        // Multiplying before dividing keeps integer precision; the result is floored, so a width
        // exactly equal to it counts as fitting.
        int ret = height * 1500 / 2688;
        return ret <= width;
    }

    public final void adjustContainerSize(int height, int width) {
        NLog.info("AutoAdjustPoster", "adjustPosterContainerSize( " + height + " , " + width + " )");
        // The cast to RelativeLayout.LayoutParams requires the container's parent to be a
        // RelativeLayout.
        LayoutParams params = (LayoutParams) container.getLayoutParams();
        params.height = height;
        params.width = width;
        container.setLayoutParams(params);
    }

    public final void adjustBabyInfoMargin2(int marginBottom) {
        NLog.info("AutoAdjustPoster", "adjustBabyInfoMargin( " + marginBottom + " )");
        MarginLayoutParams params = (MarginLayoutParams) babyInfoView.getLayoutParams();
        params.bottomMargin = marginBottom;
    }

    public final void adjustRadarSize2(int height, int width) {
        LayoutParams params = (LayoutParams) radarView.getLayoutParams();
        params.height = height;
        params.width = width;
        NLog.info("AutoAdjustPoster", "adjustRadarSize( " + height + " , " + width + " )");
        radarView.setLayoutParams(params);
    }

    public final void adjustRadarBottomMargin2(int bottomMargin) {
        NLog.info("AutoAdjustPoster", "adjustRadarBottomMargin( " + bottomMargin + " )");
        MarginLayoutParams params = (MarginLayoutParams) radarView.getLayoutParams();
        params.bottomMargin = bottomMargin;
    }

    public final void initViews() {
        // These ids must be present among the inflated children, because both the layout listener
        // and onClick rely on the fields set here.
        closeButton = findViewById(R.id.evaluation_report_poster_top_view_close);
        container = findViewById(R.id.evaluation_report_poster_top_view_container);
        posterBg = findViewById(R.id.evaluation_report_poster_img_bg);
        radarView = findViewById(R.id.evaluation_report_poster_img_bg_report_radar);
        babyInfoView = findViewById(R.id.evaluation_report_poster_img_bg_baby_info);

        closeButton.setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.evaluation_report_poster_top_view_close) {
            if (closeListener != null) {
                closeListener.onClick();
            }
        }
        // Every click is reported to the analytics helper, whether or not a close listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        // Only one listener is kept: a later call replaces it, and null stops close clicks from
        // being forwarded.
        closeListener = onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onClick();
    }
}
