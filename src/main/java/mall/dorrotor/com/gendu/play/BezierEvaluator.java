/*
 * Moves a point along a cubic Bézier curve for a property animation, using two control points
 * fixed at construction.
 */
package mall.dorrotor.com.gendu.play;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * 类描述：控制星星入口动画效果的
 */
public class BezierEvaluator implements TypeEvaluator<Point> {
    private Point controlAPoint;
    private Point controlBPoint;


    public BezierEvaluator(Point controlAPoint, Point controlBPoint) {
        this.controlAPoint = controlAPoint;
        this.controlBPoint = controlBPoint;
    }


    /**
     * The weights are (1-t)³, 3t(1-t)², 3t²(1-t) and t³. At t=0.5 they are 1/8, 3/8, 3/8 and 1/8,
     * so start (0,0), controls (100,0) and (100,100), and end (200,100) give (100,50). Each
     * coordinate is truncated to an int.
     */
    @Override
    public Point evaluate(float t, Point startPoint, Point endPoint) {
        Point point = new Point();
        point.x = (int) (startPoint.x * (1 - t) * (1 - t) * (1 - t) +
                controlAPoint.x * 3 * t * (1 - t) * (1 - t) +
                controlBPoint.x * 3 * (1 - t) * t * t +
                endPoint.x * t * t * t);
        point.y = (int) (startPoint.y * (1 - t) * (1 - t) * (1 - t) +
                controlAPoint.y * 3 * t * (1 - t) * (1 - t) +
                controlBPoint.y * 3 * (1 - t) * t * t +
                endPoint.y * t * t * t);
        return point;
    }
}
