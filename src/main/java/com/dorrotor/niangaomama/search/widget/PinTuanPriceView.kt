/*
 * A view that draws the fixed string "ggg" in black at a 10px text size, with the baseline placed
 * so that the font's ascent touches the top edge. The paint is created in the constructor, and its
 * text bounds and font metrics are only logged.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

class PinTuanPriceView : View {
    companion object {
        val TAG = "PinTuanPriceView"
    }

    lateinit var textPaint: TextPaint

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        styleDef: Int = -1
    ) : super(context, attributeSet, styleDef) {
        initPricePaint()
    }

    fun initPricePaint() {
        textPaint = TextPaint().apply {
            color = Color.BLACK
            textSize = 10f

            var rectF: Rect = Rect()
            // The measured bounds go only to the log; nothing else reads rectF.
            getTextBounds("ggg", 0, 3, rectF)
            Log.i(TAG, "rectf = $rectF")
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        var fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        Log.i(TAG, "fontMetrics = ${fontMetrics.ascent},descent = ${fontMetrics.descent}")

        // Ascent is negative, so -ascent is the baseline y that keeps glyphs from being clipped at
        // the top. The view's size comes from the default View measure.
        canvas?.drawText("ggg", 0f, -fontMetrics.ascent, textPaint)
    }
}
