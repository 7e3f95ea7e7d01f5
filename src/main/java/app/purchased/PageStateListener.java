package app.purchased;

/**
 * Callbacks that switch a page between loading, empty, error and refreshed states.
 */
public interface PageStateListener {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showErrorState();

    void onRefresh();
}
