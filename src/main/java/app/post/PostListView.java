/*
 * Screen contract for the post list, adding refresh, load and load-more state to the staggered
 * view callbacks.
 */
package app.post;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;

public interface PostListView extends MultiStaggerView {

    void onRefreshComplete();

    @Override
    void showError(String msg);

    void onLoadComplete();

    void setHasMoreData(boolean hasMoreData);

    void setEnableLoadMore(boolean enableLoadMore);
}
