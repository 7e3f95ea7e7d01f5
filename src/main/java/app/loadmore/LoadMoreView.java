/*
 * View contract for paged lists: messages, empty state, total count and end of loading.
 */
package app.loadmore;

import baby.profile.BabyInfoView;

public interface LoadMoreView extends BabyInfoView {

    void showMessage(String message);

    void showEmpty();

    void updateTotal(long total);

    void finishLoadMore();
}
