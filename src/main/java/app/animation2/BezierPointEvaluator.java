/*
 * Computes points on a quadratic Bézier curve for Android property animations: the animator
 * supplies a fraction plus start and end points, and evaluate blends them with the shared control
 * point.
 */
package app.animation2;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 贝塞尔曲线点估值器
 */
public class BezierPointEvaluator implements TypeEvaluator<Point> {

    /**
     * 控制点坐标
     */
    public Point mControlPoint;

    /**
     * 构造方法
     *
     * @param control 贝塞尔控制点
     */
    public BezierPointEvaluator(Point control) {
        this.mControlPoint = control;
    }

    /**
     * 根据贝塞尔公式计算插值点
     *
     * @param fraction   动画进度比例（0.0 ~ 1.0）
     * @param startValue 起始点
     * @param endValue   结束点
     * @return 插值后的贝塞尔曲线点
     */
    @Override
    public Point evaluate(float fraction, Point startValue, Point endValue) {
        float oneMinusT = 1 - fraction;

        // Quadratic Bézier (1-t)²·P0 + 2t(1-t)·C + t²·P1, truncated to int; e.g. start x 0,
        // control x 100, end x 200 at t 0.5 gives 0.25·0 + 0.5·100 + 0.25·200 = 100.
        int x = (int) (oneMinusT * oneMinusT * startValue.x
                + 2 * fraction * oneMinusT * mControlPoint.x
                + fraction * fraction * endValue.x);

        int y = (int) (oneMinusT * oneMinusT * startValue.y
                + 2 * fraction * oneMinusT * mControlPoint.y
                + fraction * fraction * endValue.y);

        Point point = new Point();
        point.x = x;
        point.y = y;
        return point;
    }
}
