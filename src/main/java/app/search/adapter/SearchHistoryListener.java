/*
 * Callbacks from SearchHistoryAdapter: a tapped keyword with its hot flag, and the clear-history
 * button.
 */
package app.search.adapter;

import base.BaseListener;

public interface SearchHistoryListener extends BaseListener {

    void onKeywordClick(String name, boolean isHot);

    void clearHistory();
}
