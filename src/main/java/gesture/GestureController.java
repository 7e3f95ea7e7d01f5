package gesture;

import android.content.Context;
import android.view.View;

import dyp.com.library.nico.view.hierachy.impl.gesture.VideoGestureHierarchy;

import layer.GestureLayer;

/**
 * The video view's gesture layer: the library's gesture hierarchy (taps, horizontal drag for seek,
 * left and right vertical drags for brightness and volume, with the stage view showing the value)
 * under the layer contract NicoVideoView drives.
 */
public class GestureController extends VideoGestureHierarchy implements GestureLayer {

    public View rootView;

    @Override
    public View createView(Context context) {
        rootView = onCreateView(context);
        return rootView;
    }

    /**
     * An inactive layer is hidden, so it takes no touches. Before createView there is nothing to
     * hide.
     */
    @Override
    public void setActive(boolean active) {
        if (rootView != null) {
            show(active);
        }
    }

    /**
     * A disabled layer is locked: drags are dropped and a single tap still reaches the listener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setLocked(!enabled);
    }

    /**
     * Drags are passed on as the distance from where the finger went down: a horizontal drag as
     * (0, distance), so a drag to the right seeks forward; a vertical drag as (distance up, 0), so
     * moving up raises brightness or volume.
     */
    @Override
    public void setGestureListener(final GestureLayer.GestureListener listener) {
        if (listener == null) {
            setGestureListener((dyp.com.library.nico.view.hierachy.impl.gesture.GestureListener) null);
            return;
        }
        setGestureListener(new dyp.com.library.nico.view.hierachy.impl.gesture.GestureListener() {
            @Override
            public void onHorizontalDistance(float deltaStartTouch, float deltaThisTouch) {
                listener.onSeekScroll(0, deltaStartTouch);
            }

            @Override
            public void onLeftVerticalDistance(float deltaStartTouch, float deltaThisTouch) {
                listener.onBrightnessScroll(deltaStartTouch, 0);
            }

            @Override
            public void onRightVerticalDistance(float deltaStartTouch, float deltaThisTouch) {
                listener.onVolumeScroll(deltaStartTouch, 0);
            }

            @Override
            public void onGestureStart() {
                listener.onScrollStart();
            }

            @Override
            public void onGestureEnd() {
                listener.onScrollEnd();
            }

            @Override
            public void onSingleTap() {
                listener.onSingleTap();
            }

            @Override
            public void onDoubleTap() {
                listener.onDoubleTap();
            }
        });
    }

    @Override
    public void updateBrightness(int brightnessPercent, boolean isFullScreen) {
        showChangeBrightnessView(brightnessPercent, !isFullScreen);
    }

    @Override
    public void updateSeek(boolean forward, long duration, long newPosition, boolean isFullScreen) {
        showChangePositionView(forward, newPosition, duration, !isFullScreen);
    }

    @Override
    public void updateVolume(boolean muted, int volumePercent, boolean isFullScreen) {
        showChangeVolumeView(!muted, volumePercent, !isFullScreen);
    }
}
