/*
 * Eases out with (t−1)^5+1, mapping 0 to 0 and 1 to 1 while rising fast and then slowing; for
 * example, 0.5 gives 0.96875.
 */
package com.dorrotor.base_lib.utils

import android.view.animation.Interpolator

class QuinticInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1.0f
        return t * t * t * t * t + 1.0f
    }
}
