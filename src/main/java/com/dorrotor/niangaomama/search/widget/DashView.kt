/*
 * Draws a single horizontal dashed line across the view's width. The paint is built once in the
 * constructor. onMeasure keeps the width that the parent gives but fixes the height to
 * dashLineHeight converted from dp to pixels. onDraw strokes the line through the vertical middle
 * of that height.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class DashView : View {

    /**
     * Used both as the stroke width in pixels and, through dp2Px, as the measured height in dp.
     */
    val dashLineHeight: Float = 1f

    lateinit var paint: Paint

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        styleDef: Int = -1
    ) : super(context, attributeSet, styleDef) {
        initPaint()
    }

    private fun initPaint() {
        paint = Paint().apply {
            color = Color.parseColor("#C9CCE1")
            pathEffect =
                DashPathEffect(floatArrayOf(5f, 5f, 5f, 5f), 0f)
            strokeWidth = dashLineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // On a display with density 2, for example, 1dp measures as 2px tall while the stroke
        // stays 1px wide.
        setMeasuredDimension(measuredWidth, dp2Px(dashLineHeight).toInt())
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.drawLine(
            0f, measuredHeight / 2f * 1, measuredWidth * 1f,
            measuredHeight / 2f * 1, paint
        )
    }

    fun dp2Px(px: Float): Float {
        // Uses the system display metrics rather than the resources of the view's own context.
        val resources = Resources.getSystem()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, resources.displayMetrics)
    }
}
