/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library that shows one
 * BallPulseView centred in a FrameLayout. Every constructor funnels into init, which creates and
 * adds the pulse view and reads optional colour and spinner-style XML attributes. The refresh
 * layout drives it through the RefreshHeader callbacks: onStartAnimator starts the pulse, onFinish
 * stops it, and getSpinnerStyle reports the style chosen at inflation. onMeasure sizes the header
 * from the pulse view, and onLayout centres that view within the resulting size.
 */
package com.dorrotor.base_lib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * 描述	      ：RefreshHeader 脉冲实现
 */
@SuppressLint("RestrictedApi")
class BallPulseHeader : FrameLayout, RefreshHeader {
    var pulseView: BallPulseView? = null
    var spinnerStyleBacking: SpinnerStyle = SpinnerStyle.Translate

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    fun init(attrs: AttributeSet?) {
        // Runs from the three-argument constructor, which both shorter constructors chain into, so
        // the pulse view exists before any callback or measure pass.
        pulseView = BallPulseView(getContext())
        addView(pulseView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setMinimumHeight(ScreenUtils.intDpToPx(60))
        if (attrs != null) {
            // Indices into the TypedArray follow this array's order: 0 is srlAccentColor, 1 is
            // srlClassicsSpinnerStyle and 2 is srlPrimaryColor.
            val ta: TypedArray = context.obtainStyledAttributes(
                attrs, intArrayOf(
                    R.attr.srlAccentColor,
                    R.attr.srlClassicsSpinnerStyle,
                    R.attr.srlPrimaryColor
                )
            )
            val primaryColor = ta.getColor(2, 0)
            val accentColor = ta.getColor(0, 0)

            // A colour of 0 counts as not set, so an attribute resolving to fully transparent
            // black is ignored and the pulse view keeps its own colour.
            if (primaryColor != 0) {
                pulseView?.setAnimatingColor(primaryColor)
            }
            if (accentColor != 0) {
                pulseView?.setNormalColor(accentColor)
            }
            // The stored int indexes SpinnerStyle.values; when the attribute is absent, the
            // current ordinal comes back and Translate stays.
            spinnerStyleBacking = SpinnerStyle.values[ta.getInt(1, spinnerStyleBacking.ordinal)]
            ta.recycle()
        }
    }

    //<editor-fold desc="RefreshHeader">
    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return spinnerStyleBacking
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // With two or more colours, colors[0] animates and colors[1] is the normal colour, and
        // extras are ignored. With one colour, the normal colour is that colour with the constant
        // composited over it as foreground. An empty call changes nothing.
        if (colors.size > 1) {
            pulseView?.setNormalColor(colors[1])
            pulseView?.setAnimatingColor(colors[0])
        } else if (colors.size > 0) {
            pulseView?.setNormalColor(ColorUtils.compositeColors(-0x66000001, colors[0]))
            pulseView?.setAnimatingColor(colors[0])
        }
    }

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        extendHeight: Int
    ) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
            }
            RefreshState.ReleaseToRefresh -> {
            }
            RefreshState.Refreshing -> {
            }
            else -> {}
        }
    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
        pulseView?.startAnimator()
    }

    /**
     * The returned value is the delay in milliseconds before the refresh layout closes the header,
     * so 0 closes it as soon as the pulse stops.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        pulseView?.stopAnimator()
        return 0
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun autoOpen(duration: Int, dragRate: Float, noMoreData: Boolean): Boolean {
        return true
    }
    //</editor-fold>

    //<editor-fold desc="View">
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childWidthSpec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.AT_MOST
        )
        val childHeightSpec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.AT_MOST
        )
        pulseView?.measure(childWidthSpec, childHeightSpec)
        // This replaces the size super.onMeasure set. resolveSize keeps an EXACTLY size and caps
        // the child at an AT_MOST limit, so EXACTLY 1080 gives 1080 while AT_MOST 1080 with a
        // 120-wide pulse gives 120.
        val width = View.resolveSize(pulseView?.getMeasuredWidth() ?: 0, widthMeasureSpec)
        val height = View.resolveSize(pulseView?.getMeasuredHeight() ?: 0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    public override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val width = getMeasuredWidth()
        val height = getMeasuredHeight()

        val pulseWidth = pulseView?.getMeasuredWidth() ?: 0
        val pulseHeight = pulseView?.getMeasuredHeight() ?: 0
        // Centres the pulse view using integer halves: a 1080-wide header and a 120-wide pulse
        // give pl = 540 - 60 = 480 and pr = 600.
        val pl = width / 2 - pulseWidth / 2
        val pt = height / 2 - pulseHeight / 2
        val pr = pl + pulseWidth
        val pb = pt + pulseHeight
        pulseView?.layout(pl, pt, pr, pb)
    }
    //</editor-fold>
}
