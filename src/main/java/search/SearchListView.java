/*
 * View contract for paged search lists: end of load-more, empty result and error message.
 */
package search;

import baby.profile.BabyInfoView;

public interface SearchListView extends BabyInfoView {
    void finishLoadMore(boolean hasMore);
    void showEmptyResult();
    void showSearchError(String msg);
}
