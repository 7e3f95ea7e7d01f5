/*
 * Callback interface for playback reset, progress and state-change notifications.
 */
package app.listener3;

public interface StateListener {

    void onReset();

    void onProgress(int state, long total, long current, boolean buffInSecond);

    void onStateChanged(int state, Long loadingPos);
}
