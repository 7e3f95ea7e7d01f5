/*
 * Draws thin border lines over a FrameLayout's content. onSizeChanged records the size, onDraw
 * paints a right edge and a bottom edge when they are enabled, and setBorder or the public flags
 * choose which edges appear. Nothing is drawn unless hasBorder is true.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorrotor.base_lib.utils.ScreenUtils

class BorderFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var hasBorder: Boolean = false
    /**
     * For the bottom line, true leaves a 12dp gap at the left end and false leaves it at the right
     * end.
     */
    var leftOrRight = false
    private var hasTop: Boolean = false

    private var hasLeft: Boolean = false
    private var hasRight: Boolean = false
    var hasBottom: Boolean = false

    /**
     * Zero until the first layout, so lines drawn before then collapse to the origin.
     */
    private var width = 0f;
    private var height = 0f

    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        borderPaint.strokeWidth = 0.5f
        borderPaint.color = Color.parseColor("#aaA5ABCA")
        // FrameLayout skips onDraw by default, so without this no border would appear.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasBorder) return

        if (hasRight) {
            // Drawn at x = width, the view's right edge, with the 0.5px stroke.
            canvas.drawLine(width, 0f, width, height, borderPaint)
        }
        if (hasBottom) {
            // With a width of 1080 and 12dp at 36px, this draws x from 36 to 1080; the else branch
            // draws from 0 to 1044.
            if (leftOrRight) {
                canvas.drawLine(
                    ScreenUtils.intDpToPx(12).toFloat(),
                    height.toFloat(),
                    width.toFloat(),
                    height,
                    borderPaint
                )
            } else {
                canvas.drawLine(
                    0f,
                    height.toFloat(),
                    width - ScreenUtils.intDpToPx(12).toFloat(),
                    height,
                    borderPaint
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
    }

    fun setBorder(hasTop: Boolean, hasLeft: Boolean, hasRight: Boolean, hasBottom: Boolean) {
        this.hasTop = hasTop
        this.hasLeft = hasLeft
        this.hasRight = hasRight
        this.hasBottom = hasBottom
        // Redraws so the change shows without waiting for another layout.
        invalidate()
    }
}
