/*
 * Draws a span's text in two black font sizes side by side on one baseline, shifted down by a
 * fixed offset. The first firstLength characters use the larger size and the rest use the smaller.
 * getSize measures each part at its own size so layout reserves matching width plus padding. Both
 * methods restore the paint's original size.
 */
package common.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

class DualSizeSpan constructor(
    density: Float,
    private val firstLength: Int,
    firstTextDp: Float = 19f,
    secondTextDp: Float = 13f,
    horizontalPaddingDp: Float = 2f,
    verticalOffsetDp: Float = 1f
) : ReplacementSpan() {

    /**
     * Dp values become pixels by multiplying by density and truncating, e.g. 19dp at density 3
     * gives 57px.
     */
    private val firstTextSize = (firstTextDp * density).toInt()
    private val secondTextSize = (secondTextDp * density).toInt()
    private val horizontalPadding = (horizontalPaddingDp * density).toInt()
    private val verticalOffset = (verticalOffsetDp * density).toInt()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val origSize = paint.textSize
        val origColor = paint.color
        // Only the left padding is applied here; getSize reserves padding on both sides.
        var left = x + horizontalPadding
        paint.textSize = firstTextSize.toFloat()
        paint.color = Color.BLACK
        val one = text.subSequence(start, start + firstLength).toString()
        canvas.drawText(one, left, y + verticalOffset.toFloat(), paint)
        // Measured while the paint is still at the first size, so the second part starts right
        // after the first.
        left += paint.measureText(text, start, start + firstLength)
        paint.textSize = secondTextSize.toFloat()
        paint.color = Color.BLACK
        val two = text.subSequence(start + firstLength, end).toString()
        canvas.drawText(two, left, y + verticalOffset.toFloat(), paint)

        paint.textSize = origSize
        paint.color = origColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val origSize = paint.textSize

        paint.textSize = firstTextSize.toFloat()
        val firstWidth = paint.measureText(text, start, start + firstLength)

        paint.textSize = secondTextSize.toFloat()
        val secondWidth = paint.measureText(text, start + firstLength, end)

        paint.textSize = origSize
        // Metrics are read after restoring the original size, so line height follows the
        // surrounding text, not the larger first size.
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        // Example: widths 40.6 and 20.9 sum to 61.5, truncated to 61; with 6px padding at density
        // 3 the result is 61 + 12 = 73.
        return (firstWidth + secondWidth).toInt() + horizontalPadding * 2
    }
}
