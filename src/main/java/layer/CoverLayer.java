package layer;

import app.view.ViewComponent;

/**
 * The video's cover layer. Callers name its calls differently: each pair below stands for one
 * call, and each default forwards to its partner, so an implementation overrides one of each pair.
 */
public interface CoverLayer extends ViewComponent {

    void setCoverListener(CoverListener listener);

    default void setCoverVisible(boolean visible) {
        showCover(visible);
    }

    default void showCover(boolean visible) {
        setCoverVisible(visible);
    }

    /**
     * Shows or hides the cover and, with it, the controller.
     */
    default void showCover(boolean showCover, boolean showController) {
        showCoverAndController(showCover, showController);
    }

    default void showCoverAndController(boolean showCover, boolean showController) {
        onCoverStateChanged(showCover, showController);
    }

    default void onCoverStateChanged(boolean showCover, boolean showController) {
        showCoverAndController(showCover, showController);
    }

    interface CoverListener {
        /** The cover (its play button) was clicked. */
        void onCoverClick();

        /** The cover image finished loading. */
        void onCoverAction();

        default void onPlayClick() {
            onCoverClick();
        }

        default void onCoverLoaded() {
            onCoverAction();
        }
    }
}
