/*
 * Draws a tab indicator built around the first two tabs. It draws plain nine-patch backgrounds
 * under the tabs, a selected nine-patch that slides and resizes between them, and titles drawn
 * white where the selected background covers them. The navigator supplies tab positions through
 * onPositionDataProvide. onPageScrolled then builds the per-tab rects once, works out the selected
 * rect from the offset and from the widths of tabs 0 and 1 in the shared tab view map, and
 * requests a redraw that onDraw renders. After a tab's text width changes, call updateTabSize so
 * the widths and rects are rebuilt.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.RectF
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.evaluation.R

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

/**
 * 带背景的tab指示器
 */
class CourseHomeIndicatorView(context: Context, private val tabViewMap: HashMap<Int, CourseHomeNavigatorTabView>, private val titles: List<String>?) : View(context), IPagerIndicator {

    /**
     * Space added on each side of the text, so a background is the text width plus twice this.
     */
    private val sidePadding = ScreenUtils.intDpToPx(15) //背景左右预留边距
    // 当前移动的背景区域
    private var rectBg: RectF? = null

    //selectPatch 动态设置大小，外部调用updateTabSize
    private val mStartInterpolator: Interpolator = LinearInterpolator()

    /**
     * The drawable is read as a nine-patch, so its chunk lets the bitmap stretch to any rect
     * passed to draw.
     */
    private val indicatorBg = BitmapFactory.decodeResource(context.resources, R.drawable.evaluation_course_detail_indicator_select_bg)
    private val selectPatch = NinePatch(indicatorBg, indicatorBg.ninePatchChunk, null)

    /**
     * Same nine-patch setup for the plain background drawn under every tab.
     */
    private val normalBg = BitmapFactory.decodeResource(context.resources, R.drawable.evaluation_tab_unselect_bg1)
    private val normalPatch = NinePatch(normalBg, normalBg.ninePatchChunk, null)

    // 每个单位位置
    private var normalRectFList: MutableList<RectF>? = null
    private var textPaint: TextPaint =
        TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    // 标签之间动画过渡使用参数
    //变大的背景宽度
    private var bigBgWidth = 0f

    //变小的背景宽度
    private var minBgWidth = 0f
    // 普通背景宽度差值
    private var bgWidthDiff = 0f
    // 动画过程中拉宽背景还是缩小背景
    private var valueIncrease = false

    // 当前滑动的tab
    private var tabIndex = 0

    // 是否需要校验是否效分突变的场景
    private var needOffsetCheck = true

