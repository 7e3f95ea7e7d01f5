/*
 * An emoji-capable text view whose measured height is always forced to that of two lines of 14dp
 * text, whatever its content or layout params. The height is computed once in the constructor from
 * a separate TextPaint's font metrics and applied after the normal measure pass.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import io.github.rockerhieu.emojicon.EmojiconTextView
import kotlin.math.abs

/**
 * Declared at file level, so it is a public package-level property rather than a member of the
 * class.
 */
val TAG = "FixHeightTextView"

/**
 * 固定TextView高度为两行14dp文字的高度
 */
class FixHeightTextView : EmojiconTextView {
    /**
     * Only used to read font metrics; the view's own paint and text size are not consulted.
     */
    private val textPaint: TextPaint
    val height_2: Float

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        styleDef: Int = -1
    ) : super(context, attributeSet, styleDef) {
        textPaint = TextPaint().apply {
            textSize = ScreenUtils.dp2px(14).toFloat()
        }
        // Each line counts as |top| + bottom plus 3px, and the sum is doubled. Top is negative,
        // hence abs. For example, top -40 and bottom 10 give (40 + 10 + 3) * 2 = 106px.
        height_2 = (abs(textPaint.fontMetrics.top) +
                textPaint.fontMetrics.bottom + 3) * 2
        NLog.info(
            TAG,
            "top = ${textPaint.fontMetrics.top}," + "bottom = ${textPaint.fontMetrics.bottom}," + "lineHeight = ${lineHeight}"
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Replaces any height from super, including wrap_content and exact sizes.
        setMeasuredDimension(measuredWidth, height_2.toInt())
    }
}
