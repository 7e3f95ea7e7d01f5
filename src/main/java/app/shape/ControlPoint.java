/*
 * Mutable 2D point that links to a next point, so points can form chains or rings.
 */
package app.shape;

public class ControlPoint {
    public ControlPoint next;
    public float x;
    public float y;

    public ControlPoint() {
    }

    public ControlPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
