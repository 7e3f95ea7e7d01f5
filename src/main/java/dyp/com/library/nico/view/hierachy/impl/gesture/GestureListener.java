/*
 * These are the callbacks from GestureControl. Each distance method gets the offset in pixels from
 * where the touch began and the offset since the previous move; vertical offsets are positive
 * upward.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

/**
 * 手势回调：滑动距离（像素）与点击
 */
public interface GestureListener {

    void onHorizontalDistance(float deltaStartTouch, float deltaThisTouch);

    void onLeftVerticalDistance(float deltaStartTouch, float deltaThisTouch);

    void onRightVerticalDistance(float deltaStartTouch, float deltaThisTouch);

    void onGestureStart();

    void onGestureEnd();

    void onSingleTap();

    void onDoubleTap();
}
