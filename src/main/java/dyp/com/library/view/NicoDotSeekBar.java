/*
 * Draws a seek bar with round markers placed at fractional positions along its width. The
 * constructor reads the colors, radius, layering and coloring options from XML attributes, and
 * initPaint creates the paint and empty lists. Markers stay hidden until applyBuilder receives an
 * enabled flag of true. It can also replace the markers, colors, radius, progress drawable and
 * thumb. Marker rectangles are cached in dotRects, filled on the first draw after layout and
 * cleared on resize or when the markers or radius change. onDraw paints the markers over or under
 * the standard bar. Markers at or behind the current progress can take the progress color.
 */
package dyp.com.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import util.DisplayUtils;

public class NicoDotSeekBar extends AppCompatSeekBar {


    /**
     * 非选中时，进度条背景颜色
     */
    public int bgColor = Color.WHITE;
    /**
     * 选中时，进度条颜色
     */
    public int progressColor = 0;

    /**
     * Marker radius in pixels. It defaults to 3dp and can be overridden by the dotRadius attribute
     * or a positive builder value.
     */
    public int dotRadius;

    /**
     * 小红点左右间距
     */
    public int dotMargin = 0;
    /**
     * 红点是否需要覆盖在进度条上，如果为false，则红点将位于进度条之下
     */
    public boolean drawDotsOnTop = false;

    /**
     * When false, every marker uses bgColor whatever the progress. When true, markers at or behind
     * the progress use progressColor. If progressColor is left at 0, those markers are drawn fully
     * transparent.
     */
    public boolean changeDotColor = true;
    /**
     * 所有的红点集合
     */
    public List<Dot> dots;
    /**
     * 所有红点Rect集合，根据{@link #dots}计算得来
     */
    public List<RectF> dotRects;

    public Paint dotPaint;

    /**
     * False by default and changed only by applyBuilder. While false, no marker rectangles are
     * computed or drawn.
     */
    public boolean dotsEnabled;

    /**
     * Dot 构建器
     */
    public final static class Builder {

        /**
         * A value of zero, or a non-positive radius, means "keep the current value". A builder
         * therefore cannot set a color to 0.
         */
        public int bgColor = 0;
        public int progressColor = 0;
        public int dotRadius = 0;

        public List<Dot> dots;

        /**
         * A null flag leaves the enabled state unchanged. Only the string "true" enables markers,
         * and any other non-empty value disables them.
         */
        public String enabledFlag;

        public Drawable progressDrawable;

        public Drawable thumb;

        public Builder setDots(List<Dot> dots) {
            this.dots = dots;
            return this;
        }

        public Builder setEnabled(boolean dotEnabled) {
            this.enabledFlag = String.valueOf(dotEnabled);
            return this;
        }

        public Builder setProgressDrawable2(Drawable progressDrawable) {
            this.progressDrawable = progressDrawable;
            return this;
        }

        public static Drawable getProgressDrawable(Builder builder) {
            return builder.progressDrawable;
        }

        public static Drawable getThumb(Builder builder) {
            return builder.thumb;
        }

        public Builder() {
        }

        public static int getBgColor(Builder builder) {
            return builder.bgColor;
        }

        public static int getProgressColor(Builder builder) {
            return builder.progressColor;
        }

        public static int getDotRadius(Builder builder) {
            return builder.dotRadius;
        }
    }

    public NicoDotSeekBar(Context context) {
        this(context, null);
    }

    public NicoDotSeekBar(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so no theme default style attribute is looked up.
        this(context, attrs, -1);
    }

