package app.purchased;

import baby.profile.ContextProvider;

/**
 * View controls for pull-to-refresh and load-more, including the no-more-data flag.
 */
public interface RefreshView extends ContextProvider {

    void showProgress();

    void setEmptyVisible(boolean visible);

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    void finishRefresh();

    void setNoMoreData(boolean noMore);
}
