/*
 * Draws a rounded sell-through bar: a base track, a gradient fill, a status label and, from 80 to
 * 99 percent, an icon at the right end. onSizeChanged computes all the geometry: the track, oval
 * and icon rects, the corner radius, the gradient and the text position. onDraw only reads these
 * values and returns early until the size is nonzero. setProgress(Int) sets both percent and
 * progress, and percent chooses the label, the fill-width rule and where the text goes.
 * setProgress(Float) changes only progress, which affects the fill only while percent is in
 * 20..79.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.ralvavan.niangaomama.R

import util.DisplayUtils

class MicroLTBProgressView @JvmOverloads constructor(
    context: Context?, attr: AttributeSet? = null, defStyle: Int = -1
) : View(context, attr, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private val progressRect = RectF()
    private val textPaint: TextPaint
    private var textBaseline = 0f
    private var textCenterX = 0
    private val soldoutIcon: Bitmap
    private val iconAspectRatio: Float  // 宽高比
    private val iconRect = RectF()  // 绘制区域
    private val ovalRect = RectF()  // 进度条起始区域

    private var bgColor = Color.MAGENTA
    private var progressColor = Color.parseColor("#EAEAEA")
    private val textColor = Color.parseColor("#FFFFFF")
    private val textColorMuted = Color.parseColor("#999999")

    private var progressGradient: LinearGradient? = null
    private var progress = 0f
    private var percent = 0

    private var cornerRadius = 0f

    /**
     * Labels by band: below 20 (including negatives), 20..49 with the number, 50..79 with the
     * number only, 80..99, and anything 100 or above falls to the last label.
     */
    private fun getDescStr() = when {
        percent < 20 -> "新开抢中"
        percent in 20..49 -> "已售$percent%"
        percent in 50..79 -> "$percent%"
        percent in 80..99 -> "即将售罄"
        else -> "已售罄"
    }

    init {
        if (context != null && null != attr) {
            val array =
                context.obtainStyledAttributes(attr, intArrayOf(R.attr.artbox_bgColor, R.attr.artbox_progressColor))
            bgColor = array.getColor(1, bgColor)
            progressColor = array.getColor(0, progressColor)
            array.recycle()
        }

        paint.style = Paint.Style.FILL
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // The label size is fixed at 10sp, converted to pixels with the context's display metrics.
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context?.resources?.displayMetrics)

        val bitmap = BitmapFactory.decodeResource(
            context?.resources,
            R.drawable.library_micro_limit_buy_item_progress_soldout_icon
        )
        soldoutIcon = bitmap
        // The width-to-height ratio lets onSizeChanged size the icon to the view height without
        // distorting it.
        iconAspectRatio = bitmap.width * 1f / bitmap.height
    }

    /**
     * Fills a rounded rect from x=0 to progressWidth at full height, using whatever color or
     * shader the paint currently holds, so the caller sets the shader first.
     */
    fun drawProgress(canvas: Canvas?, progressWidth: Float) {
        progressRect.run {
            left = 0f
            top = 0f
            right = progressWidth
            bottom = height.toFloat()
        }
        canvas?.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Geometry and the gradient exist only after onSizeChanged has seen a positive size.
        if (width <= 0 || height <= 0) {
            return
        }

        val r = trackRect
        val rX = cornerRadius
        val rY = cornerRadius

        // draw base
        paint.color = progressColor
        paint.shader = null
        canvas.drawRoundRect(r, rX, rY, paint)

        // draw progress
        if (progress < 0) {
            progress = 0f
        }
        if (progress > 1) {
            progress = 1f
        }

        // With height 20 the corner radius is 10: below 20 percent the width is 9.5, so the small
        // end circle is drawn; 80 and above fill the full width; at percent 50 on a 200px view the
        // fill is 100px wide.
        val progressWidth = when {
            percent < 20 -> cornerRadius - 0.5f
            percent >= 80 -> width.toFloat()
            else -> width * progress
        }

        paint.shader = progressGradient
        // A fill narrower than the corner radius is drawn as the fixed circle in ovalRect rather
        // than as a rounded rect.
        if (progressWidth < cornerRadius) {
            canvas.drawOval(ovalRect, paint)
        } else {
            drawProgress(canvas, progressWidth)
        }

        // draw text
        val text = getDescStr()
        val textWidth = textPaint.measureText(text)
        // From 20 to 49 the grey text starts 4dp past the fill end; from 50 to 79 the white text
        // is centered within the fill (width 200, percent 60, text 30px gives x = 120/2 - 15 =
        // 45); otherwise it is centered in the view, grey below 20.
        val x: Float = when (percent) {
            in 20..49 -> {
                textPaint.color = textColorMuted
                progressWidth + DisplayUtils.dp2px(context, 4)
            }
            in 50..79 -> {
                textPaint.color = textColor
                progressWidth / 2f - textWidth / 2f
            }
            else -> {
                textPaint.color = if (percent < 20) textColorMuted else textColor
                textCenterX - textWidth / 2f
            }
        }

        canvas.drawText(text, x, textBaseline, textPaint)

        // draw icon
        if (percent in 80..99) {
            canvas.drawBitmap(soldoutIcon, null, iconRect, paint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) {
            return
        }

        // 图标绘制区域
        iconRect.run {
            top = 0f
            right = w.toFloat()
            bottom = h.toFloat()
            // The icon is as tall as the view and keeps its ratio: height 20 with ratio 1.5 gives
            // a 30px-wide rect against the right edge.
            left = right - h * iconAspectRatio
        }

        trackRect.run {
            left = 0f
            top = 0f
            right = w.toFloat()
            bottom = h.toFloat()
        }

        // Half the height makes both ends of the track fully round.
        cornerRadius = h / 2f

        // The gradient spans the whole width, so a partial fill shows only the left part of the
        // color range rather than the full range compressed.
        progressGradient = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            0f,
            Color.parseColor("#ffFF6380"),
            Color.parseColor("#ffFF2B54"),
            Shader.TileMode.CLAMP
        )

        // text
        textBaseline =
            height / 2 + (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent()
        textCenterX = width / 2

        // 进入区域
        ovalRect.run {
            left = 0f
            top = 0f
            right = cornerRadius * 2
            bottom = h.toFloat()
        }
    }

    /**
     * A bgColor of 0 leaves the current color unchanged. percent is not touched, so the label and
     * band do not change.
     */
    fun setProgress(progress: Float, bgColor: Int = 0) {
        if (bgColor != 0) {
            this.bgColor = bgColor
        }
        this.progress = progress
        invalidate()
    }

    /**
     * Percent 45 gives progress 0.45; this is the only setter that changes the label and band.
     */
    fun setProgress(percent: Int) {
        this.percent = percent
        this.progress = percent / 100f
        invalidate()
    }

}
