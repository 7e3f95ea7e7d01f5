/*
 * Mutable holder for a timestamp and an enabled flag, whose public fields are also reachable
 * through plain getters and setters without any checks.
 */
package com.ralvavan.niangaomama.synetro.component.nico60;

public class Nico60StateHolder {

    public long timestamp;
    public boolean enabled;

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
