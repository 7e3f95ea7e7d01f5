/*
 * A CoordinatorLayout that can render itself and all children in grayscale. enableGray builds a
 * paint with a zero-saturation color filter, and both draw passes then route drawing through an
 * offscreen layer that uses that paint.
 */
package com.dorrotor.base_lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout

class GrayCoordinatorLayout : CoordinatorLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var grayPaint: Paint? = null

    /**
     * Setting saturation to 0 maps each color to gray, and invalidate redraws with the filter. No
     * method here clears the paint, so gray stays on once enabled.
     */
    fun enableGray() {
        if (grayPaint == null) {
            grayPaint = Paint()
        }
        val grayMatrix = ColorMatrix()
        grayMatrix.setSaturation(0f)
        grayPaint?.colorFilter = ColorMatrixColorFilter(grayMatrix)
        invalidate()
    }

    private val isGrayEnabled: Boolean
        get() = grayPaint != null

    /**
     * A ViewGroup that skips draw calls dispatchDraw directly, so children are wrapped here too.
     * Drawing happens into the saved layer, and restore composites it through the gray filter.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (isGrayEnabled) {
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
        }
        super.dispatchDraw(canvas)
        if (isGrayEnabled) {
            canvas.restore()
        }
    }

    /**
     * This wraps the background and foreground along with the children drawn inside.
     */
    override fun draw(canvas: Canvas) {
        if (isGrayEnabled) {
            canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG)
        }
        super.draw(canvas)
        if (isGrayEnabled) {
            canvas.restore()
        }
    }
}
