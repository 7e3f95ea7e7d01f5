/*
 * An ImageSpan that draws its drawable vertically centered on the text line, using the paint's
 * font metrics instead of aligning to the baseline.
 */
package app.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 用于给文字加入居中的ImageSpan，不会根据文字高度拉伸
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Ascent is negative, so (2y + descent + ascent) / 2 is the text's vertical center.
        // Subtracting half the drawable height gives its top. With y=100, ascent=-40, descent=10
        // and a drawable bottom of 20, the center is 85 and the top is 75.
        int translateY = (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2
                - drawable.getBounds().bottom / 2;

        // save and restore undo the translate, so later drawing on the canvas is not shifted.
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();

    }

}
