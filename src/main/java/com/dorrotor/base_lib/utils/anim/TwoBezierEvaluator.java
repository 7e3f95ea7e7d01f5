/*
 * Interpolates a Point along a quadratic Bézier curve from the start value through the control
 * point's pull to the end value.
 */
package com.dorrotor.base_lib.utils.anim;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 二阶贝塞尔曲线插值：起点、终点与一个控制点。
 */
public class TwoBezierEvaluator implements TypeEvaluator<Point> {

    private final Point controlPoint;

    public TwoBezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        float u = 1 - t;
        // For example, at t = 0.5 with start x 0, control x 100 and end x 0: 0.25·0 +
        // 2·0.5·0.5·100 + 0.25·0 = 50. The cast to int truncates toward zero. Every call returns a
        // new Point.
        int x = (int) (u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * endValue.x);
        int y = (int) (u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * endValue.y);
        return new Point(x, y);
    }
}
