package layer;

import app.view.ViewComponent;

/**
 * The touch layer over the video: taps, and scrolls for seeking, brightness and volume, with the
 * feedback shown while they last.
 */
public interface GestureLayer extends ViewComponent {

    void setActive(boolean active);

    void setEnabled(boolean enabled);

    void setGestureListener(GestureListener listener);

    void updateBrightness(int brightnessPercent, boolean isFullScreen);

    void updateSeek(boolean forward, long duration, long newPosition, boolean isFullScreen);

    void updateVolume(boolean muted, int volumePercent, boolean isFullScreen);

    /**
     * The scroll calls go by two names (horizontal = seek, left vertical = brightness, right
     * vertical = volume); each default forwards to its partner, so a listener overrides one of each
     * pair.
     */
    interface GestureListener {
        void onSingleTap();

        void onDoubleTap();

        void onScrollStart();

        void onScrollEnd();

        default void onSeekScroll(float oldX, float newX) {
            onHorizontalScroll(oldX, newX);
        }

        default void onHorizontalScroll(float x, float y) {
            onSeekScroll(x, y);
        }

        default void onBrightnessScroll(float oldX, float newX) {
            onLeftVerticalScroll(oldX, newX);
        }

        default void onLeftVerticalScroll(float x, float y) {
            onBrightnessScroll(x, y);
        }

        default void onVolumeScroll(float oldX, float newX) {
            onRightVerticalScroll(oldX, newX);
        }

        default void onRightVerticalScroll(float x, float y) {
            onVolumeScroll(x, y);
        }
    }
}
