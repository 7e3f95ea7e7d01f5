/*
 * Draws a downward teardrop bubble with centered text. setupText measures the text and sizes the
 * bubble, and buildBubblePath shapes the outline from that size. onDraw fills the outline and then
 * draws the text, switching the color of one shared paint between the two steps.
 */
package mall.dorrotor.com.gendu.widiget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.dorrotor.base_lib.utils.DensityUtils;

public class CircleBubbleView extends View {
    public Paint textPaint;
    public Path bubblePath;

    public float bubbleWidth;//气泡的宽度
    public float bubbleHeight;//气泡的高度
    public float textHeight;//文字高度
    public float textSize;//文字大小
    public String text;//文字
    public int textColor;//文字颜色
    public int fillColor;//填充颜色
    public Context context;

    public CircleBubbleView(Context context, float textSize, int textColor, int fillColor, String text) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.text = text;

        // Runs last because it reads the context and textSize assigned above.
        setupText(text);
    }

    public final void setupText(String text) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        Rect textRound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRound);
        // Example: text 50px wide at density 2 gives 50+8=58px, which is below the 72px minimum,
        // so the width becomes 72px and the height 86.4px, measured as 86.
        bubbleWidth = textRound.width() + DensityUtils.dpToPx(context, 4);
        int minSize = DensityUtils.dpToPx(context, 36);
        if (bubbleWidth < minSize) {
            bubbleWidth = minSize;
        }
        textHeight = textRound.height();
        bubbleHeight = bubbleWidth * 1.2f;

        buildBubblePath();
    }

    public final void buildBubblePath() {
        bubblePath = new Path();
        RectF bubbleRect = new RectF(0, 0, bubbleWidth, bubbleWidth);
        // Android angles run clockwise from three o'clock, so an arc from 135° sweeping 270° ends
        // at 45° and leaves the bottom quarter of the square open. The line to the lower middle
        // and close turn that gap into a downward tip.
        bubblePath.arcTo(bubbleRect, 135, 270);
        bubblePath.lineTo(bubbleWidth / 2f, bubbleHeight);
        bubblePath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        textPaint.setColor(fillColor);
        canvas.drawPath(bubblePath, textPaint);

        // The fill is drawn first so the text lands on top of it. The baseline sits a quarter of
        // the text height below the vertical middle.
        textPaint.setColor(textColor);
        canvas.drawText(text, bubbleWidth / 2f, bubbleHeight / 2f + textHeight / 4f, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) bubbleWidth, (int) bubbleHeight);
    }

    /**
     * 设置进度
     */
    public void setProgress(String text) {
        // Only the drawn text changes; the size and path stay as computed from the constructor's
        // text.
        this.text = text;
        invalidate();
    }
}
