package know;

import android.content.Context;

import ixdero.KnowView;

/**
 * The knowledge search tab as a status fragment implements it: the presenter's calls map onto
 * the fragment's toast (showError with a text), its empty hint and its network-error state.
 */
public interface KnowListView extends KnowView {

    /** Shows the text as a toast. */
    void showError(String error);

    String getEmptyText();

    Context getContext();

    void showEmptyHint();

    void showNetError();

    @Override
    default Context getViewContext() {
        return getContext();
    }

    @Override
    default void showMsg(String msg) {
        showError(msg);
    }

    @Override
    default void showError() {
        showNetError();
    }

    @Override
    default void showEmpty() {
        showEmptyHint();
    }
}
