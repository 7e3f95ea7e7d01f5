/*
 * Draws a row of rounded segments over a rounded track. setItemCount rebuilds the segments.
 * setSelectedIndex shows the active colour on one segment and clears the rest, so the track colour
 * behind them shows through. onSizeChanged stores the bounds that dispatchDraw later uses to paint
 * the track under the children.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.corner.RCImageView

internal class MicroMemberRightsSliderIndicatorView : LinearLayout {

    /**
     * Segment size in pixels, fixed when the view is created.
     */
    private val itemWidth = ScreenUtils.intDpToPx(12)

    private val itemHeight = ScreenUtils.intDpToPx(4)

    private val inactiveColor = Color.parseColor("#FFDEB3")

    private val activeDrawable = ColorDrawable(Color.parseColor("#EDB86D"))

    private val inactiveDrawable = ColorDrawable(Color.TRANSPARENT)

    private val paint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = inactiveColor

        orientation = LinearLayout.HORIZONTAL
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) : super(context, attrs, defStyle)

    fun setItemCount(count: Int) {
        removeAllViews()

        for (i in 0 until count) {
            val imageView = RCImageView(context)
            // Segments are 90% of itemHeight tall, truncated to an int: an 8px itemHeight gives a
            // 7px segment with a 4px corner radius.
            val params = LinearLayout.LayoutParams(itemWidth, (itemHeight * 0.9F).toInt())
            imageView.radius = itemHeight / 2
            // New segments all start active, so a selection call is needed to show only one.
            imageView.setImageDrawable(activeDrawable)
            imageView.layoutParams = params

            addView(imageView)
        }
    }

    fun setSelectedIndex(index: Int) {
        for (i in 0 until childCount) {
            // This cast assumes every child was added by setItemCount. An index outside 0 until
            // childCount leaves every segment transparent.
            val imageView = getChildAt(i) as RCImageView
            if (index == i) {
                imageView.setImageDrawable(activeDrawable)
            } else {
                imageView.setImageDrawable(inactiveDrawable)
            }
        }
    }

    /**
     * Stays null until the first layout pass, so no track is drawn before the view has a size.
     */
    private var bounds: RectF? = null

    public override fun dispatchDraw(canvas: Canvas) {
        // rounded track behind the indicator items
        bounds?.let {
            canvas.drawRoundRect(it, 0.5F * itemHeight, 0.5F * itemHeight, paint)
        }

        // Calling super after drawing the track keeps the children painted on top of it.
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0F, 0F, w.toFloat(), h.toFloat())
    }
}
