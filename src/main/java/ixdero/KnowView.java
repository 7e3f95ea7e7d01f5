package ixdero;

import android.content.Context;

/**
 * The search results' knowledge tab as its presenter sees it: refresh/load-more endings, the
 * content/empty/error states and short messages.
 */
public interface KnowView {

    Context getViewContext();

    void finishRefresh();

    void finishLoadMore();

    void showContent();

    void showEmpty();

    void showError();

    void showMsg(String msg);
}
