package hierarchy;

import app.view.ViewComponent;

/**
 * The status layer over the video: loading, the mobile-data prompt and errors, with a callback
 * for continuing on mobile data and for retrying.
 */
public interface NetworkLayer extends ViewComponent {

    boolean isLoading();

    void setLoadingState(boolean isFullMode, boolean showLoading);

    void setCallback(NetworkListener callback);

    void showMobileDataPrompt();

    void showError(int errorCode);

    interface NetworkListener {
        /** Play on over mobile data; the flag says whether to keep allowing it. */
        void onContinuePlay(boolean allow);

        void onRetry();
    }
}
