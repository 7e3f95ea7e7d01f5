/*
 * Draws a dimmed overlay across the whole view with one clear rounded-rectangle hole, used to
 * spotlight a region. onDraw paints the overlay into an offscreen layer and then erases the hole
 * from it. The rect from setHighlightRect must be set before the first draw, because both arrays
 * are read without a null check.
 */
package mall.dorrotor.com.gendu.widiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import util.ScreenUtil2;

public class TipsBgView extends View {

    public Paint paint;
    public int[] rectStart;
    public int[] rectEnd;
    public int cornerRadius;

    public TipsBgView(Context context) {
        this(context,null);
    }

    public TipsBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TipsBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        cornerRadius = ScreenUtil2.dp2px(getContext(), 12.0);

    }

    /**
     * Each array holds {x, y}: rectStart is the hole's top-left corner and rectEnd its
     * bottom-right, in this view's pixels. The arrays are kept by reference, and invalidate()
     * schedules the redraw.
     */
    public void setHighlightRect(int[] rectStart, int[] rectEnd) {
        this.rectStart = rectStart;
        this.rectEnd = rectEnd;
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);  // 填充样式
        paint.setColor(Color.parseColor("#FF4143"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 用图层混合模式
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 画遮罩层
        canvas.drawColor(Color.parseColor("#44000000"));

        // 使用 DST_OUT 模式挖空透明区
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 用 RectF 控制圆角矩形区域
        RectF rectF = new RectF(rectStart[0], rectStart[1], rectEnd[0], rectEnd[1]);
        // The opaque paint under DST_OUT clears the overlay fully inside the rect, so only its
        // alpha matters and the red colour never appears; drawing in the saved layer keeps the
        // erase confined to the overlay.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // 清除模式
        paint.setXfermode(null);

        // 恢复 canvas
        canvas.restoreToCount(saveCount);
    }
}
