package com.dorrotor.app.person.me.refresh;

import android.view.animation.Interpolator;

/**
 * A spring: overshoots the end and settles on it with damped oscillations.
 */
public class SpringInterpolator implements Interpolator {

    private static final float FACTOR = 0.4f;

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - FACTOR / 4) * (2 * Math.PI) / FACTOR) + 1);
    }
}
