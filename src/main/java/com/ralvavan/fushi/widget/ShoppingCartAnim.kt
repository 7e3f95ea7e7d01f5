/*
 * Plays an add-to-cart animation. A 24dp cart icon is added to a root view group and flies from
 * the clicked view to the cart view over 800 ms, along a curve computed by TwoBezierEvaluator with
 * one control point. It then fades out in 100 ms and is removed from the root.
 * showAddGoodsToCartAnim starts the flight, and its end listener calls startGONECarAnim, which
 * removes the temporary view.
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

import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.anim.TwoBezierEvaluator
import com.ralvavan.niangaomama.R

class ShoppingCartAnim {
    companion object {
        fun showAddGoodsToCartAnim(
            context: Context,
            flRootView: ViewGroup,
            onClickView: View,
            ivCarShopDialog: View
        ) {
            //创建飞入购物车的图标
            val animImg = ImageView(context)
            animImg.layoutParams = FrameLayout.LayoutParams(
                ScreenUtils.intDpToPx(24), ScreenUtils.intDpToPx(24)
            )
            animImg.background =
                ContextCompat.getDrawable(context, R.drawable.fushi_dalverix_supermarket_dialog_shopcar)

            //动画起点
            val startLoc = IntArray(2)
            // Both points are window coordinates and are then applied as x/y inside flRootView, so
            // they line up when flRootView starts at the window's top-left corner.
            onClickView.getLocationInWindow(startLoc)
            val startP = Point(startLoc[0], startLoc[1])

            val endLoc = IntArray(2)
            ivCarShopDialog.getLocationInWindow(endLoc)
            val endP = Point(endLoc[0], endLoc[1])

            //开始计算路径
            //控制点的最高点
            val controll =
                Point(startLoc[0] - 100, (startLoc[1] - endLoc[1]) / 2)
            // The control point lies 100 px left of the start, and its y is half of start y minus
            // end y; for example, a start of (300, 900) and an end of (600, 100) give (200, 400).
            flRootView.addView(animImg)
            val anim = ValueAnimator.ofObject(TwoBezierEvaluator(controll), startP, endP)
            anim.duration = 800L
            anim.interpolator = LinearInterpolator()
            anim.addUpdateListener { valueAnimator ->
                val currentPoint = valueAnimator.animatedValue as Point
                animImg.x = currentPoint.x.toFloat()
                animImg.y = currentPoint.y.toFloat()
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    startGONECarAnim(flRootView, animImg)
                }
            })
            anim.start()
        }


        /**
         * Fades the view from alpha 1 to 0, then removes it from flRootView so that each flight
         * leaves no icon behind.
         */
        fun startGONECarAnim(flRootView: ViewGroup, animView: View) {
            val anim = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f)
            anim.duration = 100
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    flRootView.removeView(animView)
                }
            })
            anim.start()
        }
    }
}
