/*
 * Flies a small cart icon from a tapped view to the cart view, then removes it. startFlyAnimation
 * adds a 24dp ImageView to flRootView and moves it for 800 ms along a curve bent by a control
 * point. On end it hands the icon to fadeOut, which fades alpha to 0 over 100 ms, after which
 * FadeOutEndListener removes it from the same group. Each call creates its own icon, so
 * overlapping taps animate independently.
 */
package com.ralvavan.fushi.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.animation2.BezierPointEvaluator
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R

class CartFlyAnimator {
    companion object {

        /**
         * Chains the fly stage to the fade stage. Android also calls onAnimationEnd after cancel,
         * so a cancelled flight still fades out and is removed.
         */
        class CartFlyEndListener(
                private val flRootView: ViewGroup,
                private val view: ImageView
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                fadeOut(flRootView, view)
            }
        }

        class FadeOutEndListener(
                private val group: ViewGroup,
                private val view: View
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                group.removeView(view)
            }
        }

        private fun fadeOut(group: ViewGroup, view: View) {
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).run {
                duration = 100
                addListener(FadeOutEndListener(group, view))
                start()
            }
        }

        fun startFlyAnimation(
                context: Context, flRootView: ViewGroup, onClickView: View, ivCarShopDialog: View
        ) {
            val imageView = ImageView(context)
            val layoutParams = FrameLayout.LayoutParams(ScreenUtils.intDpToPx(24), ScreenUtils.intDpToPx(24))
            imageView.layoutParams = layoutParams
            imageView.background = ContextCompat.getDrawable(context, R.drawable.fushi_dalverix_supermarket_dialog_shopcar)

            // 起始位置
            val startPoint = IntArray(2).apply {
                onClickView.getLocationInWindow(this)
            }            // 窗口坐标
            val startPos = Point(startPoint[0], startPoint[1])

            // 结束位置
            val endPoint = IntArray(2).apply {
                ivCarShopDialog.getLocationInWindow(this)
            } // 窗口坐标
            val endPos = Point(endPoint[0], endPoint[1])

            // 贝塞尔控制点
            val midPoint = Point(startPoint[0] - 100, (startPoint[1] - endPoint[1]) / 2);
            flRootView.addView(imageView)

            // ValueAnimator passes the linear fraction with startPos and endPos to the evaluator,
            // and the evaluator returns the Point for that frame.
            val valueAnimator = ValueAnimator.ofObject(BezierPointEvaluator(midPoint), startPos, endPos)
            valueAnimator.duration = 800
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener {
                // 更新动画View的位置
                val point = it.animatedValue as Point
                // The points are window coordinates but are written as x and y relative to
                // flRootView. The icon lines up with both views only when flRootView starts at the
                // window's top-left corner.
                imageView.x = point.x.toFloat()
                imageView.y = point.y.toFloat()
            }
            valueAnimator.addListener(CartFlyEndListener(flRootView, imageView))
            valueAnimator.start()
        }
    }


}
