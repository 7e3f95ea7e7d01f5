/*
 * Draws a two-tab pager indicator. Each tab gets a nine-patch background rect, and a selected
 * nine-patch slides and resizes between the tab centers as the pager scrolls. Titles are painted
 * white where the selected background covers them and dark elsewhere, split by canvas clipping.
 * Tab widths come from the tab views' measured text widths plus padding on each side.
 * onPositionDataProvide must supply position data before onPageScrolled can build the tab rects
 * and indicator rect, and onDraw draws nothing until both exist.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import app.course.navigator.ThemeColors
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
class CourseDetailIndicatorView(
    context: Context,
    private val tabViewMap: HashMap<Int, CourseDetailNavigatorTabView>,
    private val titles: List<String>?
) : View(context), IPagerIndicator {

    /**
     * Each nine-patch is decoded once per view, and the bitmap's own chunk supplies its stretch
     * regions.
     */
    private val selectBgBmp = BitmapFactory.decodeResource(context.resources, R.drawable.evaluation_course_detail_indicator_select_bg)
    private val selectBgNinePatch = NinePatch(selectBgBmp, selectBgBmp.ninePatchChunk, null)

    private val bgBmp = BitmapFactory.decodeResource(context.resources, R.drawable.evaluation_course_detail_indicator_bg)
    private val bgNinePatch = NinePatch(bgBmp, bgBmp.ninePatchChunk, null)

    private lateinit var textPaint: TextPaint

    private var indicatorRect: RectF? = null
    private val interpolator: Interpolator = LinearInterpolator()
    private var mTabRects: MutableList<RectF>? = null
    /**
     * Pixel padding added on each side of a tab's text width to form its background rect and the
     * indicator's width range.
     */
    private val mHorizontalPadding = ScreenUtils.intDpToPx(15)
    private var mPositionDataList: List<PositionData>? = null
    private var widthDelta = 0f
    private var maxWidth = 0f
    private var minWidth = 0f
    private var isRightLarger = false
    private var currentPosition = 0

    /**
     * Starts slightly above zero so that a first call with offset 0 gives a nonzero difference and
     * is not skipped as unchanged.
     */
    private var mLastOffset = 0.0001f
    /**
     * While true, onPageScrolled drops calls whose offset is unchanged or jumps by more than 0.99.
     * refresh sets it to false so its replayed call is always processed.
     */
    private var isPositionChange = true

    init {
        computeWidths()
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                context.resources.displayMetrics
            )
        }
    }

    /**
     * Clips the canvas to the horizontal band from clipLeft to clipRight before drawing the full
     * text, so only that slice shows. It restores afterwards so the clip does not affect later
     * draws.
     */
    private fun drawClippedText(
        canvas: Canvas?,
        text: String,
        x: Float,
        clipLeft: Float,
        clipRight: Float,
        baseLineY: Float,
        isSelected: Boolean
    ) {
        canvas?.save()
        canvas?.clipRect(clipLeft, 0F, clipRight, height.toFloat())
        if (isSelected) {
            textPaint.color = Color.WHITE
        } else {
            textPaint.color = ThemeColors.getDarkColor()
        }
        canvas?.drawText(text, x, baseLineY, textPaint)
        canvas?.restore()
    }

    /**
     * Returns 0 when no tab view is mapped at this index, so a missing tab yields a rect only as
     * wide as the padding.
     */
    private fun getTabWidth(index: Int): Float {
        if (!tabViewMap.containsKey(index)) {
            return 0F
        }

        val tabView = tabViewMap[index]
        return tabView?.textWidth ?: 0F
    }

    /**
     * Example: tab widths 40 and 60 with padding p give widthDelta 20, maxWidth 60+2p, minWidth
     * 40+2p and isRightLarger true. Equal widths also set isRightLarger true.
     */
    private fun computeWidths() {
        val leftTabWidth = getTabWidth(0)
        val rightTabWidth = getTabWidth(1)
        widthDelta = abs(leftTabWidth - rightTabWidth)
        val maxTabWidth = max(leftTabWidth, rightTabWidth)
        maxWidth = maxTabWidth + mHorizontalPadding * 2
        minWidth = min(leftTabWidth, rightTabWidth) + mHorizontalPadding * 2
        isRightLarger = maxTabWidth == rightTabWidth
    }

    /**
     * Rebuilds the widths and forces the tab rects to be rebuilt, then replays the current
     * position at offset 0.
     */
    fun refresh() {
        computeWidths()
        mTabRects?.clear()
        isPositionChange = false
        onPageScrolled(currentPosition, 0f, 0)
    }

    /**
     * Drawing order matters: tab backgrounds first, then the selected background over them, then
     * the titles on top.
     */
    override fun onDraw(canvas: Canvas) {
        if (mTabRects.isNullOrEmpty()) {
            return
        }

        mTabRects?.let {
            for (rect in it) {
                bgNinePatch.draw(canvas, rect)
            }
        }?:return

        val selectRect = indicatorRect ?:return
        selectBgNinePatch.draw(canvas, selectRect)

        val textHeight = textPaint.descent() - textPaint.ascent()

        for ((index, title) in titles.orEmpty().withIndex()) {
            val rect = mTabRects?.getOrNull(index) ?:continue
            val height = rect.bottom - rect.top

            // Centers the text vertically in the rect: half its height plus half the text height,
            // minus the descent.
            val baseLineY = (height / 2f) + (textHeight / 2f) - textPaint.descent()
            val centerX = rect.left + (rect.right - rect.left) / 2f

            val tabWidth = getTabWidth(index)
            // The title starts half its measured width left of the rect center, so it sits
            // centered in its tab.
            val leftX = centerX - tabWidth / 2f
            val rightX = leftX + tabWidth

            // There is no overlap with the selected background, so the whole title is dark.
            if (selectRect.right <= leftX || selectRect.left >= rightX) {
                textPaint.color = ThemeColors.getDarkColor()
                canvas.drawText(title, leftX, baseLineY, textPaint)
                continue
            }

            when {
                // The selected background ends inside the text. Example: text spans 100 to 160 and
                // the selection's right edge is 130, so 100 to 130 is drawn white and 130 to 160
                // dark.
                leftX < selectRect.right && selectRect.right < rightX -> {
                    drawClippedText(canvas, title, leftX, leftX, selectRect.right, baseLineY, true)
                    drawClippedText(canvas, title, leftX, selectRect.right, rightX, baseLineY, false)
                }
                selectRect.right >= rightX && selectRect.left <= leftX -> {
                    textPaint.color = Color.WHITE
                    canvas.drawText(title, leftX, baseLineY, textPaint)
                }
                // The selected background starts inside the text, so the left slice is dark and
                // the right slice is white.
                leftX < selectRect.left && selectRect.left < rightX -> {
                    drawClippedText(canvas, title, leftX, leftX, selectRect.left, baseLineY, false)
                    drawClippedText(canvas, title, leftX, selectRect.left, rightX, baseLineY, true)
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPosition = position
        val differ = abs(mLastOffset - positionOffset)
        // Skip jumps (offset unchanged or wrapped around) unless a refresh is pending
        if (differ > 0.99f || differ == 0f) {
            if (isPositionChange) {
                mLastOffset = positionOffset
                return
            }
        }
        if (mPositionDataList.isNullOrEmpty()) {
            return
        }

        // 计算锚点位置
        val current = FragmentContainerHelper.getImitativePositionData(
            mPositionDataList,
            position
        )

        // The index after the last position wraps to 0. With two tabs at position 1, next is
        // therefore tab 0.
        val next = FragmentContainerHelper.getImitativePositionData(
            mPositionDataList, if (position + 1 >= mPositionDataList!!.size) 0 else position + 1
        )

        // Centers of the current and next tabs; the indicator travels from the first toward the
        // second.
        val leftX = current.mLeft + (current.mRight - current.mLeft) / 2F
        val rightX = next.mLeft + (next.mRight - next.mLeft) / 2F

        val tabRects: MutableList<Float> = mutableListOf()

        try {
            // The rects are built only when the list is empty, which happens on the first call
            // after data arrives or after refresh clears them.
            if (mTabRects.isNullOrEmpty() && !tabViewMap.isNullOrEmpty()) {
                tabRects.add(leftX)
                tabRects.add(rightX)
                if (mTabRects == null) {
                    mTabRects = ArrayList<RectF>()
                }
                for (i in tabRects.indices) {
                    val tabWidth: Float
                    val textRightWithPadding: Float
                    val textLeftWithPadding: Float

                    // At position 0 the centers are tab 0 then tab 1, so rect i uses tab i's
                    // width. At position 1 the centers are tab 1 then tab 0, so i+1 is looked up
                    // with tab 0 as a fallback. Any other position uses width 0.
                    if (position == 0) {
                        tabWidth = getTabWidth(i)
                        textLeftWithPadding = tabRects[i] - (tabWidth / 2f) - mHorizontalPadding
                        textRightWithPadding = tabRects[i] + (tabWidth / 2f) + mHorizontalPadding
                    } else if (position == 1) {
                        val nextIndex = i + 1
                        tabWidth = if (tabViewMap.containsKey(nextIndex)) {
                            getTabWidth(nextIndex)
                        } else {
                            getTabWidth(0)
                        }
                        textLeftWithPadding = tabRects[i] - (tabWidth / 2f) - mHorizontalPadding
                        textRightWithPadding = tabRects[i] + (tabWidth / 2f) + mHorizontalPadding
                    } else {
                        tabWidth = 0F
                        textLeftWithPadding = tabRects[i] - (tabWidth / 2f) - mHorizontalPadding
                        textRightWithPadding = tabRects[i] + (tabWidth / 2f) + mHorizontalPadding
                    }

                    val rectF = RectF().apply {
                        left = textLeftWithPadding
                        top = 0F
                        right = textRightWithPadding
                        bottom = height.toFloat()
                    }
                    if (position == 0) {
                        mTabRects?.add(rectF)
                    } else {
                        // At position 1 the second rect belongs to tab 0, so it is inserted at the
                        // front, keeping the list in tab order.
                        if (i + 1 < tabRects.size) {
                            mTabRects?.add(rectF)
                        } else {
                            mTabRects?.add(0, rectF)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val interpolation = interpolator.getInterpolation(positionOffset)
        val offset = interpolation * (rightX - leftX)
        val curWidth: Float

        // Example: minWidth 70, maxWidth 90, right larger, offset 0.5 gives 70 + 20 × 0.5 = 80. At
        // offset 0 the width is taken from the current tab's rect, or 0 when there is none.
        if (widthDelta == 0f) {
            curWidth = maxWidth
        } else if (interpolation != 0f) {
            curWidth = if (isRightLarger) {
                minWidth + (widthDelta * interpolation)
            } else {
                maxWidth - widthDelta * interpolation
            }
        } else {
            val curRect = mTabRects?.getOrNull(position)
            curWidth = curRect?.run { right - left } ?: 0F
        }

        if (indicatorRect == null) {
            indicatorRect = RectF()
        }

        // Centers the indicator on the current tab and shifts it by the scrolled share of the
        // distance. Example: centers 100 and 300, offset 0.5, width 80 gives left 160 and right
        // 240.
        indicatorRect?.apply {
            left = leftX - curWidth / 2f + offset
            top = 0f
            right = left + curWidth
            bottom = height.toFloat()
        }
        invalidate()
    }

    /**
     * The list reference is stored as given. onPageScrolled returns early until it is non-empty.
     */
    override fun onPositionDataProvide(dataList: MutableList<PositionData>?) {
        mPositionDataList = dataList
    }

    /**
     * Scroll state and selection are not used; the position is tracked only through
     * onPageScrolled.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {}
}
