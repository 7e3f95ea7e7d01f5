package app.video.status;

/**
 * Taps on the video status layer: go on playing over mobile data, or retry after an error.
 */
public interface NetworkListener {

    /** The user chose to keep playing; true when over mobile data. */
    void onContinuePlay(boolean useMobileData);

    void onRetry();
}
