/*
 * Vertical wheel of text rows in which scrollOffsetY shifts every row relative to
 * selectedItemPosition while the user drags or the Scroller animates. onTouchEvent feeds drags
 * into scrollBy and, on release, starts a fling or settle whose end is snapped to a whole row.
 * computeScroll copies the Scroller position into scrollOffsetY, and when the animation ends it
 * turns the offset into a new selectedItemPosition, resets the offset to zero and notifies
 * listeners. onDraw paints the curtain and indicator lines around the centre row, then the rows
 * around the selected position.
 */
package com.dorrotor.base_lib.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动的文本列表，停止后居中的一项为选中项。
 * 支持循环、选中项颜色、中间指示线、幕布（选中区背景）、渐隐（atmospheric）与文字后缀。
 */
public class WheelPicker extends View {

    /**
     * States reported to onWheelScrollStateChanged: idle after settling, dragging from touch down,
     * scrolling while the Scroller animates.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * Releases slower than the minimum settle to the nearest row, and faster ones are capped at
     * the maximum.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Items are shown as String.valueOf plus textSuffix; setData replaces a null list with an
     * empty one.
     */
    private List data = new ArrayList();
    /**
     * Sets the measured height; onDraw also draws one extra row beyond each edge so partly
     * scrolled rows fill the gaps.
     */
    private int visibleItemCount = 5;
    private int itemTextSize;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = Color.BLACK;
    /**
     * Added to the text size to give the row height.
     */
    private int itemSpace;
    private boolean indicator;
    private int indicatorColor = 0xFFEEEEEE;
    /**
     * Thickness in pixels of each indicator line, drawn inside the centre row.
     */
    private int indicatorSize = 2;
    private boolean curtain;
    private int curtainColor = 0x88FFFFFF;
    private boolean cyclic;
    private boolean curved;
    private boolean atmospheric;
    private boolean debug;
    private String textSuffix = "";

