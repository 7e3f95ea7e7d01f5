/*
 * Plays the add-to-cart fly animation, in which a 24dp cart icon is added to a root container and
 * moved along a curve from the tapped view to the cart view over 800 ms. It is then faded out over
 * 100 ms and removed. showAddGoodsToCartAnim builds the path and starts the motion. Its end
 * listener hands the same view to startGONECarAnim, so the icon leaves flRootView only after both
 * animations finish.
 */
package com.ralvavan.fushi.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.animation.AnimatorListenerAdapter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.anim.TwoBezierEvaluator
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.fushi.R

class ShoppingcarAnim {
    companion object{
        fun showAddGoodsToCartAnim(context: Context,flRootView: ViewGroup, onClickView: View, ivCarShopDialog: View) {
            val view = ImageView(context)
            val layoutParams = FrameLayout.LayoutParams(ScreenUtils.intDpToPx(24), ScreenUtils.intDpToPx(24))
            view.layoutParams = layoutParams
            view.background = context.resources?.getDrawable(R.drawable.fushi_dalverix_supermarket_dialog_shopcar)
            //起点位置
            val startArray = IntArray(2)
            // These are window coordinates, but they are later assigned to view.x and view.y,
            // which are relative to flRootView. The path therefore lines up only when flRootView
            // starts at the window origin.
            onClickView.getLocationInWindow(startArray)
            val startPoint = Point(startArray[0], startArray[1])
            NLog.info("cartanim", "startArray = ${startArray[0]},${startArray[1]}")
            //终点位置
            val endArray = IntArray(2)
            ivCarShopDialog.getLocationInWindow(endArray)
            val endPoint = Point(endArray[0], endArray[1])
            NLog.info("cartanim", "endArray = ${endArray[0]},${endArray[1]}")

            //控制点位置
            val constrolPoint = Point(startArray[0]-100, ((startArray[1] - endArray[1]) / 2))
            NLog.info("cartanim", "constrolArray = ${endArray[0]},${((startArray[1] - endArray[1]) / 2)}")
            if (view != null) {
                //往activity页面内添加ImageView
                flRootView.addView(view)
                // The evaluator is built with the control point and yields a Point per frame,
                // which the update listener reads.
                val animator = ValueAnimator.ofObject(TwoBezierEvaluator(constrolPoint), startPoint, endPoint)
                //动画时长
                animator.duration = 800
                //不做任何插补 给用户带来一种跑的感觉
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener { animation ->
                    //获取映射出来的点
                    val point = animation.animatedValue as Point
                    //将点赋给imageView
                    view.x = point.x.toFloat()
                    view.y = point.y.toFloat()

                }
                animator.addListener(object:AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                       // The fade-out is chained on the same view instead of removing the view at
                       // once.
                       startGONECarAnim(flRootView,view)

                    }
                });
                //开始执行动画
                animator.start()

            }
        }
        /**
         * @param animView 为此跑出的小球
         */
        private fun startGONECarAnim(flRootView: ViewGroup,animView : View) {
            // The alpha fades from opaque to transparent before the view is removed.
            val animator = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0f)
            //动画时长
            animator.duration = 100
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    //View跑完动画后 移除
                    flRootView.removeView(animView)

                }
            })
            animator.start()
        }


    }
}
