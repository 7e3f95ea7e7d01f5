package analytics;

import com.facebook.network.connectionclass.ConnectionClassManager;

import app.player8.MediaSource;

/**
 * Playback tracking as the video views use it: a line of log, a status event on the current
 * video (tagged "OnPrepared", "OnLoadStart", "GetToken", ...), the played segments, and operation
 * reports (from tracker.LogTracker).
 */
public interface LogTracker extends tracker.LogTracker {

    void log(String message);

    void track(MediaSource token, String tag, Event event);

    /**
     * Progress in 5-second segments: the segment reached, the total, and the play speed as text.
     */
    void trackProgress(int positionSegments, int durationSegments, String speed);

    /** The raw player the following events belong to. */
    void setPlayer(Object player);

    /**
     * What an event carries besides its tag. Made with EventBuilder.
     */
    final class Event {
        public final String bandwidth;
        public final String deviceInfo;
        public final String message;
        public final String quality;

        Event(EventBuilder builder) {
            this.bandwidth = builder.bandwidth;
            this.deviceInfo = builder.deviceInfo;
            this.message = builder.message;
            this.quality = builder.quality;
        }
    }

    final class EventBuilder {
        public String bandwidth;
        public String deviceInfo;
        public String message;
        public String quality;

        /**
         * Records the current download estimate, e.g. "512.0kb/s".
         */
        public EventBuilder withBandwidth() {
            this.bandwidth = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond() + "kb/s";
            return this;
        }

        public EventBuilder setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public EventBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public EventBuilder setQuality(String quality) {
            this.quality = quality;
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }
}
