/*
 * Implemented by views that take the stroke color picked by RoundCornerDelegate.updateStrokeColor.
 */
package ui.stroke;

public interface StrokeColorTarget {
    void setStrokeColor(int color);
}
