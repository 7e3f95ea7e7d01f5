/*
 * A container that animates its height between zero and the content's full height. animateTo runs
 * a 300ms ValueAnimator over the expansion fraction. Each frame goes through setExpansion, which
 * sets state and visibility, requests layout and notifies the listener. onMeasure then scales the
 * measured height by the fraction. Starting a new animation cancels the old one, and the cancel
 * flag keeps the interrupted run from reporting an end.
 */
package com.dorrotor.base_lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可展开/收起的容器：高度在 0 与内容高度之间动画变化。
 * 状态：0 已收起，1 收起中，2 展开中，3 已展开。
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);

        /** Called after each layout pass of the container. */
        default void onLayoutFinished() {
        }

        /** Called when an expand/collapse animation starts, with the moving state (1 or 2). */
        default void onAnimationStart(int state) {
        }

        /** Called when an animation ends, with the final state (0 or 3). */
        default void onAnimationEnd(int state) {
        }
    }

    /**
     * Fraction 0..1. It starts at 0, so the layout measures to zero height until the first
     * animation frame, even though visibility is not yet GONE.
     */
    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Counts an expand still in progress as expanded, so toggle during expansion collapses.
     */
    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public float getExpansion() {
        return expansion;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    /**
     * The animation starts from the current fraction, so reversing mid-way continues from where it
     * was. Calling expand when already at 1 still runs a 300ms animation from 1 to 1 and reports
     * its start.
     */
    private void animateTo(float target) {
        if (animator != null) {
            // Cancelling fires that animator's cancel and end callbacks; its canceled flag
            // suppresses the end report.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(300);
        // Any target above 0 counts as expanding. Frames strictly between 0 and 1 report this
        // state.
        final int movingState = target > 0 ? EXPANDING : COLLAPSING;
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue(), movingState));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(movingState);
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled && listener != null) {
                    // Passes the state left by the last frame, which is COLLAPSED or EXPANDED
                    // because an uncancelled run ends on its target value.
                    listener.onAnimationEnd(state);
                }
            }
        });
        animator.start();
    }

    private void setExpansion(float value, int movingState) {
        expansion = value;
        // Exact 0 and 1 map to the resting states; anything between reports the moving state.
        state = value == 0f ? COLLAPSED : value == 1f ? EXPANDED : movingState;
        // GONE at zero keeps the collapsed view from taking part in layout.
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Children are measured at full size first and then clipped. For example, a 200px content
        // height at expansion 0.25 gives 50px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listener != null) {
            listener.onLayoutFinished();
        }
    }
}
