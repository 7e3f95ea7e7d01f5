package analytics;

import app.player8.MediaSource;

/**
 * Gives a video view its tracker at once and lets the tracker that really records be plugged in
 * later (configure). Until then, and with a null config, events go nowhere.
 */
public final class EventTrackerFactory {

    public LogTracker config;

    public void configure(LogTracker trackerConfig) {
        this.config = trackerConfig;
    }

    /**
     * A tracker that passes every call on to the configured one, whichever is configured at the
     * time of the call.
     */
    public LogTracker createTracker() {
        return new LogTracker() {
            @Override
            public void log(String message) {
                if (config != null) {
                    config.log(message);
                }
            }

            @Override
            public void track(MediaSource token, String tag, Event event) {
                if (config != null) {
                    config.track(token, tag, event);
                }
            }

            @Override
            public void trackProgress(int positionSegments, int durationSegments, String speed) {
                if (config != null) {
                    config.trackProgress(positionSegments, durationSegments, speed);
                }
            }

            @Override
            public void setPlayer(Object player) {
                if (config != null) {
                    config.setPlayer(player);
                }
            }

            @Override
            public void report(MediaSource token, ReportRequest request) {
                if (config != null) {
                    config.report(token, request);
                }
            }
        };
    }
}
