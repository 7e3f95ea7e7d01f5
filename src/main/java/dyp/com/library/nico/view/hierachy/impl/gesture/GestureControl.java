/*
 * Recognises gestures on one target view by becoming its touch listener. A GestureDetector picks
 * out single and double taps. Each drag becomes horizontal, left-half vertical or right-half
 * vertical once it passes the system touch slop, and its distances then stream to the
 * GestureListener. The mode fixed on the first qualifying move holds until the finger lifts or the
 * gesture is cancelled, and release detaches everything.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 手势识别：在目标视图上识别水平滑动、左/右半屏竖直滑动、单击和双击，交给 GestureListener
 */
public class GestureControl {

    /**
     * These are the drag modes. NONE means no drag has passed the slop since the last down.
     */
    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int LEFT_VERTICAL = 2;
    private static final int RIGHT_VERTICAL = 3;

    private View targetView;
    private GestureListener listener;
    private final GestureDetector gestureDetector;
    private final int touchSlop;

    /**
     * downX and downY are where the current touch began, and lastX and lastY are the previous
     * event, used for the per-move deltas.
     */
    private float downX, downY, lastX, lastY;
    private int mode = NONE;

    @SuppressLint("ClickableViewAccessibility")
    public GestureControl(Context context, View targetView) {
        this.targetView = targetView;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only once the detector is sure no second tap follows,
                // so a double tap does not also report a single tap.
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
        // This listener replaces any touch listener the view had, and onTouch returns true for
        // every event, so the view's own click handling no longer sees them.
        targetView.setOnTouchListener((v, event) -> onTouch(event));
    }

    public void setOnGestureControlListener(GestureListener listener) {
        this.listener = listener;
    }

    private boolean onTouch(MotionEvent event) {
        // Every event reaches the detector first, so taps are still recognised while drags are
        // tracked below.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // The direction is chosen only once per touch; later moves keep the mode even if
                // the finger turns.
                if (mode == NONE) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // Example with a slop of 16 px: dx 20, dy 5 picks horizontal, while dx 5, dy
                    // 30 picks vertical. A tie (dx equal to dy) counts as horizontal.
                    if (dx > touchSlop || dy > touchSlop) {
                        if (dx >= dy) {
                            mode = HORIZONTAL;
                        } else {
                            // The half is decided from where the finger went down, compared with
                            // half the view's current width, not from where it is now.
                            mode = downX < targetView.getWidth() / 2f ? LEFT_VERTICAL : RIGHT_VERTICAL;
                        }
                        // onGestureStart fires once per drag, on the move that fixes the mode.
                        if (listener != null) {
                            listener.onGestureStart();
                        }
                    }
                }
                if (listener != null) {
                    if (mode == HORIZONTAL) {
                        // Horizontal deltas grow to the right. With down x 100, last 130 and now
                        // 140, the listener gets 40 in total and 10 for this move.
                        listener.onHorizontalDistance(x - downX, x - lastX);
                    } else if (mode == LEFT_VERTICAL) {
                        // Vertical deltas are flipped so that moving up is positive. With down y
                        // 500, last 480 and now 470, the listener gets 30 and 10.
                        listener.onLeftVerticalDistance(downY - y, lastY - y);
                    } else if (mode == RIGHT_VERTICAL) {
                        listener.onRightVerticalDistance(downY - y, lastY - y);
                    }
                }
                // The last position is updated on every move, even before a mode is fixed, so the
                // first per-move delta after the slop covers only the latest step.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onGestureEnd is sent only when a drag had started; a plain tap ends without it.
                if (mode != NONE && listener != null) {
                    listener.onGestureEnd();
                }
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    public void release() {
        // After release the view no longer feeds events in, and a late detector callback finds no
        // listener to call.
        listener = null;
        if (targetView != null) {
            targetView.setOnTouchListener(null);
            targetView = null;
        }
    }
}
