/*
 * Clickable span base class whose subclasses supply onClick; the linked text is drawn in the given
 * color without the default underline.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan {

    /**
     * Read on every draw, so a change shows on the next redraw.
     */
    public int color;

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    /**
     * drawState: 此处可以设置整个文本的字体样式
     */
    @Override
    public void updateDrawState(TextPaint drawState) {
        //设置 颜色
        drawState.setColor(color);
        //去掉下划线
        drawState.setUnderlineText(false);
    }
}
