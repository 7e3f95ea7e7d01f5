package tracking;

import exposure.ExposureTracker;

/**
 * Where the server's exposure-tracking config goes: the app's ExposureTracker.
 */
public final class TrackConfigManager {

    public static ExposureTracker getInstance() {
        return ExposureTracker.getInstance();
    }

    private TrackConfigManager() {
    }
}
