/*
 * Floating window view that inflates its layout and lets the user drag it around the screen.
 * show() attaches LiveVideoManager's video to videoRoot. The owner must pass the window's
 * LayoutParams through setParams before touch events arrive, because onTouchEvent moves and snaps
 * the window by editing those params and calling updateViewLayout. A short tap navigates through
 * LiveRouter.buildLivePlay to the current id, and the close button stops the float service.
 */
package com.ralvavan.live.float_lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorrotor.base_lib.utils.LiveRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.floatwindow.FloatMonkManager;

import live.FloatConfig;
import app.live.LiveVideoManager;

public class FloatLayout extends FrameLayout {
    public final WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Touch point inside the view at ACTION_DOWN, kept so dragging preserves where the finger
     * grabbed the view.
     */
    public float downX;
    public float downY;
    /**
     * Reset on each ACTION_DOWN and set on ACTION_UP, so navigation below fires only at the end of
     * a short press.
     */
    public boolean clicked;

    public long pressTime;

    public final View rootView = this;

    public final RelativeLayout videoRoot;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.live_float_littlemonk_layout, this);
        videoRoot = findViewById(R.id.float_video_root);
        findViewById(R.id.close_float_window).setOnClickListener(view -> closeFloatWindow(context, view));

    }

    public void show() {
        LiveVideoManager.getInstance().attachToContainer(videoRoot, true);
        LiveVideoManager.getInstance().updateStatus(-1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressTime = System.currentTimeMillis();
                clicked = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // The window moves when either axis is more than 3px from the press point.
                if (Math.abs(downX - moveX) > 3 || Math.abs(downY - moveY) > 3) {
                    // Raw screen position minus the grab offset keeps the grabbed point under the
                    // finger: a finger at raw x 500 that grabbed at local x 30 gives x = 470.
                    layoutParams.x = (int) (x - downX);
                    layoutParams.y = (int) (y - downY);
                    windowManager.updateViewLayout(this, layoutParams);
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                // 按下不超过 100ms 视为点击
                clicked = System.currentTimeMillis() - pressTime <= 100;
                int screenWidth = ScreenUtils.getScreenWidth();
                // Midpoint for the window's left edge: a 1080px screen and a 300px view give 390,
                // so an x above 390 snaps right and any other x snaps left.
                int breakPoint = (screenWidth - rootView.getWidth()) / 2;
                if (layoutParams.x > breakPoint) {
                    // 在右侧
                    layoutParams.x = screenWidth - ScreenUtils.intDpToPx(FloatConfig.DEFAULT_MARGIN_TOP + FloatConfig.DEFAULT_RADIUS);
                } else {
                    layoutParams.x = ScreenUtils.intDpToPx(FloatConfig.DEFAULT_RADIUS);
                }

                windowManager.updateViewLayout(this, layoutParams);
                break;

        }
        // Returning true keeps the later events of the gesture coming to this view.
        if (clicked) {
            LiveRouter.buildLivePlay(LiveVideoManager.getInstance().getCurrentId()).navigation(getContext());
            return true;
        }
        return true;

    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @SensorsDataInstrumented
    public static void closeFloatWindow(Context context,View v) {
        // Failures from stopping the service are printed and ignored, so the status update and
        // click tracking still run.
        try {
            FloatMonkManager.getInstance().stopFloatService(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (LiveVideoManager.getInstance().getVideoView() != null) {
            LiveVideoManager.getInstance().updateStatus(-2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
