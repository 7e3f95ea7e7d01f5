/*
 * Maps animation progress onto a bounce: four joined parabolas, each rising to about 1.0 and
 * dipping back, with shallower dips each time.
 */
package app.anim;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

    public double mAmplitude = 0.5;
    public double mFrequency = 5.0;

    @Override
    public float getInterpolation(float time) {
        if (time == 0) {
            return 0;
        }

        if (time >= 1) {
            return 1;
        }

        // 分段抛物线，逐段叠加偏移形成回弹效果
        double t = time;
        // First segment example: time 0.2 gives 8 × 0.04 = 0.32.
        if (t < 0.3535) {
            return bounceCurve(time);
        } else if (t < 0.7408) {
            // Segment limits sit where neighbouring parabolas meet near 1.0, e.g. time 0.3535
            // gives 8×0.125≈1.0 from both; this arc bottoms out at 0.7 at time 0.54719.
            return bounceCurve(time - 0.54719f) + 0.7f;
        } else if (t < 0.9644) {
            return bounceCurve(time - 0.8526f) + 0.9f;
        } else {
            return bounceCurve(time - 1.0435f) + 0.95f;
        }
    }

    public float bounceCurve(float x) {
        return x * x * 8f;
    }

}
