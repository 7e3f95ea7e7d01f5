/*
 * Draws a two-piece tab indicator whose pieces meet along a slanted edge, and reports which piece
 * the user presses. onDraw sizes the left piece as progress times the view width, rebuilds both
 * paths and paints them with gradients picked by the selected flag. It then stores each path as a
 * Region. onDown, reached through the GestureDetector in onTouchEvent, hit-tests those Regions,
 * invokes onSelectChanged and redraws when the choice changes. The top-corner rectangles come from
 * onLayout, and setOne switches between the split shape and one full-width shape.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R

class PathIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {

    /**
     * When true, onDraw builds one rounded-top rectangle in leftPath only, so rightPath and
     * rightRegion stay empty.
     */
    private var singleMode: Boolean = false
    private var selected: Boolean = false
    var onSelectChanged: ((Boolean) -> Unit)? = null
    /**
     * Holds the side last pressed or set. onDown compares it with selected to decide whether to
     * redraw, then copies it into selected.
     */
    private var currentState: Boolean = false
    var clickInvalidate = false

    /**
     * Sets both flags together, so the next onDown sees no pending change. onSelectChanged is not
     * invoked from here.
     */
    fun setCheckedState(flag: Boolean) {
        this.currentState = flag
        this.selected = flag
        invalidate()
    }

    /**
     * Both shaders are cleared first because a Paint's shader overrides its colour. Without this,
     * a colour set below would stay hidden behind the previous gradient.
     */
    private fun applyShaders() {
        fillPaint.shader = null
        animPaint.shader = null
        if (this.selected) {
            // When selected, the left piece gets a gradient from 0 to indicatorWidth. It is a flat
            // singleColor if one other than white was configured, otherwise the fixed colour pair.
            // The right piece is plain selectColor.
            val linearGradient = LinearGradient(
                0f,
                0f,
                indicatorWidth.toFloat(),
                0f,
                if (singleColor != Color.WHITE) singleColor else Color.parseColor("#FFE9cc"),
                if (singleColor != Color.WHITE) singleColor else Color.parseColor("#FFC880"),
                Shader.TileMode.CLAMP
            )
            fillPaint.shader = linearGradient
            animPaint.color = selectColor
        } else {
            fillPaint.color = selectColor
            // Unselected inverts the roles. The gradient spans the right piece, from width minus
            // indicatorWidth to width, and the left piece is plain selectColor.
            val animGradient = LinearGradient(
                (width - indicatorWidth).toFloat(),
                0f,
                width.toFloat(),
                0f,
                Color.parseColor("#FFE9cc"),
                Color.parseColor("#FFC880"),
                Shader.TileMode.CLAMP
            )
            animPaint.shader = animGradient
        }
    }

    /**
     * 填充区域
     */
    private fun fillRegion(path: Path, region: Region) {
        // The clip is the path's rounded-out bounding box, so the Region covers exactly the path's
        // filled area.
        val rectF = RectF()
        path.computeBounds(rectF, true)
        region.setPath(
            path,
            Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
        )
    }

    override fun onShowPress(e: MotionEvent) {}

    /**
     * Uses the Regions stored by the last onDraw. Before the first draw both are empty, so a press
     * leaves currentState unchanged, as does a press outside both pieces. The listener fires on
     * every press, even when nothing changed.
     */
    override fun onDown(e: MotionEvent): Boolean {
        val touchLeft: Boolean = leftRegion.contains(e.x.toInt(), e.y.toInt())
        if (touchLeft) {
            currentState = false
        } else {
            val touchRight: Boolean = rightRegion.contains(e.x.toInt(), e.y.toInt())
            if (touchRight) {
                currentState = true
            }
        }
        onSelectChanged?.invoke(currentState)
        // With progress at 1 there is a single full-width shape, so no redraw is started here.
        if (currentState != this.selected && this.progress != 1.0F) {
            invalidate()
        }
        this.selected = currentState
        // Returning false lets onTouchEvent report the down as unhandled, so the rest of the
        // gesture is not delivered. Only the press itself is acted on.
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 300px and progress 0.5 give 150. applyShaders must run after this line
        // because its gradients span indicatorWidth.
        indicatorWidth = (width * progress).toInt()
        applyShaders()
        leftPath.reset()
        rightPath.reset()
        if (singleMode) {

            // Single mode draws the top-left arc, the top edge and the top-right arc, then
            // straight right, bottom and left sides.
            leftPath.moveTo(0f ,cornerRadius)
            leftPath.arcTo(leftCapRect,180f,90f, false)
            leftPath.lineTo(width - cornerRadius, 0f)
            //画右上角
            leftPath.arcTo(rightCapRect,270f,90f,false)
            leftPath.lineTo(width.toFloat(), height.toFloat())
            leftPath.lineTo(0f, height.toFloat())
            leftPath.close()
        } else {
            if (!selected) {
                // Unselected: the top arc ends gap left of indicatorWidth and the bottom arc
                // starts gap right of it. The divider therefore leans from upper left to lower
                // right, and the left piece is wider at the bottom.
                midLeftRect.left = (indicatorWidth - gap - cornerSize * 2).toFloat()
                midLeftRect.top = 0f
                midLeftRect.right = (indicatorWidth - gap).toFloat()
                midLeftRect.bottom = (cornerSize * 2).toFloat()
                midRightRect.left = (indicatorWidth + gap).toFloat()
                midRightRect.top = (height - cornerSize * 2).toFloat()
                midRightRect.right = (indicatorWidth + gap + cornerSize * 2).toFloat()
                midRightRect.bottom = (height).toFloat()
                //画左侧上边角
                leftPath.moveTo(0f, cornerRadius)
                leftPath.arcTo(leftCapRect, 180f, 90f, false)
                //画左侧倾斜边
                leftPath.arcTo(midLeftRect, -90f, angle.toFloat(), false)
                //画右侧倾斜边
                leftPath.arcTo(midRightRect, (90 + angle).toFloat(), -angle.toFloat(), false)
                leftPath.lineTo(0f, height.toFloat())
                leftPath.close()

                // The right piece follows the same two middle arcs as the left one, so both pieces
                // share one border. Only the corner arc and the closing side differ.
                rightPath.moveTo(width.toFloat(), cornerRadius)
                //画右侧上边角
                rightPath.arcTo(rightCapRect, 0f, -90f, false)
                //画左侧倾斜边
                rightPath.arcTo(midLeftRect, -90f, angle.toFloat(), false)
                //画右侧倾斜边
                rightPath.arcTo(midRightRect, (90 + angle).toFloat(), -angle.toFloat(), false)
                rightPath.lineTo(width.toFloat(), height.toFloat())
                rightPath.close()
            } else {
                // Selected mirrors the rectangles: the top arc sits right of indicatorWidth and
                // the bottom arc left of it. The divider leans the other way, and the left piece
                // is wider at the top.
                midLeftRect.left = (indicatorWidth + gap).toFloat()
                midLeftRect.top = 0f
                midLeftRect.right = (indicatorWidth + gap + cornerSize * 2).toFloat()
                midLeftRect.bottom = (cornerSize * 2).toFloat()
                midRightRect.left = (indicatorWidth - gap - cornerSize * 2).toFloat()
                midRightRect.top = (height - cornerSize * 2).toFloat()
                midRightRect.right = (indicatorWidth - gap).toFloat()
                midRightRect.bottom = (height).toFloat()
                //画左侧上边角
                leftPath.moveTo(0f, cornerRadius)
                leftPath.arcTo(leftCapRect, 180f, 90f, false)
                //画左侧倾斜边
                leftPath.arcTo(midLeftRect, -90f, -angle.toFloat(), false)
                //画右侧倾斜边
                leftPath.arcTo(midRightRect, (90 - angle).toFloat(), angle.toFloat(), false)
                leftPath.lineTo(0f, height.toFloat())
                leftPath.close()

                rightPath.moveTo(width.toFloat(), cornerRadius)
                //画右侧上边角
                rightPath.arcTo(rightCapRect, 0f, -90f, false)
                //画左侧倾斜边
                rightPath.arcTo(midLeftRect, -90f, -angle.toFloat(), false)
                //画右侧倾斜边
                rightPath.arcTo(midRightRect, (90 - angle).toFloat(), angle.toFloat(), false)
                rightPath.lineTo(width.toFloat(), height.toFloat())
                rightPath.close()
            }
        }
        // Regions are refreshed after every draw, so onDown hit-tests the shapes as last drawn. In
        // single mode rightRegion ends up empty, and any press inside the shape counts as the left
        // side.
        canvas.drawPath(leftPath, fillPaint)
        fillRegion(leftPath, leftRegion)
        canvas.drawPath(rightPath, animPaint)
        fillRegion(rightPath, rightRegion)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With cornerRadius at 8dp, each cap rectangle is a 16dp square in the top-left or
        // top-right corner. Both depend on width, so they are rebuilt on every layout.
        leftCapRect = RectF(0f, 0f, cornerRadius * 2, cornerRadius * 2)
        rightCapRect = RectF(width.toFloat() - cornerRadius * 2, 0f, width.toFloat(), cornerRadius * 2)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }


    //中间倾斜边的偏移间距
    private var gap = ScreenUtils.intDpToPx(4)
    private var indicatorWidth = 0
    /**
     * Sweep, in degrees, of each arc at the ends of the slanted edge.
     */
    private val angle = 80
    /**
     * Half the side of the squares whose arcs round off both ends of the divider.
     */
    private var cornerSize = ScreenUtils.intDpToPx(10)
    private val fillPaint = Paint()
    private val animPaint = Paint()
    private var leftPath = Path()
    private var rightPath = Path()
    private val gestureDetector: GestureDetector = GestureDetector(context, this)
    private val defaultColor: Int = Color.parseColor("#FFFFFF")
    private var selectColor: Int = defaultColor
    private var singleColor: Int = defaultColor

    //左侧区域宽度占view宽度的比例
    var progress = 0.5f

    /**
     * 矩形
     */
    private var midLeftRect = RectF()
    private var midRightRect = RectF()
    //左上角圆角区域
    private var leftCapRect = RectF()
    //右上角圆角区域
    private var rightCapRect = RectF()
    private var cornerRadius = ScreenUtils.intDpToPx(8).toFloat()
    private var leftRegion = Region()
    private var rightRegion = Region()

    init {
        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeWidth = 5F
        }
        animPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeJoin = Paint.Join.ROUND
            strokeWidth = 5F
        }
        // Array index 0 maps to selectBgColor and index 1 to singleBgColor. A white singleColor
        // later makes applyShaders use the fixed gradient pair instead.
        val attributes = context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.selectBgColor, R.attr.singleBgColor),
            defStyleAttr, 0
        )
        selectColor = attributes.getColor(0, defaultColor)
        singleColor = attributes.getColor(1, Color.WHITE)
        attributes.recycle()
    }

    /**
     * True forces the selected state at full width. False restores the half split but leaves
     * selected as it was.
     */
    fun setOne(b: Boolean) {
        singleMode = b
        if (b) {
            selected = true
            progress = 1f
        } else {
            progress = 0.5f
        }
        invalidate()
    }



}
