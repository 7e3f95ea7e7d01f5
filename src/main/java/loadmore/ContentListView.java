/*
 * Declares the view calls a paged content list needs: context, toast and message display, refresh
 * and load-more completion, and a sort title.
 */
package loadmore;

import android.content.Context;

import baby.profile.BabyInfoView;

public interface ContentListView extends BabyInfoView {

    Context getContext();

    void showToast(String msg);

    void showMessage(String msg);

    void hideLoading();


    void finishLoadMore();

    void finishRefresh();

    void updateSortTitle(String sort);
}
