/*
 * Settings flow from a Builder into a private constructor, which starts from density-based
 * defaults and overrides only the values the builder set. Progress lives in one float kept within
 * 0..max. setMax, setProgress and touch drags (through seekTo) all end in setProgress, which
 * redraws the bar and passes the thumb's new x to the single thumb-move listener.
 * IndicatorStayLayout sets that listener, and it is also called when attached and on each size
 * change, so the indicator follows the thumb both before and after layout.
 */
package mall.dorrotor.com.gendu.widiget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar drawn as a background track, a progress track and a thumb, built in code
 * with a Builder. It can carry an indicator view that an IndicatorStayLayout keeps above the
 * thumb (indicator type 3: a custom content view). The gendu pages use it as the progress bar of
 * composing and saving, with their loading view as the indicator.
 */
public class IndicatorSeekBar extends View {

    /** Indicator type whose content is the view given to the builder. */
    public static final int INDICATOR_CUSTOM = 3;

    /**
     * One Paint draws both tracks and the thumb. onDraw sets its colour, width or style before
     * each shape, so the order of those set calls matters.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Progress is a value in 0..max, not a percentage. With max 50, progress 25 puts the thumb
     * halfway along the track.
     */
    private float max = 100f;
    private float progress;
    private Drawable thumbDrawable;
    /**
     * Size in pixels. The constructor sets it from 14dp, so on a density of 3 it starts at 42 px.
     */
    private int thumbSize;
    private int thumbColor = 0xFFFFFFFF;
    private int progressColor = 0xFFFF8A00;
    private int backgroundColor = 0xFFDDDDDD;
    private int progressSize;
    private int backgroundSize;
    private boolean roundedCorners = true;
    /**
     * The public constructors leave this false, so a bar made from XML ignores touches. The
     * Builder defaults it to true.
     */
    private boolean touchable;
    private boolean onlyThumbDraggable;
    private boolean reversed;
    private boolean showIndicator;
    private int indicatorType = INDICATOR_CUSTOM;
    private int indicatorColor;
    private View indicatorContentView;
    /**
     * True only from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL. ACTION_MOVE seeks
     * only while it is set.
     */
    private boolean dragging;

    private OnThumbMoveListener thumbMoveListener;

