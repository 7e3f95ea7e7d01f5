/*
 * Fixed playback rate choices from fastest to slowest, each holding its multiplier, e.g. 1.25f for
 * SPEED125.
 */
package dyp.com.library.nico.view.widget;

public enum VideoPlaySpeedConstant {
    SPEED200(2f),
    SPEED150(1.5f),
    SPEED125(1.25f),
    SPEED100(1f),
    SPEED075(0.75f)
    ;

    VideoPlaySpeedConstant(float speed) {
        this.speed = speed;
    }

    public final float speed;

    public float getSpeed() {
        return speed;
    }
}
