package ixdero;

import android.content.Context;

/**
 * The food tab of the search results, as its presenter drives it.
 */
public interface FoodSearchView {
    Context getViewContext();

    void showContent();

    void showEmptyHint();

    void showNetError();

    void showMessage(String message);

    void finishRefresh();

    void finishLoadMore();
}
