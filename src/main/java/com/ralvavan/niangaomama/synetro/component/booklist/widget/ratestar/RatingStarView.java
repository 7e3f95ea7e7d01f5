/*
 * Draws five stars in a row, each filled from the left by its share of the rating: grey first,
 * then amber clipped to the filled part. setRating clamps the value and invalidates, and onDraw
 * rebuilds the one shared Path for each star through buildStar before painting it twice.
 */
package com.ralvavan.niangaomama.synetro.component.booklist.widget.ratestar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars side by side, filled from the left up to the rating (0 to 5, halves and other
 * fractions allowed).
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(0xFFE5E5E5);
        fillPaint.setColor(Color.parseColor("#FFB31A"));
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamps to 0 to 5, so 7 becomes 5 and -1 becomes 0, and no star in onDraw is asked to
        // fill past its own width.
        this.rating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Each star gets a fifth of the padded width and the largest square that fits; 200px wide
        // by 30px tall gives cell 40 and size 30, so each star sits 5px in from its cell's sides.
        float cell = width / (float) STAR_COUNT;
        float size = Math.min(cell, height);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + cell * i + (cell - size) / 2f;
            float top = getPaddingTop() + (height - size) / 2f;
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i to fill: with rating 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                // save and restore undo the clip, so the next star is drawn unclipped.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points 36 degrees apart, alternating between the outer radius and an inner one at
        // 0.4 of it, starting at -90 degrees so the first point is the top tip.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
