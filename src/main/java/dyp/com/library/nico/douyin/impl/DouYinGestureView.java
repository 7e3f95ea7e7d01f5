/*
 * Builds a GestureControl on itself at construction and forwards its tap callbacks to whatever
 * listener is set later. The anonymous forwarder reads the field on each callback. So setting or
 * replacing the listener after construction takes effect at once, and taps that arrive before any
 * listener is set are dropped.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dyp.com.library.nico.douyin.GestureView;

import dyp.com.library.nico.view.hierachy.impl.gesture.GestureListener;

import dyp.com.library.nico.view.hierachy.impl.gesture.GestureControl;

/**
 * Passes only single and double taps from GestureControl on to the GestureView listener.
 * Scroll callbacks are ignored.
 */
public class DouYinGestureView extends RelativeLayout implements GestureView {
    /**
     * Stays null until setGestureListener is called, and each forwarded tap checks it first.
     */
    private GestureView.GestureListener listener;

    public DouYinGestureView(Context context) {
        this(context, null);
    }

    @Override
    public void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    public DouYinGestureView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public DouYinGestureView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        GestureControl gestureControl = new GestureControl(context, this);
        // The gesture-package listener is named in full because, inside this class, the simple
        // name GestureListener refers to the inherited GestureView.GestureListener.
        gestureControl.setOnGestureControlListener(new dyp.com.library.nico.view.hierachy.impl.gesture.GestureListener() {
            @Override
            public void onDoubleTap() {
                if (listener != null) {
                    listener.onDoubleTap();
                }
            }

            @Override
            public void onSingleTap() {
                if (listener != null) {
                    listener.onSingleTap();
                }
            }

            // The distance callbacks and the gesture start and end callbacks do nothing, so drags
            // never reach the outer listener.
            @Override
            public void onHorizontalDistance(float deltaStartTouch, float deltaThisTouch) {
            }

            @Override
            public void onLeftVerticalDistance(float deltaStartTouch, float deltaThisTouch) {
            }

            @Override
            public void onRightVerticalDistance(float deltaStartTouch, float deltaThisTouch) {
            }

            @Override
            public void onGestureStart() {

            }

            @Override
            public void onGestureEnd() {

            }
        });
    }

}
