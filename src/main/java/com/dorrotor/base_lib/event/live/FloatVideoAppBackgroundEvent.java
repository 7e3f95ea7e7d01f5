/*
 * Immutable event reporting whether the app has gone to the background, fixed at construction.
 */
package com.dorrotor.base_lib.event.live;

public class FloatVideoAppBackgroundEvent {

    private final boolean appIsBackGround;

    public FloatVideoAppBackgroundEvent(boolean appIsBackGround) {
        this.appIsBackGround = appIsBackGround;
    }

    public boolean isAppIsBackGround() {
        return appIsBackGround;
    }
}
