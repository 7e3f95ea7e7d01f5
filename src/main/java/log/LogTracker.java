package log;

import com.facebook.network.connectionclass.ConnectionClassManager;

import tracker.PlaybackStatus;

/**
 * Playback tracking as the audio player uses it: a status event (tagged "GetToken", "OnLoadStart",
 * "Start", ...) on the audio playing, sent as an audio status.
 */
public interface LogTracker extends playlog.LogTracker {

    default void track(String audioId, String tag, PlaybackStatus status, String audioTitle, String businessType) {
        logAudioStatus(audioId, tag, status, audioTitle, businessType);
    }

    /**
     * Builds the status an event carries: its message, the device it happened on, the current
     * download estimate and the time it was built.
     */
    final class EventBuilder {
        public boolean error;
        public String deviceInfo;
        public String message;

        /** Marks the event as a failure; the message then says what failed. */
        public EventBuilder error() {
            this.error = true;
            return this;
        }

        public EventBuilder deviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public EventBuilder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * The description is the message, followed by the device when one was given, e.g.
         * "获取播放凭证成功 (Xiaomi MI 9 Android 11)".
         */
        public PlaybackStatus build() {
            PlaybackStatus status = new PlaybackStatus();
            String desc = message == null ? "" : message;
            if (deviceInfo != null && !deviceInfo.isEmpty()) {
                desc = desc.isEmpty() ? deviceInfo : desc + " (" + deviceInfo + ")";
            }
            status.statusDesc = desc;
            status.networkSpeed = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond() + "kb/s";
            status.realTime = String.valueOf(System.currentTimeMillis());
            return status;
        }
    }
}
