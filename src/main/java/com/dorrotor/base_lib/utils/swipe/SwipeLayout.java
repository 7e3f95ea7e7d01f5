/*
 * A row layout that the user swipes left to uncover a menu. The first child is the menu, and it is
 * pinned to the right edge in onLayout. The last child is the surface. Every position comes from
 * the single offset field, which applyOffset turns into translations. Touch handling first
 * intercepts a clearly horizontal drag and then updates offset in onTouchEvent. On release, open
 * or close settles it through moveTo.
 */
package com.dorrotor.base_lib.utils.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑露出菜单的行布局：第一个子 View 为底部菜单（靠右），最后一个子 View 为表层内容。
 * PullOut 模式下菜单随表层一起拉出，LayDown 模式下菜单固定在底部。
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    /**
     * Read only in applyOffset. After changing it, setShowMode re-applies the translations so the
     * new mode shows at once.
     */
    private ShowMode showMode = ShowMode.PullOut;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Offset when the gesture began; a drag adds its finger movement to this value.
     */
    private float startOffset;
    private boolean dragging;
    /** 表层向左的偏移（0 ~ 菜单宽度） */
    private float offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        applyOffset();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    /**
     * With one child that child is the surface and bottom() returns null, so menuWidth() is 0 and
     * a drag cannot move it.
     */
    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    /**
     * Upper bound of offset. It is 0 until the menu has been laid out, because it reads the actual
     * width and not the measured width.
     */
    private int menuWidth() {
        View bottom = bottom();
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = bottom();
        if (menu != null) {
            // 菜单靠右排布
            int width = menu.getMeasuredWidth();
            // The menu keeps the top and bottom that FrameLayout gave it and is only shifted so
            // its right edge meets this layout's right edge.
            menu.layout(getWidth() - width, menu.getTop(), getWidth(), menu.getBottom());
        }
        // Re-applied after each layout because the PullOut translation depends on the menu width,
        // which can change here.
        applyOffset();
    }

    /**
     * The surface moves left by offset. In PullOut mode the menu moves right by menuWidth - offset
     * so it trails the surface. With width 180 and offset 60, the surface is at -60 and the menu
     * at +120, so the menu's left edge sits on the surface's right edge. LayDown leaves the menu
     * in place under the surface.
     */
    private void applyOffset() {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(-offset);
        }
        View menu = bottom();
        if (menu != null) {
            menu.setTranslationX(showMode == ShowMode.PullOut ? menuWidth() - offset : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The drag is taken only when horizontal travel passes the system touch slop and
                // is larger than the vertical travel, so vertical list scrolling still reaches the
                // parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Stops the parent list from taking the remaining events while the row is
                    // being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child consumed the down event. Returning true keeps the
                // following moves coming here.
                downX = ev.getX();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left gives a negative dx and raises offset. For example, start 0 and a
                // 50px move left gives 50. The result is clamped to 0..menuWidth().
                offset = Math.max(0, Math.min(menuWidth(), startOffset - (ev.getX() - downX)));
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles at whichever end is nearer. With a 180px menu, an offset of 100 is past
                // 90 and opens, and 80 closes.
                if (offset > menuWidth() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void open(boolean smooth) {
        moveTo(menuWidth(), smooth);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    /**
     * True for any partial offset as well, including during a drag or animation.
     */
    public boolean isOpen() {
        return offset > 0;
    }

    private void moveTo(float target, boolean smooth) {
        View surface = surface();
        // Animates only when the layout is attached to a window. Otherwise, or when smooth is
        // false, the offset jumps straight to the target.
        if (smooth && surface != null && isAttachedToWindow()) {
            final float from = offset;
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(from, target);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> {
                offset = (float) animation.getAnimatedValue();
                applyOffset();
            });
            animator.start();
        } else {
            offset = target;
            applyOffset();
        }
    }
}
