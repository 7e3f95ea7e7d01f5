/*
 * Draws a translucent white filled circle as a decorative header shape. The circle is centred up
 * and to the left of the view's origin, so only part of it lands inside the view's bounds. Its
 * bounds are rebuilt from dp values on every draw, so they follow the current density.
 */
package com.ralvavan.niangaomama.columntab.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dorrotor.base_lib.utils.ScreenUtils

class ColumnTabHeadArcView : View {
    var paint: Paint = Paint()
    var arcRect: RectF = RectF()

    constructor(context: Context) : super(context) {
        // Each constructor sets the same colour, because the view may be created through any of
        // them: from code, or from XML with or without a default style.
        paint.color = Color.parseColor("#29ffffff")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = Color.parseColor("#29ffffff")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.color = Color.parseColor("#29ffffff")
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 圆心位于视图左上角外侧，只显示右下部分的弧形
        arcRect[-ScreenUtils.floatDpToPx(240).toFloat(), -ScreenUtils.floatDpToPx(240)
            .toFloat(), ScreenUtils.floatDpToPx(180).toFloat()] =
            ScreenUtils.floatDpToPx(180).toFloat()
        // A 360-degree sweep with useCenter true fills a whole disc, and the view's clipping cuts
        // it down to the visible arc.
        canvas.drawArc(arcRect, 0f, 360f, true, paint)
    }

}
