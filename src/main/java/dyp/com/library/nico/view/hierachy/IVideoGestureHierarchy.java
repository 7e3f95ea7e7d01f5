/*
 * The gesture layer shows the seek, brightness and volume feedback views. It can be locked, and it
 * takes the GestureListener its touch gestures go to.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.nico.view.hierachy.impl.gesture.GestureListener;
import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * 手势层：滑动调进度、亮度、音量
 */
public interface IVideoGestureHierarchy extends IVideoHierarchy {

    void setLocked(boolean lock);

    boolean isLocked();

    void showChangePositionView(boolean fast, long newPosition, long duration, boolean vertical);

    void showChangeBrightnessView(int newBrightnessPercentage, boolean vertical);

    void showChangeVolumeView(boolean increase, int newVolumePercentage, boolean vertical);

    void setGestureListener(GestureListener gestureListener);

    void show(boolean show);
}
