/*
 * Single-method callback that receives one int, currentMs, through onProgress.
 */
package player.callback;

public interface ProgressListener {
    void onProgress(int currentMs);
}
