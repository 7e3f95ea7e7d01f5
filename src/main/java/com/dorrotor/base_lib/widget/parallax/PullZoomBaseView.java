/*
 * Abstract vertical LinearLayout that creates its scrollable target through createRecyclerView in
 * the constructor and adds it at full size. Touches drive the pull. onInterceptTouchEvent claims a
 * gesture once movement past the touch slop goes in the pull direction and isPullAllowed() agrees.
 * onTouchEvent then reports half the distance from the down point to onPullChanged, and calls
 * onRelease on up or cancel. The header and content views are only stored here for subclasses.
 */
package com.dorrotor.base_lib.widget.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉放大头图的容器：内部是一个可滚动的目标 View（由子类创建）。目标 View 滚到边缘后继续拉动时，
 * 把拉动距离交给 onPullChanged，松手时调用 onRelease。mPullDirection 0 从顶部拉，1 从底部拉。
 */
public abstract class PullZoomBaseView<T extends View> extends LinearLayout {

    protected T mTargetView;
    /** 被放大的头部 */
    protected View mHeaderContainer;
    /** 随头部一起变高的内容区 */
    protected View mContentView;
    protected int mPullDirection = 0;

    /**
     * System touch slop in pixels; movement must exceed this before a pull is taken over.
     */
    private final int touchSlop;
    private float lastY;
    private float initialY;
    private boolean beingDragged;

    public PullZoomBaseView(Context context) {
        this(context, null);
    }

    public PullZoomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Called from this superclass constructor, so a subclass's own field initializers have not
        // run yet when createRecyclerView executes.
        mTargetView = createRecyclerView(context, attrs);
        addView(mTargetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract T createRecyclerView(Context context, AttributeSet attrs);

    public abstract int getZoomType();

    public abstract boolean isPullAllowed();

    /** ratio：拉动距离（像素，已减半） */
    public abstract void onPullChanged(float ratio);

    public abstract void onRelease();

    public void setHeaderContainer(View headerContainer) {
        this.mHeaderContainer = headerContainer;
    }

    public void setZoomContentView(View contentView) {
        this.mContentView = contentView;
    }

    public void setPullDirection(int direction) {
        this.mPullDirection = direction;
    }

    /**
     * Direction 0 needs the finger moving down (dy > 0); any other value needs it moving up.
     */
    private boolean pullingAway(float dy) {
        return mPullDirection == 0 ? dy > 0 : dy < 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts with a fresh down point and clears the dragging flag.
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // With a slop of 24px and direction 0, a 30px downward move is intercepted if
                // isPullAllowed() is true; upward moves never are.
                if (Math.abs(dy) > touchSlop && pullingAway(dy) && isPullAllowed()) {
                    lastY = event.getY();
                    beingDragged = true;
                }
                break;
            default:
                // Up, cancel and other actions end any drag the intercept pass had started.
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    // The distance is measured from the original down point and therefore includes
                    // the slop: a 120px pull reports 60.
                    onPullChanged((event.getY() - initialY) / 2f);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        // Events outside a pull go to the normal LinearLayout handling.
        return super.onTouchEvent(event);
    }
}
