/*
 * Draws an image span centred vertically on the text line instead of on the baseline, used for
 * role badges placed before chat text.
 */
package com.ralvavan.live.message.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class LiveRoleImageSpan extends ImageSpan {

    public LiveRoleImageSpan(Drawable d) {
        super(d);
    }

    public LiveRoleImageSpan(Bitmap b) {
        super(b);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // The midpoint of baseline+descent and baseline+ascent minus half the bounds height, with
        // bounds starting at 0; e.g. y=100, ascent=-30, descent=8 gives (108+70)/2=89, so a
        // 14px-high drawable starts at 82.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;// 算出文本居中的Y
        // Save and restore keep the translation from shifting anything drawn after the badge.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
