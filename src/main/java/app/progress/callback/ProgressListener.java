/*
 * Callback that receives an integer progress value.
 */
package app.progress.callback;

public interface ProgressListener {

    void onProgress(int progress);
}
