/*
 * Callbacks for playback preparation, pause, seeks and progress, with positions given as ints.
 */
package app.player2;

public interface ProgressListener {
    void onPrepared();

    void onPause();

    void onSeek(int pos);

    void onProgressChanged(int current);
}
