/*
 * Draws a small filled triangle pointing down, sized from dp to pixels once in the constructor,
 * and always measures itself at exactly that size; setColor changes the paint and redraws.
 */
package mall.dorrotor.com.gendu.widiget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorrotor.base_lib.utils.DensityUtils;

public class ArrowView extends View {
    public final Path arrowPath;
    public final Paint arrowPaint;

    public final int arrowWidth;
    public final int arrowHeight;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        arrowWidth = DensityUtils.dpToPx(context, 12);
        arrowHeight = DensityUtils.dpToPx(context, 7);

        // The top edge runs the full width along y=0 and the tip sits at the horizontal middle at
        // arrowHeight, so the apex points down.
        arrowPath = new Path();
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(arrowWidth, 0);
        arrowPath.lineTo(arrowWidth / 2f, arrowHeight);
        arrowPath.close();

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(arrowPath, arrowPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view always takes the 12dp by 7dp pixel
        // size.
        setMeasuredDimension(arrowWidth, arrowHeight);
    }

    public void setColor(int color) {
        arrowPaint.setColor(color);
        // The path is only painted in onDraw, so the view must be invalidated for the new color to
        // show.
        invalidate();
    }
}
