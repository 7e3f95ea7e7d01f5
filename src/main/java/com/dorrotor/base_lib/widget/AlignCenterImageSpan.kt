/*
 * An ImageSpan built from a bitmap that draws its drawable at a chosen vertical position. It
 * handles ImageSpan's baseline alignment and the custom ALIGN_CENTER_LOCAL mode; any other mode
 * puts the image's bottom on the line's bottom.
 */
package com.dorrotor.base_lib.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import com.dorrotor.base_lib.base.BaseApplication
import com.ralvavan.niangaomama.R

class AlignCenterImageSpan : ImageSpan {

    constructor(context: Context, bitmap: Bitmap, verticalAlignment: Int) : super(context, bitmap, verticalAlignment)

    override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        //image to draw
        val b = drawable
        // The translate is undone by restore() so it does not shift text drawn after the span.
        canvas.save()
        var transY = bottom - b.bounds.bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER_LOCAL) {
            // Centers the image within top..bottom and pushes it down by a small dimension; with
            // top 0, bottom 40 and image height 20 it starts at 10 plus that offset.
            transY = top + (bottom - top) / 2 - b.bounds.height() / 2 +
                    BaseApplication.get().applicationContext.resources.getDimensionPixelSize(R.dimen.dimen_0_5dp)
        }
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
