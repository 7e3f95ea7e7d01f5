/*
 * Maps fling speed to travel distance and back with a spline deceleration model, using constants
 * computed once at class load from screen density and system scroll friction.
 * getFlingVelocity(getFlingDistance(v)) gives back |v|, up to rounding and int truncation.
 */
package ui.fling;

import android.view.ViewConfiguration;

import com.dorrotor.base_lib.base.BaseApplication;

/**
 * Converts between fling velocity and fling distance using a spline deceleration model.
 */
public class FlingPhysics {
    /**
     * Converts density to pixels per inch; for example a density of 3.0 gives 480.
     */
    public static float pixelsPerInch = BaseApplication.getInstance().getApplicationContext().getResources().getDisplayMetrics().density * 160.0f;
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
    public static final float splineFlingConstant = pixelsPerInch * 386.0878f * 0.84f;
    public static final float decelRate = (float) (Math.log(0.78d) / Math.log(0.9d));

    public static double getSplineDeceleration(int i) {
        return Math.log(Math.abs(i) * 0.35f / (scrollFriction * splineFlingConstant));
    }

    public static double getVelocityFromDistance(double distance) {
        return (decelRate - 1.0d) * Math.log(distance / (scrollFriction * splineFlingConstant)) / decelRate;
    }

    public static double getFlingDistance(int i) {
        double splineDeceleration = getSplineDeceleration(i);
        return scrollFriction * splineFlingConstant * Math.exp(decelRate / (decelRate - 1.0d) * splineDeceleration);
    }

    public static int getFlingVelocity(double d) {
        // This divisor is the float 0.35f widened to double, which matches the factor in
        // getSplineDeceleration so the two conversions undo each other exactly.
        return Math.abs((int) (Math.exp(getVelocityFromDistance(d)) * scrollFriction * splineFlingConstant / 0.3499999940395355d));
    }
}
