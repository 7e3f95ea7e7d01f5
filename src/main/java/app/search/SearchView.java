/*
 * View contract for search screens: errors, loading, load-more, results and suggestions, on top of
 * the BabyInfoView methods it extends.
 */
package app.search;

import baby.profile.BabyInfoView;

import java.io.Serializable;

public interface SearchView extends BabyInfoView {

    void showError(String message);

    void hideLoading3();

    void finishLoadMore();

    void showResult(Serializable json);

    void showSuggestions(String keyword);
}
