/*
 * Hosts a NicoDotSeekBar from an inflated layout, draws a labelled nine-patch tip above each dot
 * in landscape, and turns taps on a tip or a dot into a selected step. applyBuilder stores the dot
 * list and clears both rect lists. layoutTips then rebuilds dotRects (enlarged touch areas over
 * the bar's dots) and, in landscape, tipRects; dispatchDraw calls it every frame before painting
 * tips over the children. A tap is hit-tested on ACTION_DOWN in onInterceptTouchEvent, which
 * decides whether this view takes the gesture. On ACTION_UP, onTouchEvent selects one dot,
 * notifies tipClickListener and redraws. dotItems, dotRects and tipRects are read by the same
 * index.
 */
package com.dorrotor.evaluation.v2.learn.view.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.ralvavan.niangaomama.R
import dyp.com.library.view.NicoDotSeekBar
import util.DisplayUtils
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

class ChildEducationStepTipView : FrameLayout{
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //横屏/竖屏的区分
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.isLandScape))
        // Defaults to landscape when the attribute is absent. This must be read before initViews,
        // which picks the layout from it.
        landscape = typedArray.getBoolean(0,true)
        typedArray.recycle()
        initViews()
    }


    /**
     * dotRects：小圆点，存储的是这个小圆点在屏幕的矩形
     * tipRects：小tip在屏幕的矩形
     */
    var dotSeekBar
            : NicoDotSeekBar? = null
    private val normalTextColor: Int  = Color.parseColor("#161721");//正常字体的颜色
    private val selectedTextColor: Int = Color.parseColor("#ED6850");//选择到的字体的颜色
    /**
     * Added on each side of the tag text, so a tip card is its text width plus twice this value.
     */
    private val tipPaddingX     //小tip任务的文字距离这个tip左右两边的间距
            = DisplayUtils.dp2px(context, 10)
    private val tipPaddingY     //小tip任务的文字距离这个tip上下两边的间距
            = DisplayUtils.dp2px(context, 8)
    /**
     * The bottom of every tip rect is the view height minus this value.
     */
    private val tipMarginBottom //tip距离底部
            = DisplayUtils.dp2px(context, 15)
    /**
     * A selected tip is drawn this much higher, keeping its size.
     */
    private val selectedTipShift // 选中tip距离上方的差值
            = DisplayUtils.dp2px(context, 5)
    private val textBaselineOffset //字体的基线偏移量
            = DisplayUtils.dp2pxDouble(context, 0.5.toDouble())
    /**
     * Cached from dotSeekBar's measured height the first time that is non-zero, and never re-read
     * afterwards. Later changes in the bar's height therefore do not move the dot touch areas.
     */
    private var seekBarHeight = 0     //dotSeekBar.getMeasuredHeight()
    private var tipsEnabled = false   //是否tip
    private var dotItems //提示的列表数据
            : List<NicoDotSeekBar.Dot>? = null
    private var textPaint //字体的样式
            : TextPaint? = null
    private var selectedBg //卡片点击到的背景图片
            : NinePatch? = null
    private var unselectedBg //tip卡片的背景图片
            : NinePatch? = null
    private var landscape =true //是否为横屏
    private var dotRects //小圆点，存储的是这个小圆点在屏幕的矩形
            : MutableList<RectF>? = null
    private var tipRects //小Tip
            : MutableList<RectF>? = null

    /**
     * Extra radius added to each dot touch area; set to 5dp in initViews.
     */
    private var tipOffset = 0
    private val lastTouchPoint //手指按在屏幕点
            : Point = Point()
    /**
     * Largest finger movement in pixels between down and up that still counts as a tap.
     */
    private var touchSlop = 0
    /**
     * Time of the last accepted tap. Taps within clickIntervalMs, one second, of it are ignored.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs //两次点击的间隔时间(防快速点击)
            = TimeUnit.SECONDS.toMillis(1)
    /**
     * Result of the ACTION_DOWN hit test in onInterceptTouchEvent. onTouchEvent returns it for
     * ACTION_DOWN, so the view keeps the gesture only when the press landed on a tip or dot.
     */
    private var touchHandled = false
    /**
     * Receives the zero-based index into dotItems and that dot's tag.
     */
    var tipClickListener //点击tip,[1,2,3,4,...]
            : OnTipItemClickListener? = null


    //获取布局文件的xml
    private fun getLayoutId(): Int {
        // Landscape picks a tablet or phone layout; portrait has a single layout.
        val layoutId: Int = if (landscape) {
            if (DisplayUtils.isPad(context)) {
                R.layout.evaluation_child_education_step_tip_view_landscape_pad
            } else {
                R.layout.evaluation_child_education_step_tip_view_landscape
            }
        } else {
            R.layout.evaluation_child_education_step_tip_view_portrait
        }
        return layoutId
    }

    //手指是否按在这个区域
    private fun isTouchingRect(
        rects: List<RectF>?,
        i: Int,
        touchX: Float,
        touchY: Float
    ): Boolean {
        if (rects != null) {
            // Throws if i is not a valid index, so callers must pass an index within rects.
            val rectF = rects[i]
            if (rectF != null && rectF.contains(touchX, touchY)) {
                return true
            }
        }
        return false
    }

    /**
     * 执行这个方法：在简要的onTouchEvent和onInterceptTouchEvent方法里面
     */
    private fun dispatchTouchToTip(
        touchX: Float,
        touchY: Float,
        selected: ((index: Int) -> Unit)? =null
    ): Boolean {
        val hasTipRects = !tipRects.isNullOrEmpty() //小tip
        val hasDotRects = !dotRects.isNullOrEmpty() //小圆点在屏幕的矩形
        // Index i matches on either its tip or its dot, and the lowest matching index wins. Each
        // tip index is also used on dotRects, which holds as long as both lists were built from
        // the same dotItems.
        if (hasTipRects && hasDotRects) {//tip和圆点都有的情况
            val tipSize = (tipRects ?: listOf()).size
            for (i in 0 until tipSize) {
                if (isTouchingRect(tipRects, i, touchX, touchY)
                    ||
                    isTouchingRect(dotRects, i, touchX, touchY)
                ) {
                    // The callback is optional: the intercept path passes none and uses only the
                    // returned boolean.
                    selected?.invoke(i)
                    return true
                }
            }
        } else if (hasTipRects) {
            val tipSize = (tipRects ?: listOf()).size
            for (i in 0 until tipSize) {
                if (isTouchingRect(tipRects, i, touchX, touchY)) {
                    selected?.invoke(i)
                    return true
                }
            }
        } else if (hasDotRects) {
            val dotSize = (dotRects ?: listOf()).size
            for (i in 0 until dotSize) {
                if (isTouchingRect(dotRects, i, touchX, touchY)) {
                    selected?.invoke(i)
                    return true
                }
            }
        }
        return false
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Runs on every frame, but does work only while a rect list is empty, so the next draw
        // after applyBuilder or a size change rebuilds them.
        layoutTips(width, height)
        if (tipsEnabled && landscape) { //横屏，并且有tip情况才会展示
            val localTipRects = tipRects
            val localDotItems = dotItems
            if (localTipRects == null || localTipRects.isEmpty() || localDotItems == null || localDotItems.isEmpty()) {
                return
            }
            // Drawn after super.dispatchDraw, so tips paint over the children. dotItems is read by
            // each tip index, relying on one tip per dot.
            val count = localTipRects.size
            for (i in 0 until count) {
                val dot = localDotItems[i]
                val rect = localTipRects[i]
                if (dot.isSelected) {
                    val shiftedRect = RectF()
                    shiftedRect.left = rect.left
                    // Both edges move up by selectedTipShift, so the card keeps its height. With
                    // top 240, bottom 285 and a shift of 15, it draws from 225 to 270.
                    shiftedRect.top = rect.top - selectedTipShift
                    shiftedRect.right = rect.right
                    shiftedRect.bottom = rect.bottom - selectedTipShift
                    drawTip(canvas, dot, shiftedRect)
                } else {
                    drawTip(canvas, dot, rect)
                }
            }
        }
    }

    //画小Tip
    private fun drawTip(canvas: Canvas, dot: NicoDotSeekBar.Dot, rectF: RectF) {
        //字体的颜色
        if (dot.isSelected) {
            // Background and text colour are set before the blank-tag check, so a tip without a
            // tag still shows its empty card.
            selectedBg?.draw(canvas, rectF)
            textPaint?.color = selectedTextColor
        } else {
            unselectedBg?.draw(canvas, rectF)
            textPaint?.color = normalTextColor
        }

        if (dot.getTag().isNullOrBlank() || textPaint == null) {
            return
        }
        val dotTag = dot.getTag() ?: ""
        val tagHeight = textPaint?.descent()
        // layoutTips made the card the text width plus both paddings, so text starting at the left
        // padding ends at the right padding.
        val left = rectF.left + tipPaddingX
        // The baseline is placed so the descent ends tipPaddingY plus a small offset above the
        // card bottom. With bottom 285, padding 24, descent 7 and offset 1.5, the baseline is
        // 252.5.
        val top = rectF.bottom - tipPaddingY - tagHeight!! - textBaselineOffset
        textPaint?.let {
            canvas.drawText(dotTag, left, top, it)
        }
    }

    /**
     * 设置提示的数据
     */
    fun applyBuilder(builder: NicoDotSeekBar.Builder) {
        //是否展示小tip
        if (!builder.enabledFlag.isNullOrBlank()) {
            // Only the exact string "true" enables tips; a null or blank flag keeps the previous
            // setting.
            tipsEnabled = "true" == builder.enabledFlag
        }
        val dots = builder.dots
        // Dots are taken only while tips are enabled; otherwise the earlier dotItems and rects
        // stay.
        if (dots != null && tipsEnabled) { //提示的数据存在，并且需要展示tip的数据
            dotItems = dots
            // Both lists are cleared so layoutTips rebuilds them for the new dots. At width 0 the
            // tips wait for onSizeChanged, which clears and rebuilds both lists.
            tipRects?.clear()//小Tip
            dotRects?.clear()//圆点的位置信息
            //计算tip and dot
            layoutTips(width, height)
        }
        // Redraws even when the dots were not replaced, so a changed enabled flag shows.
        invalidate()
    }

    //计算tip and dot
    private fun layoutTips(w: Int, h: Int) {
        //dotSeekBar.getMeasuredHeight()
        seekBarHeight = if (seekBarHeight != 0) seekBarHeight else (dotSeekBar?.measuredHeight
            ?: 0)
        //计算圆点的位置
        if (seekBarHeight > 0 && (dotRects == null || dotRects!!.isEmpty())) {
            // Dot touch areas are built whenever the bar has a height, in both orientations and
            // with tips disabled, so dot taps work in portrait.
            if (dotRects == null) {
                dotRects = ArrayList(if (dotItems == null) 4 else dotItems!!.size)
            }
            // Half the bar's dot radius plus tipOffset, so the touch area reaches beyond the drawn
            // dot.
            val radius = (if (dotSeekBar == null) 0 else dotSeekBar!!.dotRadius) / 2 + tipOffset
            val margin = if (dotSeekBar == null) 0 else dotSeekBar!!.dotMargin
            // No dot is skipped for a position outside 0..1, so dotRects keeps one entry per dot
            // in dotItems order.
            for (dot in if (dotItems == null) emptyList() else dotItems!!) {
                //参考小圆点的运算
                val position = dot.position
                // Same x mapping as the seek bar, using this view's width: with w 1000 and margin
                // 40, position 0.25 maps to 260.
                val dotPositionX = position * (w - margin) + margin / 2
                val dotRect = RectF()
                dotRect.left = dotPositionX - radius
                // The area is 2 × radius tall and centred on h − seekBarHeight / 2. With h 300,
                // seekBarHeight 60 and radius 20, top is 250 and bottom 290.
                dotRect.top = (h - (seekBarHeight / 2 - radius) - radius * 2).toFloat()
                dotRect.right = dotPositionX + radius
                dotRect.bottom = (h - (seekBarHeight / 2 - radius)).toFloat()
                dotRects!!.add(dotRect)
            }
        }
        if (tipsEnabled && w > 0) { //需要展示提示的tip
            if (dotItems == null || dotItems!!.isEmpty()) {
                return
            }
            // Tips are built only in landscape, and only once until applyBuilder or a size change clears them.
            if ((tipRects != null && tipRects!!.isNotEmpty()) || !landscape) {//横屏
                return
            }
            tipRects = ArrayList(if (dotItems == null) 4 else dotItems!!.size)
            // Full line height from ascent to descent; ascent is negative, so the difference is
            // positive.
            val textHeight = if (textPaint == null) 0f else textPaint!!.descent() - textPaint!!.ascent()
            for (dot in if (dotItems == null) emptyList() else dotItems!!) {
                //计算rect信息
                val position = dot.position
                val marginX = if (dotSeekBar == null) 0 else dotSeekBar!!.dotMargin
                val tipPositionX = position * (w - marginX) + marginX / 2
                val tag = dot.getTag()
                var halfTextWidth = 0f
                if (tag.isNullOrBlank()) {
                    // A blank tag gets a fixed half width of two paddings, giving an empty card
                    // four paddings wide.
                    halfTextWidth = (tipPaddingX * 2).toFloat()
                } else {
                    // 半个文字的宽度+tipPaddingX
                    halfTextWidth = (textPaint?.measureText(dot.getTag() ?: "")?.div(2) ?: 0f) + tipPaddingX
                }
                //tip的矩形信息
                val lastTipRect = RectF()
                // With a 60 px tag and 30 px padding the half width is 60, so the card spans 120
                // px centred on the dot's x.
                lastTipRect.left = tipPositionX - halfTextWidth
                // The card is the text height plus padding above and below, ending tipMarginBottom
                // above the view's bottom.
                lastTipRect.top = h - tipMarginBottom - tipPaddingY * 2 - textHeight
                lastTipRect.right = tipPositionX + halfTextWidth
                lastTipRect.bottom = h - tipMarginBottom.toFloat()
                tipRects?.add(lastTipRect)
            }
        }
    }

    /**
     * Inflates the layout with this view as parent, so its views become children. The seek bar is
     * found by sb_landscape; if that id is absent, dotSeekBar stays null and layoutTips uses zero
     * radius and margin.
     */
    private fun initViews() {
        //初始化界面
        inflate(context, getLayoutId(), this)
        dotSeekBar = findViewById(R.id.sb_landscape)
        //圆点触摸区域向外扩展的距离
        tipOffset = DisplayUtils.dp2px(context, 5)
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint?.setColor(normalTextColor)
        textPaint?.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            11f, context.resources.displayMetrics))

        val sbBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.child_education_video_tip_selected_bg)
        // The NinePatch uses the chunk stored in the decoded bitmap, so drawing stretches the card
        // to any tip rect.
        selectedBg = NinePatch(sbBitmap, sbBitmap.getNinePatchChunk(), null)

        val ubBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.child_education_video_tip_unselected_bg)
        unselectedBg = NinePatch(ubBitmap, ubBitmap.getNinePatchChunk(), null)

        // Device-scaled slop used to tell a tap from a drag.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is examined. Returning true takes the rest of the gesture from the
        // children, including the seek bar, and sends it to onTouchEvent.
        if(ev ==null|| ev.action !=MotionEvent.ACTION_DOWN){
            return super.onInterceptTouchEvent(ev);
        }
        lastTouchPoint.x= ev.x.toInt()
        lastTouchPoint.y= ev.y.toInt()
        // Hit test with no callback; selection happens only on ACTION_UP.
        touchHandled = dispatchTouchToTip(lastTouchPoint.x.toFloat(), lastTouchPoint.y.toFloat())
        return touchHandled
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        //计算tip and dot
        super.onSizeChanged(w, h, oldw, oldh)
        // Both lists depend on w and h, so they are dropped and rebuilt at the new size.
        tipRects?.clear()
        dotRects?.clear()
        layoutTips(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(event==null){
            return super.onTouchEvent(event)
        }
        when(event.action){
            //画面被按下去，在ACTION_DOWN事件中执行需要返回值为true，否则表示这个view不返回该事件
            MotionEvent.ACTION_DOWN->{
                lastTouchPoint.x= event.x.toInt()
                lastTouchPoint.y= event.y.toInt()
                // True only when the intercepted down hit a tip or dot. Returning false stops the
                // rest of this gesture from reaching this view.
                return  touchHandled
            }
            //手指抬起
            MotionEvent.ACTION_UP->{
                if (!tipsEnabled)
                    return false
                val delX = event.x - lastTouchPoint.x
                val delY = event.y - lastTouchPoint.y
                // Rejects drags and repeated taps. With down at (100,100) and up at (103,104) the
                // distance is 5, a tap whenever touchSlop is larger. A tap under 1000 ms after the
                // last accepted one is ignored.
                if (sqrt(delX * delX + delY.toDouble() * delY) > touchSlop || System.currentTimeMillis() - lastClickTime < clickIntervalMs || !tipsEnabled) {
                    return super.onTouchEvent(event)
                }
                // Set before the hit test, so an accepted tap that misses every tip still starts
                // the one-second window.
                lastClickTime = System.currentTimeMillis()
                return dispatchTouchToTip(event.x, event.y, { i ->
                    val localDotTips = dotItems ?: emptyList()
                    // Exactly one dot ends up selected, and the listener is called once with the
                    // tapped index.
                    localDotTips.forEachIndexed{index,it ->
                        it.setSelected(i == index)
                        if(it.isSelected){
                            tipClickListener?.onTipClick(i,it.getTag())
                        }
                    }
                    invalidate()
                })
            }
        }
        return super.onTouchEvent(event)
    }

    //设置步骤选中
    fun setCurrentSelectStep(step: Int) {
        // step is a zero-based index; a value outside the list leaves every dot unselected. The
        // listener is not called.
        if (!tipsEnabled || dotItems == null || dotItems!!.isEmpty()) {
            return
        }
        dotItems?.forEachIndexed { index, dotItem ->
            dotItem.setSelected(index ==step)
        }
        invalidate()
    }
}
