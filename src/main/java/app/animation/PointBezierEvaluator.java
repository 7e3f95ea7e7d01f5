/*
 * Evaluates a cubic Bezier curve for an Android property animation. The animator's start and end
 * values are the endpoints, and the start and end fields are the two control points, so an
 * animated Point follows a curve between them.
 */
package app.animation;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class PointBezierEvaluator implements TypeEvaluator<Point> {
    public Point start;
    public Point end;

    public PointBezierEvaluator(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        Point point = new Point();

        // At t = 0.5 the four weights are 0.125, 0.375, 0.375 and 0.125. The weighted sum is then
        // truncated toward zero by the int cast.
        point.x = (int) (startValue.x * (1 - t) * (1 - t) * (1 - t)
                + 3 * start.x * t * (1 - t) * (1 - t)
                + 3 * end.x * (1 - t) * t * t
                + endValue.x * t * t * t);

        point.y = (int) (startValue.y * (1 - t) * (1 - t) * (1 - t)
                + 3 * start.y * t * (1 - t) * (1 - t)
                + 3 * end.y * (1 - t) * t * t
                + endValue.y * t * t * t);
        return point;
    }
}