    public IndicatorSeekBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, a density of 2.0 gives a 28 px thumb and 4 px tracks.
        float density = context.getResources().getDisplayMetrics().density;
        thumbSize = (int) (14 * density);
        progressSize = (int) (2 * density);
        backgroundSize = (int) (2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private IndicatorSeekBar(Builder builder) {
        // Chaining to the public constructor first gives every dp default. The lines below then
        // override only what the builder changed.
        this(builder.context);
        max = builder.max;
        thumbDrawable = builder.thumbDrawable;
        // A builder size of 0 or less means unset and keeps the dp default. The colours are boxed
        // Integers, so null means unset while a colour value of 0 can still be chosen.
        if (builder.thumbSize > 0) thumbSize = builder.thumbSize;
        if (builder.thumbColor != null) thumbColor = builder.thumbColor;
        if (builder.progressColor != null) progressColor = builder.progressColor;
        if (builder.backgroundColor != null) backgroundColor = builder.backgroundColor;
        if (builder.progressSize > 0) progressSize = builder.progressSize;
        if (builder.backgroundSize > 0) backgroundSize = builder.backgroundSize;
        roundedCorners = builder.roundedCorners;
        touchable = builder.touchable;
        onlyThumbDraggable = builder.onlyThumbDraggable;
        reversed = builder.reversed;
        showIndicator = builder.showIndicator;
        indicatorType = builder.indicatorType;
        indicatorColor = builder.indicatorColor;
        indicatorContentView = builder.indicatorContentView;
        // This has to follow the roundedCorners copy: BUTT ends the track lines flat at start and
        // end, and ROUND caps them.
        trackPaint.setStrokeCap(roundedCorners ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    /**
     * Gives a new Builder, the same as builder(); the two exist only for the naming their callers
     * use.
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        // A max of zero or below becomes 0. Progress is then clamped again: with progress 80,
        // setMax(50) leaves progress at 50.
        this.max = max > 0 ? max : 0;
        setProgress(progress);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // With max 100, setProgress(120) stores 100 and setProgress(-5) stores 0. With max 0,
        // progress is always 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
        // The listener is told on every call, even when the clamped value is unchanged.
        notifyThumbMoved();
    }

    /** The indicator's content view, or null when there is none or the indicator is hidden. */
    public View getIndicatorContentView() {
        return showIndicator && indicatorType == INDICATOR_CUSTOM ? indicatorContentView : null;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    /** X of the thumb's centre, in this view's coordinates. */
    public float getThumbCenterX() {
        // The thumb's centre moves from start to end, so the whole thumb stays inside the padding
        // at both extremes.
        float start = getPaddingLeft() + thumbSize / 2f;
        float end = getWidth() - getPaddingRight() - thumbSize / 2f;
        // Guards against division by zero when max is 0 by putting the thumb at the start.
        float fraction = max > 0 ? progress / max : 0;
        if (reversed) {
            fraction = 1 - fraction;
        }
        // Example: width 300, no padding, thumb 42 gives start 21 and end 279. Progress 25 of 100
        // gives 21 + 258 × 0.25 = 85.5; reversed, the fraction is 0.75 and the result is 214.5.
        return start + (end - start) * fraction;
    }

    void setOnThumbMoveListener(OnThumbMoveListener listener) {
        this.thumbMoveListener = listener;
        // Tells the new listener right away, so the indicator takes its place before any progress
        // change.
        notifyThumbMoved();
    }

    private void notifyThumbMoved() {
        if (thumbMoveListener != null) {
            thumbMoveListener.onThumbMoved(this, getThumbCenterX());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: thumb 42 with tracks of 6 and no padding gives a wanted height of 42.
        // resolveSize keeps it under AT_MOST or UNSPECIFIED but takes an EXACTLY height as given.
        int height = Math.max(thumbSize, Math.max(progressSize, backgroundSize)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb's x depends on the width, which is 0 before the first layout, so the listener
        // is told again once the real size is known.
        notifyThumbMoved();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the area inside the padding; both tracks and the thumb are centred on
        // it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = getPaddingLeft() + thumbSize / 2f;
        float end = getWidth() - getPaddingRight() - thumbSize / 2f;
        float thumbX = getThumbCenterX();

        trackPaint.setColor(backgroundColor);
        trackPaint.setStrokeWidth(backgroundSize);
        // The full background track is drawn first, so the progress track drawn next covers it.
        canvas.drawLine(start, centerY, end, centerY, trackPaint);

        trackPaint.setColor(progressColor);
        trackPaint.setStrokeWidth(progressSize);
        // When reversed, the filled part runs from the thumb to the end, matching the flipped
        // fraction in getThumbCenterX.
        if (reversed) {
            canvas.drawLine(thumbX, centerY, end, centerY, trackPaint);
        } else {
            canvas.drawLine(start, centerY, thumbX, centerY, trackPaint);
        }

        // Integer division, so an odd thumb size loses a pixel: 15 gives a half of 7 and drawable
        // bounds 14 px wide.
        int half = thumbSize / 2;
        if (thumbDrawable != null) {
            thumbDrawable.setBounds((int) thumbX - half, (int) centerY - half, (int) thumbX + half, (int) centerY + half);
            thumbDrawable.draw(canvas);
        } else {
            // With no drawable, the thumb is a filled circle of radius half in thumbColor.
            trackPaint.setColor(thumbColor);
            trackPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(thumbX, centerY, half, trackPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here, and on a refused ACTION_DOWN below, means this view gets none of
        // that gesture's later events.
        if (!touchable || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only within thumbSize of the thumb's centre, which is twice the
                // thumb's radius. With a 42 px thumb centred at 85.5, x from 43.5 to 127.5 is
                // accepted.
                if (onlyThumbDraggable && Math.abs(event.getX() - getThumbCenterX()) > thumbSize) {
                    return false;
                }
                dragging = true;
                // Stops the parent, such as a scrolling container, from taking the gesture while
                // the thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the touch point on press, not only on move.
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    seekTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Lets the parent intercept touches again once the drag ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float start = getPaddingLeft() + thumbSize / 2f;
        float end = getWidth() - getPaddingRight() - thumbSize / 2f;
        // When the view is narrower than its padding plus one thumb, there is no track to map
        // onto, so the touch is ignored.
        if (end <= start) {
            return;
        }
        // Example: start 21, end 279, x 150 gives 129 / 258 = 0.5, so progress becomes 50 with max
        // 100. A touch left of start clamps to 0.
        float fraction = Math.max(0, Math.min(1, (x - start) / (end - start)));
        if (reversed) {
            fraction = 1 - fraction;
        }
        // setProgress clamps once more, redraws and notifies the listener.
        setProgress(fraction * max);
    }

    /**
     * Package-private, so only classes in this package, such as IndicatorStayLayout, can set it.
     * Only one listener is held, and setting another replaces it.
     */
    interface OnThumbMoveListener {
        void onThumbMoved(IndicatorSeekBar seekBar, float thumbCenterX);
    }

    /**
     * Collects the look of the bar. Each setting has the names its callers use (the short ones of
     * with(), the set- ones of builder(), and the older ones).
     */
    public static class Builder {
        private final Context context;
        private float max = 100f;
        private Drawable thumbDrawable;
        /**
         * 0 means unset; the constructor then keeps its 14dp default.
         */
        private int thumbSize;
        /**
         * A null colour means unset and keeps the view's default colour.
         */
        private Integer thumbColor;
        private Integer progressColor;
        private Integer backgroundColor;
        private int progressSize;
        private int backgroundSize;
        private boolean roundedCorners = true;
        private boolean touchable = true;
        private boolean onlyThumbDraggable;
        private boolean reversed;
        /**
         * Shown by default, so a built bar exposes its content view unless showIndicator(false) is
         * called.
         */
        private boolean showIndicator = true;
        private int indicatorType = INDICATOR_CUSTOM;
        private int indicatorColor;
        private View indicatorContentView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder max(float max) {
            this.max = max;
            return this;
        }

        public Builder setMax(float max) {
            return max(max);
        }

        public Builder thumbDrawable(Drawable drawable) {
            this.thumbDrawable = drawable;
            return this;
        }

        public Builder setThumbDrawable(Drawable drawable) {
            return thumbDrawable(drawable);
        }

        public Builder thumbSize(int size) {
            this.thumbSize = size;
            return this;
        }

        public Builder setThumbSize(int size) {
            return thumbSize(size);
        }

        public Builder setThumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        /** Colour of the thumb's text; this bar draws no thumb text. */
        public Builder thumbTextColor(int color) {
            return this;
        }

        /** This bar draws no thumb text, whatever is asked. */
        public Builder showThumbText(boolean show) {
            return this;
        }

        public Builder trackProgressColor(int color) {
            this.progressColor = color;
            return this;
        }

        public Builder setProgressColor(int color) {
            return trackProgressColor(color);
        }

        public Builder trackBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder trackProgressSize(int size) {
            this.progressSize = size;
            return this;
        }

        public Builder setTrackHeight(int size) {
            return trackProgressSize(size);
        }

        public Builder trackBackgroundSize(int size) {
            this.backgroundSize = size;
            return this;
        }

        public Builder setTrackWidth(int size) {
            return trackBackgroundSize(size);
        }

        public Builder trackRoundedCorners(boolean rounded) {
            this.roundedCorners = rounded;
            return this;
        }

        /** The bar always follows progress directly; smooth seeking is not animated. */
        public Builder seekSmoothly(boolean smoothly) {
            return this;
        }

        public Builder userSeekable(boolean seekable) {
            this.touchable = seekable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            return userSeekable(touchable);
        }

        public Builder onlyThumbDraggable(boolean onlyThumb) {
            this.onlyThumbDraggable = onlyThumb;
            return this;
        }

        public Builder setReversed(boolean reversed) {
            this.reversed = reversed;
            return this;
        }

        public Builder indicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public Builder setColor(int color) {
            return indicatorColor(color);
        }

        public Builder showIndicator(boolean show) {
            this.showIndicator = show;
            return this;
        }

        public Builder setShowIndicator(boolean show) {
            return showIndicator(show);
        }

        public Builder indicatorType(int type) {
            this.indicatorType = type;
            return this;
        }

        public Builder showIndicatorType(int type) {
            return indicatorType(type);
        }

        /** Where the older call named the indicator type (3, custom content). */
        public Builder setTickCount(int type) {
            return indicatorType(type);
        }

        public Builder indicatorContentView(View view) {
            this.indicatorContentView = view;
            return this;
        }

        public Builder indicatorTopContentView(View view) {
            return indicatorContentView(view);
        }

        public Builder setIndicatorView(View view) {
            return indicatorContentView(view);
        }

        public IndicatorSeekBar build() {
            // Each call builds a new view from the current settings, so one Builder can make
            // several bars.
            return new IndicatorSeekBar(this);
        }
    }
}
