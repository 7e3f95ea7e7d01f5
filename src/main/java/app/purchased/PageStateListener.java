package app.purchased;

/**
 * Callbacks from a purchased-courses page to its host: scrolling shows or hides the player bar and
 * the bottom banner, and onRefresh asks for the page again.
 */
public interface PageStateListener {

    void hidePlayerBar();

    void showBottomBanner();

    void hideBottomBanner();

    void showPlayerBar();

    void onRefresh();
}
