/*
 * Contract for a view that reports single and double taps to one listener.
 */
package dyp.com.library.nico.douyin;

public interface IDouYinGestureView {

    void setGestureListener(OnGestureListener listener);

    interface OnGestureListener {

        void onSingleTap();

        void onDoubleTap();

    }

}
