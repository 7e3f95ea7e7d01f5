/*
 * Declares two playback notifications: one when playback finishes, and one for progress given as
 * the seconds still remaining.
 */
package app.callback8;

public interface PlaybackCallback {
    void onFinished();

    void onProgress(int remainingSeconds);

}
