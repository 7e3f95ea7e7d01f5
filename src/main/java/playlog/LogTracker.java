package playlog;

import androidx.annotation.Nullable;

import tracker.ElementClickInfo;
import tracker.PlaybackStatus;
import video.playback.MediaSource;

/**
 * What the players report for tracking: video and audio status changes, raw video events, the
 * periods played and clicks on player elements.
 */
public interface LogTracker {
    void logVideoStatus(@Nullable MediaSource mediaSource, @Nullable String statusName, @Nullable PlaybackStatus playbackStatus);

    /** The education tracking builder later play-period reports fill in. */
    void bindTrackerBuilder(@Nullable Object trackerBuilder);

    void logVideoEvent(@Nullable String event);

    void logAudioStatus(@Nullable String audioId, @Nullable String statusName, @Nullable PlaybackStatus playbackStatus,
                        @Nullable String audioTitle, @Nullable String businessType);

    void logPlayPeriod(int playPeriod, int totalPeriod, @Nullable String speedNum);

    void logElementClick(@Nullable MediaSource mediaSource, ElementClickInfo elementClickInfo);
}
