package layer;

import app.view.ViewComponent;

/**
 * The network notice over the video: the mobile-data warning with its play button and the current
 * network type.
 */
public interface NetworkLayer extends ViewComponent {

    boolean isShowing();

    void setNetworkListener(NetworkListener listener);

    void showMobileWarning();

    void updateNetworkLayer(boolean isFullScreen, boolean show);

    void updateNetworkType(int networkType);

    interface NetworkListener {
        /** Play was chosen on the mobile-data warning. */
        void onNetworkPlayClick();

        void onCanPlayOn4GChanged(boolean canPlay);
    }
}
