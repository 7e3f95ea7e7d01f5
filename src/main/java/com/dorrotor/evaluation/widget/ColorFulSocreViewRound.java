/*
 * Draws a horizontal score bar: a rounded light background across the whole view, overlaid by a
 * rounded bar whose length is the score's share of 100 and whose colour depends on the score band.
 * The bar grows from the left or the right edge, and setSocre stores new values and asks for a
 * redraw.
 */
package com.dorrotor.evaluation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ColorFulSocreViewRound extends View {
    /**
     * Fraction of the width the bar fills; setSocre sets it to score / 100.
     */
    public double  ratio        =0.5;
    public double  score        =60;
    public float   width;
    public float   height;
    public Paint   backgroundPaint;
    public Paint   scorePaint;
    public boolean itemIsleft   =true;

    public ColorFulSocreViewRound(Context context) {
        this(context, null);
    }

    public ColorFulSocreViewRound(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorFulSocreViewRound(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void drawBackground(Canvas canvas) {
        RectF bgRect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(bgRect, 30, 30, backgroundPaint);
    }

    public final void drawScoreBar(Canvas canvas) {
        // Bands are checked in ascending order, so a score of 45 fails the first test and takes
        // the second colour, while 71 and above take the last one.
        if (score < 31) {
            scorePaint.setColor(0xFFFE8468);
        } else if (score < 51) {
            scorePaint.setColor(0xFFFFB157);
        } else if (score < 71) {
            scorePaint.setColor(0xFFFFDC41);
        } else {
            scorePaint.setColor(0xFF7ED321);
        }
        RectF scoreRect;
        // Example with width 200 and ratio 0.6: a left-aligned bar spans 0 to 120, and a
        // right-aligned bar spans 80 to 200.
        if(itemIsleft){
            scoreRect=   new RectF(0, 0, (float) (width * ratio), height);
        }else {
            scoreRect = new RectF((float) (width * (1-ratio)), 0, width, height);
        }
        canvas.drawRoundRect(scoreRect, 30, 30, scorePaint);
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFF6F8FB);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawScoreBar(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached so the draw methods use the current size; until the first size change both are 0
        // and the rectangles have no area.
        this.width = w;
        this.height = h;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setSocre(double socre,boolean itemIsleft) {
        this.ratio = socre / 100;
        this.score = socre;
        this.itemIsleft =itemIsleft;
        postInvalidate();
    }
}