    /**
     * Index of the centred item when idle; wrap and setData keep it within the list, and it is 0
     * for an empty list.
     */
    private int selectedItemPosition;
    /**
     * Matches selectedItemPosition after every settle or set call and is not updated during drags.
     */
    private int currentItemPosition;
    /** 相对 selectedItemPosition 的滚动距离（像素，向上为负） */
    private int scrollOffsetY;
    /**
     * Y of the previous touch event, so each move scrolls only by the difference.
     */
    private float lastY;
    private int scrollState = SCROLL_STATE_IDLE;

    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults are 16dp text with 12dp spacing, a 28dp row; at density 2 that is 32 + 24 = 56
        // px.
        itemTextSize = (int) (16 * density);
        itemSpace = (int) (12 * density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private int itemHeight() {
        return itemTextSize + itemSpace;
    }

    private int size() {
        return data == null ? 0 : data.size();
    }

    /**
     * Cyclic lists wrap with a non-negative modulo (size 5: -1 gives 4, 7 gives 2), others clamp
     * to the ends; empty data gives 0.
     */
    private int wrap(int position) {
        int size = size();
        if (size == 0) {
            return 0;
        }
        if (cyclic) {
            return ((position % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits the widest item text including the suffix, and height fits visibleItemCount
        // rows (5 rows of 56 px is 280 px) plus padding, both then resolved against the parent's
        // spec.
        paint.setTextSize(itemTextSize);
        int maxWidth = 0;
        for (int i = 0; i < size(); i++) {
            maxWidth = Math.max(maxWidth, (int) paint.measureText(text(i)));
        }
        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String text(int position) {
        Object item = data.get(position);
        return String.valueOf(item) + (textSuffix == null ? "" : textSuffix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = size();
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (curtain) {
            paint.setColor(curtainColor);
            paint.setStyle(Paint.Style.FILL);
            // The curtain fills exactly one row height centred in the view.
            canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            paint.setStyle(Paint.Style.FILL);
            // Top and bottom lines sit on the inner edges of the centre row.
            canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY - h / 2f + indicatorSize, paint);
            canvas.drawRect(0, centerY + h / 2f - indicatorSize, getWidth(), centerY + h / 2f, paint);
        }
        if (size == 0) {
            return;
        }
        paint.setTextSize(itemTextSize);
        // Whole rows the offset has passed, so the loop stays around the item nearest the middle:
        // h 56 and offset -120 give round(2.14) = 2.
        int shift = Math.round(-scrollOffsetY / (float) h);
        // With 5 visible rows half is 3, so 7 rows (-3 to 3) are drawn.
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int raw = selectedItemPosition + shift + i;
            // Non-cyclic wheels leave blank space past the list ends, while cyclic ones wrap to
            // the other end.
            if (!cyclic && (raw < 0 || raw >= size)) {
                continue;
            }
            int position = wrap(raw);
            // Selected 4, raw 6, h 56 and offset -120 put the row at centre + 112 - 120, 8 px
            // above the centre, so it is drawn in the selected colour.
            float y = centerY + (raw - selectedItemPosition) * h + scrollOffsetY;
            float distance = Math.abs(y - centerY);
            // A row within half a row height of the centre takes the selected colour.
            paint.setColor(distance < h / 2f ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                // Alpha falls linearly from 255 at the centre to 0 at half + 0.5 rows away: with
                // half 3, a row 2 rows off keeps 1 - 2/3.5, about 0.43, alpha 109. setColor above
                // resets the alpha for each row, so the fade never accumulates.
                float ratio = Math.max(0f, 1f - distance / (h * (half + 0.5f)));
                paint.setAlpha((int) (255 * ratio));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(text(position), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (size() == 0) {
            // An empty wheel returns false, so the touch is passed on to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops parents such as scroll views or pagers from taking the gesture away
                    // mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!scroller.isFinished()) {
                    // A touch during a fling stops it where it is; the offset is kept, so the drag
                    // continues from there.
                    scroller.abortAnimation();
                }
                lastY = event.getY();
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // A finger moving down gives positive dy, which moves the rows down and brings
                // earlier items toward the centre.
                scrollBy((int) dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Half-range bounds let the fling run far either way; snap then moves its end
                    // point to a whole row, clamped to the list ends when not cyclic.
                    scroller.fling(0, scrollOffsetY, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    scroller.setFinalY(snap(scroller.getFinalY()));
                } else {
                    // A slow release animates from the current offset to the nearest whole row.
                    scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY);
                }
                // computeScroll only advances in this state, and the invalidate below starts it.
                setScrollState(SCROLL_STATE_SCROLLING);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /** 就近对齐到整项，非循环时限制在首尾之间 */
    private int snap(int offset) {
        // h 56 and offset 100 give round(1.79) = 2 steps; for 10 non-cyclic items with selected 1
        // the steps are clamped to -8..1, so the result is 56.
        int h = itemHeight();
        int steps = Math.round(offset / (float) h);
        if (!cyclic) {
            int min = -(size() - 1 - selectedItemPosition);
            int max = selectedItemPosition;
            steps = Math.max(min, Math.min(max, steps));
        }
        return steps * h;
    }

    private void scrollBy(int dy) {
        scrollOffsetY += dy;
        if (!cyclic) {
            int h = itemHeight();
            // Drags may go half a row beyond the first or last item, which snap later pulls back:
            // with selected 0 and h 56 the offset is capped at 28.
            int min = -(size() - 1 - selectedItemPosition) * h - h / 2;
            int max = selectedItemPosition * h + h / 2;
            scrollOffsetY = Math.max(min, Math.min(max, scrollOffsetY));
        }
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrolled(scrollOffsetY);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelScrolled(scrollOffsetY);
            }
            invalidate();
            return;
        }
        // Turns the settled offset into whole rows: offset -112 with h 56 gives 2, moving the
        // selection two items forward, wrapped or clamped.
        int steps = Math.round(-scrollOffsetY / (float) itemHeight());
        selectedItemPosition = wrap(selectedItemPosition + steps);
        scrollOffsetY = 0;
        currentItemPosition = selectedItemPosition;
        setScrollState(SCROLL_STATE_IDLE);
        invalidate();
        // Listeners run after the state is idle and the offset reset, so reading the selected
        // position from them gives the new value.
        if (onItemSelectedListener != null && size() > 0) {
            onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
        }
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(currentItemPosition);
        }
    }

    private void setScrollState(int state) {
        // The state listener fires only on a real change of state.
        if (scrollState != state) {
            scrollState = state;
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelScrollStateChanged(state);
            }
        }
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        // Keeps the selection index inside the new list, leaving 0 for an empty one; the offset is
        // dropped and layout requested because item widths may change.
        this.data = data == null ? new ArrayList() : data;
        if (selectedItemPosition >= size()) {
            selectedItemPosition = Math.max(0, size() - 1);
        }
        currentItemPosition = selectedItemPosition;
        scrollOffsetY = 0;
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        // Stops any animation and drops the offset, so the given item, wrapped or clamped, is
        // centred at once.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        selectedItemPosition = wrap(position);
        currentItemPosition = selectedItemPosition;
        scrollOffsetY = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.onWheelChangeListener = listener;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
        requestLayout();
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setItemTextSize(int size) {
        this.itemTextSize = size;
        requestLayout();
        invalidate();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int color) {
        this.itemTextColor = color;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        this.selectedItemTextColor = color;
        invalidate();
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public void setItemSpace(int space) {
        this.itemSpace = space;
        requestLayout();
        invalidate();
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int size) {
        this.indicatorSize = size;
        invalidate();
    }

    public boolean isCurtain() {
        return curtain;
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
        invalidate();
    }

    public int getCurtainColor() {
        return curtainColor;
    }

    public void setCurtainColor(int color) {
        this.curtainColor = color;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** 是否绘制成弧面；此实现按平面绘制 */
    public boolean isCurved() {
        return curved;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public boolean isAtmospheric() {
        return atmospheric;
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getTextSuffix() {
        return textSuffix;
    }

    public void setTextSuffix(String suffix) {
        // The suffix is part of each measured text width, so layout is requested as well.
        this.textSuffix = suffix;
        requestLayout();
        invalidate();
    }
}
