/*
 * A seek bar that paints its progress and maximum as formatted play times, "progress/max",
 * centered on the thumb. The paint and the bounds rectangle are made once and reused on every
 * draw.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.TimeUtils;

public class TextSeekBar extends AppCompatSeekBar {
    public TextPaint textPaint;
    public Rect textBounds;

    public TextSeekBar(Context context) {
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.intDpToPxWithContext(getContext(), 10));
        textBounds = new Rect();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = String.format("%s/%s", TimeUtils.formatPlayTime(getProgress()), TimeUtils.formatPlayTime(getMax()));
        // The text is measured so that half its height can be used to center it vertically on the
        // thumb.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        Drawable thumb = getThumb();
        int width = thumb.getIntrinsicWidth();
        int height = thumb.getIntrinsicHeight();

        // x is the thumb's horizontal center, which CENTER alignment uses as the middle of the
        // text; for example, bounds left 100, width 40 and padding 16 give 136. y adds half the
        // text height to the thumb's vertical center so the baseline lowers the text to sit
        // centered.
        int x = width / 2 + thumb.getBounds().left + getPaddingLeft();
        int y = height / 2 + thumb.getBounds().top + getPaddingTop() + textBounds.height() / 2;

        canvas.drawText(text, x, y, textPaint);
    }
}
