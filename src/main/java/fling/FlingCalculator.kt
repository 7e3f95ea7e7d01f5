/*
 * Converts between a fling velocity and the distance it covers on a log curve scaled by scroll
 * friction and screen density. getFlingDistance feeds the log from getFlingDuration into an
 * exponential. getFlingDistanceFromOffset runs the inverse through getVelocityFromDistance, so a
 * distance maps back to the speed that produces it.
 */
package fling

import android.content.Context
import android.view.ViewConfiguration

/**
 * 计算fling滚动
 */
class FlingCalculator(context: Context) {

    private var physicalCoeff = 0f

    init {
        // Scales with displayMetrics.density, so the same velocity yields a different distance on
        // a denser screen.
        physicalCoeff = context.resources.displayMetrics.density * 160.0f * 386.0878f * 0.84f
    }

    /**
     * 根据初始速度求减速曲线的对数值
     */
    fun getFlingDuration(velocity: Int): Double {
        val l = Math.abs(velocity)
        return Math.log((INFLEXION * l  / (scrollFriction * physicalCoeff)).toDouble())
    }

    /**
     * 根据滑动距离求减速曲线的对数值
     */
    fun getVelocityFromDistance(distance: Double): Double {
        return (DECELERATION_RATE - 1.0) * Math.log(distance / (scrollFriction * physicalCoeff)) / DECELERATION_RATE
    }

    /**
     * 根据初始速度求fling滑动长度
     */
    fun getFlingDistance(velocity: Int): Double {
        val time = getFlingDuration(velocity)
        val rate = DECELERATION_RATE
        // Equals f*c*(0.35*|v|/(f*c))^1.736, where f*c is scrollFriction*physicalCoeff; a velocity
        // of 0 gives log 0 = -Infinity and therefore a distance of 0.
        return Math.exp(time * (rate / (rate - 1.0))) * (scrollFriction * physicalCoeff)
    }

    /**
     * 根据滑动距离求初始速度
     */
    fun getFlingDistanceFromOffset(offset: Double): Int {
        val exponent = getVelocityFromDistance(offset)
        val flingDistance = Math.exp(exponent) * scrollFriction * physicalCoeff / INFLEXION

        // Computes f*c*(d/(f*c))^0.576/0.35, which inverts getFlingDistance; the result is
        // truncated toward zero. An offset of 0 gives 0, and a negative offset makes the log NaN,
        // which toInt turns into 0.
        return Math.abs(flingDistance.toInt())
    }

    companion object {
        val INFLEXION = 0.35f
        /**
         * About 2.358, so rate/(rate-1) is about 1.736 and (rate-1)/rate is about 0.576.
         */
        val DECELERATION_RATE = (Math.log(0.78) / Math.log(0.9)).toFloat()
        //ViewConfiguration 中的滚动摩擦力
        val scrollFriction = ViewConfiguration.getScrollFriction()
    }
}
