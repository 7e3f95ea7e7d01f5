package com.dorrotor.base_lib.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * 描述	      ：RefreshFooter 脉冲实现（与 BallPulseHeader 相同的三点动画）
 */
@SuppressLint("RestrictedApi")
class BallPulseFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshFooter {

    private val pulseView = BallPulseView(context)

    init {
        addView(pulseView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = ScreenUtils.intDpToPx(60)
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {
        if (colors.size > 1) {
            pulseView.setNormalColor(colors[1])
            pulseView.setAnimatingColor(colors[0])
        } else if (colors.isNotEmpty()) {
            pulseView.setNormalColor(ColorUtils.compositeColors(-0x66000001, colors[0]))
            pulseView.setAnimatingColor(colors[0])
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        pulseView.startAnimator()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        pulseView.stopAnimator()
        return 0
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun setNoMoreData(noMoreData: Boolean): Boolean = false
}
