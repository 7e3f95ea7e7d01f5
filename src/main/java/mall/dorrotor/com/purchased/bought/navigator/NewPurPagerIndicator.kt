/*
 * Draws a small filled rounded bar under the tabs of a MagicIndicator navigator and slides it
 * between tabs as the pager scrolls. The navigator first hands over tab geometry through
 * onPositionDataProvide. Each onPageScrolled call then recomputes indicatorRect from that list and
 * invalidates, and onDraw only paints the stored rectangle.
 */
package mall.dorrotor.com.purchased.bought.navigator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class NewPurPagerIndicator : View, IPagerIndicator {
    private var positionDataList: List<PositionData>? = null
    private var startInterpolator: Interpolator? = LinearInterpolator()
    private var endInterpolator: Interpolator? = LinearInterpolator()
    /**
     * Lifts the bar above the bottom edge; nothing here changes it from 0, so the bar sits flush
     * with the bottom.
     */
    private var yOffset = 0f
    private var paint: Paint? = null
    private val indicatorRect = RectF()
    private var lineHeight = 0f
    /**
     * This value becomes the full bar width, because onPageScrolled centres a span of exactly this
     * many pixels in each tab, whatever the tab's own width.
     */
    private var horizontalPadding = 0f

    private var roundRadius = 0f

    constructor(context: Context) : super(context) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint!!.style = Paint.Style.FILL
        paint!!.color = Color.argb(255, 58, 205, 222)
        lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        horizontalPadding = UIUtil.dip2px(context, 4.0).toFloat()
        roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint!!)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Before any position data arrives, or with no tabs, the rectangle keeps its last value
        // (initially empty) and no redraw is requested.
        if (positionDataList.isNullOrEmpty()) {
            return
        }

        val current = FragmentContainerHelper.getImitativePositionData(positionDataList, position)
        val next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1)

        // Example: a tab at mLeft 100 with width 60 and padding 8 px gives leftX 126 and rightX
        // 134, an 8 px bar centred at 130.
        val leftX = current.mLeft + (current.width() - horizontalPadding) / 2
        val nextLeftX = next.mLeft + (next.width() - horizontalPadding) / 2
        val rightX = current.mLeft + (current.width() + horizontalPadding) / 2
        val nextRightX = next.mLeft + (next.width() + horizontalPadding) / 2

        // x
        indicatorRect.left = leftX + (nextLeftX - leftX) * startInterpolator!!.getInterpolation(positionOffset)
        // Each edge is interpolated separately by positionOffset. With the linear interpolators,
        // halfway (0.5) to a next tab at mLeft 200, width 60 (edges 226 and 234) puts the bar at
        // 176 to 184.
        indicatorRect.right =
            rightX + (nextRightX - rightX) * endInterpolator!!.getInterpolation(positionOffset)

        // y
        indicatorRect.top = height - lineHeight - yOffset
        indicatorRect.bottom = (height - yOffset).toFloat()
        invalidate()
    }

    override fun onPositionDataProvide(dataList: MutableList<PositionData>) {
        positionDataList = dataList
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}
}
