/*
 * Draws a horizontal pill-shaped progress bar: a full-size rounded background in bgColor, then a
 * fill from the left edge in progressColor. Colors come from the artbox_bgColor and
 * artbox_progressColor attributes, and setProgress replaces the fill color and redraws. The corner
 * radius is half the height. When the filled width is no wider than that radius, a rounded
 * rectangle cannot be drawn, so drawArcProgress fills a circular segment instead.
 */
package com.ralvavan.artbox.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ralvavan.niangaomama.R
import kotlin.math.acos

/**
 * ArtBox 专用，一定不要当做通用进度条使用！
 */
class ArtBoxLevel1ProgressView : View {

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private lateinit var mPaint: Paint
    private lateinit var progressRectF: RectF
    private lateinit var bgRectF: RectF

    /**
     * Set to half the height on the first draw and not recomputed afterwards.
     */
    private var radius: Float = 0f

    /**
     * Fraction of the width; values above 1 are clamped at draw time, and zero or below draws only
     * the background.
     */
    private var progress: Float = 0f
    private var progressColor: Int = Color.BLACK
    private var bgColor: Int = Color.WHITE

    /**
     * 由于显示宽度过小，不足以显示完整的圆角矩形，改为画圆弧
     */
    private fun drawArcProgress(canvas: Canvas?, width: Float) {
        val left: Float = 0f
        val top: Float = 0f
        // The bounding box is the full circle of the left cap, 2 × radius wide.
        val right: Float = radius * 2
        val bottom: Float = height.toFloat()
        val rectF: RectF = progressRectF
        rectF.left = left
        rectF.top = top
        rectF.right = right
        rectF.bottom = bottom

        val a = radius
        val b = width
        // c is the cosine of the segment's half-angle. Example: radius 10 and width 5 give c =
        // 0.5, angle 60°, start 120° and sweep 120°, filling the leftmost 5 px of the circle.
        var c = (a - b) / a

        //当width与radius相等时，半圆
        val angle: Double = if (c <= 0) {
            90.0f.toDouble()
        } else {
            // 由 acos 求出圆弧的半角
            Math.toDegrees(acos(c).toDouble())
        }
        if (canvas != null) {
            val startAngle: Float = (180 - angle).toFloat()
            val sweepAngle: Float = (angle * 2).toFloat()
            mPaint.color = progressColor
            canvas.drawArc(rectF, startAngle, sweepAngle, false, mPaint)
        }
    }

    /**
     * Used when the fill is wider than radius, so the rounded rectangle still has room for its
     * caps.
     */
    private fun drawRoundProgress(canvas: Canvas?, width: Float) {
        val left: Float = 0f
        val top: Float = 0f
        val right: Float = width
        val bottom: Float = height.toFloat()
        val rectF: RectF = progressRectF
        rectF.left = left
        rectF.top = top
        rectF.right = right
        rectF.bottom = bottom
        if (canvas != null) {
            val rx: Float = radius
            val ry: Float = radius
            mPaint.color = progressColor
            canvas.drawRoundRect(rectF, rx, ry, mPaint)
        }

    }

    private fun initAttributes(context: Context?, attrs: AttributeSet?) {

        if (context != null && attrs != null) {
            // Index 0 is artbox_bgColor and index 1 is artbox_progressColor, following the array
            // order; missing attributes keep the defaults of white background and black fill.
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs,
                intArrayOf(R.attr.artbox_bgColor, R.attr.artbox_progressColor))
            progressColor = typedArray.getColor(1, progressColor)
            bgColor = typedArray.getColor(0, bgColor)
            typedArray.recycle()
        }

        // Runs in every constructor, so the lateinit paint and rectangles are set before onDraw.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        this.mPaint = paint
        this.bgRectF = RectF()
        this.progressRectF = RectF()
    }


    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        if(width<=0||height<=0){
            return
        }

        // bgRectF is filled on the first draw with a non-empty size and kept afterwards.
        if (this.bgRectF.right == 0f) {
            val left: Float = 0f
            val top: Float = 0f
            val right: Float = width.toFloat()
            val bottom: Float = height.toFloat()
            val rectF: RectF = this.bgRectF
            rectF.left = left
            rectF.top = top
            rectF.right = right
            rectF.bottom = bottom
        }
        if (radius == 0f) {
            radius = height.toFloat() / 2
        }

        val rx: Float = radius
        val ry: Float = radius
        mPaint.color = bgColor
        canvas.drawRoundRect(bgRectF, rx, ry, mPaint)
        if (progress > 0) {
            if (progress > 1) {
                progress = 1f
            }

            // Example with width 200 and radius 10: progress 0.03 gives d = 6, drawn as an arc;
            // progress 0.5 gives d = 100, drawn as a rounded rectangle.
            val d: Float = width * progress
            if (0 < d && d <= radius) {
                drawArcProgress(canvas, d)
            } else {
                drawRoundProgress(canvas, d)
            }
        }

    }

    fun setProgress(progress: Float, color: Int) {
        this.progressColor = color
        this.progress = progress
        invalidate()
    }
}
