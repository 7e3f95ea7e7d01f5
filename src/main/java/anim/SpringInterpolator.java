package anim;

import android.view.animation.Interpolator;

/**
 * A spring: overshoots the end, then settles on it in damped swings.
 */
public class SpringInterpolator implements Interpolator {

    /** Smaller values swing more often before settling. */
    private final float factor;

    public SpringInterpolator() {
        this(0.4f);
    }

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
