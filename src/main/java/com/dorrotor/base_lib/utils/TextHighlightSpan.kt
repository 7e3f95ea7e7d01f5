package com.dorrotor.base_lib.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws its text range at a fixed size and color, shifted right by the padding and down by the
 * offset. The width it reports includes the padding on both sides.
 */
class TextHighlightSpan @JvmOverloads constructor(
    private val density: Float,
    private val textSizeSp: Float = 19F,
    private val color: Int = Color.BLACK,
    private val horizontalPaddingScale: Float = 2f,
    private val verticalOffsetScale: Float = 1f,
) : ReplacementSpan() {

    /**
     * Each dp-style value is multiplied by density and truncated. For example, at density 3 the
     * text size is 57px, the padding 6px and the offset 3px, and at density 1.5 the text size is
     * 28px, because 28.5 is truncated.
     */
    private val textSizePx = (textSizeSp * density).toInt() // 字体大小
    private val horizontalPaddingPx = (horizontalPaddingScale * density).toInt() // 文字左右 Padding
    private val verticalOffsetPx = (verticalOffsetScale * density).toInt() // 文字垂直偏移

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The Paint is shared with the rest of the line, so the size and color are saved here and
        // restored after drawing.
        val oldTextSize = paint.textSize
        val oldColor = paint.color

        paint.textSize = textSizePx.toFloat()
        paint.color = color
        canvas.drawText(
            text.subSequence(start, end).toString(),
            x + horizontalPaddingPx,
            y.toFloat() + verticalOffsetPx,
            paint
        )

        paint.textSize = oldTextSize
        paint.color = oldColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val oldTextSize = paint.textSize
        paint.textSize = textSizePx.toFloat()
        val measureText = paint.measureText(text, start, end).toInt()
        // When fm is given, it is filled with the metrics of the replaced size, so the line height
        // is based on that size.
        fm?.let { paint.getFontMetricsInt(it) }
        paint.textSize = oldTextSize
        // For example, a measured width of 100px with 6px padding reports 112px, which matches the
        // x + padding start used in draw.
        return measureText + horizontalPaddingPx * 2
    }
}
