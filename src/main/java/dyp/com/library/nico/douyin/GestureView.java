/*
 * Contract for a view that reports single and double taps.
 */
package dyp.com.library.nico.douyin;

public interface GestureView {
  void setGestureListener(GestureListener gestureListener);

  interface GestureListener {
    void onDoubleTap();

    void onSingleTap();
  }
}
