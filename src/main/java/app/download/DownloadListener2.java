/*
 * Download event callbacks: start, cumulative progress with total length and done flag, error
 * text, and completion.
 */
package app.download;

public interface DownloadListener2 {

    void onStart();

    void onProgress(long readBytes, long contentLength, boolean done);

    void onError(String err);

    void onComplete();
}