    public NicoDotSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotRadius = DisplayUtils.dp2px(context, 3);
        // The indices passed to the getters are positions in this array: 0 bgColor, 1 dotOverLay,
        // 2 dotRadius, 3 needChangeDotColor and 4 progressColor.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.bgColor, R.attr.dotOverLay, R.attr.dotRadius, R.attr.needChangeDotColor,
                        R.attr.progressColor, R.attr.progressDrawableRadius});
        if (ta != null) {
            bgColor = ta.getColor(0, bgColor);
            progressColor = ta.getColor(4, progressColor);
            dotRadius = ta.getDimensionPixelOffset(2, dotRadius);
            drawDotsOnTop = ta.getBoolean(1, false);
            changeDotColor = ta.getBoolean(3, true);
            ta.recycle();
        }
        // Must come last, because computeDotRects and drawDots expect the lists to exist.
        initPaint();
    }

    /**
     * 根据{@link #dots} 里存储的每个小红点的位置，计算每个小红点的矩形区域
     */
    public void computeDotRects() {
        int width = getWidth();
        int height = getHeight();
        // Fills the cache only once: the view must be laid out, the cache empty and at least one
        // marker set. Clearing dotRects is what forces a rebuild.
        if (!dotsEnabled || width <= 0 || height <= 0 || !dotRects.isEmpty() || dots.isEmpty()) {
            return;
        }
        float y = (height * 1.0f) / 2;
        for (Dot dot : dots) {
            float position = dot.getPosition();
            // Positions outside 0..1 get no rectangle, so they are never drawn.
            if (position > 1 || position < 0) {
                continue;
            }
            RectF rect = new RectF();
            // The center uses the full view width, not the padded track. For example, with width
            // 600, height 40, radius 6 and position 0.25, the center is (150, 20) and the rect is
            // 144, 14, 156, 26.
            float left = (position * width);
            float top = y;
            rect.left = left - dotRadius;
            rect.top = top - dotRadius;
            rect.right = left + dotRadius;
            rect.bottom = top + dotRadius;
            dotRects.add(rect);
        }
    }

    /**
     * 绘制所有小红点
     *
     * @param canvas 画布
     */
    public final void drawDots(Canvas canvas) {
        computeDotRects();
        if (!dotsEnabled) {
            return;
        }
        if (!dotRects.isEmpty()) {
            for (RectF rectF : dotRects) {
                if (changeDotColor) {
                    // rect.right minus the radius is the marker's center x. For example, with max
                    // 100, progress 30 and width 600, the progress x is 180, which is at least
                    // 150, so the 0.25 marker takes progressColor.
                    boolean selected = (getProgress() * 1.0f / getMax() * getWidth()) >= (rectF.right - dotRadius);
                    dotPaint.setColor(selected ? progressColor : bgColor);
                } else {
                    dotPaint.setColor(bgColor);
                }
                canvas.drawOval(rectF, dotPaint);
            }
        }
    }

    /**
     * Does nothing but redraw unless markers are enabled after the flag is read. A non-null dot
     * list or a positive radius clears the rectangle cache so it is rebuilt. If the view is not
     * yet laid out, the rebuild waits for the next draw.
     */
    public void applyBuilder(Builder builder) {
        boolean dotsChanged = false;
        if (!TextUtils.isEmpty(builder.enabledFlag)) {
            dotsEnabled = "true".equals(builder.enabledFlag);
        }

        if (dotsEnabled) {
            if (builder.dots != null) {
                dotsChanged = true;
                // The builder's list is kept by reference, not copied. Later edits to it are drawn
                // only after the cache is cleared.
                dots = builder.dots;
            }
            if (Builder.getBgColor(builder) != 0) {
                bgColor = Builder.getBgColor(builder);
            }
            if (Builder.getProgressColor(builder) != 0) {
                progressColor = Builder.getProgressColor(builder);
            }
            if (Builder.getDotRadius(builder) > 0) {
                dotsChanged = true;
                dotRadius = Builder.getDotRadius(builder);
            }

            if (Builder.getProgressDrawable(builder) != null) {
                setProgressDrawable(Builder.getProgressDrawable(builder));
            }

            if (Builder.getThumb(builder) != null) {
                setThumb(Builder.getThumb(builder));
            }

            if (dotsChanged) {
                dotRects.clear();
                computeDotRects();
            }
        }

        invalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // drawDotsOnTop picks the order: drawing markers after the bar puts them over it, and
        // drawing them first leaves them underneath.
        if (drawDotsOnTop) {
            super.onDraw(canvas);
            drawDots(canvas);
        } else {
            drawDots(canvas);
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size makes the cached rects stale; the next draw rebuilds them.
        dotRects.clear();
    }

    /**
     * 表示一个小红点，由一个百分比位置构成
     */
    public static class Dot {
        /**
         * A fraction of the view width, expected to be in 0..1.
         */
        public float position;
        public String tag;
        public boolean selected = false;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Dot(float position) {
            this.position = position;
        }

        public Dot(float position, String tag) {
            this.position = position;
            this.tag = tag;
        }

        public float getPosition() {
            return position;
        }

        public String getTag() {
            return tag;
        }
    }

    public final void initPaint() {
        // Anti-aliased fill paint, whose color drawDots sets for each marker.
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dots = new ArrayList<>(4);
        dotRects = new ArrayList<>(4);
    }
}
