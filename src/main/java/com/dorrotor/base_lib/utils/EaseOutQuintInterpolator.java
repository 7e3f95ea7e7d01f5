/*
 * Ease-out quintic curve 1 + (t - 1)^5: 0 maps to 0, 0.5 to 0.96875 and 1 to 1, so motion starts
 * fast and settles slowly.
 */
package com.dorrotor.base_lib.utils;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return 1.0f + (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f);
    }
}
