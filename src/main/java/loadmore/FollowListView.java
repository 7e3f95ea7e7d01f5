/*
 * Declares the view calls a paged follow list needs: messages, errors, empty text, a refresh
 * indicator and load-more completion.
 */
package loadmore;

import android.content.Context;

import baby.profile.BabyInfoView;

public interface FollowListView extends BabyInfoView {

    Context getContext();

    void showMessage(String msg);

    void hideLoading();

    void showError(String s);

    void finishLoadMore();

    void setRefreshing(boolean show);

    void showEmptyText(String msg);
}
