/*
 * Callback that receives the new width and height when a size change is reported.
 */
package dimension;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