    init {
        setBgWidthBounds()
        // Text size is 16sp converted to pixels using the display metrics.
        textPaint = textPaint.apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
        }
    }

    // 如果tab变化设置tab变化，宽度
    private fun setBgWidthBounds() {
        // Only tabs 0 and 1 are measured, and a missing tab counts as 0. Example: widths 40 and 60
        // with 30px padding give diff 20, big 120, small 100.
        val width1 = getTabTextWidth(0)
        val width2 = getTabTextWidth(1)
        bgWidthDiff = abs(width1 - width2)
        //两个宽度较大值
        val widthMax = max(width1, width2)

        bigBgWidth = sidePadding * 2 + widthMax
        //两个宽度较小值，
        minBgWidth = min(width1, width2) + sidePadding * 2

        // True when tab 1 is at least as wide as tab 0, equal widths included, so the width grows
        // as the offset runs from 0 toward 1.
        valueIncrease = widthMax == width2//是否是由小变大
    }

    /**
     * 更新tab的大小，这个是直接对外api，必需tab宽度变化之后调用
     */
    fun updateTabSize() {
        setBgWidthBounds()
        // An empty list makes the next onPageScrolled rebuild the rects with the new widths.
        normalRectFList?.clear()
        // Lets the call below pass the jump check even with offset 0. The check is turned back
        // on afterwards.
        needOffsetCheck = false
        onPageScrolled(tabIndex, 0f, 0)
        needOffsetCheck = true
    }

    private fun getTabTextWidth(index: Int): Float {
        // Returns 0 for an index not in the map or for a null entry.
        return if (tabViewMap.containsKey(index)) {
            tabViewMap[index]?.textWidth ?: 0f
        } else {
            0f
        }
    }

    //pag会先调用onPageScrolled,之后onPageSelected
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Kept so that updateTabSize can replay the current position.
        tabIndex = position

        // 处理滑动位置突变的问题
        val offsetDiff = positionOffset.minus(prePositionOffset)

        val offsetDiffFloat = offsetDiff.toFloat()
        val subAbs: Float = offsetDiffFloat.absoluteValue
        // Skips frames where the offset is unchanged or jumps by more than 0.99, such as 0.99 to 0
        // at a page change. The new offset is stored on every frame.
        if ((subAbs > 0.99f || subAbs == 0f) && needOffsetCheck) {
            //如果offsetChange，下一轮进行更新
            needOffsetCheck = true
            prePositionOffset = positionOffset
            return
        }
        prePositionOffset = positionOffset
        // Until the navigator provides position data nothing can be laid out, so the frame is
        // dropped.
        val data = mPositionDataList
        // 判空
        if (data.isNullOrEmpty()) {
            return
        }
        val current = FragmentContainerHelper.getImitativePositionData(data!!, position)

        // The next tab wraps to index 0 after the last one, so on the last tab the target is the
        // first tab's centre.
        val pos = position + 1
        val next = FragmentContainerHelper.getImitativePositionData(
                data,
                if (pos >= data.size) 0 else pos
        )
        // Centre x of the current tab and the next tab; the selected background slides between
        // these points, e.g. tab 0..100 gives 50 and tab 100..220 gives 160.
        val leftX = current.mLeft + (current.mRight - current.mLeft) / 2f
        val rightX = next.mLeft + (next.mRight - next.mLeft) / 2f

        // 初始化偏移数据
        if (normalRectFList.isNullOrEmpty() && tabViewMap.isNotEmpty()) {
            // Builds one rect per centre on the first frame where both the tabs and the data
            // exist; updateTabSize clears the list to force this again.
            try {
                val xList = mutableListOf(leftX, rightX)

                if (normalRectFList == null) normalRectFList = mutableListOf()
                for (index in xList.indices) {

                    // Half text width per rect. At position 0 the rects use tabs 0 and 1. At
                    // position 1 they use tab 1, then tab 2 if present, else tab 0. Any other
                    // position gives 0.
                    val textWidth = when (position) {
                        0 -> getTabTextWidth(index) / 2f
                        1 -> if (tabViewMap.containsKey(index + 1)) {
                            getTabTextWidth(index + 1) / 2f
                        } else {
                            getTabTextWidth(0) / 2f
                        }
                        else -> 0f
                    }

                    val rectF = RectF()
                    rectF.left = xList[index] - textWidth - sidePadding
                    rectF.top = 0f
                    rectF.right = xList[index] + textWidth + sidePadding
                    rectF.bottom = height.toFloat()

                    // At position 1 the rect for the next tab goes first; with two tabs that is
                    // tab 0 at its own centre, so the list stays ordered tab 0 then tab 1.
                    if (position == 0) {
                        normalRectFList?.add(rectF)
                    } else {
                        if (index + 1 < xList.size) {// 后半段
                            normalRectFList?.add(rectF)
                        } else {
                            normalRectFList?.add(0, rectF)   // 前半段
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 计算滑块的位置信息
        val offsetX = mStartInterpolator.getInterpolation(positionOffset).let {
            (rightX - leftX) * it
        }

        // Equal widths keep the big width. At offset 0 the width is that of the rect at this
        // position, or 0 if there is none. Otherwise it moves linearly between the widths, e.g.
        // small 100, diff 20, offset 0.5 gives 110.
        val bgWidth = if (bgWidthDiff == 0f) {
            bigBgWidth
        } else {
            if (positionOffset == 0f) {
                // 标签切换后 偏移量为0时，背景应该为标签文字宽度
                normalRectFList?.getOrNull(position).let { rectF ->
                    (rectF?.right ?: 0f) - (rectF?.left ?: 0f)
                }
            } else {
                if (valueIncrease) {
                    minBgWidth + bgWidthDiff * positionOffset
                } else {
                    // 原始的背景宽度 在pager偏移的过程中逐步变小，小到其实枫度
                    bigBgWidth - bgWidthDiff * positionOffset
                }
            }
        }

        // Created on the first laid-out frame; until then onDraw skips the selected layer and the
        // titles.
        if (rectBg == null) {
            rectBg = RectF()
        }
        // 更新滑块坐标，此处是唯一处理当前rectBg的地方
        rectBg?.let {
            // Centred on the current tab, then shifted by the offset share of the centre distance.
            // Example: leftX 50, rightX 160, offset 0.5, width 110 give offsetX 55, left 50, right
            // 160.
            it.left = leftX - bgWidth / 2f + offsetX
            it.top = 0f
            it.right = it.left + bgWidth
            it.bottom = height.toFloat()
        }

        invalidate()
    }

    /**
     * Starts just above 0, so a first frame at offset 0 differs from it and is not skipped as
     * unchanged.
     */
    private var prePositionOffset: Float = 0.0001f

    override fun onPageSelected(position: Int) {
        //pager  会先调用onPageScrolled,之后onPageSelected
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    private var mPositionDataList: List<PositionData>? = null
    /**
     * Only stored for the next onPageScrolled; this does not trigger a redraw.
     */
    override fun onPositionDataProvide(dataList: List<PositionData>) {
        mPositionDataList = dataList
    }


    override fun onDraw(canvas: Canvas?) {
        // Layers are drawn in order: plain backgrounds, then the selected background, then the
        // titles, so the text stays on top.
        val rectFList = normalRectFList
        if (rectFList.isNullOrEmpty()) return

        rectFList.forEach { rectF ->
            normalPatch.draw(canvas, rectF)
        }

        val bigSelect = rectBg ?: return
        selectPatch.draw(canvas, bigSelect)
        if (titles.isNullOrEmpty()) return

        // Each title is placed in the rect with the same index; a title without a rect is not
        // drawn.
        titles.forEachIndexed { index, lable ->
            val rectF = rectFList.getOrNull(index) ?: return@forEachIndexed
            // Baseline that centres the text vertically: half the rect height plus half the text
            // height, minus the descent.
            val textY = (rectF.bottom - rectF.top)
                .div(2) + (textPaint.descent() - textPaint.ascent()).div(2) - textPaint.descent()
            val textCenter = rectF.left + (rectF.right - rectF.left) / 2
            // Text bounds come from the measured text width centred in the rect, not from the
            // rect's own edges.
            val textLeft = textCenter - getTabTextWidth(index).div(2)
            val textRight = textLeft + getTabTextWidth(index)

            // Cases are checked in order: no overlap, the selected right edge inside the text,
            // text fully covered, the selected left edge inside the text. If both edges fall
            // inside the text, the second case wins.
            when {
                (bigSelect.right) <= textLeft || (bigSelect.left) >= textRight -> {
                    // 通过两个坐标对比，判断当前文字范围都在未选中范围
                    textPaint.color = textNormalColor
                    canvas?.drawText(lable, textLeft, textY, textPaint)
                }
                textLeft < (bigSelect.right) && (bigSelect.right) < textRight -> {
                    // 当左侧选中部分超出或者在左侧选中view一部分，左侧白色右侧黑色
                    drawCustomText(canvas, lable, textLeft, textLeft, bigSelect.right, textY, true)
                    drawCustomText(canvas, lable, textLeft, bigSelect.right, textRight, textY, false)
                }
                (bigSelect.right) >= textRight && (bigSelect.left) <= textLeft -> {
                    // 完全选中
                    textPaint.color = Color.WHITE
                    canvas?.drawText(lable, textLeft, textY, textPaint)
                }
                textLeft < (bigSelect.left) && (bigSelect.left) < textRight -> {
                    // 当右侧左侧部分超出或者在右侧选中view一部分，左侧黑色，右侧白色
                    drawCustomText(canvas, lable, textLeft, textLeft, bigSelect.left, textY, false)
                    drawCustomText(canvas, lable, textLeft, bigSelect.left, textRight, textY, true)
                }
            }
        }
    }

    /**
     * Draws the whole title at startX but clipped to left..right, so two calls on adjacent ranges
     * split one word into two colours; save and restore keep the clip from reaching later draws.
     */
    private fun drawCustomText(canvas: Canvas?, title: String, startX: Float, left: Float, right: Float, baseY: Float, isSelect: Boolean) {
        canvas?.save()
        canvas?.clipRect(left, 0f, right, height.toFloat())
        if (isSelect) {
            textPaint.color = Color.WHITE
        } else {
            textPaint.color = textNormalColor
        }
        canvas?.drawText(title, startX, baseY, textPaint)
        canvas?.restore()
    }
}
