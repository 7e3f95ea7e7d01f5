package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dyp.com.library.nico.douyin.GestureView;

import layer.GestureLayer;

import gesture.GestureDetectorHelper;

/**
 * Passes only single and double taps from GestureDetectorHelper on to the GestureView listener.
 * Scroll callbacks are ignored.
 */
public class DouYinGestureView extends RelativeLayout implements GestureView {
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
        // The listener is read at tap time, so it can be set after construction. Taps that arrive
        // before it is set are dropped.
        GestureDetectorHelper gestureDetectorHelper = new GestureDetectorHelper(context, this);
        gestureDetectorHelper.setGestureListener(new GestureLayer.GestureListener() {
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

            @Override
            public void onHorizontalScroll(float x, float y) {
            }

            @Override
            public void onLeftVerticalScroll(float x, float y) {
            }

            @Override
            public void onRightVerticalScroll(float x, float y) {
            }

            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }
        });
    }

}
