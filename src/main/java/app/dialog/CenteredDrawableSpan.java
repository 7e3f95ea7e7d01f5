/*
 * An ImageSpan that draws its drawable vertically centred on the text line, not sitting on the
 * baseline.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredDrawableSpan extends ImageSpan {
    public CenteredDrawableSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // Midpoint of the glyph box minus half the drawable's bottom bound; e.g. y 100, ascent
        // -30, descent 10 gives 90, and bottom 40 gives 70.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
