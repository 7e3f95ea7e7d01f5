/*
 * Builds the gesture layer: a FrameLayout holding a hidden GestureStageView, with a GestureControl
 * attached to that frame. GestureControl callbacks pass through a lock filter before reaching the
 * external GestureListener. The show…View methods make the stage view visible with progress,
 * brightness or volume feedback, and the end of a gesture hides it again. While locked, drag,
 * start, end and double-tap events are dropped and single taps reach the listener as onSingleTap;
 * while unlocked, single taps are forwarded as onDoubleTap.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import dyp.com.library.nico.view.hierachy.IVideoGestureHierarchy;

/**
 * 类功能描述：手势分层
 */
public class VideoGestureHierarchy implements IVideoGestureHierarchy {

    public final static String tag = "VideoGestureHierarchy";

    /**
     * Created in onCreateView; until then, the show…View methods do nothing.
     */
    protected GestureStageView gestureStageView;//滑动声音亮度跳转

    private FrameLayout frameLayout;

    private GestureControl gestureControl;

    public GestureListener gestureListener;

    //手势-屏蔽
    public boolean isLocked;

    @Override
    public void setLocked(boolean lock) {
        // Each callback reads the lock when its event arrives, so a change applies from the next
        // event.
        isLocked = lock;
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void showChangePositionView(boolean fast, long newPosition, long duration, boolean vertical) {
        if (gestureStageView != null) {
            gestureStageView.setVisibility(View.VISIBLE);
            gestureStageView.showProgress(fast, newPosition, duration, vertical);
        }
    }

    @Override
    public void showChangeBrightnessView(int newBrightnessPercentage, boolean vertical) {
        if (null != gestureStageView) {
            gestureStageView.setVisibility(View.VISIBLE);
            gestureStageView.showBrightness(newBrightnessPercentage, vertical);
        }
    }

    @Override
    public void showChangeVolumeView(boolean increase, int newVolumePercentage, boolean vertical) {
        if (null != gestureStageView) {
            gestureStageView.setVisibility(View.VISIBLE);
            // The flag is negated before it is passed on, so an increase reaches showVolume as
            // false.
            gestureStageView.showVolume(!increase, newVolumePercentage, vertical);
        }
    }

    @Override
    public void setGestureListener(GestureListener gestureListener) {

        this.gestureListener = gestureListener;
    }

    @Override
    public void show(boolean show) {
        // Requires onCreateView first, since frameLayout is null until then.
        frameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(Context context) {
        frameLayout = new FrameLayout(context);

        //手势时显示
        gestureStageView = new GestureStageView(context);
        // Hidden until one of the show…View calls makes it visible.
        gestureStageView.setVisibility(View.GONE);
        frameLayout.addView(gestureStageView);

        // The control is given frameLayout, the same view this layer returns, and its listener is
        // the lock filter below.
        gestureControl = new GestureControl(context, frameLayout);
        gestureControl.setOnGestureControlListener(new GestureListener() {

            @Override
            public void onHorizontalDistance(float deltaStartTouch, float deltaThisTouch) {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onHorizontalDistance(deltaStartTouch, deltaThisTouch);
                }
            }

            @Override
            public void onLeftVerticalDistance(float deltaStartTouch, float deltaThisTouch) {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onLeftVerticalDistance(deltaStartTouch, deltaThisTouch);
                }
            }

            @Override
            public void onRightVerticalDistance(float deltaStartTouch, float deltaThisTouch) {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onRightVerticalDistance(deltaStartTouch, deltaThisTouch);
                }
            }

            @Override
            public void onGestureStart() {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onGestureStart();
                }
            }

            @Override
            public void onGestureEnd() {
                // The lock is checked before the stage view is hidden. If the lock turns on during
                // a gesture, the feedback view keeps its current visibility.
                if (isLocked) {
                    return;
                }
                if (gestureStageView != null && gestureStageView.getVisibility() == View.VISIBLE) {
                    gestureStageView.setVisibility(View.GONE);
                }
                if (gestureListener != null) {
                    gestureListener.onGestureEnd();
                }
            }

            @Override
            public void onSingleTap() {
                // While locked, a single tap is the only event passed on, and it is passed as
                // onSingleTap.
                if (isLocked) {
                    if (gestureListener != null) {
                        gestureListener.onSingleTap();
                    }
                    return;
                }
                // Calls this filter's own onDoubleTap, which checks the lock again (unlocked here)
                // and forwards to gestureListener.onDoubleTap. An unlocked single tap and a double
                // tap therefore reach the listener identically.
                onDoubleTap();
            }

            @Override
            public void onDoubleTap() {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onDoubleTap();
                }
            }
        });
        return frameLayout;
    }

    @Override
    public void onRelease() {
        // gestureControl is set to null after release, so a second onRelease skips it. The frame
        // and stage views are kept.
        gestureListener = null;
        if (gestureControl != null) {
            gestureControl.release();
            gestureControl = null;
        }
    }

    @Override
    public void init() {

    }
}
