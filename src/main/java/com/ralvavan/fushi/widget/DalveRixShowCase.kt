/*
 * Draws a status overlay on top of a rounded image. setShowCaseStatus stores status and stock,
 * measures the stock text into textBounds when stock is positive, and invalidates.
 * onDrawForeground then paints over the image either the sold-out bitmap (status 1) or a
 * translucent bottom band with the remaining-stock text (status 2), and nothing for other values.
 * Assigning status directly neither remeasures nor redraws.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue

import com.dorrotor.base_lib.widget.corner.RCImageView
import com.ralvavan.niangaomama.R

class DalveRixShowCase : RCImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val textPaint = Paint().apply {
        textSize = dpToPx(12f)
        color = Color.parseColor("#FFFFFF")
        isAntiAlias = true
    }

    private val overlayPaint = Paint().apply {
        color = Color.parseColor("#88000000")
        isAntiAlias = true
    }

    // 1: sold out, 2: low stock
    var status = 0
    private var stock = 0

    private val textBounds = Rect()

    /**
     * Decoded once per instance at construction. A null result simply skips the sold-out drawing.
     */
    private val soldOutBitmap: Bitmap? = BitmapFactory.decodeResource(
        resources,
        R.drawable.fushi_supermarket_dialog_showcase_sold_out
    )
    private val bitmapPaint = Paint()
    private val inset = dpToPx(4.5f)

    private val stockDesc: String
        get() = "仅剩${stock}件"

    /**
     * Uses the system display metrics rather than this view's context, so the paint sizes and
     * inset are fixed when the properties are initialised.
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        when (status) {
            1 -> {
                // The bitmap is scaled into a square at the top-left whose side is the view height
                // minus twice the inset. The height check keeps that side positive.
                if (soldOutBitmap != null
                    && !soldOutBitmap.isRecycled
                    && measuredHeight > 2 * inset
                ) {
                    val rect = RectF(
                        /* left = */ inset,
                        /* top = */ inset,
                        /* right = */ measuredHeight - inset,
                        /* bottom = */ measuredHeight - inset
                    )
                    canvas.drawBitmap(
                        /* bitmap = */ soldOutBitmap,
                        /* src = */ null,
                        /* dst = */ rect,
                        /* paint = */ bitmapPaint
                    )
                }
            }

            2 -> {
                val lDesc = stockDesc
                // Centres the text horizontally using integer halves: a width of 200 and a text
                // width of 60 give x = 70.
                val textX = (measuredWidth / 2 - textBounds.width() / 2).toFloat()
                val overlayHeight = textBounds.height() + dpToPx(4f)
                // Places the baseline so the font's ascent-to-descent box is centred in the bottom
                // overlayHeight pixels of the view.
                val textY = overlayHeight / 2 + (textPaint.descent() - textPaint.ascent()) / 2 -
                        textPaint.descent() + measuredHeight - overlayHeight
                // The band reaches inset above that text area, so it is overlayHeight plus inset
                // tall, with the float result truncated to whole pixels.
                val rectY = measuredHeight - overlayHeight.toInt() - inset
                val rect = Rect(0, rectY.toInt(), measuredWidth, measuredHeight)

                canvas.drawRect(rect, overlayPaint)
                canvas.drawText(lDesc, textX, textY, textPaint)
            }

            else -> {}
        }
    }

    fun setShowCaseStatus(status: Int, stock: Int = 0) {
        this.status = status
        this.stock = stock
        if (stock > 0) {
            val desc = stockDesc
            // With stock zero or less, textBounds keeps whatever it held before (empty on first
            // use), and onDrawForeground uses that for status 2 placement.
            textPaint.getTextBounds(desc, 0, desc.length, textBounds)
        }
        invalidate()
    }

    companion object
}
