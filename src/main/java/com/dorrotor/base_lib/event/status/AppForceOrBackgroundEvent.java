/*
 * Event flag: true when the app came to the foreground, false when it went to the background;
 * mutable after construction.
 */
package com.dorrotor.base_lib.event.status;

public class AppForceOrBackgroundEvent {

    private boolean isForceGround;

    public AppForceOrBackgroundEvent(boolean isForceGround) {
        this.isForceGround = isForceGround;
    }

    public boolean isForceGround() {
        return isForceGround;
    }

    public void setForceGround(boolean forceGround) {
        isForceGround = forceGround;
    }

}
