/*
 * Draws the image drawable scaled so its width fills the view. If the scaled image is taller than
 * the view, it is shifted up so its bottom edge lines up with the view's bottom. If it is shorter,
 * it is stretched vertically to fill the height. onSizeChanged records the view size in width and
 * height, and onDraw reads them on each frame to rebuild the shared matrix before the superclass
 * draws.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class MatrixBottomImageView extends AppCompatImageView {

    /**
     * Last size reported by onSizeChanged; both stay 0 until the first layout pass.
     */
    public int width, height;
    public Matrix matrix;

    public MatrixBottomImageView(Context context) {
        this(context, null);
    }

    public MatrixBottomImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatrixBottomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public final void init() {
        matrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            matrix.reset();
            // Example: width 1080 and intrinsic width 540 give scale 2, so an intrinsic height of
            // 400 becomes scaleHeight 800.
            float scale = width * 1f / intrinsicWidth;
            matrix.postScale(scale, scale, 0f, 0f);
            int scaleHeight = (int) (intrinsicHeight * scale);

            // Example: with scaleHeight 800 and view height 600, the image moves up by 200 so its
            // bottom stays visible. With view height 1000, yScale is 1.25 and the image is
            // stretched down to the bottom.
            if(scaleHeight > height){
                matrix.postTranslate(0, -scaleHeight + height);
            }else{
                float yScale = height * 1f / scaleHeight;
                matrix.postScale(1f, yScale, 0f, 0f);
            }

            // Replaces the canvas transform, so the superclass draws the drawable through this
            // matrix.
            canvas.setMatrix(matrix);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(width != w || height != h){
            width = w;
            height = h;
        }
    }
}
