/*
 * View contract for a list that ends its refresh and load-more states.
 */
package app.list.loadmore;

import viewcontract.ContextView;

public interface LoadMoreView extends ContextView{
    void finishRefresh();

    void finishLoadMore();
}
